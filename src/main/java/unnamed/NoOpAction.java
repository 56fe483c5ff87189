/*
 * Shared singleton RxJava Action whose run does nothing.
 */
package unnamed;

import io.reactivex.functions.Action;

public final class NoOpAction implements Action {

    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final void run() {
    }
}
