package com.solneto.screencapturecore.event

import com.solneto.screencapturecore.database.ScreenRecordBean

/**
 * 录制停止的事件：传递当前的录制信息
 */
class RecordStopEvent(val record: ScreenRecordBean)
