package ru.ralveno.pdfrenderer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer

/**
 * Метод для рендеринга страницы pdf в bitmap с белым фоном
 *
 * @param bitmapWidth ширина битмапы
 * @return битмапа страницы pdf с фоном
 */
fun PdfRenderer.Page.renderPage(bitmapWidth: Int): Bitmap =
    use {
        // Height keeps the page aspect ratio and is truncated: a 612x792 page at width 1080 gives
        // 1397.
        val bitmap =
            Bitmap.createBitmap(
                bitmapWidth,
                (bitmapWidth.toFloat() / width * height).toInt(),
                Bitmap.Config.ARGB_8888
            )
        val canvas = Canvas(bitmap)
        // White goes first so that transparent page areas come out white.
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(bitmap, 0F, 0F, null)
        render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        bitmap
    }
