/*
 * Carries nothing; posting an instance only tells subscribers of this class that it happened.
 */
package com.solneto.screencapturecore.event

class RecordStartEvent
