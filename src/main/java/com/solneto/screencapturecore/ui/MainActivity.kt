/*
 * Main screen: a three-tab bottom bar swaps fragments in one container, and at start it asks the
 * system for screen-capture permission. A refusal or an empty result triggers the request again,
 * so the prompt repeats until the user agrees. On consent the result intent is copied, retargeted
 * to ScreenRecordService and started as a service. Tab switches set the action-bar title and show
 * the matching fragment, each obtained once in initTab and reused afterwards.
 */
package com.solneto.screencapturecore.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Build

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.ScNavigations
import com.solneto.screencapturecore.databinding.ScActivityMainBinding
import com.solneto.screencapturecore.service.ScreenRecordService
import com.solneto.xbqcore.base.BaseActivity
import com.solneto.xbqcore.base.EmptyViewModel
import com.solneto.xbqcore.utils.LogUtils
import com.solneto.xbqcore.utils.ServiceUtils

import me.majiajie.pagerbottomtabstrip.NavigationController
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem
import me.majiajie.pagerbottomtabstrip.item.NormalItemView
import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener

class MainActivity : BaseActivity<ScActivityMainBinding, EmptyViewModel>() {
    private val tag = MainActivity::class.qualifiedName

    /**
     * Built in initTab; as a lateinit it must not be read before initView runs.
     */
    lateinit var navigationController: NavigationController

    //region fragments
    lateinit var recordFragment: Fragment
    /**
     * Assigned once in initTab from ScNavigations; the tab listener reuses these same references
     * on every switch.
     */
    lateinit var videoWorksFragment: Fragment
    lateinit var localVideosFragment: Fragment
    lateinit var meFragment: Fragment
    //endregion

    //region 录屏相关数据
    private val REQUEST_CODE_SCREENSHOT: Int = 100
    //endregion

    override fun getLayoutId(): Int {
        return R.layout.sc_activity_main
    }

    override fun initView() {
        // The tab bar and first fragment are set up before the permission dialog is launched.
        initTab()

        requestMediaProjection()

    }

    override fun initObservers() {
    }

    /**
     * 申请录屏权限
     */
    fun requestMediaProjection() {
        // MediaProjection exists only from Android 5.0 (API 21), so older devices log the problem
        // and get no prompt.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            LogUtils.e(tag, "版本过低,无法截屏")
            return
        }
        val mediaProjectionManager =
            getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        // The system dialog's answer comes back to onActivityResult under REQUEST_CODE_SCREENSHOT.
        startActivityForResult(
            mediaProjectionManager.createScreenCaptureIntent(),
            REQUEST_CODE_SCREENSHOT
        )

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes go straight to super, which is called in every case.
        if (requestCode == REQUEST_CODE_SCREENSHOT) {
            // A refusal or a null intent relaunches the prompt at once, so this repeats for as
            // long as the user declines.
            if (resultCode != Activity.RESULT_OK || data == null) {
                //让用户选择同意录屏
                requestMediaProjection()
            } else {
                LogUtils.i(tag, "user agree the application to capture screen")
                // Intent(data) copies the permission result along with its extras, and setClass
                // retargets the copy at ScreenRecordService, which receives the grant through
                // those extras.
                val serviceIntent = Intent(data)
                serviceIntent.setClass(

                    this,
                    ScreenRecordService::class.java
                )

                ServiceUtils.startService(serviceIntent)
                LogUtils.i(tag, "start service ScreenRecordService!")
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    //region 底部tab

    private fun initTab() {

        //导航Tab
        navigationController = viewBinding.tab.custom()
            .addItem(
                newNormalItem(
                    R.drawable.ic_circle_home_line_black,
                    R.drawable.ic_circle_home_line_primary,
                    "录制"
                )
            )
            .addItem(
                newNormalItem(
                    R.drawable.ic_circle_voice_wave_line_black,
                    R.drawable.ic_circle_voice_wave_line_primary,
                    "作品"
                )
            )
            .addItem(
                newNormalItem(
                    R.drawable.ic_circle_me_line_black,
                    R.drawable.ic_circle_me_line_primary,
                    "我的"
                )
            )
            .build()



        //fragment管理
        recordFragment = ScNavigations.goFragRecord()
        videoWorksFragment = ScNavigations.goFragVideoWorks()
        localVideosFragment = ScNavigations.goFragLocalVideo()
        meFragment = ScNavigations.goFragMe()

        // Each switch sets the action-bar title and shows the matching fragment in
        // fragmentContainer.
        navigationController.addSimpleTabItemSelectedListener(object :
            SimpleTabItemSelectedListener {
            // Choosing the same tab again does nothing. Indices follow the order of addItem:
            // 0 Record, 1 Works, 2 Me.
            override fun onSelected(index: Int, old: Int) {
                if (index == old) return
                when (index) {
                    0 -> {
                        supportActionBar?.setTitle("录屏")
                        showFragment(R.id.fragmentContainer, recordFragment)

                    }


                    1 -> {
                        supportActionBar?.setTitle("作品")
                        showFragment(R.id.fragmentContainer, videoWorksFragment)

                    }

                    2, 3 -> {
                        supportActionBar?.setTitle("我的")
                        showFragment(R.id.fragmentContainer, meFragment)

                    }
                }
            }
        })
        //默认选择第一个Tab

        navigationController.setSelect(0)
        // The first fragment is shown directly as well, so the container is filled whether or not
        // the listener acts on this initial selection.
        showFragment(R.id.fragmentContainer, recordFragment)

    }

    /**
     * 创建导航 Item
     */
    fun newNormalItem(
        @DrawableRes iconResId: Int,
        @DrawableRes checkedIconRes: Int,
        @StringRes titleResId: Int
    ): BaseTabItem {
        // Resolves titleResId through resources; otherwise it matches the String overload below,
        // which is the one initTab uses.
        return NormalItemView(this).apply {
            setTitle(resources.getString(titleResId))
            setDefaultDrawable(ContextCompat.getDrawable(this@MainActivity, iconResId))
            setSelectedDrawable(ContextCompat.getDrawable(this@MainActivity, checkedIconRes))
            setTextCheckedColor(ContextCompat.getColor(this@MainActivity, R.color.primary))
            setTextDefaultColor(ContextCompat.getColor(this@MainActivity, R.color.darkGray))
        }
    }

    /**
     * Uses the title text as given; the icon switches between the default and selected drawables,
     * and the label turns primary when checked and darkGray otherwise.
     */
    fun newNormalItem(
        @DrawableRes iconResId: Int,
        @DrawableRes checkedIconRes: Int,
        title: String
    ): BaseTabItem {
        return NormalItemView(this).apply {
            setTitle(title)
            setDefaultDrawable(ContextCompat.getDrawable(this@MainActivity, iconResId))
            setSelectedDrawable(ContextCompat.getDrawable(this@MainActivity, checkedIconRes))
            setTextCheckedColor(ContextCompat.getColor(this@MainActivity, R.color.primary))
            setTextDefaultColor(ContextCompat.getColor(this@MainActivity, R.color.darkGray))
        }
    }
    //endregion
}
