/*
 * A RecyclerView adapter that lays out macro template services as a list of typed rows: an
 * add-service row, one row per service, and loading, error, empty and recommendations sections.
 * The `items` list is the single source for count, view type and binding, and each row's
 * `SectionCategory` picks its view holder. `updateServices` rebuilds the rows and applies them
 * through DiffUtil, while the show-state and recommendation methods swap rows and redraw
 * everything. Per-service active toggles live in `activeStates` and `activeCount`, and service
 * holders share one click processor and one disposable container that detaching clears.
 */
package ru.ralveno.ui.macrotemplates.services

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor
import java.lang.ref.WeakReference
import java.util.LinkedList
import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplateRecommendation
import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplateService
import ru.ralveno.payments.databinding.BannerEmptyMacroTemplateServicesBinding
import ru.ralveno.payments.databinding.BannerSomethingWentWrongBinding
import ru.ralveno.payments.databinding.ItemMacroTemplateServiceBinding
import ru.ralveno.payments.databinding.LayoutRecommendationsBinding
import ru.ralveno.payments.databinding.PlaceholderMacroTemplateServicesBinding
import ru.ralveno.ui.macrotemplates.services.model.AddItemView
import ru.ralveno.ui.macrotemplates.services.model.MacroTemplateServiceModel
import ru.ralveno.ui.macrotemplates.services.model.MacroTemplateServiceModel.SectionCategory
import ru.ralveno.ui.macrotemplates.services.viewholders.AddServiceViewHolder
import ru.ralveno.ui.macrotemplates.services.viewholders.BaseViewHolder
import ru.ralveno.ui.macrotemplates.services.viewholders.EmptyBannerViewHolder
import ru.ralveno.ui.macrotemplates.services.viewholders.ErrorBannerViewHolder
import ru.ralveno.ui.macrotemplates.services.viewholders.RecommendationsViewHolder
import ru.ralveno.ui.macrotemplates.services.viewholders.ServiceViewHolder
import ru.ralveno.ui.macrotemplates.services.viewholders.ShimmerViewHolder
import ru.ralveno.utils.extensions.ViewUtil

/**
 * The listener is held only weakly, so holders receive `listenerRef.get()`, which is null once the
 * listener has been collected.
 */
class MacroTemplateServicesAdapter(listener: OnClickListener) :
    RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * These section models are single shared instances, so `contains` and `remove` find them by
     * identity and the diff can match them across updates by category.
     */
    private val shimmerModel = MacroTemplateServiceModel(SectionCategory.SHIMMER, null)
    private val addServiceModel = MacroTemplateServiceModel(SectionCategory.ADD_SERVICE, null)
    private val errorBannerModel = MacroTemplateServiceModel(SectionCategory.ERROR_BANNER, null)
    private val recommendationsModel = MacroTemplateServiceModel(
        SectionCategory.RECOMMENDATIONS,
        null
    )
    private val emptyBannerModel = MacroTemplateServiceModel(SectionCategory.EMPTY_BANNER, null)

    /**
     * Recomputed from scratch in `updateServices` and shifted by one on each `setServiceActive`
     * call.
     */
    private var activeCount = 0
    /**
     * Starts with the add row and the shimmer row, so a placeholder shows before any data arrives.
     */
    private val items: MutableList<MacroTemplateServiceModel> =
        mutableListOf(addServiceModel, shimmerModel)
    /**
     * Keyed by `mtServiceId`; `updateServices` reapplies these stored toggles to incoming services
     * whenever the map is non-empty.
     */
    private val activeStates = HashMap<String?, Boolean>()
    private val listenerRef = WeakReference(listener)
    /**
     * Every `ServiceViewHolder` created here gets this same processor as its swipe listener.
     */
    private val clickProcessor: PublishProcessor<View> = PublishProcessor.create()
    private val disposables = CompositeDisposable()

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // The view type is the section's `categoryNumber`, which `onCreateViewHolder` uses as an
        // index into `SectionCategory.entries`.
        return items[position].category.categoryNumber
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Drops the subscriptions that service holders added to the shared container.
        disposables.clear()
    }

    fun clearDisposables() {
        disposables.clear()
    }

    fun getActiveCount() = activeCount

    /**
     * Only SERVICE rows carry a service, so the add, banner, shimmer and recommendation rows drop
     * out here.
     */
    fun getServices() = items.mapNotNull { it.service }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position], listenerRef.get())
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        // An index outside `entries` throws here, so each `categoryNumber` must be a valid
        // position in that list.
        return when (SectionCategory.entries[viewType]) {
            SectionCategory.SHIMMER -> {
                val binding = ViewUtil.createBinding(viewGroup, PlaceholderMacroTemplateServicesBinding::inflate)
                ShimmerViewHolder(binding)
            }

            SectionCategory.SERVICE -> {
                ServiceViewHolder(
                    binding = ViewUtil.createBinding(viewGroup, ItemMacroTemplateServiceBinding::inflate),
                    swipeLayoutListener = clickProcessor,
                    compositeSubscription = disposables
                )
            }

            SectionCategory.ERROR_BANNER -> {
                val binding = ViewUtil.createBinding(viewGroup, BannerSomethingWentWrongBinding::inflate)
                ErrorBannerViewHolder(binding)
            }

            SectionCategory.RECOMMENDATIONS -> {
                val binding = ViewUtil.createBinding(viewGroup, LayoutRecommendationsBinding::inflate)
                RecommendationsViewHolder(binding, listenerRef.get())
            }

            SectionCategory.ADD_SERVICE -> {
                AddServiceViewHolder(AddItemView(viewGroup.context))
            }

            SectionCategory.EMPTY_BANNER -> {
                val binding = ViewUtil.createBinding(viewGroup, BannerEmptyMacroTemplateServicesBinding::inflate)
                EmptyBannerViewHolder(binding)
            }
        }
    }

    /**
     * Updates the stored toggle, the matching model and the counter without notifying the adapter.
     * For example, if `activeCount` is 2, then `setServiceActive("a", false)` leaves it at 1, even
     * when no row has id "a".
     */
    fun setServiceActive(mtServiceId: String, isActive: Boolean) {
        activeStates[mtServiceId] = isActive
        val updatedItem = items.find { it.service?.mtServiceId == mtServiceId }
        updatedItem?.service?.isActive = isActive
        if (isActive) activeCount++ else activeCount--
    }

    /**
     * An empty list removes the recommendations row and drops its list. Otherwise the existing
     * list is refilled in place, and the shared model is appended after all other rows if it is
     * missing.
     */
    fun updateRecommendations(newList: List<MacroTemplateRecommendation>) {
        if (newList.isEmpty()) {
            items.find { it.category == SectionCategory.RECOMMENDATIONS }
                ?.let { items.remove(it) }
            recommendationsModel.recommendations = null
        } else {
            recommendationsModel.recommendations?.clear()
            recommendationsModel.recommendations?.addAll(newList)
            if (!items.contains(recommendationsModel)) {
                items.add(recommendationsModel)
            }
        }
        // A full redraw, because the row may have been added or removed and its contents changed.
        notifyDataSetChanged()
    }


    fun updateServices(services: List<MacroTemplateService?>) {
        val newItems = mutableListOf<MacroTemplateServiceModel>()
        var count = 0

        val servicesToAdd = LinkedList<MacroTemplateServiceModel>()

        // When nothing has been toggled yet, the services keep their incoming `isActive` values.
        val isEmptyMap = activeStates.isEmpty()

        services.forEach {
            if (!isEmptyMap && activeStates.containsKey(it?.mtServiceId)) {
                // A stored toggle overrides the incoming value, and a null entry falls back to
                // active.
                it?.isActive = activeStates[it?.mtServiceId] ?: true
            }

            // Counts from the final flags, so three services with two active give `activeCount` 2.
            // Null entries still become SERVICE rows.
            if (it?.isActive == true) count++
            servicesToAdd.add(MacroTemplateServiceModel(SectionCategory.SERVICE, it))
        }

        // The row order is the add row, then the services, then recommendations. An empty list
        // shows only the empty banner, with no add row.
        if (servicesToAdd.isNotEmpty()) {
            newItems.add(addServiceModel)
            newItems.addAll(servicesToAdd)
        } else {
            newItems.add(emptyBannerModel)
        }

        // Reuses the shared model, so recommendations set earlier survive a service refresh.
        if (!recommendationsModel.recommendations.isNullOrEmpty()) {
            newItems.add(recommendationsModel)
        }

        // The diff must be computed against the old rows before they are replaced, and dispatched
        // only after `items` holds the new rows, so rebinding reads the new data.
        val diffCallback = MacroTemplateServicesDiffUtils(items, newItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        items.clear()
        items.addAll(newItems)
        activeCount = count

        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Replaces all rows, including recommendations, with the add row and the error banner.
     */
    fun showErrorState() {
        items.clear()
        items.add(addServiceModel)
        items.add(errorBannerModel)

        notifyDataSetChanged()
    }

    /**
     * Replaces all rows, including recommendations, with the add row and the shimmer placeholder.
     */
    fun showShimmerState() {
        items.clear()
        items.add(addServiceModel)
        items.add(shimmerModel)

        notifyDataSetChanged()
    }

    private class MacroTemplateServicesDiffUtils(
        oldData: List<MacroTemplateServiceModel>,
        newData: List<MacroTemplateServiceModel>
    ) :
        DiffUtil.Callback() {
        private val oldItems = oldData
        private val newItems = newData

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]

            // Compares with `equals`; the shared section models hold the same list on both sides,
            // so they count as unchanged.
            return oldItem.service == newItem.service && oldItem.recommendations == newItem.recommendations
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Any two rows of the same category count as the same item, so SERVICE rows are paired
            // by category alone and their contents decide whether a rebind happens.
            return oldItems[oldItemPosition].javaClass == newItems[newItemPosition].javaClass &&
                    oldItems[oldItemPosition].category == newItems[newItemPosition].category
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun getOldListSize(): Int {
            return oldItems.size
        }
    }

    /**
     * Callbacks that view holders invoke for toggles, clicks, removal, retry, recommendations and
     * adding a service.
     */
    interface OnClickListener {
        fun onServiceActiveChanged(mtServiceId: String, isActive: Boolean)
        fun onServiceClicked(serviceId: String)
        fun onServiceRemoveClicked(macroTemplateServiceId: String)
        fun onRetryClicked()

        /**
         * `removeRecommendation` is passed to the receiver for it to call.
         */
        fun onRecommendationClicked(
            serviceId: String,
            name: String,
            type: String,
            removeRecommendation: () -> Unit
        )

        fun onAddServiceClicked()
    }

}
