/*
 * Binder for the ad row holder of GroupDiscoverHomeAdapter. The constructor checks that the native
 * ad container exists in the item view, and it stores nothing on the holder. unbind drops the
 * holder reference and throws if called twice.
 */
package com.solmerex.women.homeworkout.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;
import com.obbetix.channel.manager.nativead.NativeAdsView;

import java.util.Objects;

public class GroupDiscoverHomeAdapter$ViewHolderAds_ViewBinding implements Unbinder {
    public GroupDiscoverHomeAdapter.ViewHolderAds target;

    public GroupDiscoverHomeAdapter$ViewHolderAds_ViewBinding(GroupDiscoverHomeAdapter.ViewHolderAds target, View source) {
        this.target = target;

        // Throws if the item view has no nativead_container_plan view of type NativeAdsView.
        NativeAdsView nativeadContainer = Utils.findRequiredViewAsType(source, R.id.nativead_container_plan, "field 'nativeadContainer'", NativeAdsView.class);
        // A null target throws NullPointerException here.
        Objects.requireNonNull(target);
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
