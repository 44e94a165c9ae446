/*
 * Binds the layout holding tv_app_name through ll_about_us. mapBindings fills an eight-slot array
 * with the root at 0. The private constructor casts slots 1 to 3 to TextView, slot 4 to
 * RelativeLayout and slots 5 to 7 to LinearLayout.
 */
package com.solneto.screencapturecore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.solneto.screencapturecore.R;

public class ScFragmentMeBindingImpl extends ScFragmentMeBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id's slot is the index cast below; ll_user_agreenment at 6, for instance, becomes
        // the field llUserAgreenment.
        sViewsWithIds.put(R.id.tv_app_name, 1);
        sViewsWithIds.put(R.id.tv_user_id, 2);
        sViewsWithIds.put(R.id.tv_vip_info, 3);
        sViewsWithIds.put(R.id.rl_buy_vip, 4);
        sViewsWithIds.put(R.id.ll_privacy_policy, 5);
        sViewsWithIds.put(R.id.ll_user_agreenment, 6);
        sViewsWithIds.put(R.id.ll_about_us, 7);
    }

    public ScFragmentMeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ScFragmentMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (RelativeLayout) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[6], (LinearLayout) bindings[7]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
