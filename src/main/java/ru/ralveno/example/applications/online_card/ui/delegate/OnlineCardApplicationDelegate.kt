/*
 * Renders one online card application status row in a recycler list and defines how that row is
 * created. delegateFor pairs the item class's view type id with a factory that inflates the
 * binding and builds the holder. bind then copies the item's image, texts, status icon and colour
 * onto the views and wires a debounced click that forwards the item's url.
 */
package ru.ralveno.example.applications.online_card.ui.delegate

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.databinding.ItemIdentificationApplicationStatusBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setDebouncedClickListener
class OnlineCardApplicationDelegate(
	private val binding: ItemIdentificationApplicationStatusBinding,
	private val onClick: (String) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<OnlineCardApplicationDelegate.OnlineCardApplicationAdapterType>(binding.root) {

	override fun bind(item: OnlineCardApplicationAdapterType) {
		super.bind(item)

		// The SVG is loaded only for a non-blank image name; a blank name skips the call, so an
		// empty name from the mapper leads to no load.
		if (item.imageName.isNotBlank()) {
			IconUtils.loadApplicationSvg(binding.firstStepIcon, item.imageName)
		}
		binding.descriptionText.setText(item.title)

		// The second step icon is hidden for every item of this type.
		binding.secondStepIcon.gone()

		binding.fourthStepIcon.setImageDrawable(item.statusIcon)
		binding.titleText.setText(item.statusText)
		binding.titleText.setTextColor(item.statusTextColor)

		// The tap passes the url to onClick; when the url is null, the tap does nothing.
		binding.root.setDebouncedClickListener {
			item.url?.let { onClick(it) }
		}
	}

	data class OnlineCardApplicationAdapterType(
		val applicationId: String,
		val imageName: String,
		override val title: String,
		val statusText: String,
		val statusIcon: Drawable?,
		val statusTextColor: Int,
		val modelType: ContainerType,
		val order: Double,
		var isCollapsed: Boolean = false,
		val url: String?
	) : BaseDashboardAdapterItem() {
		/**
		 * container and amount expose modelType and order under the base item's names.
		 */
		override val container get() = modelType
		override val amount get() = order
		/**
		 * Reading or writing isEnabled goes straight to isCollapsed through the property
		 * reference, so the two always hold the same value.
		 */
		override var isEnabled by ::isCollapsed

		companion object {
			/**
			 * Set once when the companion is initialised, so every item of this class reports the
			 * same view type id.
			 */
			val viewTypeId = AdapterType.nextId()
		}

		override fun viewType(): Int = viewTypeId
	}

	companion object {
		fun delegateFor(onClick: (String) -> Unit): Pair<Int, (ViewGroup) -> OnlineCardApplicationDelegate> {
			return OnlineCardApplicationAdapterType.viewTypeId to {
				it.createBinding { layoutInflater, viewGroup, attachToRoot ->
					ItemIdentificationApplicationStatusBinding.inflate(
						layoutInflater,
						viewGroup,
						attachToRoot
					)
				}
					.run {
						OnlineCardApplicationDelegate(
							this,
							onClick
						)
					}
			}
		}
	}
}
