/*
 * Delivers one result to every callback waiting under a key in RequestWorker's shared
 * pending-callback table, emptying that entry so later deliveries for the same key find nothing.
 */
package unnamed;

import java.util.ArrayList;

public class CallbackDispatcher implements Callback<RequestWorker.Result> {

        public final String key;

        public CallbackDispatcher(String key) {
            this.key = key;
        }

        @Override
        public void accept(RequestWorker.Result data) {
            ArrayList<Callback<RequestWorker.Result>> callbacks;
            synchronized (RequestWorker.LOCK) {
                callbacks = RequestWorker.PENDING_CALLBACKS.get(key);
                if (callbacks == null) {
                    return;
                }
                // Removing the entry inside the lock lets only one dispatch per key take the list;
                // a second call returns at the null check.
                RequestWorker.PENDING_CALLBACKS.remove(key);
            }
            // Callbacks run in list order after the lock is released, so none of them executes
            // while holding RequestWorker.LOCK.
            for (int i = 0; i < callbacks.size(); i += 1) {
                callbacks.get(i).accept(data);
            }
        }
    }
