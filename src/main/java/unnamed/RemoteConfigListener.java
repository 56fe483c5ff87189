package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Told when the start-up remote config fetch ends; the screens read the values later. */
public final class RemoteConfigListener implements OnCompleteListener<Boolean> {

    public static final RemoteConfigListener INSTANCE = new RemoteConfigListener();

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
    }
}
