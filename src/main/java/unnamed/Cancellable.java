/*
 * Declares cancellation for an operation, plus a nested callback through which a fetch reports
 * ready data with its keys and source, cancellation, or failure.
 */
package unnamed;

public interface Cancellable {

    void cancel();

    boolean isCancelled();

    interface FetchCallback {
        void onFetchReady(CacheKey sourceKey, Object data,
                          DataFetcher<?> fetcher,
                          DataSource dataSource, CacheKey attemptedKey);

        void onFetchCancelled();

        void onFetchFailed(CacheKey sourceKey, Exception e,
                           DataFetcher<?> fetcher,
                           DataSource dataSource);
    }
}
