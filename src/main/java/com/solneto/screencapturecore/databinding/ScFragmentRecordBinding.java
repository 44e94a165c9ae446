/*
 * Holds sixteen views of its layout as final fields set once by the constructor. In order they
 * are: RadioGroup sgRecordQuality followed by three RadioButtons, then RadioGroup
 * sgScreenOrientation followed by two, then a Switch. After that come two RelativeLayouts with an
 * ImageView and a TextView between them, and a LinearLayout followed by a TextView and two
 * Buttons.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;

public abstract class ScFragmentRecordBinding extends NoVariableBinding {
    /**
     * This field is typed RadioGroup, unlike the RadioButton fields after it, so the RadioGroup
     * API such as getCheckedRadioButtonId is available on it directly.
     */
    @NonNull public final RadioGroup sgRecordQuality;
    @NonNull public final RadioButton rbStandardQuality;
    @NonNull public final RadioButton rbHighQuality;
    @NonNull public final RadioButton rbSuperQuality;
    @NonNull public final RadioGroup sgScreenOrientation;
    @NonNull public final RadioButton rbRecordVertical;
    @NonNull public final RadioButton rbRecordHorizontal;
    /**
     * Typed as android.widget.Switch; the view with id switch_toggle_float_window must be one, or
     * the Impl's cast throws.
     */
    @NonNull public final Switch switchToggleFloatWindow;
    @NonNull public final RelativeLayout rlEnableVoice;
    @NonNull public final ImageView ivEnableVoiceIcon;
    @NonNull public final TextView tvEnableVoiceDesc;
    @NonNull public final RelativeLayout rlRecordButton;
    @NonNull public final LinearLayout vRecordingContainer;
    @NonNull public final TextView tvRecordingTime;
    @NonNull public final Button buttonPause;
    @NonNull public final Button buttonStop;

    /**
     * Parameters arrive in slot order 1 to 16 from the Impl. Same-typed neighbours such as
     * rbStandardQuality, rbHighQuality and rbSuperQuality, or buttonPause and buttonStop, still
     * compile when swapped but bind each field to the other's view. A swap across types, such as a
     * RadioGroup for a RadioButton, fails to compile.
     */
    protected ScFragmentRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioGroup sgRecordQuality, RadioButton rbStandardQuality, RadioButton rbHighQuality, RadioButton rbSuperQuality, RadioGroup sgScreenOrientation, RadioButton rbRecordVertical, RadioButton rbRecordHorizontal, Switch switchToggleFloatWindow, RelativeLayout rlEnableVoice, ImageView ivEnableVoiceIcon, TextView tvEnableVoiceDesc, RelativeLayout rlRecordButton, LinearLayout vRecordingContainer, TextView tvRecordingTime, Button buttonPause, Button buttonStop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sgRecordQuality = sgRecordQuality;
        this.rbStandardQuality = rbStandardQuality;
        this.rbHighQuality = rbHighQuality;
        this.rbSuperQuality = rbSuperQuality;
        this.sgScreenOrientation = sgScreenOrientation;
        this.rbRecordVertical = rbRecordVertical;
        this.rbRecordHorizontal = rbRecordHorizontal;
        this.switchToggleFloatWindow = switchToggleFloatWindow;
        this.rlEnableVoice = rlEnableVoice;
        this.ivEnableVoiceIcon = ivEnableVoiceIcon;
        this.tvEnableVoiceDesc = tvEnableVoiceDesc;
        this.rlRecordButton = rlRecordButton;
        this.vRecordingContainer = vRecordingContainer;
        this.tvRecordingTime = tvRecordingTime;
        this.buttonPause = buttonPause;
        this.buttonStop = buttonStop;
    }
}
