/*
 * Contract for one step that turns a bitmap into another; ImageRequest applies these steps in
 * sequence.
 */
package ru.lantero.Prometheus.app.manager.image

import android.graphics.Bitmap

interface ITransformation {

    fun transform(srcBitmap: Bitmap): Bitmap
}
