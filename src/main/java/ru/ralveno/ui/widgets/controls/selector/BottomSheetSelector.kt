/*
 * Shows a bottom-sheet dialog fragment with a list from a subclass-supplied adapter, an optional
 * title and caption, a close icon and a floating confirm button. The protected setters store the
 * texts and icon in plain fields before the view exists. onViewCreated and onStart then apply them
 * to the views. None of these fields are written to the saved state, so an instance recreated from
 * a Bundle dismisses itself in onCreate. The binding is valid only between onCreateView and
 * onDestroyView. The confirm button is a BottomBarButton that is built on first use and dismissed
 * together with the sheet.
 */
package ru.ralveno.ui.widgets.controls.selector

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.BottomSheetSelectorBinding
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.getNavigationBarHeight

abstract class BottomSheetSelector: BottomSheetDialogFragment() {
    private var binding: BottomSheetSelectorBinding? = null

    /**
     * Built on first access, which is in onStart, because requireView must already return the
     * inflated view. create walks up from the root view to a CoordinatorLayout or the content
     * frame to host the bar.
     */
    private val bottomBar: BottomBarButton by lazy {
        val bottomBar = BottomBarButton.create(
            requireView().rootView,
            Button(ContextThemeWrapper(requireContext(), R.style.u), null, R.style.u)
        )

        val navigationHeight = requireContext().getNavigationBarHeight()

        // The bottom padding adds the navigation bar height to 24dp so the button sits above the
        // system bar. For example, with a 48px bar and 3x density, the bottom padding is 72 + 48 =
        // 120px.
        bottomBar.setContentPadding(16.dpToPx, 16.dpToPx, 16.dpToPx, 24.dpToPx + navigationHeight)

        bottomBar
    }
    /**
     * This throws a NullPointerException when used outside the onCreateView to onDestroyView
     * window, because binding is cleared in onDestroyView.
     */
    protected val getBinding get() = binding!!
    protected val getBottomBar get() = bottomBar

    /**
     * Reset button text inside selector
     */
    protected var resetText: CharSequence? = "Сбросить"

    protected open fun getDefaultIcon(): Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.v)

    abstract fun getAdapter(): RecyclerView.Adapter<*>

    private var title: CharSequence? = null
    private var caption: CharSequence? = null
    private var buttonText: CharSequence? = null
    private var icon: Drawable? = null

    override fun getTheme() = R.style.k

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A non-null state means the fragment is being recreated with empty configuration fields,
        // so it closes instead of showing a blank sheet.
        savedInstanceState?.run {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        BottomSheetSelectorBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupList()

        // The title and caption views collapse when their text is null or empty, so that no blank
        // rows are left.
        getBinding.titleText.apply {
            this.text = title
            this.isGone = title.isNullOrEmpty()
        }

        getBinding.subtitleText.apply {
            this.text = caption
            this.isGone = caption.isNullOrEmpty()
        }

        getBinding.textView.text = resetText

        setupCloseButton()

        setupScrollElevation()
    }

    override fun onStart() {
        super.onStart()

        // This runs on every start, after the view exists, so it is also the point where the lazy
        // bottomBar is first created.
        getBottomBar.button.text = buttonText
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The bar is attached to a parent outside the sheet's layout, so it must be dismissed
        // explicitly or it would stay on screen after the sheet closes.
        getBottomBar.dismiss()

        super.onDismiss(dialog)
    }

    private fun setupCloseButton() {
        getBinding.selectorTrailingIconImage.apply {
            // A null icon falls back to getDefaultIcon, which subclasses may override.
            setImageDrawable(icon ?: getDefaultIcon())
            setOnClickListener { dismiss() }
        }
    }

    private fun setupList() {
        getBinding.selectListRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = this@BottomSheetSelector.getAdapter()
        }
    }

    private fun setupScrollElevation() {
        getBinding.selectListRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The card gains a 4dp shadow once the list scrolls down. It drops back to 0
                // whenever the list can no longer scroll up, meaning it is at the top.
                if (dy > 0 && getBinding.cardView.elevation == 0f) {
                    getBinding.cardView.cardElevation = 4.dpToPx.toFloat()
                }

                if (!recyclerView.canScrollVertically(-1)) {
                    getBinding.cardView.cardElevation = 0f
                }

                getBinding.cardView
            }
        })
    }

    /**
     * Set title inside selector
     */
    protected fun setTitle(title: CharSequence?) {
        this.title = title
    }

    /**
     * Set small caption inside selector
     */
    protected fun setCaption(caption: CharSequence?) {
        this.caption = caption
    }

    /**
     * Set close button image inside selector
     */
    protected fun setIcon(icon: Drawable?) {
        this.icon = icon
    }

    /**
     * Set confirm button text
     */
    protected fun setButtonText(buttonText: CharSequence?) {
        this.buttonText = buttonText
    }
}
