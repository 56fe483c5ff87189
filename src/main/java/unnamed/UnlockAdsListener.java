/*
 * Unlocks the current class after a Unity ad. A completed show, or a failure while the loading
 * view is visible, adds the class id to the app-wide unlockedClassIds list. It then hides the
 * unlock and loading views, restyles the join button and goes on as if the user had clicked it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.solmerex.women.homeworkout.MainApplication;
import com.solmerex.women.homeworkout.detail.ClassDetailActivity;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.Objects;

public class UnlockAdsListener implements IUnityAdsShowListener {

    public final ClassDetailActivity activity;

    public UnlockAdsListener(ClassDetailActivity classDetailActivity) {
        this.activity = classDetailActivity;
    }

    public void onUnityAdsShowClick(String placementId) {
    }

    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        // Skipped shows unlock nothing. The list is created on first use, and the same id can be
        // added more than once.
        if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
            MainApplication app = MainApplication.instance;
            String classId = this.activity.classData.id;
            if (app.unlockedClassIds == null) {
                app.unlockedClassIds = new ArrayList<>();
            }
            app.unlockedClassIds.add(classId);
            ViewGroup viewGroup = this.activity.viewUnlockClass;
            // The loading view is hidden only when the unlock view exists.
            if (viewGroup != null) {
                viewGroup.setVisibility(View.GONE);
                this.activity.viewLoadingAds.setVisibility(View.GONE);
            }
            this.activity.updateJoinButtonStyle(true);
            this.activity.onViewClicked();
        }
    }

    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        // A failure unlocks the class only while the loading view is showing; otherwise the
        // failure is ignored.
        if (this.activity.viewLoadingAds != null && this.activity.viewLoadingAds.getVisibility() == View.VISIBLE) {
            this.activity.viewLoadingAds.setVisibility(View.GONE);
            this.activity.viewUnlockClass.setVisibility(View.GONE);
            Objects.requireNonNull(this.activity);
            MainApplication app = MainApplication.instance;
            String classId = this.activity.classData.id;
            if (app.unlockedClassIds == null) {
                app.unlockedClassIds = new ArrayList<>();
            }
            app.unlockedClassIds.add(classId);
            this.activity.updateJoinButtonStyle(true);
            this.activity.onViewClicked();
        }
    }

    public void onUnityAdsShowStart(String s) {
    }
}
