/*
 * Binds one service row inside a swipe layout, with a delete action, an active checkbox, an avatar
 * and an optional invoice summary. All holders share one PublishProcessor of views. Opening a
 * swipe, or starting to, emits that layout, and every other holder closes its own swipe on any
 * emission that is not its own layout. Toggling the checkbox emits a fresh View, which closes
 * every open row.
 */
package ru.ralveno.ui.macrotemplates.services.viewholders

import android.view.View
import androidx.core.content.ContextCompat
import com.daimajia.swipe.SimpleSwipeListener
import com.daimajia.swipe.SwipeLayout
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.ItemMacroTemplateServiceBinding
import ru.ralveno.ui.macrotemplates.services.MacroTemplateServicesAdapter
import ru.ralveno.ui.macrotemplates.services.model.MacroTemplateServiceModel
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.glide.PochtaGlide

/**
 * ViewHolder услуги
 */
internal class ServiceViewHolder(
    private val binding: ItemMacroTemplateServiceBinding,
    private val swipeLayoutListener: PublishProcessor<View>,
    compositeSubscription: CompositeDisposable
) : BaseViewHolder(binding.root) {

	init {
		// The subscription is held in the caller's CompositeDisposable, so it ends only when that
		// container is cleared or disposed; errors are swallowed.
		compositeSubscription.add(
			swipeLayoutListener
				.filter { it != binding.swipeLayout }
				.subscribe({
					binding.swipeLayout.close(true)
				}, {
					// ignore
				})
		)

		binding.swipeLayout.addSwipeListener(object : SimpleSwipeListener() {
			override fun onOpen(layout: SwipeLayout) {
				swipeLayoutListener.onNext(layout)
			}

			override fun onStartOpen(layout: SwipeLayout) {
				swipeLayoutListener.onNext(layout)
			}
		})
	}

	/**
	 * Привязать данные к макету
	 */
    override fun bind(viewModel: MacroTemplateServiceModel, listener: MacroTemplateServicesAdapter.OnClickListener?) {
        val service = viewModel.service

        binding.subtitleText.text = service?.serviceName

        // The old listener is cleared before isChecked is set, so restoring a recycled row's state
        // does not fire the previous row's callback.
        binding.checkBox.setOnCheckedChangeListener(null)
        with(binding.checkBox) {
            isChecked = service?.isActive ?: false
            // Изменяем активность услуги
            setOnCheckedChangeListener { _, isChecked ->
                swipeLayoutListener.onNext(View(itemView.context))
                // Writes the new state into the model's service object, so a later rebind shows
                // it.
                service?.isActive = isChecked
                service?.mtServiceId?.let { listener?.onServiceActiveChanged(it, isChecked) }
            }
        }

        with(binding.avatar) {
            val imageName = service?.imageName
            if (imageName.isNullOrEmpty()) {
                setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_service_placeholder))
            } else {
                PochtaGlide
                    .loadThumbnail(context, imageName)
                    .placeholder(R.drawable.ic_service_placeholder)
                    .into(this)
            }
        }

		// Удаляем услугу
		binding.actionContainer.setOnClickListener {
			service?.mtServiceId?.let { remoteId ->
				binding.swipeLayout.close(true)
				listener?.onServiceRemoveClicked(remoteId)
			}
		}

		// Если услуга не имеет счетов, работаем как с обычной
		if (service?.invoices?.isNotEmpty() != true) {
            // Rows with a null or empty invoice list, or with no service, hide the icon and
            // summary; this also resets views reused from a row that had invoices.
            binding.icon.setVisibility(View.GONE)
            binding.titleText.setVisibility(View.GONE)
			return
		}

		if (service != null) {
			binding.icon.setVisibility(View.VISIBLE)
			binding.titleText.setVisibility(View.VISIBLE)

			with(service.invoices ?: emptyList()) {
				// Amounts are summed as doubles and rounded to minor units: invoices of 10.50 and
				// 2.25 give 12.75, which is passed on as 1275.
				var amount = 0.0

				for (invoice in this) {
					amount += invoice.amount.toDouble()
				}

				// The invoice count is passed both as the plural quantity and as the first format
				// argument; the formatted ruble total is the second.
				binding.titleText.setText(
					binding.avatar.context.resources.getQuantityString(
						R.plurals.invoices_count,
						service.invoices?.size ?: 0,
						service.invoices?.size ?: 0,
						MoneyUtils.MoneyStringBuilder()
						    .setAmountFromMinor(Math.round(amount * 100))
							.setCurrencyCode("RUR")
                            .build()
						    .toString()
					)
				)
			}
		}
	}

	companion object
}
