/*
 * Draws outlines of recognition results as quads relative to a zone origin.
 * setRecognitionZoneLeftTop must be called before setRecognizedZones, because quads are only
 * collected while leftTop is non-null; otherwise both lists stay empty and nothing is drawn.
 * setRecognizedZones clears both lists, refills them from the match and segmentation results, then
 * invalidates. onDraw then paints match quads with a 5 px stroke and segment quads with a 3 px
 * stroke.
 */
package ru.ralveno.recognition.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.util.AttributeSet
import android.view.View

import biz.smartengines.smartid.swig.MatchResultVector
import biz.smartengines.smartid.swig.RecognitionResult
import biz.smartengines.smartid.swig.SegmentationResultVector

import ru.ralveno.recognition.model.Quad

class RecognitionZoneDrawView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Template types listed here are compared by equality with GetTemplateType, and matches of
     * these types produce no outline.
     */
    private val excludeTemplates: MutableList<String?> = ArrayList<String?>(
        listOf<String?>(
            "mrzsearch_zone"
        )
    )
    private val matchQuads: MutableList<Quad?> = ArrayList<Quad?>()
    private val segmentQuads: MutableList<Quad?> = ArrayList<Quad?>()

    private val matchPaint: Paint = Paint()
    private val segmentPaint: Paint = Paint()

    /**
     * This origin is passed to every Quad built. Changing it later affects only quads collected
     * after the change.
     */
    private var leftTop: Point? = null

    init {
        initPaints()
    }

    /**
     * Each raw field name of each segment contributes one quad, taken from that segment's
     * quadrangle for the name.
     */
    private fun collectSegmentQuads(segments: SegmentationResultVector?) {
        if (segments != null) {
            for (j in 0..<segments.size()) {
                val segment = segments.get(j.toInt())
                val names = segment.GetRawFieldsNames()
                if (names != null) {
                    for (k in 0..<names.size()) {
                        val name = names.get(k.toInt())
                        val quad = segment.GetRawFieldQuadrangle(name)
                        leftTop?.let { zonePoint ->
                            segmentQuads.add(Quad(quad, zonePoint))
                        }
                    }
                }
            }
        }
    }

    private fun collectMatchQuads(matches: MatchResultVector?) {
        if (matches != null) {
            for (i in 0..<matches.size()) {
                val match = matches.get(i.toInt())
                if (!excludeTemplates.contains(match.GetTemplateType())) {
                    leftTop?.let { zonePoint ->
                        val quad = match.GetQuadrangle()
                        matchQuads.add(Quad(quad, zonePoint))
                    }
                }
            }
        }
    }

    private fun initPaints() {
        matchPaint.color = Color.WHITE
        segmentPaint.color = Color.WHITE

        matchPaint.strokeWidth = 5f
        segmentPaint.strokeWidth = 3f
    }

    /**
     * Match quads are painted first, so segment outlines appear over them where the two overlap.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (quad in matchQuads) {
            quad?.draw(canvas, matchPaint)
        }
        for (quad in segmentQuads) {
            quad?.draw(canvas, segmentPaint)
        }
    }

    fun setRecognitionZoneLeftTop(leftTop: Point) {
        this.leftTop = leftTop
    }

    /**
     * A null result still clears the lists and invalidates, which removes the outlines from the
     * previous result.
     */
    fun setRecognizedZones(result: RecognitionResult?) {
        matchQuads.clear()
        segmentQuads.clear()

        if (result == null) {
            invalidate()
            return
        }

        collectMatchQuads(result.GetMatchResults())
        collectSegmentQuads(result.GetSegmentationResults())
        invalidate()
    }

    companion object
}
