/*
 * Wraps an Android PdfRenderer over a caller-supplied file descriptor and turns its pages into
 * ARGB_8888 bitmaps sized to each page's dimensions. getPages walks every index through getPage,
 * which opens, renders and closes one page before the next, since the renderer allows only one
 * open page at a time. Failures are logged and yield null or a shorter list instead of exceptions.
 * close releases the renderer and must come after all page calls.
 */
package ru.evlatix.salutevision.core.utils

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.Log
import java.io.IOException

class PdfReader @Throws(IOException::class) constructor(fileDescriptor: ParcelFileDescriptor) {

    var renderer: PdfRenderer = PdfRenderer(fileDescriptor)

    companion object {
        const val tag = "PdfReader"
    }

    fun close() {
        renderer.close()
    }

    /**
     * Returns null for a negative index or one at or past pageCount, such as index 3 of a 3-page
     * file. Any Exception while opening or rendering is logged and also gives null.
     */
    fun getPage(index: Int): Bitmap? {
        if (index >= 0) {
            try {
                if (index >= renderer.pageCount) {
                    return null
                }
                val pagePdf = renderer.openPage(index)
                val bitmap: Bitmap
                try {
                    bitmap =
                        Bitmap.createBitmap(pagePdf.width, pagePdf.height, Bitmap.Config.ARGB_8888)

                    pagePdf.render(
                        bitmap,
                        null,
                        null,
                        PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                    )
                } catch (e: Throwable) {
                    // The page is closed before rethrowing so that a failed render does not leave
                    // it open and block later openPage calls.
                    pagePdf.close()
                    throw e
                }

                try {
                    pagePdf.close()
                    return bitmap
                } catch (e: Exception) {
                    Log.e(tag, e.stackTraceToString())
                    return bitmap
                }
            } catch (e: Exception) {
                Log.e(tag, e.stackTraceToString())
            }
        }
        return null
    }

    fun getPages(): List<Bitmap> {
        val result: ArrayList<Bitmap> = ArrayList()
        try {
            if (renderer.pageCount>0)
                for (i in 0 until renderer.pageCount) {
                    val p = getPage(i)
                    if (p != null)
                        result.add(p)
                }

        } catch (e: Exception) {
            Log.e(tag, e.stackTraceToString())
        }

        return result
    }

    fun getPagesCount():Int
    {
        return renderer.pageCount;
    }

}
