package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

// A success listener that ignores its result.
public final class VoidSuccessListener implements OnSuccessListener<Void> {

	/**
	 * It holds no state, so one shared instance serves every caller.
	 */
	public static final VoidSuccessListener INSTANCE = new VoidSuccessListener();

	@Override
	public final void onSuccess(Void result) {
		// Do nothing
	}

}
