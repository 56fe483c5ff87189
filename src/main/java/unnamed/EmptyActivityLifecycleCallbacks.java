/*
 * A no-op ActivityLifecycleCallback: onCreate ignores the activity it is given.
 */
package unnamed;

import android.app.Activity;

public final class EmptyActivityLifecycleCallbacks implements ActivityLifecycleCallback {

	@Override
	public void onCreate(Activity activity) {
		// Do nothing
	}

}
