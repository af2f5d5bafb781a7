/*
 * Provides the base for RecyclerView view holders that each show one focused wrapper, plus a
 * factory that builds the right holder for a FocusedViewType. A subclass implements bind and
 * onFocusGained and may override the wrapper hooks, the error display and isFocusable. Focus is
 * tracked in a private flag. focus() sets it, logs, then calls onFocusGained; unfocus() clears it.
 * Keyboard helpers and a shared disposable container are available to subclasses.
 */
package ru.ralveno.ui.payments.current.focusedview.base

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.extensions.LayoutContainer
import ru.lantero.Prometheus.databinding.FragmentFocusedDateBinding
import ru.lantero.Prometheus.databinding.FragmentFocusedMoneyBinding
import ru.lantero.Prometheus.databinding.FragmentFocusedPaymentToolBinding
import ru.lantero.Prometheus.databinding.FragmentFocusedSelectBinding
import ru.lantero.Prometheus.databinding.FragmentFocusedTemplateGroupsBinding
import ru.lantero.Prometheus.databinding.FragmentFocusedTextBinding
import ru.lantero.Prometheus.databinding.ItemFocusedAddressBookBinding
import ru.lantero.Prometheus.databinding.ItemFocusedBoolBinding
import ru.lantero.Prometheus.databinding.ItemFocusedHtmlBinding
import ru.lantero.Prometheus.databinding.ItemFocusedMenuBinding
import ru.ralveno.ui.payments.current.focusedview.wrapperholders.AddressBookFocusedViewHolder
import ru.ralveno.ui.payments.current.focusedview.wrapperholders.BoolFocusedViewHolder
import ru.ralveno.ui.payments.current.focusedview.wrapperholders.DateFocusedViewHolder
import ru.ralveno.ui.payments.current.focusedview.wrapperholders.GroupsFocusedViewHolder
import ru.ralveno.ui.payments.current.focusedview.wrapperholders.HtmlFocusedViewHolder
import ru.ralveno.ui.payments.current.focusedview.wrapperholders.MenuSelectFocusedViewHolder
import ru.ralveno.ui.payments.current.focusedview.wrapperholders.MoneyFocusedViewHolder
import ru.ralveno.ui.payments.current.focusedview.wrapperholders.PaymentToolFocusedViewHolder
import ru.ralveno.ui.payments.current.focusedview.wrapperholders.SelectFocusedViewHolder
import ru.ralveno.ui.payments.current.focusedview.wrapperholders.TextFocusedViewHolder
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.view.ViewUtils

/**
 * T ties bind and the wrapper hooks to one wrapper type, and the container passed in becomes
 * itemView.
 */
abstract class BaseFocusedViewHolder<T : BaseFocusedWrapper<*>>(container: ViewGroup) :
    RecyclerView.ViewHolder(container), LayoutContainer {

    /**
     * Used here only in the focus log lines; it stays empty unless a caller sets it.
     */
    var focusLabel: String = ""

    /**
     * Defaults to itemView; subclasses may return an inner view instead.
     */
    open fun getRootView(): View = itemView

    /**
     * LayoutContainer looks up synthetic views under this root, so lookups search the whole
     * holder.
     */
    override val containerView: View
        get() = itemView

    /**
     * Only focus() and unfocus() write this flag; callers read it through isFocused.
     */
    private var focused = false
    val isFocused: Boolean
        get() = focused
    /**
     * Nullable and never assigned here, so a reader must handle null.
     */
    var childListener: FocusedChildListener? = null
    /**
     * Shared by the holder and its subclasses; nothing in this class disposes or clears it.
     */
    val disposables = CompositeDisposable()

    abstract fun bind(wrapper: T, listener: FocusedChildListener)

    open fun onWrapperBound(wrapper: T) {}

    open fun onWrapperChanged(wrapper: T) {}

    open fun onWrapperCleared(wrapper: T) {}

    abstract fun onFocusGained()

    /**
     * The flag is set before onFocusGained runs, so the subclass already sees isFocused as true.
     */
    fun focus() {
        focused = true
        Log.d("focus_ui", "Wrapper focused: $focusLabel, ${this::class.java.simpleName}, focused= $focused")
        onFocusGained()
    }

    /**
     * An override that skips super leaves the flag true, and isFocused then stays true.
     */
    open fun unfocus() {
        focused = false
        Log.d("focus_ui", "Wrapper unfocused: $focusLabel, ${this::class.java.simpleName}, focused= $focused")
    }

    /**
     * The default ignores the message, including null.
     */
    open fun showError(error: String?) {
        //noop
    }

    /**
     * Clearing the view's focus comes before hiding the keyboard through the window token of
     * itemView.
     */
    protected fun hideKeyboard() {
        itemView.clearFocus()
        ViewUtils.hideKeyboard(itemView.context, itemView.windowToken)
    }

    /**
     * With no argument, the default is InputMethodManager.SHOW_FORCED.
     */
    protected fun showKeyboard(showType: Int = InputMethodManager.SHOW_FORCED) {
        ViewUtil.showKeyboard(itemView, showType)
    }

    /**
     * Returns false unless a subclass overrides it.
     */
    open fun isFocusable(): Boolean {
        return false
    }

    companion object Factory {
        /**
         * Each branch inflates the binding for its type into viewGroup and wraps it in the
         * matching holder. Because when is an expression here, it must cover every FocusedViewType
         * case to compile.
         */
        fun create(focusedViewType: FocusedViewType, viewGroup: ViewGroup): BaseFocusedViewHolder<*> = when (focusedViewType) {
            FocusedViewType.TEXT -> {
                val binding = ViewUtil.createBinding(viewGroup, FragmentFocusedTextBinding::inflate)
                TextFocusedViewHolder(binding)
            }
            FocusedViewType.ADDRESS_BOOK -> {
                AddressBookFocusedViewHolder(ViewUtil.createBinding(viewGroup, ItemFocusedAddressBookBinding::inflate))
            }
            FocusedViewType.MONEY -> {
                val viewBinding = ViewUtil.createBinding(viewGroup, FragmentFocusedMoneyBinding::inflate)
                MoneyFocusedViewHolder(viewBinding)
            }
            FocusedViewType.PAYMENT_TOOL -> {
                PaymentToolFocusedViewHolder(ViewUtil.createBinding(viewGroup, FragmentFocusedPaymentToolBinding::inflate))
            }
            FocusedViewType.SELECT_VALUE -> {
                val binding = ViewUtil.createBinding(viewGroup, FragmentFocusedSelectBinding::inflate)
                SelectFocusedViewHolder(binding)
            }
            FocusedViewType.BOOL -> {
                val binding = ViewUtil.createBinding(viewGroup, ItemFocusedBoolBinding::inflate)
                BoolFocusedViewHolder(binding)
            }
            FocusedViewType.HTML -> {
                val binding = ViewUtil.createBinding(viewGroup, ItemFocusedHtmlBinding::inflate)
                HtmlFocusedViewHolder(binding)
            }
            FocusedViewType.MENU_SELECT -> {
                val binding = ViewUtil.createBinding(viewGroup, ItemFocusedMenuBinding::inflate)
                MenuSelectFocusedViewHolder(binding)
            }
            FocusedViewType.DATE -> {
                val binding = ViewUtil.createBinding(viewGroup, FragmentFocusedDateBinding::inflate)
                DateFocusedViewHolder(binding)
            }
            FocusedViewType.TEMPLATE_GROUP_LIST -> {
                val binding = ViewUtil.createBinding(viewGroup, FragmentFocusedTemplateGroupsBinding::inflate)
                GroupsFocusedViewHolder(binding)
            }
        }
    }
}
