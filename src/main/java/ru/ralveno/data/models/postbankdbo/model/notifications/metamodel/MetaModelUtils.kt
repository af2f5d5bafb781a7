/*
 * Applies notification metadata to a TextView: it makes the view visible, sets alignment,
 * typeface, size and color only when each is given, then fills in text resolved through the
 * NotificationModel.
 */
package ru.ralveno.data.models.postbankdbo.model.notifications.metamodel

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import kotlin.jvm.JvmStatic
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationModel
import ru.ralveno.utils.text.ColorsUtils
import ru.ralveno.utils.text.FontUtils

object MetaModelUtils {
    @JvmStatic
    fun setTextView(
        notification: NotificationModel,
        textView: TextView,
        content: String?,
        alignType: AlignType?,
        fontStyle: FontStyle?,
        textColorString: String?,
        fontSize: Int
    ) {
        textView.visibility = View.VISIBLE

        // A null alignType, or any value other than the three listed, keeps the current gravity.
        alignType?.let {
            when(it) {
                AlignType.LEFT -> textView.gravity = Gravity.START
                AlignType.RIGHT -> textView.gravity = Gravity.END
                AlignType.CENTER -> textView.gravity = Gravity.CENTER
                else -> {}
            }
        }

        // LIGHT uses the regular typeface; any other style yields null, so the current typeface
        // stays.
        fontStyle?.let {
            val typeface = when(it) {
                FontStyle.REGULAR, FontStyle.LIGHT-> FontUtils.regularTypeface
                FontStyle.BOLD -> FontUtils.boldTypeface
                else -> null
            }
            typeface?.let {
                textView.typeface = it
            }
        }
        // Zero or negative sizes keep the current size; 14 sets 14sp.
        if (fontSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.toFloat())
        }
        // The color string is expanded by processParameter first, with "#FFFFFF" given to
        // parseColor as the fallback.
        textColorString?.let {
            textView.setTextColor(ColorsUtils.parseColor(notification.processParameter(it), "#FFFFFF"))
        }
        // If processText throws, the raw content is shown instead.
        try {
            textView.text = notification.processText(content, true)
        } catch (e: Exception) {
            textView.text = content
        }
    }
}
