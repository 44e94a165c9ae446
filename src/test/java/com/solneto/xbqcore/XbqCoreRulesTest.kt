package com.solneto.xbqcore

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solneto.screencapturecore.database.ScreenRecordBean
import com.solneto.screencapturecore.ui.MainActivity
import com.solneto.screencapturecore.ui.MyRecordVideosAdapter
import com.solneto.screencapturecore.utils.VipUtils
import com.solneto.xbqcore.constants.FeatureEnum
import com.solneto.xbqcore.utils.CacheUtils
import com.solneto.xbqcore.utils.FormatUtils
import com.solneto.xbqcore.utils.PathUtils
import com.solneto.xbqcore.view.EmptyRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The base library's rules: formats, list adapter and empty view, VIP cache, file names. */
@RunWith(RobolectricTestRunner::class)
class XbqCoreRulesTest {

    @Test
    fun formatsRollOverAtUnitBoundaries() {
        val times = listOf(0, 59, 60, 3599, 3600, 3661, 360000).map { FormatUtils.formatTime(it) }
        assertEquals(listOf("00:00:00", "00:00:59", "00:01:00", "00:59:59", "01:00:00", "01:01:01", "100:00:00"), times)
        val k = 1024L
        val sizes = listOf(0, 1023, k, 1536, k * k, k * k * k, 5 * k * k * k).map { FormatUtils.formatFileSize(it) }
        assertEquals(listOf("0B", "1023B", "1.00KB", "1.50KB", "1.00MB", "1.00GB", "5.00GB"), sizes)
    }

    @Test
    fun adapterChangesByMatchAndEmptyViewFollows() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val adapter = MyRecordVideosAdapter(activity)
        val recycler = EmptyRecyclerView(activity, null)
        val empty = View(activity)
        recycler.setEmptyView(empty)
        recycler.adapter = adapter
        val seen = ArrayList<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(start: Int, count: Int) { seen.add("ins $start $count") }
            override fun onItemRangeChanged(start: Int, count: Int) { seen.add("chg $start $count") }
            override fun onItemRangeRemoved(start: Int, count: Int) { seen.add("rem $start $count") }
        })
        val same = { o: ScreenRecordBean, n: ScreenRecordBean -> o.id == n.id }
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(empty.visibility, recycler.visibility))

        adapter.insertDatas(0, listOf(bean(2, "b"), bean(1, "a")))
        adapter.insertData(0, bean(3, "c"))
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(empty.visibility, recycler.visibility))
        adapter.updateData(bean(2, "renamed"), same)
        adapter.updateData(bean(9, "x"), same)
        adapter.deleteData(bean(3, "other title"), same)
        adapter.deleteData(bean(9, "x"), same)
        assertEquals(listOf("renamed" to 2L, "a" to 1L), adapter.list.map { it.title to it.id })
        assertEquals(listOf("ins 0 2", "ins 0 1", "chg 1 1", "rem 0 1"), seen)

        adapter.deleteData(bean(2, ""), same)
        adapter.deleteData(bean(1, ""), same)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(empty.visibility, recycler.visibility))
    }

    @Test
    fun vipFollowsChargeConfigAndLiveFeature() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences(app.packageName + "-CacheUtils", Context.MODE_PRIVATE)
        fun login(feature: String, expire: Long) = prefs.edit().putString("LOGIN_DATA",
            """{"id":42,"userName":"u","features":[{"feature":"$feature","expireTime":$expire}]}""").commit()
        assertFalse(VipUtils.isFreeOrVip())
        val now = System.currentTimeMillis()
        login("SCREEN_CAPTURE", now - 60_000)
        assertFalse(CacheUtils.canUse(FeatureEnum.SCREEN_CAPTURE) || VipUtils.isFreeOrVip())
        login("OTHER", now + 86_400_000)
        assertFalse(CacheUtils.canUse(FeatureEnum.SCREEN_CAPTURE) || VipUtils.isFreeOrVip())
        login("SCREEN_CAPTURE", now + 86_400_000)
        assertTrue(CacheUtils.canUse(FeatureEnum.SCREEN_CAPTURE) && VipUtils.isFreeOrVip())
        prefs.edit().remove("LOGIN_DATA").putString("CONFIG_IS_CHARGE", "false").commit()
        assertTrue(!CacheUtils.canUse(FeatureEnum.SCREEN_CAPTURE) && VipUtils.isFreeOrVip())
    }

    @Test
    fun newPackageDirFilesAreDistinctInFilesDir() {
        val files = (1..3).map { PathUtils.newPackageDirFile("screenshot", ".png") }
        val dir = RuntimeEnvironment.getApplication().filesDir
        files.forEach { assertEquals(dir, it.parentFile); assertTrue(it.name.startsWith("screenshot_") && it.name.endsWith(".png")) }
        assertEquals(3, files.map { it.name }.toSet().size)
        assertNotEquals(files[0], PathUtils.newPackageDirFile("video_record", ".3gp"))
    }

    private fun bean(id: Long, title: String) = ScreenRecordBean().also { it.id = id; it.title = title }
}
