/*
 * Holds app fonts loaded once from resources, plus fixed system faces that callers pick by role.
 * The resource faces are initialized when the object is first touched, using a Context injected
 * lazily by Koin, so Koin must be started before any member is read. symbolWithTypeface wraps a
 * string in a CustomTypefaceSpan with typefaceA, one of the resource faces.
 */
package ru.ralveno.utils.text

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import androidx.core.content.res.ResourcesCompat
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.utils.R

object FontUtils : KoinComponent {
    private val context: Context by inject()

    @JvmStatic
    fun loadTypeface(fontResId: Int): Typeface? =  ResourcesCompat.getFont(context, fontResId)
    fun symbolWithTypeface(symbol: String?): CharSequence {
        // Null or empty input returns an empty string with no span.
        if (symbol.isNullOrEmpty()) return ""
        val symbolSpannable = SpannableString(symbol)
        symbolSpannable.setSpan(
            CustomTypefaceSpan("", typefaceA),
            0, symbolSpannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return symbolSpannable
    }
    @JvmField
    val typefaceH = loadTypeface(R.font.h)
    @JvmField
    val typefaceE = loadTypeface(R.font.e)
    @JvmField
    val typefaceG = loadTypeface(R.font.g)
    @JvmField
    val typefaceD = loadTypeface(R.font.d)
    @JvmField
    val typefaceF = loadTypeface(R.font.f)
    @JvmField
    val typefaceI = loadTypeface(R.font.i)
    @JvmField
    val typefaceB = loadTypeface(R.font.b)
    /**
     * typefaceA stays private; outside code reaches it only through symbolWithTypeface.
     */
    private val typefaceA = loadTypeface(R.font.a)
    @JvmField
    val typefaceC = loadTypeface(R.font.c)

    // Faces callers ask for by role. Which R.font each role stands for is not known here, so the
    // system faces stand in: bold for titles and accents, regular for text.
    @JvmField
    val titleTypeface: Typeface = Typeface.DEFAULT_BOLD
    @JvmField
    val boldTypeface: Typeface = Typeface.DEFAULT_BOLD
    @JvmField
    val accentTypeface: Typeface = Typeface.DEFAULT_BOLD
    @JvmField
    val regularTypeface: Typeface = Typeface.DEFAULT
    @JvmField
    val textTypeface: Typeface = Typeface.DEFAULT
    @JvmField
    val cardTypeface: Typeface = Typeface.MONOSPACE
    @JvmField
    val dateTypeface: Typeface = Typeface.DEFAULT
    @JvmField
    val defaultTypeface: Typeface = Typeface.DEFAULT
}
