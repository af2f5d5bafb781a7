/*
 * Fills one order row from an Order: a display name, a phone line, paid and target amounts, an
 * avatar chosen by order type, and an edit icon whose state decides whether the whole row is
 * clickable. RecyclerView reuses holders, so every branch sets both sides of each view state
 * (visibility, constraint, image, click listener) and nothing from an earlier bind is left behind.
 * The adapter passes its edit flag and click callback into bindOrder on every bind.
 */
package ru.ralveno.presentation.ui.fundraise.detailed.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.model.Order
import ru.ralveno.data.model.OrderType
import ru.ralveno.fundraise.R
import ru.ralveno.fundraise.databinding.ItemOrderDetailedBinding
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.formatPhoneNumber
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setTextOrHide
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.parseAmountToCents

internal class OrderViewHolder(
    private val binding: ItemOrderDetailedBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindOrder(order: Order, needShowEdit: Boolean, contactClickAction: (Order) -> Unit) {
        // Scoping to itemView makes the click calls below act on the whole row view.
        with(itemView) {
            with(binding) {

                // Without a name, the formatted orderIntValue stands in; the same string supplies
                // the initial shown for OUTER orders.
                val cOrderName = if (order.orderName == null) {
                    order.orderIntValue.formatPhoneNumber()
                } else {
                    order.orderName
                }

                // The user's own order shows no phone line
                if (order.orderType == OrderType.SELF) {
                    (orderName.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom = orderParent.id
                    orderPhone.hide()
                    orderName.text = "Я"
                } else {
                    (orderName.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom =
                        ConstraintLayout.LayoutParams.UNSET
                    // A recycled row may still carry the SELF constraint to the parent bottom, so
                    // the other branch unsets it.
                    orderPhone.show()
                    orderName.text = cOrderName
                }

                val amountNeed = order.orderAmountNeed.parseAmountToCents()
                // A target that parses to zero or less hides the "из" label and also makes the
                // fully-paid check below false.
                if (amountNeed <= 0L) {
                    orderAmountNeed.hide()
                } else {
                    val amountNeedText = MoneyUtils.MoneyStringBuilder()
                        .setAmountFromString(order.orderAmountNeed)
                        .build()
                    orderAmountNeed.setTextOrHide("из $amountNeedText")
                }

                val amountPaidText = MoneyUtils.MoneyStringBuilder()
                    .setAmountFromString(order.orderAmountPaid)
                    .build()

                orderAmountPaid.text = amountPaidText.toString()
                // Set for every type, although SELF rows keep this view hidden.
                orderPhone.text = order.orderIntValue.formatPhoneNumber()

                when (order.orderType) {
                    OrderType.INNER, OrderType.SELF -> {
                        orderIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_order_avatar
                            )
                        )
                        orderIconText.hide()
                    }
                    OrderType.OUTER -> {
                        // OUTER orders get a plain colour background with the first letter of the
                        // display name drawn over it.
                        orderIconText.show()
                        orderIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.color.order_avatar_background
                            )
                        )
                        // An empty display name leaves the initial blank.
                        orderIconText.text = cOrderName.firstOrNull()?.toString().orEmpty()
                    }
                }

                if (needShowEdit) {
                    orderEditAmount.show()

                    // Fully paid orders can no longer be edited
                    if (amountNeed > 0 &&
                        order.orderAmountPaid.parseAmountToCents() >= amountNeed
                    ) {
                        // Example: a target of 1000 cents with 1000 paid gives the paid icon,
                        // while 999 paid keeps the edit icon. The listener is removed before
                        // isClickable is cleared because setOnClickListener marks the view
                        // clickable even when given null.
                        orderEditAmount.setImageResource(R.drawable.ic_order_paid)
                        setOnClickListener(null)
                        isClickable = false
                    } else {
                        orderEditAmount.setImageResource(R.drawable.ic_order_edit)
                        // The debounced listener hands this order to the callback, which the
                        // adapter forwards to its own click action.
                        setDebouncedClickListener {
                            contactClickAction.invoke(order)
                        }
                    }

                } else {
                    // Outside edit mode the icon is hidden and the row ignores taps, whatever the
                    // amounts are.
                    orderEditAmount.hide()
                    setOnClickListener(null)
                    isClickable = false
                }
            }
        }
    }
}
