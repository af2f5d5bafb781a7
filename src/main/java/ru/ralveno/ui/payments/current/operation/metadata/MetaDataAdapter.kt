/*
 * Shows payment parameters as a RecyclerView list of input rows, one view type per row. setData
 * takes parameter and value pairs and builds name-keyed maps of values, errors and read-only
 * flags. It then sorts the rows by sortOrder and drops rows hidden by relation, and either redraws
 * the whole list or dispatches a DiffUtil diff. onBindViewHolder reads each row's value and flags
 * from those maps, not from the pair itself. updateLoading, updateBoolean and setReadOnlyFlag
 * change stored state and refresh a single row.
 */
package ru.ralveno.ui.payments.current.operation.metadata

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.databinding.ItemMetaDataBannerBinding
import ru.lantero.Prometheus.databinding.ItemMetaDataBoolBinding
import ru.lantero.Prometheus.databinding.ItemMetaDataCarouselBinding
import ru.lantero.Prometheus.databinding.ItemMetaDataHtmlBinding
import ru.lantero.Prometheus.databinding.ItemMetaDataMoneyBinding
import ru.lantero.Prometheus.databinding.ItemMetaDataPaytoolBinding
import ru.lantero.Prometheus.databinding.ItemMetaDataTextBinding
import ru.lantero.Prometheus.databinding.ItemMetaMenuBinding
import ru.ralveno.data.models.postbankdbo.model.payments.operation.InputMethodValue
import ru.ralveno.data.models.postbankdbo.model.payments.operation.ValueWrapper
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentParameter
import ru.ralveno.data.models.postbankdbo.model.payments.operation.type.PaymentParameterType
import ru.ralveno.ui.payments.current.operation.helper.Validation
import ru.ralveno.utils.extensions.ViewUtil

class MetaDataAdapter(private val listener: BaseMetaDataViewHolder.Listener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows currently shown, already sorted and filtered; adapter positions index into this list.
     */
    private var items: List<Pair<PaymentParameter<*>?, ValueWrapper<*>>> = emptyList()
    /**
     * Keyed by parameter name and built from all pairs, hidden ones included; a row whose name has
     * no entry here is not rendered.
     */
    private var wrappers: Map<String, ValueWrapper<*>> = mapOf()
    /**
     * Replaced by setData after its old contents are copied for the diff, so FieldsDiffUtil can
     * compare old errors with new ones.
     */
    private var errors: Map<String, String?> = mapOf()
    /**
     * Mutable so setReadOnlyFlag can change one entry; setData replaces the whole map.
     */
    private var readOnlyFlags: MutableMap<String, Boolean> = mutableMapOf()
    /**
     * Both flags reach only MoneyFieldViewHolder rows.
     */
    private var loading = false
    private var feeFromTotalEnabled = false

    /**
     * STRING input methods are tested in order WARNING, HTML, MENU_SELECTOR, so a parameter with
     * both WARNING and HTML becomes a banner. A null parameter or any unlisted type falls back to
     * TEXT_FIELD.
     */
    override fun getItemViewType(position: Int): Int {
        val metaData = items[position].first
        return when (metaData?.typeValue) {
            PaymentParameterType.TypeValue.STRING -> {
                when {
                    metaData.hasInputMethod(InputMethodValue.WARNING) -> ViewType.BANNER_FIELD
                    metaData.hasInputMethod(InputMethodValue.HTML) -> ViewType.HTML_FIELD
                    metaData.hasInputMethod(InputMethodValue.MENU_SELECTOR) -> ViewType.MENU_ITEM_FIELD
                    else -> ViewType.TEXT_FIELD
                }
            }
            PaymentParameterType.TypeValue.PAYMENT_TOOL -> ViewType.PAY_TOOL_FIELD
            PaymentParameterType.TypeValue.DECIMAL -> ViewType.MONEY_FIELD
            PaymentParameterType.TypeValue.SUPPORT_VALUES -> {
                when {
                    metaData.hasInputMethod(InputMethodValue.CAROUSEL) -> ViewType.CAROUSEL_FIELD
                    else -> ViewType.TEXT_FIELD
                }
            }
            PaymentParameterType.TypeValue.BOOL -> ViewType.BOOL_FIELD
            PaymentParameterType.TypeValue.DATE -> ViewType.TEXT_FIELD
            else -> ViewType.TEXT_FIELD
        }.ordinal
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseMetaDataViewHolder<*> {
        // The ordinal from getItemViewType is turned back into its enum constant here, so both
        // sides stay in step even if the constants are reordered.
        return ViewType.values()[viewType].viewHolder(viewGroup)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseMetaDataViewHolder<*>).run {
            val metaData = items[position].first
            // A null parameter, a null name or a missing wrapper leaves the recycled holder with
            // whatever it showed before.
            metaData?.name?.let { name ->
                metaData.let { parameter ->
                    wrappers[name]?.let {
                        render(parameter, it, readOnlyFlags[name] ?: false, listener)
                    }
                }
            }
        }
        // Runs after render, so the loading state is applied on top of the freshly bound values.
        if (holder is MoneyFieldViewHolder) {
            holder.setLoadingState(loading, feeFromTotalEnabled)
        }
    }

    override fun getItemCount() = items.size

    /**
     * Every pair must have a non-null parameter with a non-null name, or the !! calls throw. With
     * duplicate names, associate keeps the last pair's value.
     */
    fun setData(data: List<Pair<PaymentParameter<*>?, ValueWrapper<*>>>) {
        // Snapshots are taken before the maps are rebuilt, so the diff can see what changed.
        val oldRodFields = readOnlyFlags.toMap()
        val oldErrors = errors.toMap()

        wrappers = data.associate { it.first?.name!! to it.second }
        errors = data.associate { it.first?.name!! to it.second.error }

        val paramList = data.map { it.first!! }
        // Rules are checked in order: disabled wins, then read-only by relation, then a
        // regular-expression match on another parameter's value.
        readOnlyFlags = data.associate {
            it.first!!.let { param ->
                param.name!! to when {
                    param.isDisabled -> true
                    Validation.isReadOnlyByRelation(paramList, param, wrappers.toMap()) -> true
                    else -> Validation.matchesReadOnlyParamValue(
                        param.readOnlyParam, param.readOnlyParamValueRegExp, data
                    )
                }
            }
        }.toMutableMap()

        // sortedBy puts a null sortOrder first. The filter checks relations against the full
        // paramList, so hidden rows still influence visible ones.
        val newList = data
            .sortedBy { it.first?.sortOrder }
            .filterNot { Validation.isHiddenByRelation(paramList, it.first!!, wrappers.toMap()) }

        // An empty current list, on first load or after an empty setData, gets a full redraw
        // instead of a diff.
        if (items.isEmpty()) {
            items = newList
            notifyDataSetChanged()
        } else {
            // The diff is computed before items is replaced, because the callback needs the old
            // list. Move detection is off.
            val diffCallback = FieldsDiffUtil(items, newList, oldErrors, oldRodFields)
            val diffResult = DiffUtil.calculateDiff(diffCallback, false)

            items = newList
            diffResult.dispatchUpdatesTo(this)
        }
    }

    /**
     * Only the row named "amount" is refreshed. If no such row exists, the flags are still stored
     * and used on later binds.
     */
    fun updateLoading(loading: Boolean, feeFromTotalEnabled: Boolean) {
        this.loading = loading
        this.feeFromTotalEnabled = feeFromTotalEnabled
        val namesOfFields = items.map { it.first?.name }
        val index = namesOfFields.indexOf("amount")
        if (index < 0) return
        notifyItemChanged(index)
    }

    fun updateBoolean(name: String, value: Boolean) {
        val index = items.indexOfFirst { it.first?.name == name }
        if (index < 0) return
        // Keeps the row's existing error. items and wrappers are both updated so the rebind and
        // any later diff see the new value.
        val wrapper = ValueWrapper(value, items[index].second.error)
        items = items.toMutableList().also { it[index] = Pair(it[index].first, wrapper) }
        wrappers = wrappers + (name to wrapper)
        notifyItemChanged(index)
    }

    /**
     * Finds the first row whose readOnlyParam equals name, a row that depends on that parameter,
     * and stores the inverse of flag for it. For example, flag true makes that row editable. Only
     * that first match is changed.
     */
    fun setReadOnlyFlag(name: String, flag: Boolean) {
        val item = items.firstOrNull {
            val readOnlyParam = it.first?.readOnlyParam
            !readOnlyParam.isNullOrEmpty() && readOnlyParam == name
        }
        item?.first?.let {
            // A parameter with a null name stores its flag under "".
            readOnlyFlags[it.name ?: ""] = !flag
            notifyItemChanged(items.indexOf(item))
        }
    }

    /**
     * Each constant inflates its own binding and wraps it in the matching holder.
     */
    enum class ViewType {
        TEXT_FIELD {
            override fun viewHolder(viewGroup: ViewGroup) =
                TextFieldViewHolder(ViewUtil.createBinding(viewGroup, ItemMetaDataTextBinding::inflate))
        },
        MONEY_FIELD {
            override fun viewHolder(viewGroup: ViewGroup) =
                MoneyFieldViewHolder(ViewUtil.createBinding(viewGroup, ItemMetaDataMoneyBinding::inflate))
        },
        PAY_TOOL_FIELD {
            override fun viewHolder(viewGroup: ViewGroup) =
                PaymentToolFieldViewHolder(ViewUtil.createBinding(viewGroup, ItemMetaDataPaytoolBinding::inflate))
        },
        HTML_FIELD {
            override fun viewHolder(viewGroup: ViewGroup) =
                HtmlFieldViewHolder(ViewUtil.createBinding(viewGroup, ItemMetaDataHtmlBinding::inflate))
        },
        BOOL_FIELD {
            override fun viewHolder(viewGroup: ViewGroup) =
                BoolFieldViewHolder(ViewUtil.createBinding(viewGroup, ItemMetaDataBoolBinding::inflate))
        },
        BANNER_FIELD {
            override fun viewHolder(viewGroup: ViewGroup) =
                BannerViewHolder(ViewUtil.createBinding(viewGroup, ItemMetaDataBannerBinding::inflate))
        },
        CAROUSEL_FIELD {
            override fun viewHolder(viewGroup: ViewGroup) =
                CarouselViewHolder(ViewUtil.createBinding(viewGroup, ItemMetaDataCarouselBinding::inflate))
        },
        MENU_ITEM_FIELD {
            override fun viewHolder(viewGroup: ViewGroup) =
                MenuItemFieldViewHolder(ViewUtil.createBinding(viewGroup, ItemMetaMenuBinding::inflate))
        };

        abstract fun viewHolder(viewGroup: ViewGroup): BaseMetaDataViewHolder<*>
    }

    /**
     * Declared inner so it reads the adapter's new errors and readOnlyFlags, while the old values
     * come from the snapshots passed in.
     */
    inner class FieldsDiffUtil(
        private val oldList: List<Pair<PaymentParameter<*>?, ValueWrapper<*>>>,
        private val newList: List<Pair<PaymentParameter<*>?, ValueWrapper<*>>>,
        private val oldErrors: Map<String, String?>,
        private val oldReadOnlyFields: Map<String, Boolean>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * Rows are identified by name only. getOrNull makes an out-of-range position yield null,
         * and two nulls count as the same item.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldName = oldList.getOrNull(oldItemPosition)?.first?.name
            val newName = newList.getOrNull(newItemPosition)?.first?.name
            return oldName == newName
        }

        /**
         * A row counts as unchanged only if its value, its own error, its mapped error and its
         * read-only flag are all equal. A change to the read-only flag alone therefore rebinds the
         * row.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList.getOrNull(oldItemPosition)
            val new = newList.getOrNull(newItemPosition)
            val oldName = old?.first?.name
            val newName = new?.first?.name
            return old?.second?.value == new?.second?.value &&
                    old?.second?.error == new?.second?.error &&
                    oldErrors[oldName] == errors[newName] &&
                    oldReadOnlyFields[oldName] == readOnlyFlags[newName]
        }
    }
}
