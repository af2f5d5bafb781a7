/*
 * Renders a string payment parameter as a list of selectable carousel items. renderValue builds a
 * CarouselAdapter from the parameter type's allowed values and the primary input method's carousel
 * items, with the current value preselected. Items and allowed values are matched by position.
 * Each item holder draws its icon, label and selection colours. Tapping an unselected item reports
 * that item's name through onValueChanged and redraws the list so only the new item is
 * highlighted.
 */
package ru.ralveno.ui.payments.current.operation.metadata

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import kotlinx.android.extensions.LayoutContainer

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.ItemMetaDataCarouselBinding
import ru.lantero.Prometheus.databinding.ItemOperationCarouselBinding
import ru.lantero.Prometheus.util.ImageUtils
import ru.ralveno.data.models.postbankdbo.model.payments.operation.CarouselItem
import ru.ralveno.data.models.postbankdbo.model.payments.operation.CarouselModel
import ru.ralveno.data.models.postbankdbo.model.payments.operation.NameValue
import ru.ralveno.data.models.postbankdbo.model.payments.operation.ValueWrapper
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentParameter
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.SupportValueParameter
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.utils.view.ViewUtils

class CarouselViewHolder(private val binding: ItemMetaDataCarouselBinding) :
    BaseMetaDataViewHolder<String>(binding.root) {

    /**
     * Nothing is reported when the parameter name is null.
     */
    private fun notifyValueChanged(
        parameter: PaymentParameter<*>,
        listener: Listener,
        selectedValue: String
    ) {
        (parameter as SupportValueParameter).name?.let { parameterId ->
            listener.onValueChanged(parameterId, selectedValue)
        }
    }

    override fun renderValue(
        param: PaymentParameter<*>,
        value: ValueWrapper<String>,
        readOnly: Boolean,
        listener: Listener
    ) {
        // This cast smart-casts param for the rest of the method; any other PaymentParameter
        // subtype throws ClassCastException here.
        param as SupportValueParameter

        // If allowedValues or carouselItems is null, no adapter is set, and the list keeps
        // whatever adapter it already had.
        param.type?.allowedValues?.let { allowedValues ->
            param.primaryInputMethod?.carouselItems?.let { carousel ->
                binding.carouselList.adapter = CarouselAdapter(
                    value.value,
                    carousel,
                    allowedValues
                ) { selected -> notifyValueChanged(param, listener, selected) }
            }
        }
    }

    /**
     * Keeps the selection inside the adapter, so a tap updates the highlight without waiting for a
     * new value from the caller.
     */
    inner class CarouselAdapter(
        preSelectedItem: String?,
        private val carousel: CarouselModel,
        private val values: List<Any?>,
        private val listener: (String) -> Unit
    ) :
        RecyclerView.Adapter<CarouselItemViewHolder>() {

        /**
         * Compared with each NameValue.name to decide which row is drawn as selected.
         */
        private var selectedItem: String? = preSelectedItem

        /**
         * The count comes from carousel.items, but values is read at the same positions. values
         * must therefore be at least as long, and every element must be a NameValue.
         */
        override fun getItemCount() = carousel.items.size

        override fun onBindViewHolder(vh: CarouselItemViewHolder, pos: Int) {
            vh.bind(
                carousel.items[pos],
                values[pos] as NameValue,
                (values[pos] as NameValue).name == selectedItem
            ) {
                // A tap on the item that is already selected does nothing. For example, with "A"
                // selected, a tap on "B" calls the listener with "B", stores "B" and rebinds all
                // rows.
                if (it != selectedItem) {
                    listener(it)
                    selectedItem = it
                    // Every row is rebound so the previously selected row also loses its
                    // highlight.
                    notifyDataSetChanged()
                }
            }
        }

        override fun onCreateViewHolder(v: ViewGroup, viewType: Int) =
            CarouselItemViewHolder(v)
    }

    /**
     * The constructor receives the parent ViewGroup as containerView and inflates the item layout
     * into it without attaching. Context lookups below therefore go through the parent.
     */
    inner class CarouselItemViewHolder(override val containerView: View) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(containerView.context)
                .inflate(
                    R.layout.payments_carousel_item,
                    containerView as ViewGroup,
                    false
                )
        ),
        LayoutContainer, KoinComponent {

        /**
         * Resolved lazily through Koin on first use, separately for each item holder.
         */
        val configRepository by inject<ConfigRepository>()

        private val itemBinding = ItemOperationCarouselBinding.bind(itemView)

        fun bind(
            carouselItem: CarouselItem,
            nameValue: NameValue,
            isSelected: Boolean,
            listener: (String) -> Unit
        ) {
            // The icon size is a resource integer that is passed to buildImageUrl.
            val size = containerView.context.resources.getInteger(R.integer.icon_size)
            carouselItem.icon.let { icon ->
                with(itemBinding) {
                    // A selected item shows a filled oval in its colour behind the icon and hides
                    // iconView. An unselected item clears the background. Color.parseColor throws
                    // if the colour string cannot be parsed.
                    if (isSelected) {
                        arrowView.background =
                            ViewUtils.createOvalDrawable(Color.parseColor(carouselItem.color))
                        iconView.visibility = View.INVISIBLE
                    } else {
                        arrowView.background = null
                        iconView.visibility = View.VISIBLE
                    }

                    // The URL stays null when the icon name is blank, and the Glide load below
                    // still runs with that null.
                    var iconUrl: String? = null
                    if (icon.isNotBlank()) {
                        iconUrl =
                            ImageUtils.buildImageUrl(icon, size, configRepository.getPaymentsIconUrl(false).orEmpty())
                    }
                    Glide.with(containerView.context).load(iconUrl).into(arrowView)

                    // The icon is tinted white on the coloured oval when selected, and in the
                    // item's colour otherwise.
                    arrowView.setColorFilter(
                        if (isSelected) Color.WHITE else Color.parseColor(carouselItem.color)
                    )

                    labelView.text = nameValue.name

                    labelView.setTextColor(
                        if (isSelected) Color.parseColor(carouselItem.color)
                        else ContextCompat.getColor(itemView.context, R.color.text_primary)
                    )
                }
            }

            // The tap reports nameValue.name, the same key the adapter compares with selectedItem.
            itemView.setOnClickListener { listener(nameValue.name) }
        }
    }
}
