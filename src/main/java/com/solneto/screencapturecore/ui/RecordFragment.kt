/*
 * Lets the user pick the recording quality, orientation and voice setting, then start screen
 * recording in one of two ways. If the float window preference is on, the choices go in a Bundle
 * to HandleFloatWindowService. If it is off, a three-second countdown dialog runs, then the app
 * goes to the home screen and calls ScreenRecordService.startRecord. Missing overlay permission
 * leads to a settings request, and onActivityResult retries the start. EventBus subscribers keep
 * the recording panel, the pause button and the elapsed time in step with the recording.
 */
package com.solneto.screencapturecore.ui

import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.databinding.ScFragmentRecordBinding
import com.solneto.screencapturecore.event.RecordPauseEvent
import com.solneto.screencapturecore.event.RecordResumeEvent
import com.solneto.screencapturecore.event.RecordStartEvent
import com.solneto.screencapturecore.event.RecordStopEvent
import com.solneto.screencapturecore.event.RecordTimeTickEvent
import com.solneto.screencapturecore.service.HandleFloatWindowService
import com.solneto.screencapturecore.service.RecordConstants
import com.solneto.screencapturecore.service.ScreenRecordService
import com.solneto.screencapturecore.utils.PrefUtils
import com.solneto.screencapturecore.utils.VipUtils
import com.solneto.xbqcore.base.BaseFragment
import com.solneto.xbqcore.base.EmptyViewModel
import com.solneto.xbqcore.utils.AndroidUtils
import com.solneto.xbqcore.utils.FormatUtils
import com.solneto.xbqcore.utils.PermissionUtils
import com.solneto.xbqcore.utils.ServiceUtils
import com.solneto.xbqcore.utils.ToastUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecordFragment : BaseFragment<ScFragmentRecordBinding, EmptyViewModel>() {
    /**
     * Held only in this fragment and reset to standard with each new instance; its value is read
     * when the Bundle is built and when a recording starts.
     */
    var quality = RecordConstants.RECORD_QUALITY_STANDARD
    var orientation = RecordConstants.RECORD_ORIENTATION_VERTICAL
    var enableVoice = true

    override fun getLayoutId(): Int = R.layout.sc_fragment_record

    override fun initView() {
        // The id is read from the group, not from the callback. A premium choice without
        // isFreeOrVip selects standard again and opens the purchase flow, and quality keeps its
        // old value.
        viewBinding.sgRecordQuality.setOnCheckedChangeListener { group, _ ->
            val checkedRadioButtonId = group.checkedRadioButtonId
            if (checkedRadioButtonId == R.id.rb_standard_quality) {
                quality = RecordConstants.RECORD_QUALITY_STANDARD
            } else if (checkedRadioButtonId == R.id.rb_high_quality) {
                if (VipUtils.isFreeOrVip()) {
                    quality = RecordConstants.RECORD_QUALITY_HIGH
                } else {
                    group.check(R.id.rb_standard_quality)
                    VipUtils.goBuyVip()
                }
            } else if (checkedRadioButtonId == R.id.rb_super_quality) {
                if (VipUtils.isFreeOrVip()) {
                    quality = RecordConstants.RECORD_QUALITY_SUPPER
                } else {
                    group.check(R.id.rb_standard_quality)
                    VipUtils.goBuyVip()
                }
            }
            // Starts the float window service again with the new values when the float window is
            // on. Without overlay permission this shows the permission dialog instead.
            sendRecordParamChanged()
            // Sets every button from the fields, so the view matches quality even after a rejected
            // premium choice.
            bindView()
        }

        viewBinding.sgScreenOrientation.setOnCheckedChangeListener { group, _ ->
            val checkedRadioButtonId = group.checkedRadioButtonId
            if (checkedRadioButtonId == R.id.rb_record_vertical) {
                orientation = RecordConstants.RECORD_ORIENTATION_VERTICAL
            } else if (checkedRadioButtonId == R.id.rb_record_horizontal) {
                if (VipUtils.isFreeOrVip()) {
                    orientation = RecordConstants.RECORD_ORIENTATION_HORIZONTAL
                } else {
                    group.check(R.id.rb_record_vertical)
                    VipUtils.goBuyVip()
                }
            }
            sendRecordParamChanged()
            bindView()
        }

        // isChecked is taken from the preference before the listener is set, so this first
        // assignment neither saves the value nor starts the service; the explicit start below
        // covers that case.
        viewBinding.switchToggleFloatWindow.run {
            isChecked = PrefUtils.getBoolean(PrefUtils.ENABLE_FLOAT_WINDOW, false)
            setOnCheckedChangeListener { _, isChecked ->
                PrefUtils.setBoolean(PrefUtils.ENABLE_FLOAT_WINDOW, isChecked)
                if (isChecked) {
                    startFloatWindowService()
                } else {
                    stopFloatWindowService()
                }
            }
            if (isChecked) {
                startFloatWindowService()
            }
        }

        // Each click flips the flag and pushes it to the float window service at once if the
        // preference is on.
        viewBinding.rlEnableVoice.setOnClickListener {
            enableVoice = !enableVoice
            sendRecordParamChanged()
            bindView()
        }

        // With the float window on, the service gets the current values and the home screen opens
        // after 300 ms. Otherwise the dialog shows 3, and recordCountDown takes over one second
        // later with times = 1.
        viewBinding.rlRecordButton.setOnClickListener {
            if (PrefUtils.getBoolean(PrefUtils.ENABLE_FLOAT_WINDOW, false)) {
                startFloatWindowService(true)
            } else {
                val alertDialog = AlertDialog.Builder(context)
                    .setMessage("准备返回桌面并开始录屏\n\n 3")
                    .setCancelable(false)
                    .show()
                Handler().postDelayed({
                    recordCountDown(alertDialog, 1)
                }, 1_000L)
            }
        }
        viewBinding.buttonStop.setOnClickListener {
            // context!! throws if the fragment is no longer attached.
            ScreenRecordService.stopRecord(context!!)
        }
        // The tag holds the paused state as the text "true" or "false". onRecordResume sets
        // "false" at each recording start, and the pause and resume events keep it in step.
        viewBinding.buttonPause.setOnClickListener {
            if (it.tag as String == "false") {
                ScreenRecordService.pauseRecord(context!!)
                it.tag = "true"
            } else {
                ScreenRecordService.resumeRecord(context!!)
                it.tag = "false"
            }
        }
    }

    /**
     * Checks the saved preference rather than the switch, so it does nothing while the float
     * window is off.
     */
    fun sendRecordParamChanged() {
        if (PrefUtils.getBoolean(PrefUtils.ENABLE_FLOAT_WINDOW, false)) {
            startFloatWindowService()
        }
    }

    /**
     * Trace: times 1 shows 2, times 2 shows 1, and times 3 closes the dialog and starts recording.
     * That is about three seconds after the click, including the first delay.
     */
    fun recordCountDown(alertDialog: AlertDialog, times: Int) {
        if (times < 3) {
            alertDialog.setMessage("准备返回桌面并开始录屏\n\n ${3 - times}")
            Handler().postDelayed({ recordCountDown(alertDialog, times + 1) }, 1_000L)
        } else {
            alertDialog.dismiss()
            AndroidUtils.goDeskHome()
            // If the fragment is detached by the time the countdown ends, the app still goes home
            // but recording does not start.
            context?.run { ScreenRecordService.startRecord(this, orientation, quality, enableVoice) }
        }
    }

    /**
     * Pushes the three fields back into the controls. Nothing here reads the controls.
     */
    fun bindView() {
        if (quality == RecordConstants.RECORD_QUALITY_STANDARD) {
            viewBinding.rbStandardQuality.isChecked = true
            viewBinding.rbHighQuality.isChecked = false
            viewBinding.rbSuperQuality.isChecked = false
        } else if (quality == RecordConstants.RECORD_QUALITY_HIGH) {
            viewBinding.rbStandardQuality.isChecked = false
            viewBinding.rbHighQuality.isChecked = true
            viewBinding.rbSuperQuality.isChecked = false
        } else if (quality == RecordConstants.RECORD_QUALITY_SUPPER) {
            viewBinding.rbStandardQuality.isChecked = false
            viewBinding.rbHighQuality.isChecked = false
            viewBinding.rbSuperQuality.isChecked = true
        }

        // Unlike quality, only the matching orientation button is set to checked; nothing here
        // unchecks the other one.
        if (orientation == RecordConstants.RECORD_ORIENTATION_VERTICAL) {
            viewBinding.rbRecordVertical.isChecked = true
        } else if (orientation == RecordConstants.RECORD_ORIENTATION_HORIZONTAL) {
            viewBinding.rbRecordHorizontal.isChecked = true
        }

        if (enableVoice) {
            viewBinding.ivEnableVoiceIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context!!,
                    R.drawable.ic_microphone_normal_white
                )
            )
            viewBinding.tvEnableVoiceDesc.text = "声音录制已开启，点击关闭"
        } else {
            viewBinding.ivEnableVoiceIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context!!,
                    R.drawable.ic_microphone_close_white
                )
            )
            viewBinding.tvEnableVoiceDesc.text = "声音录制已关闭，点击开启"
        }
    }

    /**
     * The two request codes differ only in whether the retried start also goes to the home screen.
     * Below API 23 neither branch runs.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode is ignored; the overlay permission is re-read after a short delay
        if (requestCode == REQUEST_CODE_DRAW_OVERLAYS_GO_DESKTOP &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        ) {
            Handler().postDelayed({
                if (Settings.canDrawOverlays(context)) {
                    // Setting the switch runs its listener when the value changes, so the listener
                    // saves the preference and starts the service. The explicit start that follows
                    // then runs as well.
                    viewBinding.switchToggleFloatWindow.isChecked =
                        PermissionUtils.canDrawOverlay()
                    startFloatWindowService(true)
                } else {
                    ToastUtils.showToast("未开启悬浮窗权限")
                }
            }, 500L)
        } else if (requestCode == REQUEST_CODE_DRAW_OVERLAYS_NOT_GO_DESKTOP &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        ) {
            Handler().postDelayed({
                if (Settings.canDrawOverlays(context)) {
                    viewBinding.switchToggleFloatWindow.isChecked =
                        PermissionUtils.canDrawOverlay()
                    startFloatWindowService()
                } else {
                    ToastUtils.showToast("未开启悬浮窗权限")
                }
            }, 500L)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun initObservers() {
    }

    /**
     * Brings the switch back in line with the preference. Once initView has set the listener, a
     * change here also starts or stops the service.
     */
    override fun onResume() {
        super.onResume()
        viewBinding.switchToggleFloatWindow.run {
            isChecked = PrefUtils.getBoolean(PrefUtils.ENABLE_FLOAT_WINDOW, false)
        }
    }

    /**
     * Without overlay permission nothing is started. The goDeskHome flag is passed through the
     * request code so onActivityResult can finish the same action.
     */
    fun startFloatWindowService(goDeskHome: Boolean = false) {
        if (PermissionUtils.canDrawOverlay()) {
            ServiceUtils.startService(HandleFloatWindowService::class.java, Bundle().apply {
                putInt(RecordConstants.KEY_RECORD_ORIENTATION, orientation)
                putInt(RecordConstants.KEY_RECORD_VIDEO_QUALITY, quality)
                putBoolean(RecordConstants.KEY_RECORD_ENABLE_VOICE, enableVoice)
            })
            if (goDeskHome) {
                // The home screen opens 300 ms after the start request is made.
                Handler().postDelayed({ AndroidUtils.goDeskHome() }, 300L)
            }
        } else {
            showEnableFloatWindowAlert(goDeskHome)
        }
    }

    /**
     * The dialog cannot be cancelled and has only the settings button. The chosen request code
     * decides which branch of onActivityResult handles the return.
     */
    private fun showEnableFloatWindowAlert(goDeskHome: Boolean = false) {
        AlertDialog.Builder(context)
            .setTitle("设置悬浮框")
            .setMessage("${Build.BRAND}机型下悬浮窗会被系统隐藏，需要开启悬浮窗权限才可以正常在桌面显示")
            .setCancelable(false)
            .setPositiveButton("前往设置") { _, _ ->
                PermissionUtils.requestDrawOverlayPermission(
                    this,
                    if (goDeskHome) REQUEST_CODE_DRAW_OVERLAYS_GO_DESKTOP
                    else REQUEST_CODE_DRAW_OVERLAYS_NOT_GO_DESKTOP
                )
            }
            .show()
    }

    /**
     * Does nothing when the fragment has no context.
     */
    private fun stopFloatWindowService() {
        context?.run { stopService(Intent(this, HandleFloatWindowService::class.java)) }
    }

    /**
     * MAIN_ORDERED delivers these events on the main thread, queued in posting order, so views can
     * be touched here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRecordStart(e: RecordStartEvent) {
        viewBinding.vRecordingContainer.visibility = View.VISIBLE
        // A new recording starts unpaused, whatever state the last one ended in.
        onRecordResume(RecordResumeEvent())
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRecordStop(e: RecordStopEvent) {
        viewBinding.vRecordingContainer.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRecordPause(e: RecordPauseEvent) {
        // Marks the recording as paused so the next click resumes it, and shows the resume icon.
        viewBinding.buttonPause.tag = "true"
        viewBinding.buttonPause.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_resume_round_white,
            0,
            0,
            0
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRecordResume(e: RecordResumeEvent) {
        // Marks the recording as running so the next click pauses it, and shows the pause icon.
        viewBinding.buttonPause.tag = "false"
        viewBinding.buttonPause.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_pause_round_white,
            0,
            0,
            0
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRecordTimeTick(e: RecordTimeTickEvent) {
        // Shows the elapsed recording time, formatted from the seconds in the event.
        viewBinding.tvRecordingTime.text = FormatUtils.formatTime(e.totalSeconds)
    }

    override fun useEventBus(): Boolean = true

    companion object {
        val TAG: String = RecordFragment::class.java.simpleName
        /**
         * Permission request codes: 100 goes to the home screen after the service starts, and 101
         * stays on this screen.
         */
        const val REQUEST_CODE_DRAW_OVERLAYS_GO_DESKTOP = 100
        const val REQUEST_CODE_DRAW_OVERLAYS_NOT_GO_DESKTOP = 101
    }
}
