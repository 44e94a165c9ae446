/*
 * Checks the launch path: after setup and draining the main looper, the visible texts must include
 * the three tab labels and a RecordFragment must be visible. It then plays through the
 * capture-permission flow: after the first request is cancelled, the same component must be asked
 * for again, and the extras of an OK result must reach the intent that starts ScreenRecordService.
 */
package com.solneto.screencapture

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solneto.screencapturecore.service.ScreenRecordService
import com.solneto.screencapturecore.ui.MainActivity
import com.solneto.screencapturecore.ui.RecordFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The start: the Application, then MainActivity; prints the main screen and writes target/main-screen.png. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startShowsRecordTabAndAsksForCapture() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Fragment transactions commit later on the main looper, so the looper is drained before
        // the screen is read.
        shadowOf(Looper.getMainLooper()).idle()
        val texts = ArrayList<String>()
        collectTexts(activity.window.decorView, texts)
        println("Main screen (${activity.supportActionBar?.title}): " + texts.joinToString(" | "))
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        // Labels come only from visible views, because collectTexts skips hidden views together
        // with their children.
        assertTrue(texts.containsAll(listOf("录制", "作品", "我的")))
        assertTrue(activity.supportFragmentManager.fragments.any { it is RecordFragment && it.isVisible })

        val app = shadowOf(activity.application)
        val request = shadowOf(activity).nextStartedActivityForResult
        // The first request is cancelled, so the activity must start the same request again rather
        // than stop there.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        val again = shadowOf(activity).nextStartedActivityForResult
        assertEquals(request.intent.component, again.intent.component)
        // The service intent must carry the grant extra from this OK result, 1 here, or it reads 0
        // if the extra was lost.
        shadowOf(activity).receiveResult(again.intent, Activity.RESULT_OK, Intent().putExtra("grant", 1))
        val service = app.nextStartedService
        assertEquals(ScreenRecordService::class.java.name, service.component?.className)
        assertEquals(1, service.getIntExtra("grant", 0))
    }

    private fun collectTexts(view: View, out: MutableList<String>) {
        // A view that isn't visible ends the walk for its whole subtree; empty texts are dropped.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }
}
