/*
 * Renders one deposit application as a grey card row, with an amount, a product name, a coloured
 * status text, icons and a swipe action. bind casts the container and stores it in
 * depositApplication. It then picks the amount and name and formats the amount as money. Next it
 * sets the status icons, the swipe button and the product icon. Last, it overrides visibility and
 * colours depending on the status. getIconResId reads the stored field, and both bindStatusIcon
 * and the row icon call it, so the field must be assigned before they run. The swipe button hands
 * the container to the listener's onContainerRefresh.
 */
package ru.ralveno.ui.products.adapters.viewholders

import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.daimajia.swipe.SwipeLayout
import kotlin.math.roundToLong
import ru.ralveno.data.api.models.HttpContants
import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.DepositApplicationContainer
import ru.ralveno.data.models.deposit.order.AdditionalGoalModel
import ru.ralveno.data.models.deposit.order.DepositApplicationModel
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemCardBinding
import ru.ralveno.ui.products.adapters.ProductsListener
import ru.ralveno.ui.products.adapters.viewholders.base.BaseViewHolder
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.ViewUtil

class DepositApplicationViewHolder(
    private val bindingVH: ItemCardBinding
) : BaseViewHolder<BaseContainer, ProductsListener, ItemCardBinding>(bindingVH) {
    /**
     * Holds the container from the latest bind. It is lateinit, so calling getIconResId before the
     * first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var depositApplication: DepositApplicationContainer

    // region Public Methods
    fun bind(
        model: BaseContainer,
        listener: ProductsListener,
        collapsed: Boolean,
        balanceHidden: Boolean
    ) {
        // Unchecked cast: passing any other BaseContainer subtype throws ClassCastException here.
        val depositApplication = model as DepositApplicationContainer
        // Must be assigned before bindStatusIcon and the rowOneIcon lookup below, because both
        // read it through getIconResId.
        this.depositApplication = depositApplication

        val baseContainer = bindingVH.baseContent
        val application = depositApplication.application

        // This is only a default: the status when block at the end always turns it to GONE or
        // INVISIBLE.
        baseContainer.firstText.visibility = View.VISIBLE

        var amountToDisplay: Long
        var productName: String

        // Null when there is no application.
        val additionalGoalModel: AdditionalGoalModel? = application?.let {
            application.additionalGoalModel
        }

        if (application != null) {
            // Goal accounts show the goal sum and the user's goal name. A GoalAccount without a
            // goal model falls back to the plain amount and displayName, just like other product
            // types.
            if (application.productType ==
                DepositApplicationModel.ProductType.GoalAccount && additionalGoalModel != null
            ) {

                // Converts major units to minor units by multiplying by 100 and rounding to the
                // nearest whole number, for example 1500.5 becomes 150050.
                amountToDisplay = (additionalGoalModel.goalSum * 100).roundToLong()
                productName = additionalGoalModel.userGoalName.toString()
            } else {
                amountToDisplay = (application.amount * 100).roundToLong()
                productName = application.displayName
            }
        } else {
            // With no application the card shows a zero amount and an empty name.
            amountToDisplay = 0L
            productName = ""
        }

        // Money is drawn entirely in grey and not bold. If application is null, the safe call
        // followed by toString passes the text "null" as the currency code.
        baseContainer.firstText.setText(
            MoneyUtils.MoneyStringBuilder()
                .setAmountFromMinor(amountToDisplay)
                .setCurrencyCode(application?.currency.toString())
                .setFractionColor(Color.GRAY)
                .setPrimaryColor(Color.GRAY)
                .setSymbolColor(Color.GRAY)
                .setBoldAmount(false)
                .build()
        )

        baseContainer.thirdText.text = productName
        baseContainer.thirdText.setTextColor(Color.GRAY)

        // Sets the left icon, hides rowThreeIcon and shows the product icon at 30% opacity in
        // secondIcon.
        bindStatusIcon(application?.status)

        // A null application assigns null, which leaves the TextView empty.
        baseContainer.seventhText.text = application?.let {
            buildStatusText(it)
        }

        baseContainer.seventhText.visibility = View.VISIBLE

        with(bindingVH) {
            swipeLayout.showMode = SwipeLayout.ShowMode.LayDown
            // A missing application defaults to swipe enabled, so the refresh button stays
            // reachable.
            val isRemovable = application?.isRemovable ?: true
            swipeLayout.isSwipeEnabled = isRemovable

            buttons.titleOne.text = HttpContants.context.getString(R.string.s2)
            buttons.iconOne.setImageResource(R.drawable.t2)
            // The lambda captures this bind's listener and model, so a recycled row always
            // refreshes the container it currently shows.
            buttons.frameOne.setOnClickListener { view -> onActionClick(listener, model, view) }
        }

        baseContainer.rowOneIcon.setImageDrawable(
            ContextCompat.getDrawable(itemView.context, getIconResId())
        )

        // The seven listed in-progress statuses hide the amount entirely (GONE) and recolour
        // secondText. Every other status, including null and the error statuses, keeps the
        // amount's space (INVISIBLE) and does not set secondText's colour.
        when (application?.status) {
            DepositApplicationModel.Status.Creating,
            DepositApplicationModel.Status.Created,
            DepositApplicationModel.Status.Opening,
            DepositApplicationModel.Status.Opened,
            DepositApplicationModel.Status.Reservation,
            DepositApplicationModel.Status.Reserved,
            DepositApplicationModel.Status.Draft,
            -> {
                baseContainer.firstText.visibility = View.GONE
                baseContainer.seventhText.visibility = View.GONE
                baseContainer.divider.visibility = View.VISIBLE
                // Replaces the plain name assigned earlier with a formatted string resource that
                // embeds productName.
                baseContainer.thirdText.text = HttpContants.context.getString(R.string.x2, productName)

                ViewUtil.setVisible(baseContainer.statusContainer, true)
                baseContainer.secondText.setTextColor(HttpContants.context.resources.getColor(R.color.g))
                // secondText takes over the coloured status text, because seventhText was just
                // hidden.
                baseContainer.secondText.text = application?.let {
                    buildStatusText(it)
                }
                baseContainer.thirdText.setTextColor(HttpContants.context.resources.getColor(R.color.T))
                baseContainer.seventhIcon.setImageResource(R.drawable.W2)
            }

            else -> {
                baseContainer.firstText.visibility = View.INVISIBLE
                baseContainer.seventhText.visibility = View.GONE
                baseContainer.divider.visibility = View.VISIBLE
                // Same name formatting as the other branch. The two branches differ in the
                // firstText visibility, the secondText colour and the seventhIcon drawable.
                baseContainer.thirdText.text = HttpContants.context.getString(R.string.x2, productName)

                ViewUtil.setVisible(baseContainer.statusContainer, true)
                baseContainer.thirdText.setTextColor(HttpContants.context.resources.getColor(R.color.T))
                baseContainer.secondText.text = application?.let {
                    buildStatusText(it)
                }
                baseContainer.seventhIcon.setImageResource(R.drawable.E2)
            }
        }
    }
    // endregion Public Methods

    // region Private Methods
    private fun onActionClick(listener: ProductsListener, model: BaseContainer, view: View) {
        // Forwards the whole bound container, not the tapped view, to onContainerRefresh.
        listener.onContainerRefresh(model)
    }

    /**
     * The three error statuses colour the text red. Every other status, including Draft and the
     * in-progress ones, gets the blue colour.
     */
    private fun buildStatusText(application: DepositApplicationModel): CharSequence {
        val color = when (application.status) {
            DepositApplicationModel.Status.ErrorOnReservation,
            DepositApplicationModel.Status.ErrorOnOpening,
            DepositApplicationModel.Status.ErrorOnCreating,
            -> {
                "#ff0000"
            }

            else -> "#4D9FF5"
        }

        val spannableString = SpannableString(application.statusText)
        // A single span from index 0 to the full length colours the whole status text.
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor(color)),
            0,
            spannableString.length,
            0
        )

        return spannableString
    }

    private fun bindStatusIcon(status: DepositApplicationModel.Status?) {
        // The left icon is always the default deposit drawable, whatever the product type.
        val image = ContextCompat.getDrawable(itemView.context, R.drawable.y1)
        val baseContainer = bindingVH.baseContent
        baseContainer.leftIcon.setImageDrawable(image)

        baseContainer.rowThreeIcon.visibility = View.INVISIBLE

        // Uses the same per-product icon as rowOneIcon, but dimmed to 0.3 alpha.
        baseContainer.secondIcon.setImageResource(getIconResId())
        baseContainer.secondIcon.alpha = 0.3f
        baseContainer.secondIcon.visibility = View.VISIBLE
    }

    override fun setDecorationVisible(showShadow: Boolean, showDivider: Boolean) {
        // Toggles the row's shadow image and divider independently.
        ViewUtil.setVisible(bindingVH.image, showShadow)
        ViewUtil.setVisible(bindingVH.divider, showDivider)
    }

    /**
     * GoalAccount applications get their own drawable. Every other product type, and a null
     * application, gets the default one.
     */
    fun getIconResId(): Int {
        val application = depositApplication.application
        if (application?.productType == DepositApplicationModel.ProductType.GoalAccount) {
            return R.drawable.x1
        }
        return R.drawable.y1
    }
    // endregion Private Methods
}
