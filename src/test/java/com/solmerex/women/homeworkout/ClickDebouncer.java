package com.solmerex.women.homeworkout;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Test helper. ButterKnife's debouncer shuts every bound click until a runnable it posts on the main looper runs;
 * a test that ends right after a click leaves that runnable unrun (Robolectric drops it), so all later classes' clicks
 * would be ignored. Called from @Before of the test classes that click.
 */
public final class ClickDebouncer {

    public static void reopen() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
