/*
 * Counts whole seconds on the main thread: a runnable that reschedules itself adds one to
 * totalSeconds and posts a RecordTimeTickEvent every second until it is removed.
 */
package com.solneto.screencapturecore.service

import android.os.Handler
import android.os.Looper

import com.solneto.screencapturecore.event.RecordTimeTickEvent

import org.greenrobot.eventbus.EventBus

class RecordTimer {
    var totalSeconds: Int = 0
    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            // The count goes up before the post, so the first event carries 1, sent one second
            // after start.
            totalSeconds++
            EventBus.getDefault().post(RecordTimeTickEvent(totalSeconds))
            handler.postDelayed(this, 1000L)
        }
    }

    fun start() {
        handler.postDelayed(tick, 1000L)
    }

    fun pause() {
        handler.removeCallbacks(tick)
    }

    /**
     * A full 1000 ms wait starts again here, so any part of a second that passed before pause is
     * lost: if pause came 600 ms after a tick, the next tick still comes 1000 ms after resume.
     */
    fun resume() {
        handler.postDelayed(tick, 1000L)
    }

    /**
     * Only halts the ticks; totalSeconds keeps its value until a caller sets it.
     */
    fun stop() {
        handler.removeCallbacks(tick)
    }
}
