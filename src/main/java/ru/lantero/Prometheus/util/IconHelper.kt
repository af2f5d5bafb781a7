/*
 * Finds drawable resources by building a name at runtime and looking it up with getIdentifier in
 * the app package. Card lookups take their context from the caller or from the ImageView, and fall
 * back to ic_card_default when no drawable matches. Contract lookups use a Context injected by
 * Koin and add a suffix chosen by the contract state. They return null when no drawable matches.
 */
package ru.lantero.Prometheus.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import org.apache.commons.lang3.StringUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lantero.Prometheus.R
import ru.ralveno.data.models.containers.contracts.ContractDbo2Model
import ru.ralveno.data.models.containers.contracts.ContractState
import java.util.Locale

@Deprecated("")
object IconHelper: KoinComponent {

    /**
     * Koin resolves this only on the first read of context, and only the contract methods read it.
     * The Koin graph must therefore be started before either contract method is first called.
     */
    private val contextLazy: Lazy<Context> = inject()
    private val context: Context
        get() = contextLazy.value

    fun getCardDrawable(context: Context, imageName: String?): Drawable? {
        val resources = context.resources
        var imgId = 0
        if (imageName != null) {
            // A name such as "a-b" becomes "ic_card_a_b", lowercased with the default locale.
            // getIdentifier returns 0 when no drawable has that name, so the default below is
            // used.
            imgId = resources.getIdentifier("ic_card_" + StringUtils.replaceChars(imageName, "-", "_").lowercase(Locale.getDefault()), "drawable", context.packageName)
        }
        if (imgId > 0) {
            return ContextCompat.getDrawable(context, imgId)
        }
        return ContextCompat.getDrawable(context, R.drawable.ic_card_default)
    }

    /**
     * Uses the same lookup and fallback as getCardDrawable, but puts the result on the view and
     * takes the context from the view itself.
     */
    fun setCardImage(imageName: String?, imageView: ImageView) {
        val context = imageView.context
        val resources = context.resources
        var imgId = 0
        if (imageName != null) {
            imgId = resources.getIdentifier("ic_card_" + StringUtils.replaceChars(imageName, "-", "_").lowercase(Locale.getDefault()), "drawable", context.packageName)
        }
        if (imgId > 0) {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, imgId))
        } else {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_card_default))
        }
    }

    fun getContractDrawable(imageName: String, state: ContractState?): Drawable? {
        val context = this.context
        val resources = context.resources
        // INPROGRESS and PRECLOSED choose the _disabled variant. OPENED, null and every other
        // state use the plain name, so "x" with INPROGRESS looks up ic_contract_x_disabled.
        val suffix = when (state) {
            ContractState.OPENED -> ""
            ContractState.INPROGRESS -> "_disabled"
            ContractState.PRECLOSED -> "_disabled"
            else -> ""
        }
        val imgId = resources.getIdentifier("ic_contract_" + imageName + suffix, "drawable", context.packageName)
        // There is no default drawable here, so a missing resource gives null.
        return if (imgId > 0) ContextCompat.getDrawable(context, imgId) else null
    }

    /**
     * Applies the same rules as getContractDrawable, with the name and state taken from the model.
     */
    fun getContractModelDrawable(model: ContractDbo2Model): Drawable? {
        val context = this.context
        val resources = context.resources
        val suffix = when (model.state) {
            ContractState.OPENED -> ""
            ContractState.INPROGRESS -> "_disabled"
            ContractState.PRECLOSED -> "_disabled"
            else -> ""
        }
        val imgId = resources.getIdentifier("ic_contract_" + model.imageName + suffix, "drawable", context.packageName)
        return if (imgId > 0) ContextCompat.getDrawable(context, imgId) else null
    }
}
