package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Reports the result of the start-up remote config fetch; the screens read the values later. */
public final class RemoteConfigListener implements OnCompleteListener<Boolean> {

    public static final RemoteConfigListener INSTANCE = new RemoteConfigListener();

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        if (task.isSuccessful()) {
            Log.d("RemoteConfig", "fetched, activated: " + task.getResult());
        } else {
            Log.d("RemoteConfig", "fetch failed", task.getException());
        }
    }
}
