/*
 * Runs a load of one asset path through the DataFetcher callback contract, with subclasses
 * supplying how to open and release the typed data. loadData calls fetchData synchronously, keeps
 * the result in the shared data field, then hands it to onDataReady, or reports an IOException to
 * onLoadFailed. cleanup later releases whatever data holds, so it only has work to do after a
 * successful load.
 */
package unnamed;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;

/**
 * A {@link DataFetcher} base class for loading data from local asset files using an
 * {@link AssetManager}.
 */
public abstract class AssetPathFetcher<T> implements DataFetcher<T> {
    private static final String TAG = "AssetPathFetcher";
    public final String assetPath;
    public final AssetManager assets;
    /**
     * Last value returned by fetchData; it stays null until a load succeeds, and cleanup reads it.
     */
    public T data;

    public AssetPathFetcher(AssetManager assets, String assetPath) {
        this.assets = assets;
        this.assetPath = assetPath;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super T> callback) {
        try {
            // Stored before the callback so cleanup can release it whatever the callback does with
            // it.
            data = fetchData(assets, assetPath);
            callback.onDataReady(data);
        } catch (IOException e) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Failed to load data from asset manager", e);
            }
            // On failure data keeps its previous value, which is null if no load has succeeded.
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        // Called before any successful load, there is nothing to release.
        if (data == null) {
            return;
        }
        try {
            releaseResource(data);
        } catch (IOException e) {
            // Ignored.
        }
    }

    @Override
    public void cancel() {
        // Do nothing.
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    public abstract T fetchData(AssetManager assets, String path) throws IOException;

    public abstract void releaseResource(T data) throws IOException;
}
