package unnamed;

import com.bumptech.glide.load.engine.GlideException;

public interface ResourceRequestListener<R> {

  /**
   * Called when loading fails.
   *
   * @param e The exception that made the load fail.
   * @param model The model we were trying to load.
   * @param target The {@link Target} we were loading the resource for.
   * @param isFirstResource True if this is the first resource we've tried to load.
   */
  boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource);

  /**
   * Called when a resource has been loaded.
   *
   * @param resource The resource that was loaded for the target.
   * @param model The specific model we loaded the resource for.
   * @param target The target the model was loaded for.
   * @param dataSource Where the resource was loaded from.
   * @param isFirstResource True if this is the first resource we've tried to load.
   */
  boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource);
}
