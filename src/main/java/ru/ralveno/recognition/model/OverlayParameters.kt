/*
 * Pairs two optional rectangles, an overlay and a processing area, behind setters that return the
 * same object for chaining, with value equality over both.
 */
package ru.ralveno.recognition.model

import android.graphics.Rect

class OverlayParameters {
    private var overlay: Rect? = null
    private var processingArea: Rect? = null

    fun getOverlay(): Rect? {
        return overlay
    }

    fun getProcessingArea(): Rect? {
        return processingArea
    }

    fun setOverlay(overlay: Rect?): OverlayParameters {
        this.overlay = overlay
        return this
    }

    fun setProcessingArea(processingArea: Rect?): OverlayParameters {
        this.processingArea = processingArea
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other.javaClass != javaClass) {
            return false
        }
        val that = other as OverlayParameters
        if (overlay != that.overlay) {
            return false
        }
        return processingArea == that.processingArea
    }

    /**
     * A null rectangle hashes as 0 through Kotlin's nullable hashCode, so an empty instance hashes
     * to 0, and instances equal by Rect coordinates hash alike.
     */
    override fun hashCode(): Int {
        var result = if (overlay != null) overlay.hashCode() else 0
        result = 31 * result + processingArea.hashCode()
        return result
    }

    override fun toString(): String {
        return "OverlayParameters{" +
                "mOverlay=" + overlay +
                ", mProcessingArea=" + processingArea +
                '}'.toString()
    }
}
