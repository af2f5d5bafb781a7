/*
 * Rounds a bitmap through ImageUtils. Radius is always -1 here, so the bitmap's width is passed as
 * the radius.
 */
package ru.lantero.Prometheus.app.manager.image

import android.graphics.Bitmap

import ru.lantero.Prometheus.util.ImageUtils

class RoundCornersTranformation : ITransformation {

    private val radius = -1

    override fun transform(srcBitmap: Bitmap): Bitmap {
        return ImageUtils.getRoundedBitmap(srcBitmap, if (radius == -1) srcBitmap.width else radius)
    }

}
