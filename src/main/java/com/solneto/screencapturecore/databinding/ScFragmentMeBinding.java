/*
 * Holds seven views of its layout: the TextViews tvAppName, tvUserId and tvVipInfo, the
 * RelativeLayout rlBuyVip, and the LinearLayouts llPrivacyPolicy, llUserAgreenment and llAboutUs.
 * All are final and set once through the constructor.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;

public abstract class ScFragmentMeBinding extends NoVariableBinding {
    @NonNull public final TextView tvAppName;
    @NonNull public final TextView tvUserId;
    @NonNull public final TextView tvVipInfo;
    @NonNull public final RelativeLayout rlBuyVip;
    @NonNull public final LinearLayout llPrivacyPolicy;
    @NonNull public final LinearLayout llUserAgreenment;
    @NonNull public final LinearLayout llAboutUs;

    /**
     * Parameters follow slots 1 to 7 of the Impl. The three TextViews and the three LinearLayouts
     * each share a type, so a swap within a group compiles yet binds the wrong view, while a swap
     * across groups fails to compile.
     */
    protected ScFragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAppName, TextView tvUserId, TextView tvVipInfo, RelativeLayout rlBuyVip, LinearLayout llPrivacyPolicy, LinearLayout llUserAgreenment, LinearLayout llAboutUs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAppName = tvAppName;
        this.tvUserId = tvUserId;
        this.tvVipInfo = tvVipInfo;
        this.rlBuyVip = rlBuyVip;
        this.llPrivacyPolicy = llPrivacyPolicy;
        this.llUserAgreenment = llUserAgreenment;
        this.llAboutUs = llAboutUs;
    }
}
