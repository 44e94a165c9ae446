/*
 * Fieldless event type; EventBus delivers it by class, so its type is the whole message.
 */
package com.solneto.screencapturecore.event

class RecordPauseEvent
