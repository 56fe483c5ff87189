package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.greenrobot.eventbus.EventBus;

/**
 * Google sign-out finished: the app forgets the user and the screens refresh their login state
 * (event 13).
 */
public final class LogoutCompleteListener implements OnCompleteListener<Void> {
    public final AppDataManager dataManager;

    public LogoutCompleteListener(AppDataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void onComplete(Task<Void> task) {
        dataManager.setLoggedIn(false);
        dataManager.saveUserJson("");
        dataManager.setSyncStatus(0);
        dataManager.setSyncRequired(false);
        EventBus.getDefault().post(new EventMessage(13));
    }
}
