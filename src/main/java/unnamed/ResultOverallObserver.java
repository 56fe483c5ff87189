/*
 * Fills the workout result screen when a class summary arrives. onSuccess stores the summary on
 * the activity held by the presenter. It then starts two more repository queries: a reload keyed
 * by the activity's class id, and a batch of suggested classes picked by the summary's id. Next it
 * sets the title, description, level indicators, minutes, exercise count, certificate and
 * weight-change section, null-checking each view before use. The subscription and error callbacks
 * do nothing, so a failed query leaves the screen as it was.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.config.InfoConfigModel;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.database.entity.WeightTracker;
import com.solmerex.women.homeworkout.result.ResultClassActivity;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;

public class ResultOverallObserver implements SingleObserver<ClassOverall> {
    public final ReviewPresenter activityHolder;

    public ResultOverallObserver(ReviewPresenter activityHolder) {
        this.activityHolder = activityHolder;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(ClassOverall classOverall) {
        // Assumes the presenter's view is a ResultClassActivity; any other view type throws
        // ClassCastException here.
        final ResultClassActivity activity = (ResultClassActivity) activityHolder.view;
        activity.classOverall = classOverall;
        // unit receives the summary's workoutId.
        activity.unit = classOverall.workoutId;

        ReviewPresenter reviewPresenter = activity.presenter;
        // This reload is keyed by the activity's classId, not by the summary's id, and
        // ClassOverallLoadObserver handles its result.
        reviewPresenter.repository.getClassOverallByKey(activity.classId)
                .compose(SchedulerTransformers.INSTANCE).subscribe(new ClassOverallLoadObserver(reviewPresenter));

        // Build the list of suggested class ids for the completed class
        final ReviewPresenter presenter = activity.presenter;
        final String id = classOverall.id;
        final ArrayList<String> idList = new ArrayList<>();
        // TextUtils.isEmpty covers both null and empty ids. An id matching none of the branches
        // also leaves idList empty.
        if (!TextUtils.isEmpty(id)) {
            // Each branch compares the id with an encoded constant and appends a fixed group of
            // decoded suggestion ids.
            if (TextUtils.equals(StringDecoder.decode(-227680807401817L), id)) {
                StringUtils.addDecoded(-212137320757593L, idList, -212004176771417L, -211853852916057L);
            } else if (TextUtils.equals(StringDecoder.decode(-211720708929881L), id)) {
                StringUtils.addDecoded(-211570385074521L, idList, -211437241088345L, -211286917232985L, -211153773246809L);
            } else if (TextUtils.equals(StringDecoder.decode(-213202472647001L), id)) {
                StringUtils.addDecoded(-213069328660825L, idList, -212919004805465L, -212785860819289L, -212635536963929L);
            } else if (TextUtils.equals(StringDecoder.decode(-212502392977753L), id)) {
                StringUtils.addDecoded(-212352069122393L, idList, -212218925136217L, -214267624536409L);
            } else if (TextUtils.equals(StringDecoder.decode(-214134480550233L), id)) {
                StringUtils.addDecoded(-213984156694873L, idList, -213851012708697L, -213700688853337L, -213567544867161L);
            } else if (TextUtils.equals(StringDecoder.decode(-213417221011801L), id)) {
                StringUtils.addDecoded(-215483100281177L, idList, -215332776425817L, -215199632439641L, -215049308584281L);
            } else if (TextUtils.equals(StringDecoder.decode(-214916164598105L), id)) {
                StringUtils.addDecoded(-214765840742745L, idList, -214632696756569L, -214482372901209L, -216548252170585L);
            } else if (TextUtils.equals(StringDecoder.decode(-216397928315225L), id)) {
                StringUtils.addDecoded(-216264784329049L, idList, -216114460473689L, -215981316487513L);
            } else if (TextUtils.equals(StringDecoder.decode(-215830992632153L), id)) {
                StringUtils.addDecoded(-215697848645977L, idList, -215547524790617L, -217613404059993L);
            } else if (TextUtils.equals(StringDecoder.decode(-217463080204633L), id)) {
                // This branch and the next each add a single decoded id directly.
                idList.add(StringDecoder.decode(-217329936218457L));
            } else if (TextUtils.equals(StringDecoder.decode(-217179612363097L), id)) {
                idList.add(StringDecoder.decode(-217046468376921L));
            } else if (TextUtils.equals(StringDecoder.decode(-216896144521561L), id)) {
                StringUtils.addDecoded(-216763000535385L, idList, -216612676680025L);
            } else if (TextUtils.equals(StringDecoder.decode(-218678555949401L), id)) {
                StringUtils.addDecoded(-218528232094041L, idList, -218395088107865L);
            } else if (TextUtils.equals(StringDecoder.decode(-218244764252505L), id)) {
                StringUtils.addDecoded(-218111620266329L, idList, -217961296410969L);
            } else if (TextUtils.equals(StringDecoder.decode(-217828152424793L), id)) {
                StringUtils.addDecoded(-219876851824985L, idList, -219743707838809L);
            }
        }
        // The suggestion query runs even when idList is empty, and SuggestionObserver receives its
        // result.
        presenter.repository.getClassOverallsAsync(idList).compose(SchedulerTransformers.INSTANCE)
                .subscribe(new SuggestionObserver(presenter));

        if (activity.tvCongraTitle != null) {
            // The class name fills the placeholder of result_complete.
            activity.tvCongraTitle.setText(activity.getString(R.string.result_complete, classOverall.name));
        }
        if (activity.tvCongraDes != null) {
            String className = classOverall.name;
            String congra_des;
            // Picks a description resource by class id, with the class name formatted into each
            // one. Many ids share congra_des_all or congra_des_30day. A null or unmatched id falls
            // through to a decoded default text.
            if (TextUtils.equals(StringDecoder.decode(-264145079744857L), id)) {
                congra_des = activity.getString(R.string.congra_des_all, className);
            } else if (TextUtils.equals(StringDecoder.decode(-263994755889497L), id)) {
                congra_des = activity.getString(R.string.congra_des_all, className);
            } else if (TextUtils.equals(StringDecoder.decode(-266060635158873L), id)) {
                congra_des = activity.getString(R.string.congra_des_all, className);
            } else if (TextUtils.equals(StringDecoder.decode(-265910311303513L), id)) {
                congra_des = activity.getString(R.string.congra_des_30day, className);
            } else if (TextUtils.equals(StringDecoder.decode(-265777167317337L), id)) {
                congra_des = activity.getString(R.string.congra_des_30day, className);
            } else if (TextUtils.equals(StringDecoder.decode(-265626843461977L), id)) {
                congra_des = activity.getString(R.string.congra_des_30day, className);
            } else if (TextUtils.equals(StringDecoder.decode(-265493699475801L), id)) {
                congra_des = activity.getString(R.string.congra_des_all, className);
            } else if (TextUtils.equals(StringDecoder.decode(-265343375620441L), id)) {
                congra_des = activity.getString(R.string.congra_des_all, className);
            } else if (TextUtils.equals(StringDecoder.decode(-265210231634265L), id)) {
                congra_des = activity.getString(R.string.congra_des_all, className);
            } else if (TextUtils.equals(StringDecoder.decode(-265059907778905L), id)) {
                congra_des = activity.getString(R.string.congra_des_30day, className);
            } else if (TextUtils.equals(StringDecoder.decode(-267125787048281L), id)) {
                congra_des = activity.getString(R.string.congra_des_30day, className);
            } else if (TextUtils.equals(StringDecoder.decode(-266975463192921L), id)) {
                congra_des = activity.getString(R.string.congra_des_30day, className);
            } else if (TextUtils.equals(StringDecoder.decode(-266842319206745L), id)) {
                congra_des = activity.getString(R.string.congra_des_all, className);
            } else if (TextUtils.equals(StringDecoder.decode(-266691995351385L), id)) {
                congra_des = activity.getString(R.string.congra_des_all, className);
            } else if (TextUtils.equals(StringDecoder.decode(-266558851365209L), id)) {
                congra_des = activity.getString(R.string.congra_des_all, className);
            } else if (TextUtils.equals(StringDecoder.decode(-266408527509849L), id)) {
                congra_des = activity.getString(R.string.congra_des_30day, className);
            } else if (TextUtils.equals(StringDecoder.decode(-266275383523673L), id)) {
                congra_des = activity.getString(R.string.congra_des_30day, className);
            } else if (TextUtils.equals(StringDecoder.decode(-266125059668313L), id)) {
                congra_des = activity.getString(R.string.congra_des_30day, className);
            } else if (TextUtils.equals(StringDecoder.decode(-268190938937689L), id)) {
                congra_des = activity.getString(R.string.congra_des_all, className);
            } else if (TextUtils.equals(StringDecoder.decode(-268040615082329L), id)) {
                congra_des = activity.getString(R.string.congra_des_all, className);
            } else if (TextUtils.equals(StringDecoder.decode(-267907471096153L), id)) {
                congra_des = activity.getString(R.string.congra_des_all, className);
            } else if (TextUtils.equals(StringDecoder.decode(-267757147240793L), id)) {
                congra_des = activity.getString(R.string.congra_des_all, className);
            } else if (TextUtils.equals(StringDecoder.decode(-267624003254617L), id)) {
                // From here on, each id maps to its own dedicated resource.
                congra_des = activity.getString(R.string.congra_des_toned_arm, className);
            } else if (TextUtils.equals(StringDecoder.decode(-267473679399257L), id)) {
                congra_des = activity.getString(R.string.congra_des_leg, className);
            } else if (TextUtils.equals(StringDecoder.decode(-267340535413081L), id)) {
                congra_des = activity.getString(R.string.congra_des_10m_morning_workout, className);
            } else if (TextUtils.equals(StringDecoder.decode(-267190211557721L), id)) {
                congra_des = activity.getString(R.string.congra_des_10m_cardio, className);
            } else if (TextUtils.equals(StringDecoder.decode(-269256090827097L), id)) {
                congra_des = activity.getString(R.string.congra_des_30m_cardio, className);
            } else if (TextUtils.equals(StringDecoder.decode(-269105766971737L), id)) {
                congra_des = activity.getString(R.string.congra_des_15m_hiit, className);
            } else if (TextUtils.equals(StringDecoder.decode(-268972622985561L), id)) {
                congra_des = activity.getString(R.string.congra_des_morning_yoga, className);
            } else if (TextUtils.equals(StringDecoder.decode(-268822299130201L), id)) {
                congra_des = activity.getString(R.string.congra_des_sleep_yoga, className);
            } else if (TextUtils.equals(StringDecoder.decode(-268689155144025L), id)) {
                congra_des = activity.getString(R.string.congra_des_5m_office, className);
            } else {
                // The fallback text is used as is, without the class name.
                congra_des = StringDecoder.decode(-268538831288665L);
            }
            activity.tvCongraDes.setText(congra_des);
        }
        // Levels fill cumulatively: 0 selects beginner, 1 adds intermediate, and any other value,
        // including negative ones, selects all three. Indicators are only selected here, never
        // deselected.
        int level = classOverall.level;
        if (level == 0) {
            if (activity.ivBeginner != null) activity.ivBeginner.setSelected(true);
        } else if (level == 1) {
            if (activity.ivBeginner != null) activity.ivBeginner.setSelected(true);
            if (activity.ivIntermediate != null) activity.ivIntermediate.setSelected(true);
        } else {
            if (activity.ivAdvanced != null) activity.ivAdvanced.setSelected(true);
            if (activity.ivBeginner != null) activity.ivBeginner.setSelected(true);
            if (activity.ivIntermediate != null) activity.ivIntermediate.setSelected(true);
        }

        if (activity.tvMinutes != null) {
            // total time is in milliseconds
            double minute = classOverall.totalTime / 60000.0;
            // For example, a totalTime of 90,000 ms gives 1.5 minutes, which formatDecimal1 turns
            // into the displayed text.
            final String minuteS = AppUtils.formatDecimal1(minute);
            activity.tvMinutes.setText(minuteS);
        }
        if (activity.tvExercise != null) {
            // The exercise count is shown as a plain integer.
            activity.tvExercise.setText(String.valueOf(classOverall.totalExercice));
        }

        // For class ids that IntentUtils treats as a known group, both the certificate and the
        // weight section are hidden.
        boolean knownGroup = IntentUtils.isKnownGroup(activity.classId);
        if (knownGroup) {
            if (activity.viewCertificate != null) {
                activity.viewCertificate.setVisibility(View.GONE);
            }
        } else {
            // The user name on the certificate comes from the saved info config merged into a
            // fresh model.
            InfoConfigModel infoConfigModel = GoogleLoginManager.mergeInfoConfig(activity, new InfoConfigModel());
            if (activity.viewCertificate != null) {
                // The certificate is dated with the current time and carries the summary's level
                // and premium flag; the demo label is turned off.
                activity.viewCertificate.showCertificate(infoConfigModel.name,
                        classOverall.name, classOverall.level, new Date(), classOverall.isPremium);
                activity.viewCertificate.setVisibleDemoLabel(false);
            }
        }
        //Load weight
        if (activity.viewWeight != null) {
            activity.viewWeight.setVisibility(knownGroup ? View.GONE : View.VISIBLE);
        }

        if (activity.myClass == null) {
            // Loaded only if absent. The class's joinedTime is read next, so a class must exist
            // for this key.
            activity.myClass = presenter.repository.getClassByKey(id);
        }

        final InfoConfigModel infoConfig = GoogleLoginManager.mergeInfoConfig(activity, new InfoConfigModel());
        // The join time becomes an integer date key, and the weight entry logged on that day
        // serves as the starting weight.
        final int startDate = AppDateUtils.toDateInt(new Date(activity.myClass.joinedTime));
        final WeightTracker weightTracker = presenter.repository.getWeightTracker(startDate);

        if (weightTracker == null) {
            // Without a weight entry for the join day, the weight section is hidden.
            if (activity.viewWeight != null) activity.viewWeight.setVisibility(View.GONE);
        } else {
            // infoConfig.weight is the current setting and weightTracker.weight the starting
            // value. Both are handled as kilograms and converted to pounds for display when the
            // unit is not 0.
            double goalWeightPro = infoConfig.weight;
            double startWeightPro = weightTracker.weight;
            // unit 0 means kilograms
            boolean paceKg = (activity.infoConfig.unit == 0);
            // Example: a setting of 58.0 and a start of 60.0 give -2.0; over a totalDay of 20,
            // that is -0.1 per day.
            double diffWeight = goalWeightPro - startWeightPro;
            // No change hides the section and returns before any label is set. The return sits
            // inside the null check, so without a weight view execution continues.
            if (diffWeight == 0) {
                if (activity.viewWeight != null) {
                    activity.viewWeight.setVisibility(View.GONE);
                    return;
                }
            }
            // This is floating division, so a totalDay of 0 yields an infinite value instead of
            // throwing.
            double diffPerDay = diffWeight / classOverall.totalDay;
            String weightUnit = paceKg ? activity.getString(R.string.unit_kg) : activity.getString(R.string.unit_lb);

            if (activity.tvStateWeight != null) {
                String diffWeightS = AppUtils.formatDecimal1(paceKg ? diffWeight : AppUtils.kgToLbs(diffWeight));
                // Only gains get an explicit plus sign; losses keep whatever sign formatDecimal1
                // produces.
                if (diffWeight > 0) {
                    diffWeightS = StringUtils.concat("+", diffWeightS);
                }
                activity.tvStateWeight.setText(diffWeightS);
            }
            // The per-day pace is converted the same way as the total but formatted to three
            // decimals, since daily values are small fractions of it.
            String diffPerDayDisplay = AppUtils.formatDecimal3(paceKg ? diffPerDay : AppUtils.kgToLbs(diffPerDay));
            if (activity.tvWightMediumDes != null) {
                // medium_wight_in_day takes the formatted pace and the unit label as its two
                // arguments.
                activity.tvWightMediumDes.setText(activity.getString(R.string.medium_wight_in_day, diffPerDayDisplay, weightUnit));
            }
            if (activity.tvKg != null) {
                activity.tvKg.setText(weightUnit);
            }

        }
    }

    @Override
    public void onError(Throwable e) {

    }
}
