/*
 * Obtains a LoaderManager by delegating to LoaderManager.getInstance, for an owner that is both a
 * LifecycleOwner and a ViewModelStoreOwner. Also declares a callbacks interface for creating,
 * finishing and resetting loaders.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.loader.app.LoaderManager;

public abstract class LoaderManagerFactory {

    public static <T extends LifecycleOwner & ViewModelStoreOwner> LoaderManager create(T owner) {
        return LoaderManager.getInstance(owner);
    }

    public interface LoaderCallbacks<D> {
        Loader<D> onCreateLoader(int id, Bundle args);

        void onLoadFinished(Loader<D> loader, D data);

        void onLoaderReset(Loader<D> loader);
    }


}
