/*
 * Draws a map cluster marker as a bitmap: a red ring around a white disc, with the count text
 * centred inside. The id is the count text, so providers with equal text report equal ids.
 */
package ru.ralveno.ui.poi.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.DisplayMetrics
import android.view.WindowManager
import com.yandex.runtime.image.ImageProvider
import kotlin.math.sqrt

class ClusterImageProvider(
  private val context: Context,
  private val count: String,
) : ImageProvider() {

  override fun getId(): String = count

  override fun getImage(): Bitmap {
    val dm = DisplayMetrics()
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    wm.defaultDisplay.getMetrics(dm)

    val textPaint = Paint().apply {
      textSize = 15 * dm.density
      textAlign = Paint.Align.CENTER
      style = Paint.Style.FILL
      isAntiAlias = true
    }

    val widthF = textPaint.measureText(count)
    val textMetrics = textPaint.fontMetrics
    val heightF = Math.abs(textMetrics.bottom) + Math.abs(textMetrics.top)

    // Half the diagonal of the text box, so the circle encloses the whole text. For a 20x15px text
    // box that is 12.5. At density 2 the inner radius becomes 18.5, the outer 24.5 and the bitmap
    // 49px.
    val textRadius = sqrt((widthF * widthF + heightF * heightF).toDouble()).toFloat() / 2
    val internalRadius = textRadius + 3 * dm.density
    val externalRadius = internalRadius + 3 * dm.density

    val width = (2 * externalRadius + 0.5).toInt()

    val bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)

    val mainPaint = Paint().also { it.isAntiAlias = true }

    mainPaint.color = Color.RED
    canvas.drawCircle(width / 2f, width / 2f, externalRadius, mainPaint)

    mainPaint.color = Color.WHITE
    canvas.drawCircle(width / 2f, width / 2f, internalRadius, mainPaint)

    canvas.drawText(
      count,
      width / 2f,
      width / 2f - (textMetrics.ascent + textMetrics.descent) / 2,
      textPaint,
    )

    return bitmap
  }

  companion object
}
