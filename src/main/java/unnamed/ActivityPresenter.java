/*
 * Loads one page of activity-feed entries from the remote API and writes the results straight into
 * the FragmentActivity behind the view interface. The flow runs from an offline check, to setting
 * up loading indicators, to building an API key, to a request for 10 items at the given offset.
 * The response is mapped by ActivityResponseMapper and switched through SchedulerTransformers, and
 * the observer then updates the header avatars, joined count, login prompt, empty state and
 * adapter list. Each subscription is collected in the shared CompositeDisposable.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.activity.ActivityModel;
import com.solmerex.women.homeworkout.activity.ActivityModelResponse;
import com.solmerex.women.homeworkout.activity.AdapterActitivy;
import com.solmerex.women.homeworkout.activity.FragmentActivity;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import net.idik.lib.cipher.so.CipherClient;

public class ActivityPresenter {

    public Context context;
    public ActivityView view;
    public WorkoutRemoteSource repository;
    /**
     * Holds every request's subscription so they can be disposed together when the screen goes
     * away.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public ActivityPresenter(ActivityView view, Context context) {
        this.view = view;
        this.context = context;
        this.repository = new WorkoutRemoteSource(context);
    }

    /**
     * loadMore appends the next page at offset; otherwise the list is refreshed, and withSwipe
     * says the pull-to-refresh spinner started it.
     */
    public void loadActivities(String platform, int offset, boolean loadMore, boolean withSwipe) {
        // With no connection no request is made; the view only resets its loading state and
        // handles the result as a failed load.
        if(!IntentUtils.isOnline(context)){
            ((FragmentActivity) view).finishLoading(loadMore, withSwipe);
            ((FragmentActivity) view).handleLoadResult(loadMore, withSwipe);
            return;
        }
        if(view != null){
            FragmentActivity fragmentActivity = (FragmentActivity) view;
            if(fragmentActivity.srlActivity != null){
                fragmentActivity.srlActivity.setRefreshing(withSwipe);
            }
            // The full-screen loader is only used for non-swipe loads, and for a load-more it is
            // hidden because the footer indicator shows progress instead.
            if(fragmentActivity.viewLoading != null && !withSwipe){
                fragmentActivity.viewLoading.setVisibility(loadMore ? View.GONE : View.VISIBLE);
            }
            if(withSwipe || loadMore){
                fragmentActivity.isLoadingMore = true;
                fragmentActivity.setEmptyVisible(false);
            }
            if(loadMore){
                fragmentActivity.setLoadMoreVisible(true);
            }
        }

        WorkoutRemoteSource remoteSource = repository;
        // The refresh flag sent to the API is true for first-page loads and false for appends.
        boolean refresh = !loadMore;
        Objects.requireNonNull(remoteSource);
        ApiService apiService = ApiClient.getInstance().create2();
        // This default key is used if building the encoded key throws.
        String apiKey = StringDecoder.decode(-255757008615769L);
        try {
            // The key is the Base64 form of CipherClient.swt() with one substring replaced;
            // Base64.DEFAULT can add line breaks, including a trailing newline.
            apiKey = Base64.encodeToString(CipherClient.swt().getBytes(), Base64.DEFAULT)
                    .replace(StringDecoder.decode(-255761303583065L), StringDecoder.decode(-255752713648473L));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Page size is fixed at 10, which is also the threshold used below for "full page".
        apiService.getActivities(apiKey, platform, offset, 10, refresh)
                .map(new ActivityResponseMapper(remoteSource))
                .compose(SchedulerTransformers.INSTANCE)
                .subscribe(new SingleObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(Object result) {
                ActivityModelResponse workoutResponse = (ActivityModelResponse) result;
                if(view != null){
                    ((FragmentActivity) view).finishLoading(loadMore, withSwipe);
                    FragmentActivity activity = (FragmentActivity) view;
                    // Login state is re-read on every response so the login prompt reflects the
                    // current session.
                    activity.isLoggedIn = AppDataManager.getInstance(activity.context).isLoggedIn();
                    if(activity.isLoggedIn){
                        activity.viewLogin.setVisibility(View.GONE);
                    }
                    activity.isLoadingMore = false;
                    activity.setEmptyVisible(false);
                    if(workoutResponse != null && workoutResponse.listActivity != null
                            && !workoutResponse.listActivity.isEmpty()){
                        activity.setEmptyVisible(false);
                        // A full page of 10 or more sets totalCount to -1, and a shorter page sets
                        // it to 0.
                        activity.totalCount = workoutResponse.listActivity != null
                                && workoutResponse.listActivity.size() >= 10 ? -1 : 0;
                        activity.setLoadMoreVisible(false);
                        activity.dataLoaded = true;
                        List<ActivityModel> activities = workoutResponse.listActivity;
                        // The header with avatars and joined count is only rebuilt on first-page
                        // loads, not when appending.
                        if(!loadMore){
                            Iterator<ActivityModel> iterator = activities.iterator();
                            String firstUserId = "";
                            String secondUserId = "";
                            String thirdUserId = "";
                            String firstAvatar = "";
                            String secondAvatar = "";
                            String thirdAvatar;
                            // Pick the avatars of the first three distinct users
                            while (true) {
                                if(!iterator.hasNext()){
                                    thirdAvatar = "";
                                    break;
                                }
                                ActivityModel model = iterator.next();
                                thirdAvatar = model.userAvatar;
                                String userId = model.userId;
                                if(TextUtils.isEmpty(userId)){
                                    continue;
                                }
                                if(TextUtils.isEmpty(firstUserId)){
                                    firstAvatar = thirdAvatar;
                                    firstUserId = userId;
                                    continue;
                                }
                                if(TextUtils.isEmpty(secondUserId) && !TextUtils.equals(userId, firstUserId)){
                                    secondAvatar = thirdAvatar;
                                    secondUserId = userId;
                                    continue;
                                }
                                if(TextUtils.isEmpty(thirdUserId) && !TextUtils.equals(userId, firstUserId)
                                        && !TextUtils.equals(userId, secondUserId)){
                                    thirdUserId = userId;
                                    break;
                                }
                            }
                            int totalJoined = workoutResponse.totalJoined;
                            if(activity.tvAllJoin != null){
                                activity.tvAllJoin.setText(activity.getString(R.string.joined_total,
                                        String.valueOf(totalJoined)));
                            }
                            // Each avatar slot is shown only if a distinct user was found for it,
                            // so a feed from one user shows a single avatar.
                            boolean hasFirst = !TextUtils.isEmpty(firstUserId);
                            boolean hasSecond = !TextUtils.isEmpty(secondUserId);
                            boolean hasThird = !TextUtils.isEmpty(thirdUserId);
                            if(activity.viewImage1 != null){
                                activity.viewImage1.setVisibility(hasFirst ? View.VISIBLE : View.GONE);
                            }
                            if(activity.viewImage2 != null){
                                activity.viewImage2.setVisibility(hasSecond ? View.VISIBLE : View.GONE);
                            }
                            if(activity.viewImage3 != null){
                                activity.viewImage3.setVisibility(hasThird ? View.VISIBLE : View.GONE);
                            }
                            if(hasFirst && activity.ivAvatar1 != null){
                                // An empty avatar URL loads the bundled empty-user drawable
                                // instead, and every avatar is cropped to a circle.
                                Glide.with(activity.context)
                                        .load(TextUtils.isEmpty(firstAvatar) ? Integer.valueOf(R.drawable.ic_image_user_empty)
                                        : (Object) firstAvatar).transform(new CircleCrop()).into(activity.ivAvatar1);
                            }
                            if(hasSecond && activity.ivAvatar2 != null){
                                Glide.with(activity.context)
                                        .load(TextUtils.isEmpty(secondAvatar) ? Integer.valueOf(R.drawable.ic_image_user_empty)
                                        : (Object) secondAvatar).transform(new CircleCrop()).into(activity.ivAvatar2);
                            }
                            if(hasThird && activity.ivAvatar3 != null){
                                Glide.with(activity.context)
                                        .load(TextUtils.isEmpty(thirdAvatar) ? Integer.valueOf(R.drawable.ic_image_user_empty)
                                        : (Object) thirdAvatar).transform(new CircleCrop()).into(activity.ivAvatar3);
                            }
                            if(activity.viewLogin != null){
                                // The login prompt appears only for logged-out users when the
                                // first page came back full, meaning 10 or more entries.
                                activity.viewLogin.setVisibility(!activity.isLoggedIn && activities.size() >= 10
                                        ? View.VISIBLE : View.GONE);
                            }
                        }
                        AdapterActitivy adapter = activity.adapter;
                        if(adapter != null){
                            if(adapter.activities == null){
                                adapter.activities = new ArrayList<>();
                            }
                            if(activities == null){
                                return;
                            }
                            // A refresh replaces the adapter's list and a load-more appends to it,
                            // and then the whole list is redrawn.
                            if(!loadMore){
                                adapter.activities.clear();
                            }
                            adapter.activities.addAll(activities);
                            adapter.notifyDataSetChanged();
                        }
                        return;
                    }
                    // Empty or missing result: on a first load the empty state is shown, and on a
                    // load-more totalCount drops to 0.
                    activity.setLoadMoreVisible(false);
                    if(!loadMore){
                        activity.dataLoaded = true;
                        activity.showEmptyState(true);
                    } else {
                        activity.totalCount = 0;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if(view != null){
                    ((FragmentActivity) view).finishLoading(loadMore, withSwipe);
                    ((FragmentActivity) view).handleLoadResult(loadMore, withSwipe);
                }
            }
        });
    }
}
