/*
 * Checks the works tab, MyRecordVideosFragment, against rows written straight into the database.
 * Each test clears the tables and FileProvider's cache, inserts records with real small files,
 * opens MainActivity on tab 1, and waits until the adapter holds those rows. All DAO calls run on
 * a joined worker thread. Waiting is done by polling the main looper, because loading and
 * thumbnail work finish asynchronously.
 */
package com.solneto.screencapturecore.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.VideoView
import androidx.core.content.FileProvider
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.database.ScreenCaptureDatabase
import com.solneto.screencapturecore.database.ScreenRecordBean
import com.solneto.screencapturecore.database.ScreenRecordDao
import com.solneto.screencapturecore.databinding.ScItemVideoListBinding
import com.solneto.screencapturecore.event.RecordStopEvent
import com.solneto.xbqcore.base.BindingViewHolder
import com.solneto.xbqcore.ui.ProductListActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowVideoView
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/** The works list: rows from the database and events, thumbnails, and every row action. */
@RunWith(RobolectricTestRunner::class)
class MyRecordVideosTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var frag: MyRecordVideosFragment

    @Before
    fun clear() {
        // FileProvider keeps path settings in a static map, so it is cleared through reflection;
        // share URIs are then built for this test's files directory.
        db { ScreenCaptureDatabase.instance().clearAllTables() }
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Runs the DAO block on a new thread and waits for it, since the database is not used on the
     * main thread here.
     */
    private fun db(block: ScreenRecordDao.() -> Unit) = thread { ScreenCaptureDatabase.instance().screenRecordDao().block() }.join()

    /**
     * Each record gets a real file named after its title. 1572864 bytes is 1.5 × 1048576, shown as
     * "1.50MB", and 65 s is shown as "00:01:05".
     */
    private fun rec(title: String, time: Long) = ScreenRecordBean().apply {
        this.title = title; createTime = time; filePath = File(app.filesDir, "$title.mp4").apply { writeText("v") }.path
        width = 720; height = 1280; fileSize = 1572864; duration = 65
    }

    /**
     * Up to 400 rounds of idle, check and 20 ms sleep, which is about 8 s, before failing.
     */
    private fun waitFor(cond: () -> Boolean) {
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); if (cond()) return; Thread.sleep(20) }
        fail("timed out")
    }

    private fun open(vararg records: ScreenRecordBean) {
        db { insertAll(*records) }
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        a.viewBinding.tab.getChildAt(1).performClick()
        frag = a.videoWorksFragment as MyRecordVideosFragment
        waitFor { frag.isVisible && frag.adapter.itemCount == records.size }
    }

    @Suppress("UNCHECKED_CAST")
    private fun row(i: Int): ScItemVideoListBinding {
        waitFor { frag.viewBinding.recyclerview.findViewHolderForAdapterPosition(i) != null }
        return (frag.viewBinding.recyclerview.findViewHolderForAdapterPosition(i) as BindingViewHolder<ScItemVideoListBinding>).viewBinding
    }

    private fun next(): Intent = shadowOf(app).nextStartedActivity

    /**
     * The query runs on the database thread and hands its titles back through the captured var.
     */
    private fun titles(): List<String> { var t = listOf<String>(); db { t = all().map { it.title } }; return t }

    private fun dialog(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog()

    private fun assertChooser(path: String) {
        val chooser = next()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared file must come out as a FileProvider URI under the "files" path for the
        // record's file name.
        assertEquals(Uri.parse("content://${app.packageName}.fileprovider/files/${File(path).name}"), send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    private fun rename(click: () -> Unit, title: String) {
        click()
        (shadowOf(dialog()).view as EditText).setText(title)
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { row(0).tvTitle.text == title && titles() == listOf(title) }
    }

    private fun delete(click: () -> Unit) {
        click()
        assertEquals("确认要删除该数据？", shadowOf(dialog()).message)
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { frag.adapter.itemCount == 0 && frag.viewBinding.emptyView.visibility == View.VISIBLE }
        assertEquals(listOf<String>(), titles())
    }

    @Test
    fun listsNewestFirstWithThumbnailsAndTakesFinishedRecordings() {
        // With no rows, the list shows the empty view.
        open()
        assertEquals(View.VISIBLE, frag.viewBinding.emptyView.visibility)
        val old = rec("old", 1_600_000_000_000)
        val new = rec("new", 1_700_000_000_000)
        // Only "new" gets a frame, so only it should produce a _thumb.jpg file; "old" gets no
        // thumbnail file.
        ShadowMediaMetadataRetriever.addFrame(new.filePath, 1, Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888))
        open(old, new)
        assertEquals(View.GONE, frag.viewBinding.emptyView.visibility)
        // Rows are ordered by createTime, newest first.
        assertEquals(listOf("new", "old"), (0..1).map { row(it).tvTitle.text.toString() })
        with(row(0)) {
            assertEquals(listOf("720*1280", "1.50MB", "00:01:05", SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(new.createTime))),
                listOf(tvViewportSize, tvFileSize, tvDuration, tvRecordTime).map { it.text.toString() })
            waitFor { ivVideoImage.drawable != null }
        }
        assertTrue(File(app.filesDir, "new_thumb.jpg").length() > 0)
        assertFalse(File(app.filesDir, "old_thumb.jpg").exists())

        val last = rec("last", System.currentTimeMillis())
        // A finished recording arrives as a RecordStopEvent and is put on top without reopening
        // the tab.
        db { insertAll(last); EventBus.getDefault().post(RecordStopEvent(last)) }
        waitFor { frag.adapter.itemCount == 3 }
        assertEquals("last", row(0).tvTitle.text.toString())
    }

    @Test
    fun lateThumbnailOfAnEarlierBindLeavesTheReboundRowAlone() {
        val records = listOf(Color.RED, Color.BLUE).map { c ->
            rec("c$c", 1).also { ShadowMediaMetadataRetriever.addFrame(it.filePath, 1, Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(c) }) }
        }
        val adapter = MyRecordVideosAdapter(app).apply { list.addAll(records) }
        val posts = CopyOnWriteArrayList<Runnable>()
        // Posted tasks are captured and not run, so the test decides the order in which thumbnail
        // results reach the main thread.
        adapter.handler = object : Handler(Looper.getMainLooper()) {
            override fun sendMessageAtTime(msg: Message, uptimeMillis: Long) = posts.add(msg.callback)
        }
        val holder = adapter.onCreateViewHolder(FrameLayout(app), 0)
        (0..1).forEach { adapter.onBindViewHolder(holder, it); waitFor { posts.size == it + 1 } }
        posts.reversed().forEach { it.run() } // the task of the first bind ends last
        val image = holder.viewBinding.ivVideoImage
        // Pixel (4, 4) must have a strong blue channel, meaning the stale red result was dropped.
        waitFor { (image.drawable as? BitmapDrawable)?.bitmap?.getPixel(4, 4)?.let { Color.blue(it) > 200 } == true }
    }

    @Test
    fun rowActionsRenamePlayEditExportDelete() {
        val clip = rec("clip", 1)
        open(clip)
        rename({ row(0).ivRemark.performClick() }, "renamed")

        row(0).clVideo.performClick()
        val play = next()
        assertEquals(PlayVideoActivity::class.java.name, play.component?.className)
        assertEquals(clip.filePath, play.getStringExtra("videoPath"))
        // The player shows the renamed title and has no action bar. Its VideoView moves from START
        // to STOP when the activity is paused, stopped and destroyed.
        val playing = Robolectric.buildActivity(PlayVideoActivity::class.java, play).setup()
        val player = playing.get()
        assertEquals(listOf(clip.filePath, "renamed"), listOf(player.videoPath, player.title))
        assertEquals("renamed", player.viewBinding.gsyVideoPlayer.titleTextView.text.toString())
        assertNull(player.supportActionBar)
        val video = shadowOf(player.viewBinding.gsyVideoPlayer.getChildAt(0) as VideoView)
        assertEquals(ShadowVideoView.START, video.currentVideoState)
        playing.pause().stop().destroy()
        assertEquals(ShadowVideoView.STOP, video.currentVideoState)

        row(0).ivEdit.performClick()
        val edit = next()
        assertEquals(VideoEditActivity::class.java.name, edit.component?.className)
        // The edit screen receives the whole record as a Serializable, matched here by id.
        assertEquals(clip.id, (edit.getSerializableExtra("record") as ScreenRecordBean).id)

        row(0).ivExport.performClick()
        assertChooser(clip.filePath)
        delete { row(0).ivDelete.performClick() }
    }

    @Test
    fun moreSheetSharesOnlyForVipAndReachesEditRenameDelete() {
        val clip = rec("clip", 1)
        open(clip)
        fun sheet(id: Int) {
            row(0).ivMore.performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(id)!!.performClick()
        }
        sheet(R.id.ll_share)
        assertEquals(ProductListActivity::class.java.name, next().component?.className)
        app.getSharedPreferences("${app.packageName}-CacheUtils", Context.MODE_PRIVATE).edit().putString("LOGIN_DATA",
            """{"id":1,"features":[{"feature":"SCREEN_CAPTURE","expireTime":${System.currentTimeMillis() + 86_400_000}}]}""").commit()
        sheet(R.id.ll_share)
        assertChooser(clip.filePath)
        sheet(R.id.ll_edit)
        assertEquals(VideoEditActivity::class.java.name, next().component?.className)
        rename({ sheet(R.id.ll_remark) }, "again")
        delete { sheet(R.id.ll_delete) }
    }
}
