/*
 * Renders one deposit or goal-account application row on the dashboard.
 * DepositApplicationItemModel holds the row's values and exposes them through getters and through
 * the BaseDashboardAdapterItem properties. bind reads those values and fills the inflated views:
 * title, icon, button and then status. Three error statuses switch the row to error styling and
 * can show a button that passes the item's error text to onButtonClick. The companion creator
 * pairs the model's view type with a factory that inflates a new delegate inside a parent view
 * group.
 */
package ru.ralveno.example.applications.deposit.ui.delegates

import android.view.ViewGroup
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.deposit.order.AdditionalGoalModel
import ru.ralveno.data.models.deposit.order.DepositApplicationModel
import ru.ralveno.data.models.deposit.order.DepositApplicationModel.Status.ErrorOnCreating
import ru.ralveno.data.models.deposit.order.DepositApplicationModel.Status.ErrorOnOpening
import ru.ralveno.data.models.deposit.order.DepositApplicationModel.Status.ErrorOnReservation
import ru.ralveno.example.applications.deposit.ui.delegates.DepositApplicationItemDelegate.DepositApplicationItemModel
import ru.ralveno.example.base.delegate.BaseSwipeDelegate
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemDashboardDepositApplicationBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setTextColorRes
import ru.ralveno.utils.extensions.setVisible

class DepositApplicationItemDelegate(
    private val binding: ItemDashboardDepositApplicationBinding,
    private val onButtonClick: (error: String) -> Unit,
) : BaseSwipeDelegate<DepositApplicationItemModel>(binding) {

    /**
     * Every constructor value is fixed except isCollapsed, which isEnabled reads and writes;
     * equals and hashCode cover all of them.
     */
    class DepositApplicationItemModel(
        private val displayName: String,
        private val status: DepositApplicationModel.Status,
        private val additionalGoalModel: AdditionalGoalModel?,
        private val productType: DepositApplicationModel.ProductType,
        private val depositAmount: Double,
        private val currency: DepositApplicationModel.CurrencyType,
        private val statusText: String,
        private val applicationId: String,
        private val textError: String?,
        private val modelType: ContainerType,
        private val order: Double,
        private var isCollapsed: Boolean,
    ) : BaseDashboardAdapterItem() {

        fun getStatus() = status

        fun getStatusText() = statusText

        fun getTextError() = textError

        fun getProductType() = productType

        fun getAdditionalGoalModel() = additionalGoalModel

        fun getDisplayName() = displayName

        fun getApplicationId() = applicationId

        /**
         * The base-class properties read other fields: amount returns order rather than
         * depositAmount, and title returns applicationId rather than displayName.
         */
        override val container: ContainerType get() {
            return modelType
        }

        override val amount: Double get() {
            return order
        }

        override val title: String get() {
            return applicationId
        }

        /**
         * Setting isEnabled changes isCollapsed, so it also changes what equals and hashCode
         * return for this instance.
         */
        override var isEnabled: Boolean get() {
            return isCollapsed
        }

        set(isEnabled) {
            isCollapsed = isEnabled
        }

        override fun viewType(): Int {
            return VIEW_TYPE
        }

        /**
         * Doubles are compared with compareTo rather than ==, so two NaN values count as equal
         * while 0.0 and -0.0 do not; Double.hashCode below follows the same rule, so equal objects
         * keep equal hashes.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DepositApplicationItemModel) return false

            if (displayName != other.displayName) return false
            if (status != other.status) return false
            if (additionalGoalModel != other.additionalGoalModel) return false
            if (productType != other.productType) return false
            if (depositAmount.compareTo(other.depositAmount) != 0) return false
            if (currency != other.currency) return false
            if (statusText != other.statusText) return false
            if (applicationId != other.applicationId) return false
            if (textError != other.textError) return false
            if (modelType != other.modelType) return false
            if (order.compareTo(other.order) != 0) return false
            if (isCollapsed != other.isCollapsed) return false

            return true
        }

        /**
         * Folds the fields with multiplier 31 in the same order as equals; a null
         * additionalGoalModel or textError adds 0.
         */
        override fun hashCode(): Int {
            var result = displayName.hashCode()
            result = 31 * result + status.hashCode()
            result = 31 * result + (additionalGoalModel?.hashCode() ?: 0)
            result = 31 * result + productType.hashCode()
            result = 31 * result + depositAmount.hashCode()
            result = 31 * result + currency.hashCode()
            result = 31 * result + statusText.hashCode()
            result = 31 * result + applicationId.hashCode()
            result = 31 * result + (textError?.hashCode() ?: 0)
            result = 31 * result + modelType.hashCode()
            result = 31 * result + order.hashCode()
            result = 31 * result + isCollapsed.hashCode()
            return result
        }

        /**
         * depositAmount is printed under the label amount, which is not the value the amount
         * property returns.
         */
        override fun toString(): String {
            return "DepositApplicationItemModel(" +
                    "displayName=$displayName, " +
                    "status=$status, " +
                    "additionalGoalModel=$additionalGoalModel, " +
                    "productType=$productType, " +
                    "amount=$depositAmount, " +
                    "currency=$currency, " +
                    "statusText=$statusText, " +
                    "applicationId=$applicationId, " +
                    "textError=$textError, " +
                    "modelType=$modelType, " +
                    "order=$order, " +
                    "isCollapsed=$isCollapsed" +
                    ")"
        }

        companion object {
            /**
             * Assigned once, when the companion is first initialised, so all model instances share
             * one view type, and creator uses it as its key.
             */
            val VIEW_TYPE = AdapterType.nextId()
        }
    }

    /**
     * The base bind runs first; each helper then sets its views for every status, so nothing from
     * an item bound earlier remains.
     */
    override fun bind(item: DepositApplicationItemModel) {
        super.bind(item)
        bindTitle(item)
        bindIcon(item)
        bindButton(item)
        bindStatus(item)
    }

    // The button is shown only for failed applications that carry an error text
    private fun bindButton(item: DepositApplicationItemModel) = binding.button1.apply {
        when (item.getStatus()) {
            // The listener is attached even when the button stays hidden because textError is null
            // or empty.
            ErrorOnReservation, ErrorOnOpening, ErrorOnCreating -> {
                setVisible(this, item.getTextError().isNullOrEmpty().not())
                setDebouncedClickListener { handleButtonClick(item) }
            }
            else -> {
                // Clearing the listener stops a delegate rebound from an error item to another
                // status from still sending the old item's error.
                setVisible(this, false)
                setOnClickListener(null)
            }
        }
    }

    private fun bindTitle(item: DepositApplicationItemModel) {
        val additionalGoalModel = item.getAdditionalGoalModel()

        // The goal name is used only when both conditions hold; a GoalAccount without a goal
        // model, like every other product type, shows displayName.
        binding.textView2.text =
            if (item.getProductType() == DepositApplicationModel.ProductType.GoalAccount && additionalGoalModel != null) {
                "${additionalGoalModel.userGoalName}"
            } else {
                item.getDisplayName()
            }
    }


    private fun bindIcon(item: DepositApplicationItemModel) {
        // The icon depends only on product type, so a GoalAccount without a goal model still gets
        // the goal icon while its title shows displayName.
        binding.imageView1.setImageResource(
            if (item.getProductType() == DepositApplicationModel.ProductType.GoalAccount) {
                R.drawable.ic_goal_account
            } else R.drawable.ic_deposit
        )
    }

    private fun bindStatus(item: DepositApplicationItemModel) {
        // Matches the same three error statuses as bindButton; every other status gets the default
        // icon and colour.
        when (item.getStatus()) {
            ErrorOnReservation, ErrorOnOpening, ErrorOnCreating -> {
                binding.imageView2.setImageResource(R.drawable.ic_status_error)
                setTextColorRes(binding.statusText, R.color.color_status_error)
            }

            else -> {
                binding.imageView2.setImageResource(R.drawable.ic_status_default)
                setTextColorRes(binding.statusText, R.color.color_status_default)
            }
        }
        // Set after either branch, so every status shows its statusText.
        binding.statusText.text = item.getStatusText()
    }

    private fun handleButtonClick(delegateItem: DepositApplicationItemModel) {
        // A null error does nothing; an empty string would still be passed on, but bindButton
        // keeps the button hidden in that case.
        delegateItem.getTextError()?.let {
            onButtonClick(it)
        }
    }

    companion object {
        /**
         * Returns a Pair of the view type and a factory lambda, so a caller can register the
         * delegate under VIEW_TYPE and build one for each parent.
         */
        fun creator(onButtonClick: (error: String) -> Unit) =
            DepositApplicationItemModel.VIEW_TYPE to { parent: ViewGroup ->
                createDelegate(onButtonClick, parent)
            }

        /**
         * Inflates a new binding against the parent on every call and passes the callback on
         * unchanged.
         */
        private fun createDelegate(
            onButtonClick: (error: String) -> Unit,
            parent: ViewGroup,
        ) = DepositApplicationItemDelegate(
            binding = parent.createBinding(ItemDashboardDepositApplicationBinding::inflate),
            onButtonClick = onButtonClick,
        )
    }
}
