/*
 * Fills one payer row from a FundraiseOrderDetail and passes taps on that row to the caller's
 * listener. The views are looked up once, when the holder is created. They are then reused each
 * time bind runs on a recycled row. So every property that bind touches must be set on every call.
 */
package ru.ralveno.presentation.ui.fundraise.userpaidlist.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView

import ru.ralveno.data.model.FundraiseOrderDetail
import ru.ralveno.data.model.OrderType
import ru.ralveno.fundraise.R
import ru.ralveno.fundraise.databinding.ItemUserPayedBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener

class UserPayedViewHolder(private val binding: ItemUserPayedBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {

        private fun notifyClick(clickListener: (FundraiseOrderDetail) -> Unit, order: FundraiseOrderDetail) {
            clickListener.invoke(order)
        }
    }

    private val payerIcon: ShapeableImageView = binding.shapeableImage
    private val payerName: TextView = binding.titleText
    private val payerPayType: TextView = binding.firstText
    private val payerEditAmount: ImageView = binding.iconImage
    private val payerAmount: TextView = binding.secondText

    fun bind(order: FundraiseOrderDetail, clickListener: (FundraiseOrderDetail) -> Unit) {
        // OUTER orders get their own icon, while INNER and SELF share one icon.
        when (order.orderType) {
            OrderType.OUTER -> payerIcon.setImageResource(R.drawable.ic_payer_outer)
            OrderType.INNER, OrderType.SELF -> payerIcon.setImageResource(R.drawable.ic_payer_inner)
        }
        payerName.text = order.orderName
        payerAmount.text = order.orderAmountPaid
        // A null paymentGuid marks an entry as added by hand, and the label text follows that
        // test.
        payerPayType.text = if (order.paymentGuid == null) "Добавлено в ручную" else "Переводы"
        // Only manually added entries (without a payment) can be edited
        payerEditAmount.visibility = if ((order.paymentGuid == null)) View.VISIBLE else View.GONE

        // The else branch clears the listener because holders are recycled. Without it, a row once
        // bound to a manual entry would stay clickable after being rebound to a paid one.
        if (order.paymentGuid == null) itemView.setDebouncedClickListener { notifyClick(clickListener, order) }
        else itemView.setOnClickListener(null)
    }
}
