/*
 * Wraps a KeyListener so that delete and forward-delete key presses go first to KeyDeleteHelper.
 * Every other key event, as well as meta-state clearing and the input type, passes straight to the
 * wrapped listener.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

import java.util.Objects;

public final class KeyListenerWrapper implements KeyListener {
    /**
     * Receives every call that this wrapper does not handle itself.
     */
    public final KeyListener delegate;
    public final MetaState metaState;

    public KeyListenerWrapper(KeyListener delegate) {
        MetaState metaState = new MetaState();
        this.delegate = delegate;
        this.metaState = metaState;
    }

    @Override
    public final boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
        Objects.requireNonNull(this.metaState);
        Object lock = EmojiHelper.lock;
        boolean handled;
        // 67 is the delete key, 112 the forward delete key
        if (keyCode == 67) {
            handled = KeyDeleteHelper.handleDelete(text, event, false);
        } else if (keyCode == 112) {
            handled = KeyDeleteHelper.handleDelete(text, event, true);
        } else {
            handled = false;
        }
        if (handled) {
            MetaKeyKeyListener.adjustMetaAfterKeypress(text);
            return true;
        }
        return this.delegate.onKeyDown(view, text, keyCode, event);
    }

    @Override
    public final boolean onKeyOther(View view, Editable text, KeyEvent event) {
        return this.delegate.onKeyOther(view, text, event);
    }

    @Override
    public final boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
        return this.delegate.onKeyUp(view, text, keyCode, event);
    }

    @Override
    public final void clearMetaKeyState(View view, Editable text, int states) {
        this.delegate.clearMetaKeyState(view, text, states);
    }

    @Override
    public final int getInputType() {
        return this.delegate.getInputType();
    }

    public static class MetaState {}
}
