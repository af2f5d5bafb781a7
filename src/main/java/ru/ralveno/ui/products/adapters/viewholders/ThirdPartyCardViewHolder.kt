/*
 * Contract card for a card from a third-party bank. The base bind does the common work, and
 * afterwards this class hides the amount text. The icon override loads a bank logo by the model's
 * image name and forces it to 36 by 36 dp. The overlay drawable comes from a fixed resource.
 */
package ru.ralveno.ui.products.adapters.viewholders

import android.util.TypedValue
import android.view.View
import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.contracts.ThirdPartyCardContainer
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemCardBinding
import ru.ralveno.ui.products.adapters.ProductsListener
import ru.ralveno.utils.IconUtils

class ThirdPartyCardViewHolder(private val binding: ItemCardBinding) : BaseContractViewHolder(binding) {

    override fun setIconImage() {
        IconUtils.loadBankLogoSvg(binding.baseContent.iconImage, model.imageName)

        // applyDimension converts 36 dp to pixels at the device density. For example, a density of
        // 3.0 gives 108 px.
        binding.baseContent.iconImage.layoutParams.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            36f,
            binding.baseContent.iconImage.context.resources.displayMetrics
        ).toInt()

        binding.baseContent.iconImage.layoutParams.width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            36f,
            binding.baseContent.iconImage.context.resources.displayMetrics
        ).toInt()

        // The layout params are changed in place, so the new size only applies after this explicit
        // layout request.
        binding.baseContent.iconImage.requestLayout()
    }

    override fun getOverlayImageRes(): Int = R.drawable.v1

    override fun bind(model: BaseContainer, listener: ProductsListener, collapsed: Boolean, balanceHidden: Boolean) {
        super.bind(model, listener, collapsed, balanceHidden)
        // Stored after super.bind, and the amount text is hidden after the base bind has filled
        // it.
        this.model = model as ThirdPartyCardContainer
        binding.baseContent.firstText.visibility = View.GONE
    }

}
