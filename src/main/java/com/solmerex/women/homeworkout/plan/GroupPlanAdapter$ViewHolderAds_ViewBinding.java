/*
 * Binds the ad row holder to its layout. The constructor checks that the native ad container view
 * exists with the expected type, and throws if it does not, but stores the view nowhere. unbind
 * only drops the holder reference.
 */
package com.solmerex.women.homeworkout.plan;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;
import com.obbetix.channel.manager.nativead.NativeAdsView;

public class GroupPlanAdapter$ViewHolderAds_ViewBinding implements Unbinder {
    public GroupPlanAdapter.ViewHolderAds target;

    public GroupPlanAdapter$ViewHolderAds_ViewBinding(GroupPlanAdapter.ViewHolderAds target, View source) {
        this.target = target;

        Utils.findRequiredViewAsType(source, R.id.nativead_container_plan, "field 'nativeadContainer'", NativeAdsView.class);
    }

    @Override
    public void unbind() {
        // A second unbind call throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
