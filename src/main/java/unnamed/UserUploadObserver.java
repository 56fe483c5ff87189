package unnamed;

import com.solmerex.women.homeworkout.config.UserModel;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.Response;

/**
 * A new user was sent to the server: once stored (200) the user is signed in here, the screens
 * refresh (event 13) and this device's data is uploaded for the account.
 */
public final class UserUploadObserver implements Observer<Response<String>> {
    public final GoogleLoginManager loginManager;
    public final AppDataManager dataManager;
    public final UserModel user;

    public UserUploadObserver(GoogleLoginManager loginManager, AppDataManager dataManager, UserModel user) {
        this.loginManager = loginManager;
        this.dataManager = dataManager;
        this.user = user;
    }

    @Override
    public void onSubscribe(Disposable d) {
        loginManager.disposables.add(d);
    }

    @Override
    public void onNext(Response<String> response) {
        if (loginManager.syncDialog != null) {
            loginManager.syncDialog.dismiss();
        }
        if (response == null || response.code() != 200) {
            return;
        }
        GoogleLoginManager.persistUser(loginManager, user);
        EventBus.getDefault().post(new EventMessage(13));
        new SyncManager(loginManager.activity).sync(user.id, false);
    }

    @Override
    public void onError(Throwable e) {
        if (loginManager.syncDialog != null) {
            loginManager.syncDialog.dismiss();
        }
    }

    @Override
    public void onComplete() {
    }
}
