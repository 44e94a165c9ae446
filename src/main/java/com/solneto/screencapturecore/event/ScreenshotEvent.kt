/*
 * Event handing one File to subscribers, passed through exactly as it was given.
 */
package com.solneto.screencapturecore.event

import java.io.File

class ScreenshotEvent(val file: File)
