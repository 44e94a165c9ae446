/*
 * Event with no fields at all; subscribers tell it apart from others only by its class.
 */
package com.solneto.screencapturecore.event

class RecordResumeEvent
