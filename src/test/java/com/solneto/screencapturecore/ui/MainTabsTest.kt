/*
 * Checks MainActivity's three bottom tabs, the "me" fragment and AboutActivity. The test controls
 * what they show by writing to the "-CacheUtils" shared preferences before each activity is built.
 * Login JSON, the charge flag and the support QQ number are read from those preferences, which is
 * why every value is written before the activity is created.
 */
package com.solneto.screencapturecore.ui

import android.content.Context
import android.os.Looper
import android.view.View
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.databinding.ScFragmentMeBinding
import com.solneto.xbqcore.ui.ProductListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.text.SimpleDateFormat
import java.util.Date

/** The bottom tabs, the user centre and the about screen. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val appName = app.getString(R.string.app_name)

    /**
     * commit() writes synchronously, so the next activity sees the value; under SharedPreferences
     * rules a null value removes the key.
     */
    private fun cache(key: String, value: String?) =
        app.getSharedPreferences("${app.packageName}-CacheUtils", Context.MODE_PRIVATE).edit().putString(key, value).commit()

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Draining the main looper lets the fragment switch and title change finish before the
     * asserts.
     */
    private fun tap(a: MainActivity, i: Int) {
        a.viewBinding.tab.getChildAt(i).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Login data is stored first, then a fresh MainActivity opens tab 2, so the fragment binds
     * that user.
     */
    private fun me(login: String?): ScFragmentMeBinding {
        cache("LOGIN_DATA", login)
        val a = main()
        tap(a, 2)
        return (a.meFragment as MeFragment).viewBinding
    }

    private fun texts(b: ScFragmentMeBinding) = listOf(b.tvAppName, b.tvUserId, b.tvVipInfo).map { it.text.toString() }

    @Test
    fun tabsShowTheirFragmentAndTitle() {
        val a = main()
        val frags = listOf(a.recordFragment, a.videoWorksFragment, a.meFragment)
        assertTrue(frags[0] is RecordFragment && frags[1] is MyRecordVideosFragment && frags[2] is MeFragment)
        // Starting at tab 1 and ending on 0 makes every tap a real switch away from the tab shown
        // before; afterwards exactly one fragment is visible.
        for ((i, title) in listOf(1 to "作品", 2 to "我的", 0 to "录屏")) {
            tap(a, i)
            assertEquals(title, a.supportActionBar!!.title)
            assertEquals(listOf(frags[i]), frags.filter { it.isVisible })
        }
    }

    @Test
    fun meShowsUserVipStateAndEntries() {
        var b = me("""{"id":42}""")
        // Id 42 is shown zero-padded to four digits as 0042; 12345 below is longer, so it is shown
        // unchanged.
        assertEquals(listOf("$appName-用户中心", "ID: 0042", "普通用户"), texts(b))
        assertEquals(View.VISIBLE, b.rlBuyVip.visibility)
        b.rlBuyVip.performClick()
        assertEquals(ProductListActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        for ((row, title, text) in listOf(Triple(b.llPrivacyPolicy, "隐私政策", R.string.privacy_policy_text),
                Triple(b.llUserAgreenment, "用户协议", R.string.user_agreement_text))) {
            row.performClick()
            val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
            assertEquals(listOf(title, app.getString(text)), listOf(dialog.title, dialog.message).map { it.toString() })
        }
        b.llAboutUs.performClick()
        assertEquals(AboutActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        // A SCREEN_CAPTURE feature that expires a day from now makes the user VIP. The expiry date
        // is shown in yyyy-MM-dd form, and the buy-VIP row is hidden.
        val expire = System.currentTimeMillis() + 86_400_000
        b = me("""{"id":12345,"features":[{"feature":"SCREEN_CAPTURE","expireTime":$expire}]}""")
        val day = SimpleDateFormat("yyyy-MM-dd").format(Date(expire))
        assertEquals(listOf("$appName-用户中心", "ID: 12345", "VIP用户(录屏 ${day}到期)"), texts(b))
        assertEquals(View.GONE, b.rlBuyVip.visibility)

        // With no login, the id shows as 0000. Setting the charge flag to false hides the buy row
        // even for a normal user; drop(1) skips the app-name line.
        cache("CONFIG_IS_CHARGE", "false")
        b = me(null)
        assertEquals(listOf("ID: 0000", "普通用户"), texts(b).drop(1))
        assertEquals(View.GONE, b.rlBuyVip.visibility)
    }

    @Test
    fun aboutFillsAppNameAndServiceQqAndGoesBack() {
        var a = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val desc = a.viewBinding.tvAppDesc.text.toString()
        // The description must have the app name filled in where the APP_NAME placeholder was.
        assertTrue(desc.contains(appName) && !desc.contains("APP_NAME"))
        assertEquals("客服QQ：123456", a.viewBinding.tvKefuqq.text.toString())
        shadowOf(a).clickMenuItem(android.R.id.home)
        assertTrue(a.isFinishing)
        // A cached value replaces the default QQ number; it only shows in an AboutActivity built
        // after the write.
        cache("CONFIG_KEFU_QQ", "778899")
        a = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("客服QQ：778899", a.viewBinding.tvKefuqq.text.toString())
    }
}
