package unnamed;

import android.app.Activity;


import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * The class information screen's join: once the joined class is stored, the home tab is told to
 * refresh (event 4) and the screen closes.
 */
public final class JoinSubscriber implements CompletableObserver {
    public final ClassInfoPresenter presenter;

    public JoinSubscriber(ClassInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.disposables.add(d);
    }

    @Override
    public void onComplete() {
        EventBus.getDefault().post(new EventMessage(4));
        if (presenter.context instanceof Activity) ((Activity) presenter.context).finish();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
