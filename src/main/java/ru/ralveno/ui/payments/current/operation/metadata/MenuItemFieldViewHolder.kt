/*
 * Shows a menu-type payment parameter as a clickable row. The current value is used to look up a
 * menu item on the parameter. When one is found, the row shows its image, its display name as a
 * badge, and any error text. When none is found, only the parameter's display name is shown as the
 * title. A tap on the row sends the parameter to onParameterClicked.
 */
package ru.ralveno.ui.payments.current.operation.metadata

import android.view.View

import com.bumptech.glide.Glide

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.ItemMetaMenuBinding
import ru.lantero.Prometheus.util.ImageUtils
import ru.ralveno.data.models.postbankdbo.model.payments.operation.ValueWrapper
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentParameter
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.utils.extensions.setVisible

class MenuItemFieldViewHolder(private val binding: ItemMetaMenuBinding) :
    BaseMetaDataViewHolder<String>(binding.root), KoinComponent {

    /**
     * Supplies the base URL for payment icons and is resolved lazily through Koin.
     */
    private val configRepository by inject<ConfigRepository>()

    /**
     * The clicked view is not used; only the parameter is passed on.
     */
    private fun onMenuClick(
        listener: Listener,
        parameter: PaymentParameter<*>,
        view: View
    ) {
        listener.onParameterClicked(parameter)
    }

    override fun renderValue(
        param: PaymentParameter<*>,
        value: ValueWrapper<String>,
        readOnly: Boolean,
        listener: Listener
    ) {
        val context = itemView.context ?: return

        // A null result switches the row into title-only mode.
        val menuItemsMap = param.findItemMenuById(value.value)

        binding.apply {
            titleText.setVisible(menuItemsMap == null)

            // INVISIBLE keeps the avatar's space in the layout when there is no match.
            avatarImage.visibility = if (menuItemsMap == null) View.INVISIBLE else View.VISIBLE

            if (menuItemsMap != null) {
                subtitleText.apply {
                    // The subtitle appears only when the value carries a non-empty error.
                    setVisible(!value.error.isNullOrEmpty())
                    text = value.error
                }
                val menuItem = menuItemsMap
                // The icon size falls back to 0 if resources are unavailable.
                val iconSize = context.resources?.getInteger(R.integer.icon_size) ?: 0
                val imageName = menuItem.imageName
                val imageUrl = if (imageName?.isEmpty() == true) null
                else ImageUtils.buildImageUrl(imageName, iconSize, configRepository.getPaymentsIconUrl(false).orEmpty())
                // A null or empty image name shows the bundled shopping-bag drawable instead of
                // loading from the network.
                if (imageName != null && imageName.isNotEmpty()) {
                    Glide.with(context).load(imageUrl).into(avatarImage)
                } else {
                    avatarImage.setImageResource(R.drawable.ic_shopping_bag)
                }
                badgeText.text = menuItem.displayName
            } else {
                titleText.text = param.displayName
            }

            // The click handler is set whether or not the row is read-only. readOnly only changes
            // the alpha below.
            root.setOnClickListener { view -> onMenuClick(listener, param, view) }
            menuLayout.alpha = if (readOnly) .4f else 1f

        }
    }
}
