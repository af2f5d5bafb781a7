/*
 * Renders one loan application as a swipeable dashboard card and forwards button taps as an
 * OnClickModel. The nested adapter item carries display data plus the container, ordering and
 * enabled values the base dashboard item exposes, and bind() fills the ItemLoanBinding views from
 * it. The companion produces the view-type and factory pair that a list adapter registers, keyed
 * by the item's single shared view type id.
 */
package ru.ralveno.example.applications.loan.ui.delegates

import android.text.Spanned
import android.view.ViewGroup
import androidx.core.view.isVisible
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.example.base.delegate.BaseSwipeDelegate
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemLoanBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.extensions.parseHtml

class LoanApplicationItemDelegate(
    private val binding: ItemLoanBinding,
    private val onClick: (OnClickModel) -> Unit,
) : BaseSwipeDelegate<LoanApplicationItemDelegate.LoanApplicationItemAdapterType>(binding) {

    /**
     * Immutable apart from isCollapsed, which also backs isEnabled. Because isCollapsed is a
     * constructor property, data class equality and hashing include it.
     */
    data class LoanApplicationItemAdapterType(
        private val titleFlag: Boolean,
        private val status: String,
        private val statusTextColor: Int,
        private val icon: Int,
        private val onClickModel: OnClickModel,
        private val creditAmount: Int,
        private val buttonText: String?,
        private val statusIcon: String,
        private val modelType: ContainerType,
        private val order: Double,
        private var isCollapsed: Boolean = false,
    ) : BaseDashboardAdapterItem() {

        companion object {
            /**
             * nextId runs once when the companion initializes, so every item shares one id. The
             * JvmName annotation names the Java getter getViewType.
             */
            @get:JvmName("getViewType")
            val viewTypeId = AdapterType.nextId()
        }

        fun getCreditAmount() = creditAmount

        fun getButtonText() = buttonText

        fun getOnClickModel() = onClickModel

        fun getStatus() = status

        fun getStatusIcon() = statusIcon

        fun isTitle() = titleFlag

        fun getStatusTextColor() = statusTextColor

        override val container: ContainerType get() = modelType

        /**
         * The order value is exposed as amount, not the credit amount.
         */
        override val amount: Double get() = order

        /**
         * The application id doubles as the item title.
         */
        override val title: String get() = onClickModel.getApplicationId()

        /**
         * Reads and writes the isCollapsed flag directly.
         */
        override var isEnabled: Boolean get() = isCollapsed

        set(enabled) {
            this.isCollapsed = enabled
        }

        override fun viewType(): Int = viewTypeId
    }

    override fun bind(item: LoanApplicationItemAdapterType) {
        super.bind(item)
        // Picks one of two label strings by the title flag. The label then feeds the subtitle.
        val titleText = when (item.isTitle()) {
            true -> binding.root.resources.getString(R.string.g5)
            false -> binding.root.resources.getString(R.string.N1)
        }

        // A null button text falls back to a default string resource.
        val buttonText = item.getButtonText() ?: binding.root.resources.getString(R.string.s5)

        binding.payButton.isVisible = true
        binding.payButton.setOnClickListener { onClick(item.getOnClickModel()) }
        binding.payButton.text = buttonText

        binding.amountText.isVisible = false
        binding.divider.isVisible = true
        // For the approved status the subtitle is only the label. Any other status gives the label
        // plus the bold, grouped amount.
        binding.subtitleText.text = buildStatusText(item.getStatusIcon(), item.getCreditAmount().toString(), titleText)
        binding.rateLayout.isVisible = true
        binding.statusText.text = item.getStatus()
        binding.statusText.setTextColor(item.getStatusTextColor())
        // Any other status clears flagIcon.
        when (item.getStatusIcon()) {
            "inprogress" -> binding.flagIcon.setImageResource(R.drawable.X0)
            "approved" -> binding.flagIcon.setImageResource(R.drawable.T2)
            "error" -> binding.flagIcon.setImageResource(R.drawable.K2)
            else -> binding.flagIcon.setImageDrawable(null)
        }
        binding.statusText.isVisible = true

        // The status, info and rate icons stay hidden, and the arrow always gets the fixed
        // placeholder drawable.
        binding.statusIcon.isVisible = false
        binding.infoIcon.isVisible = false
        binding.rateIcon.isVisible = false
        binding.arrowImage.setImageResource(getPlaceholderIcon())
    }

    /**
     * Returns a plain String for approved and a Spanned otherwise, so the result type is
     * CharSequence.
     */
    private fun buildStatusText(
        status: String,
        amount: String,
        title: String,
    ) = when (status) {
        "approved" ->  title
        else -> formatAmountTitle(amount, title)
    }

    private fun getPlaceholderIcon() = R.drawable.k2

    private fun formatAmountTitle(amount: String, title: String): Spanned {
        // Groups digits from the right for lengths 5 to 8. For example, 15000 gives 15 000, 150000
        // gives 150 000, 1500000 gives 1 500 000, and 12345678 gives 12 345 678. Any other length
        // passes through ungrouped.
        val formattedAmount = when (amount.length) {
            8 -> "${amount.substring(0, 2)} ${amount.substring(2, 5)} ${
                amount.substring(
                    5
                )
            }"

            7 -> "${amount.substring(0, 1)} ${amount.substring(1, 4)} ${
                amount.substring(
                    4
                )
            }"

            6 -> "${amount.substring(0, 3)} ${amount.substring(3)}"
            5 -> "${amount.substring(0, 2)} ${amount.substring(2)}"
            else -> amount
        }
        // The grouped amount and the ruble sign are wrapped in a bold tag and parsed as HTML after
        // the label.
        return "$title <b>$formattedAmount \u20BD</b>".parseHtml()
    }

    /**
     * Carries what handleItemClick in the view model needs: the id for routing, the photo-edit
     * flag, the relative target URL and the toolbar choice.
     */
    data class OnClickModel(
        private val applicationId: String,
        private val isOnEditPhotoScreen: Boolean,
        private val targetUrl: String?,
        private val needToolbar: Boolean,
    ) {
        fun getApplicationId(): String = this.applicationId

        fun getTargetUrl(): String? = this.targetUrl

        fun isNeedToolbar(): Boolean = this.needToolbar

        fun isOnEditPhotoScreen(): Boolean = isOnEditPhotoScreen
    }

    companion object {

        /**
         * Pairs the shared view type id with a factory that inflates ItemLoanBinding into the
         * given parent and wires in the click callback.
         */
        fun createDelegateEntry(
            onClick: (OnClickModel) -> Unit,
        ): Pair<Int, (ViewGroup) -> LoanApplicationItemDelegate> = LoanApplicationItemAdapterType.viewTypeId to {
            createDelegate(onClick, it)
        }

        private fun createDelegate(onClick: (OnClickModel) -> Unit, viewGroup: ViewGroup) =
            LoanApplicationItemDelegate(ViewUtil.createBinding(viewGroup, ItemLoanBinding::inflate), onClick)
    }
}
