/*
 * Turns a smartid Quadrangle, whose points are relative to a zone, into absolute float corners and
 * outlines them on a canvas.
 */
package ru.ralveno.recognition.model

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import biz.smartengines.smartid.swig.Quadrangle

class Quad(quad: Quadrangle, zoneLeftTop: Point) {
    /**
     * Each corner adds the zone's top-left offset, e.g. zone (10, 20) and point 0 at (5, 5) give
     * topLeft (15, 25); corners are fixed at construction.
     */
    private val topLeft: PointF = PointF(
        (zoneLeftTop.x + quad.GetPoint(0).getX()).toFloat(),
        (zoneLeftTop.y + quad.GetPoint(0).getY()).toFloat()
    )
    private val topRight: PointF = PointF(
        (zoneLeftTop.x + quad.GetPoint(1).getX()).toFloat(),
        (zoneLeftTop.y + quad.GetPoint(1).getY()).toFloat()
    )
    private val bottomRight: PointF = PointF(
        (zoneLeftTop.x + quad.GetPoint(2).getX()).toFloat(),
        (zoneLeftTop.y + quad.GetPoint(2).getY()).toFloat()
    )
    private val bottomLeft: PointF = PointF(
        (zoneLeftTop.x + quad.GetPoint(3).getX()).toFloat(),
        (zoneLeftTop.y + quad.GetPoint(3).getY()).toFloat()
    )

    /**
     * Draws four lines from point 0 through 3 and back to 0, closing the outline.
     */
    fun draw(canvas: Canvas, paint: Paint) {
        canvas.drawLine(topLeft.x, topLeft.y, topRight.x, topRight.y, paint)
        canvas.drawLine(topRight.x, topRight.y, bottomRight.x, bottomRight.y, paint)
        canvas.drawLine(bottomRight.x, bottomRight.y, bottomLeft.x, bottomLeft.y, paint)
        canvas.drawLine(bottomLeft.x, bottomLeft.y, topLeft.x, topLeft.y, paint)
    }
}
