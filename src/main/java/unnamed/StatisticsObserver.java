package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.receiver.AlarmReceiver;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The server's answer to the daily statistics nudge: {"count": n}, how many members did the
 * type's thing in the window. With members to cite, the frequency notification says so; with none,
 * the one-time action notification invites the user to start.
 */
public final class StatisticsObserver implements Observer<String> {
    public final AlarmReceiver receiver;
    public final int type;
    public final Context context;
    public final ClassOverall classOverall;

    public StatisticsObserver(AlarmReceiver receiver, int type, Context context, ClassOverall classOverall) {
        this.receiver = receiver;
        this.type = type;
        this.context = context;
        this.classOverall = classOverall;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(String body) {
        int count = 0;
        try {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            if (json.has("count")) {
                count = json.get("count").getAsInt();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = AlarmReceiver.buildOverallIntent(context, classOverall);
        if (count > 0) {
            AlarmReceiver.showFrequencyNotification(context, intent, receiver.getDailyMessage(context, type, count), false);
        } else {
            AlarmReceiver.showActionNotification(context, intent, receiver.getDailyMessage(context, 4, 0));
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
