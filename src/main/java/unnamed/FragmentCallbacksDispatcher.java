/*
 * Relays fragment lifecycle events up a chain of fragment managers and over a list of registered
 * Callback entries. Every dispatch method has the same shape. If fragmentManager.s is non-null, it
 * first calls the same method on the n dispatcher of that fragment's parent FragmentManager, with
 * recursive set to true, and only then iterates its own callbacks. Each ancestor does the same
 * before its own loop, so the outermost ancestor's callbacks are visited first and this
 * dispatcher's last.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class FragmentCallbacksDispatcher {
    /**
     * CopyOnWriteArrayList iterates over a snapshot, so a callback added or removed during a
     * dispatch neither appears in that loop nor causes ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<Callback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Each dispatch reads s from this manager to decide whether the event also goes to an
     * ancestor's dispatcher.
     */
    public final FragmentManager fragmentManager;

    public FragmentCallbacksDispatcher(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Forwards the fragment and its saved state upward before walking the local callbacks. With
     * recursive true, each entry is only null-checked.
     */
    public void dispatchOnFragmentPreCreated(Fragment f, Bundle savedInstanceState, boolean recursive) {
        Fragment parent = this.fragmentManager.s;
        if (parent != null) {
            parent.getParentFragmentManager().n.dispatchOnFragmentPreCreated(f, savedInstanceState, true);
        }
        for (Callback callback : this.callbacks) {
            if (recursive) {
                Objects.requireNonNull(callback);
            } else {
                Objects.requireNonNull(callback);
                throw null;
            }
        }
    }

    /**
     * Reads q.c from the manager before anything else, so a null q throws NullPointerException
     * before any forwarding happens. The upward call carries only the fragment.
     */
    public void dispatchOnFragmentPreAttached(Fragment f, boolean recursive) {
        Context context = this.fragmentManager.q.c;
        Fragment parent = this.fragmentManager.s;
        if (parent != null) {
            parent.getParentFragmentManager().n.dispatchOnFragmentPreAttached(f, true);
        }
        for (Callback callback : this.callbacks) {
            if (recursive) {
                Objects.requireNonNull(callback);
            } else {
                Objects.requireNonNull(callback);
                throw null;
            }
        }
    }

    /**
     * Follows the same order as dispatchOnFragmentPreAttached: first the q.c read, then the
     * ancestor call, then the local loop.
     */
    public void dispatchOnFragmentAttached(Fragment f, boolean recursive) {
        Context context = this.fragmentManager.q.c;
        Fragment parent = this.fragmentManager.s;
        if (parent != null) {
            parent.getParentFragmentManager().n.dispatchOnFragmentAttached(f, true);
        }
        for (Callback callback : this.callbacks) {
            if (recursive) {
                Objects.requireNonNull(callback);
            } else {
                Objects.requireNonNull(callback);
                throw null;
            }
        }
    }

    /**
     * Mirrors dispatchOnFragmentPreCreated for the created event. savedInstanceState goes upward
     * unchanged, even when it is null.
     */
    public void dispatchOnFragmentCreated(Fragment f, Bundle savedInstanceState, boolean recursive) {
        Fragment parent = this.fragmentManager.s;
        if (parent != null) {
            parent.getParentFragmentManager().n.dispatchOnFragmentCreated(f, savedInstanceState, true);
        }
        for (Callback callback : this.callbacks) {
            if (recursive) {
                Objects.requireNonNull(callback);
            } else {
                Objects.requireNonNull(callback);
                throw null;
            }
        }
    }

    /**
     * Also carries the created View. Fragment, view and saved state all reach the ancestor
     * dispatcher exactly as received.
     */
    public void dispatchOnFragmentViewCreated(Fragment f, View v, Bundle savedInstanceState, boolean recursive) {
        Fragment parent = this.fragmentManager.s;
        if (parent != null) {
            parent.getParentFragmentManager().n.dispatchOnFragmentViewCreated(f, v, savedInstanceState, true);
        }
        for (Callback callback : this.callbacks) {
            if (recursive) {
                Objects.requireNonNull(callback);
            } else {
                Objects.requireNonNull(callback);
                throw null;
            }
        }
    }

    /**
     * Forwards the fragment and saved state to the ancestor first, as the other create-phase
     * dispatches do.
     */
    public void dispatchOnFragmentActivityCreated(Fragment f, Bundle savedInstanceState, boolean recursive) {
        Fragment parent = this.fragmentManager.s;
        if (parent != null) {
            parent.getParentFragmentManager().n.dispatchOnFragmentActivityCreated(f, savedInstanceState, true);
        }
        for (Callback callback : this.callbacks) {
            if (recursive) {
                Objects.requireNonNull(callback);
            } else {
                Objects.requireNonNull(callback);
                throw null;
            }
        }
    }

    /**
     * Forwards only the fragment upward, with recursive true, before the local loop.
     */
    public void dispatchOnFragmentStarted(Fragment f, boolean recursive) {
        Fragment parent = this.fragmentManager.s;
        if (parent != null) {
            parent.getParentFragmentManager().n.dispatchOnFragmentStarted(f, true);
        }
        for (Callback callback : this.callbacks) {
            if (recursive) {
                Objects.requireNonNull(callback);
            } else {
                Objects.requireNonNull(callback);
                throw null;
            }
        }
    }

    /**
     * Same upward-then-local order as dispatchOnFragmentStarted.
     */
    public void dispatchOnFragmentResumed(Fragment f, boolean recursive) {
        Fragment parent = this.fragmentManager.s;
        if (parent != null) {
            parent.getParentFragmentManager().n.dispatchOnFragmentResumed(f, true);
        }
        for (Callback callback : this.callbacks) {
            if (recursive) {
                Objects.requireNonNull(callback);
            } else {
                Objects.requireNonNull(callback);
                throw null;
            }
        }
    }

    /**
     * The pause event takes the same path: ancestor dispatcher first, then local callbacks.
     */
    public void dispatchOnFragmentPaused(Fragment f, boolean recursive) {
        Fragment parent = this.fragmentManager.s;
        if (parent != null) {
            parent.getParentFragmentManager().n.dispatchOnFragmentPaused(f, true);
        }
        for (Callback callback : this.callbacks) {
            if (recursive) {
                Objects.requireNonNull(callback);
            } else {
                Objects.requireNonNull(callback);
                throw null;
            }
        }
    }

    /**
     * The stop event is forwarded to the ancestor before this dispatcher's callbacks are walked.
     */
    public void dispatchOnFragmentStopped(Fragment f, boolean recursive) {
        Fragment parent = this.fragmentManager.s;
        if (parent != null) {
            parent.getParentFragmentManager().n.dispatchOnFragmentStopped(f, true);
        }
        for (Callback callback : this.callbacks) {
            if (recursive) {
                Objects.requireNonNull(callback);
            } else {
                Objects.requireNonNull(callback);
                throw null;
            }
        }
    }

    /**
     * Passes the same outState Bundle upward, so each ancestor's dispatch sees the one instance
     * being filled.
     */
    public void dispatchOnFragmentSaveInstanceState(Fragment f, Bundle outState, boolean recursive) {
        Fragment parent = this.fragmentManager.s;
        if (parent != null) {
            parent.getParentFragmentManager().n.dispatchOnFragmentSaveInstanceState(f, outState, true);
        }
        for (Callback callback : this.callbacks) {
            if (recursive) {
                Objects.requireNonNull(callback);
            } else {
                Objects.requireNonNull(callback);
                throw null;
            }
        }
    }

    /**
     * The view-destroyed event reaches ancestors before local callbacks, matching
     * dispatchOnFragmentViewCreated.
     */
    public void dispatchOnFragmentViewDestroyed(Fragment f, boolean recursive) {
        Fragment parent = this.fragmentManager.s;
        if (parent != null) {
            parent.getParentFragmentManager().n.dispatchOnFragmentViewDestroyed(f, true);
        }
        for (Callback callback : this.callbacks) {
            if (recursive) {
                Objects.requireNonNull(callback);
            } else {
                Objects.requireNonNull(callback);
                throw null;
            }
        }
    }

    /**
     * Forwards the destroy event upward first, with recursive true.
     */
    public void dispatchOnFragmentDestroyed(Fragment f, boolean recursive) {
        Fragment parent = this.fragmentManager.s;
        if (parent != null) {
            parent.getParentFragmentManager().n.dispatchOnFragmentDestroyed(f, true);
        }
        for (Callback callback : this.callbacks) {
            if (recursive) {
                Objects.requireNonNull(callback);
            } else {
                Objects.requireNonNull(callback);
                throw null;
            }
        }
    }

    /**
     * Detach also runs ancestor-first, then the local loop.
     */
    public void dispatchOnFragmentDetached(Fragment f, boolean recursive) {
        Fragment parent = this.fragmentManager.s;
        if (parent != null) {
            parent.getParentFragmentManager().n.dispatchOnFragmentDetached(f, true);
        }
        for (Callback callback : this.callbacks) {
            if (recursive) {
                Objects.requireNonNull(callback);
            } else {
                Objects.requireNonNull(callback);
                throw null;
            }
        }
    }

    /**
     * Declares no members, so a dispatch loop can do nothing with an entry beyond the null check.
     */
    public static final class Callback {
    }
}
