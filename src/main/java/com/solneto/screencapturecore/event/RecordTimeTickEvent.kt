/*
 * Event carrying a running count of seconds; RecordTimer posts one on each tick with its new
 * total.
 */
package com.solneto.screencapturecore.event

class RecordTimeTickEvent(val totalSeconds: Int)
