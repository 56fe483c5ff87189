/*
 * A card view that inflates one of several ad template layouts into itself, then finds the
 * template's title, advertiser, body, rating, call-to-action, icon, media, background, ad-choice
 * and store views so callers can fill them through the getters. The constructor inflates whatever
 * layoutRes holds at that moment, which is the value set by the field initializer. setAdTemplate
 * and setLayoutRes only change the stored id later. When the card itself comes from XML,
 * onFinishInflate runs after the constructor has attached the template, so the lookups can reach
 * its children.
 */
package com.obbetix.channel.manager.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import unnamed.NativeAdData;
import com.solmerex.women.burnfat.homeworkout.R;
import unnamed.NativeAdOptions;

public class NativeAdsView extends MaterialCardView {
    public TextView titleView;
    public TextView advertiserView;
    public TextView bodyView;
    public RatingBar ratingBar;
    public TextView ctaView;
    public MaterialCardView iconLayout;
    public MaterialCardView mediaViewLayout;
    public FrameLayout adChoiceLayout;
    public ViewGroup adLayout;
    public TextView tvStore;
    /**
     * Field initializers run after super() and before the constructor body, so the constructor
     * always inflates the large_1 layout picked here for template 1.
     */
    public int layoutRes = layoutForTemplate(1);
    
    public NativeAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // getSystemService can return null, and in that case no template is added to the card.
        if (li != null) {
            // Inflates with this card as the root, so the template's views become its children and
            // findViewById can reach them.
            li.inflate(layoutRes, this);
        }
    }

    /**
     * Maps a template number to a layout. 1 to 5 pick large_1 to large_5, 6 picks medium_1, and 7
     * to 9 pick small_1 to small_3. Any other value, such as 0 or 10, falls back to large_1.
     */
    public static int layoutForTemplate(int template_type) {
        int layoutResId;
        switch (template_type) {
            case 1:
                layoutResId = R.layout.adsliim_layout_template_large_1;
                break;
            case 2:
                layoutResId = R.layout.adsliim_layout_template_large_2;
                break;
            case 3:
                layoutResId = R.layout.adsliim_layout_template_large_3;
                break;
            case 4:
                layoutResId = R.layout.adsliim_layout_template_large_4;
                break;
            case 5:
                layoutResId = R.layout.adsliim_layout_template_large_5;
                break;
            case 6:
                layoutResId = R.layout.adsliim_layout_template_medium_1;
                break;
            case 7:
                layoutResId = R.layout.adsliim_layout_template_small_1;
                break;
            case 8:
                layoutResId = R.layout.adsliim_layout_template_small_2;
                break;
            case 9:
                layoutResId = R.layout.adsliim_layout_template_small_3;
                break;
            default:
                layoutResId = R.layout.adsliim_layout_template_large_1;
        }

        return layoutResId;
    }

    
    public FrameLayout getAdChoiceLayout() {
        return adChoiceLayout;
    }
    
    public View getAdLayout() {
        return adLayout;
    }

    public TextView getAdvertiserView() {
        return advertiserView;
    }

    public TextView getBodyView() {
        return bodyView;
    }

    public TextView getCtaView() {
        return ctaView;
    }

    /**
     * The icon and media holders are MaterialCardViews, which are FrameLayouts, so they can be
     * returned as FrameLayout.
     */
    public FrameLayout getIconLayout() {
        return iconLayout;
    }

    public FrameLayout getMediaViewLayout() {
        return mediaViewLayout;
    }

    public RatingBar getRatingBar() {
        return ratingBar;
    }


    public TextView getTitleView() {
        return titleView;
    }

    public TextView getTvStore() {
        return tvStore;
    }

    @Override
    public void onFinishInflate() {
        // If the inflated template lacks one of these ids, its field stays null, so callers must
        // null-check what the getters return.
        super.onFinishInflate();
        titleView = findViewById(R.id.primary);
        advertiserView = findViewById(R.id.secondary);
        bodyView = findViewById(R.id.body);
        ratingBar = findViewById(R.id.rating_bar);
        if (ratingBar != null) {
            // Disabled so the bar only shows the rating and does not react to touches.
            ratingBar.setEnabled(false);
        }

        ctaView = findViewById(R.id.cta);

        iconLayout = findViewById(R.id.icon);
        mediaViewLayout = findViewById(R.id.media_view);
        adLayout = findViewById(R.id.background);
        adChoiceLayout = findViewById(R.id.layout_ad_choice);
        tvStore = findViewById(R.id.adf_tv_store);
    }
    
    public void setLayoutRes(int layoutId) {
        // Only stores the id. In the shown code the constructor is the sole reader of layoutRes,
        // so a change here does not alter a template that has already been inflated.
        this.layoutRes = layoutId;
    }


    public void setAdTemplate(int template_type) {
        // Resolves the number through layoutForTemplate, so an unknown number stores the large_1
        // layout.
        int layoutId = layoutForTemplate(template_type);

        setLayoutRes(layoutId);
    }

    public void setOptions(NativeAdOptions options) {
    
    }
    
    public NativeAdData getNativeAds() {
        return null;
    }
    
    public void setNativeAds(NativeAdData ads) {
        this.setVisibility(View.GONE);
    }
}
