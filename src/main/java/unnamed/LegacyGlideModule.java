/*
 * Lets a module register components with an ImageLoader and Glide Registry.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Registry;

@Deprecated
public interface LegacyGlideModule {

  void registerComponents(Context context,
      ImageLoader imageLoader,
      Registry registry);

}
