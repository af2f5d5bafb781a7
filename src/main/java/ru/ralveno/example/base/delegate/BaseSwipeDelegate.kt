/*
 * Base view holder that wraps a row's content view in a swipe layout, with a row of action buttons
 * behind it. Each bind either collapses the row to zero size or re-attaches the content. It then
 * shows a shadow or a divider by selection and rebuilds the buttons from the item's sub-items.
 * Swipe can be switched off, which bind applies and openSwipe checks.
 */
package ru.ralveno.example.base.delegate

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.daimajia.swipe.SwipeLayout

import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.example.base.model.SwipeButton
import ru.ralveno.example.base.view.SwipeButtonView
import ru.ralveno.products.databinding.ItemDashboardBaseSwipeBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.visible

abstract class BaseSwipeDelegate<T : BaseDashboardAdapterItem>(
    private val contentBinding: ViewBinding,
    private val baseBinding: ItemDashboardBaseSwipeBinding = createBinding(
        contentBinding.root as ViewGroup,
        ItemDashboardBaseSwipeBinding::inflate
    )
) : BaseRecyclerViewAdapter.BaseViewHolder<T>(baseBinding.root) {

    private var swipeEnabled: Boolean = true

    override fun bind(item: T) {
        super.bind(item)
        // Collapsed items take no space in the list
        if (item.isEnabled) {
            setItemVisible(false)
            return
        } else {
            setItemVisible(true)
        }
        with(baseBinding.content) {
            // Clearing first detaches the content root left from the previous bind, since adding a
            // view that still has a parent throws.
            removeAllViews()
            addView(contentBinding.root, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            contentDescription = item.title
        }
        if (item.selected) {
            baseBinding.shadowView.gone()
            baseBinding.divider.visible()
        } else {
            baseBinding.shadowView.visible()
            baseBinding.divider.gone()
        }
        // A value set by setSwipeEnabled takes effect here, on the next bind.
        baseBinding.swipeLayout.showMode = SwipeLayout.ShowMode.LayDown
        baseBinding.swipeLayout.setSwipeEnabled(swipeEnabled)
        // Buttons are rebuilt on each bind, so the old ones are cleared to keep them from piling
        // up.
        baseBinding.linearLayout.removeAllViews()
        (item.subItems as List<SwipeButton>).forEach { swipeButton ->
            val button = SwipeButtonView(context)
            button.setOnClickListener {
                swipeButton.onClick.invoke()
                // Closing after the action leaves the row shut once a button is used; false skips
                // the animation.
                baseBinding.swipeLayout.close(false)
            }
            button.setButton(swipeButton)
            baseBinding.linearLayout.addView(
                button,
                LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
            )
        }
    }

    /**
     * Hidden rows also get 0 by 0 layout params, and shown rows get full width with wrapped height
     * again.
     */
    protected fun setItemVisible(isShow: Boolean) {
        itemView.visibility = if (isShow) View.VISIBLE else View.GONE
        if (isShow)
            itemView.layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        else
            itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
    }

    /**
     * Opens with animation, and does nothing while swipe is off.
     */
    protected fun openSwipe() {
        if (swipeEnabled)
            baseBinding.swipeLayout.open(true)
    }

    fun setSwipeEnabled(swipeEnabled: Boolean) {
        this.swipeEnabled = swipeEnabled
    }
}
