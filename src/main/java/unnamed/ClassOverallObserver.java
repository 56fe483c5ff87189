/*
 * Turns the result of one asynchronous ClassOverall lookup into a reminder notification. A
 * non-null value is put into an intent for MainActivity, which is passed to
 * AlarmReceiver.showRemindNotification. A null value or an error shows nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.main.activity.MainActivity;
import com.solmerex.women.homeworkout.receiver.AlarmReceiver;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public final class ClassOverallObserver implements SingleObserver<ClassOverall> {
    public final Context context;

    public ClassOverallObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(ClassOverall value) {
        if (value != null) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("key_data_class", value);
            intent.setAction("action_from_notifycation");
            // With SINGLE_TOP, a MainActivity already at the top receives this intent instead of a
            // new instance being created.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            AlarmReceiver.showRemindNotification(context, intent);
        }
    }

    @Override
    public void onError(Throwable e) {

    }

}
