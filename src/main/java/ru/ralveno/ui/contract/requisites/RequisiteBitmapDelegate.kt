/*
 * Draws card requisites into bitmaps. createCardBitmap writes the expiry date and the card number
 * in white card font onto a new ARGB_8888 bitmap sized from dimension resources. The number is
 * either split into groups of four or masked with dots except its last four characters.
 * splitBitmap cuts an image at a fixed x into a left part and a padded right part, and removeWhite
 * turns pure white pixels transparent. Apart from the context, the methods share no state.
 */
package ru.ralveno.ui.contract.requisites

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import java.io.ByteArrayOutputStream
import ru.lantero.Prometheus.R
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.text.FontUtils

class RequisiteBitmapDelegate(private val context: Context) {

    fun createCardBitmap(
        pan: String,
        expireDate: String,
        requisitesHidden: Boolean
    ): Bitmap {
        // The bitmap's pixel size comes from the ph_width and ph_height dimension resources.
        val minimizationBitmap = Bitmap.createBitmap(
            context.resources.getDimensionPixelSize(R.dimen.ph_width),
            context.resources.getDimensionPixelSize(R.dimen.ph_height),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(minimizationBitmap)
        val paint = createTextPaint(context)
        var panText = ""

        if (requisitesHidden) {
            // case 1: mask with a dot in the middle showing last digits numbers
            val maskedPan: String = maskPan(pan = pan)
            // A masked number of 16 characters or more keeps its layout, with any '*' turned into
            // '•'. A shorter one becomes a fixed dotted pattern followed by its last four
            // characters; for example, "1234567890" ends in "7890".
            panText = if (maskedPan.length >= 16) {
                maskedPan.replace(Regex("\\*"), "•")
            } else {
                val text = "  ••••" + "     " + ("••")
                val lastFourDigits: String =
                    maskedPan.substring(startIndex = maskedPan.length - 4, endIndex = maskedPan.length)
                "${text}••     ••••     $lastFourDigits"
            }
        } else {
            panText = formatPan(originalPan = pan)
        }

        // Each y value adds textSize minus descent, so the dp offset marks roughly the top of the
        // text rather than its baseline.
        canvas.drawText(
            expireDate,
            18.dpToPx(context),
            104.dpToPx(context) + paint.textSize - paint.descent(),
            paint
        )
        canvas.drawText(
            panText,
            16.dpToPx(context),
            65.dpToPx(context) + paint.textSize - paint.descent(),
            paint
        )
        return minimizationBitmap
    }

    /**
     * The offsets are fixed pixels. The left part keeps columns 0 to 235 and the right part takes
     * the 52 columns from 236, so the input must be at least 288 px wide or createBitmap throws.
     */
    fun splitBitmap(bitmap: Bitmap): Pair<Bitmap, Bitmap> {
        // The part right of x = 236 gets 108 px of empty space on its left and 16 px below
        val leftBitmap =
            Bitmap.createBitmap(bitmap, 0, 0, 236, bitmap.height)
        val rightBitmap =
            Bitmap.createBitmap(
                bitmap,
                236,
                0,
                52,
                bitmap.height
            )
        // config can be null for some bitmaps, which is why ARGB_8888 is the fallback. A new
        // bitmap starts fully transparent, so the added padding stays empty.
        val rightBitmap2 = Bitmap.createBitmap(
            rightBitmap.width + 108,
            rightBitmap.height + 16,
            rightBitmap.config ?: Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(rightBitmap2)
        canvas.drawBitmap(
            rightBitmap,
            108f,
            0f,
            null
        )
        return leftBitmap to rightBitmap2
    }

    private fun maskPan(
        pan: String
    ): String = pan
        .toCharArray()
        .apply {
            // Every character except the last four becomes '•', and spaces are kept. For example,
            // "1234 5678" gives "•••• 5678".
            for (currentDigitIndex in 0 until (size - 4)) {
                if (this[currentDigitIndex] != ' ') {
                    this[currentDigitIndex] = '•'
                }
            }
        }
        .let {
            String(it)
        }

    private fun formatPan(
        originalPan: String
    ): String = originalPan.foldIndexed(initial = "") { currentIndex, result, value ->
        result
            .let {
                // Two spaces are inserted before every fourth character after the first. For
                // example, "12345678" becomes "1234  5678".
                if (currentIndex != 0 && currentIndex % 4 == 0) {
                    "$it  " // two spaces
                } else {
                    it
                }
            }
            .let {
                "$it$value"
            }
    }

    private fun createTextPaint(context: Context): TextPaint {
        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        textPaint.typeface = FontUtils.cardTypeface
        textPaint.color = Color.WHITE
        textPaint.textSize = 18.dpToPx(context)
        return textPaint
    }

    /**
     * Works on a mutable ARGB_8888 copy, so the input bitmap is not changed. Only exact opaque
     * white is replaced, not near-white edge pixels. The result is encoded as lossless PNG and
     * decoded again into a new bitmap.
     */
    fun removeWhite(orginal: Bitmap): Bitmap {

        val bitmap = orginal.copy(Bitmap.Config.ARGB_8888, true)
        val height = bitmap.height
        val width = bitmap.width
        for (x in 0 until width) {
            for (y in 0 until height) {
                if (bitmap.getPixel(x, y) == Color.WHITE)
                    bitmap.setPixel(x, y, Color.TRANSPARENT)
            }
        }

        val bos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)
        return BitmapFactory
            .decodeByteArray(bos.toByteArray(), 0, bos.toByteArray().size)
    }

    companion object
}
