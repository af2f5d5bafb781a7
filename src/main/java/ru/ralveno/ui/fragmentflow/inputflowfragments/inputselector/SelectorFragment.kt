/*
 * Base screen for one flow step that shows a title, a caption, a clear control and a RecyclerView
 * of selectable items, all driven by a Bundle. createArguments writes the Bundle, and the Bundle
 * extensions below read it back. bindArguments applies the values to the views and the adapter.
 * The Bundle comes either from the fragment arguments or from a flow LiveData passed to bindData.
 * That LiveData is kept in SelectorViewModel, so a recreated view observes it again. Subclasses
 * supply the adapter and extend bindArguments to restore the selection.
 */
package ru.ralveno.ui.fragmentflow.inputflowfragments.inputselector

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.parcelize.Parcelize
import ru.ralveno.coreui.databinding.SelectorFragmentBinding
import ru.ralveno.ui.fragmentflow.FlowFragment
import ru.ralveno.ui.widgets.controls.selector.ControlAdapter
import ru.ralveno.utils.image.ImageResolver

abstract class SelectorFragment : Fragment(), FlowFragment {

    /**
     * Subclasses show the clear control only when this is non-empty, and only this class can
     * change it.
     */
    protected var defaultClearText: CharSequence? = "Сбросить"
        private set

    companion object {
        /**
         * The keys written here are the ones the read helpers below use. Subclasses add their
         * selection keys to this same Bundle.
         */
        fun createArguments(
            title: String?,
            caption: String?,
            clearText: String?,
            items: ArrayList<SelectionItem>
        ): Bundle =
            Bundle().apply {
                putString("TITLE", title)
                putString("CAPTION", caption)
                putString("CLEAR_TEXT", clearText)
                putParcelableArrayList("ITEMS", items)
            }
    }

    protected fun Bundle.readCaption(): String? = getString("CAPTION")

    protected fun Bundle.readClearText(): String? = getString("CLEAR_TEXT")

    protected fun Bundle.readItems(): ArrayList<SelectionItem>? = getParcelableArrayList("ITEMS")

    protected fun Bundle.readTitle(): String? = getString("TITLE")

    abstract val adapter: ControlAdapter

    protected lateinit var viewModel: SelectorViewModel
    private var _binding: SelectorFragmentBinding? = null
    private var shownItems: ArrayList<SelectionItem>? = null
    /**
     * Valid only between onCreateView and onDestroyView. Any access outside that window throws,
     * because the backing field is then null.
     */
    protected val binding get() = _binding!!

    protected val captionView: TextView get() = binding.subtitleText
    protected val titleView: TextView get() = binding.titleText
    protected val clearSelectionView: TextView get() = binding.footerText
    protected val recyclerView: RecyclerView get() = binding.recyclerView

    /**
     * Observes with the view lifecycle, so it must run after onCreateView and stops at
     * onDestroyView. Once started, LiveData delivers its current Bundle to the new observer.
     */
    private fun observeFlowData(flowData: MutableLiveData<Bundle>) =
        flowData.observe(viewLifecycleOwner) { args ->
            args?.let { bindArguments(it) }
        }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
    }

    /**
     * The adapter is refilled only when the incoming list differs (by equals) from the list it
     * last received. A missing list leaves the adapter as is.
     */
    private fun updateItems(args: Bundle) {
        val itemsBefore = shownItems
        val newItems = args.readItems()
        if (newItems != itemsBefore && newItems != null) {
            adapter.setItems(newItems)
            shownItems = newItems
        }
    }

    /**
     * A null title or caption leaves its view untouched, while an empty one hides it. For example,
     * title "" sets the text and isVisible=false, while title "A" shows the view. Clear text only
     * sets the label and leaves visibility to subclasses.
     */
    protected open fun bindArguments(args: Bundle) {
        val title = args.readTitle()
        val caption = args.readCaption()
        val clearText = args.readClearText()
        title?.let {
            titleView.text = title
            titleView.isVisible = title.isNotEmpty()
        }
        caption?.let {
            captionView.text = caption
            captionView.isVisible = caption.isNotEmpty()
        }
        clearText?.let {
            clearSelectionView.text = clearText
        }
        updateItems(args)
    }

    /**
     * Rebinds only when a different LiveData instance arrives, so passing the same one twice adds
     * no second observer. It reads viewModel, so it must be called after onCreateView.
     */
    override fun bindData(data : MutableLiveData<Bundle?>) {
        // The cast is unchecked so that observeFlowData accepts the LiveData. The observer still
        // null-checks each value.
        @Suppress("UNCHECKED_CAST") data as MutableLiveData<Bundle>
        if (viewModel.data != data) {
            viewModel.data = data
            // An empty flow LiveData is seeded with the fragment arguments, so its first emission
            // carries the initial title, items and selection.
            if (viewModel.data?.value == null)
                viewModel.data?.value = arguments
            viewModel.data?.let(::observeFlowData)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // ViewModelProvider(this) returns the same instance for this fragment when the view is
        // recreated, which keeps the bound LiveData.
        viewModel = ViewModelProvider(this).get(SelectorViewModel::class.java)
        _binding = SelectorFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Clearing this makes the next view's first bindArguments refill the adapter, even when
        // the list is equal to the old one.
        shownItems = null
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val data = viewModel.data
        setupRecyclerView()
        // When a flow is bound, the LiveData drives binding. Otherwise the static arguments are
        // applied once.
        if (data != null)
            observeFlowData(data)
        else
            arguments?.let(::bindArguments)
    }

    /**
     * Parcelable, so lists of items fit in the arguments Bundle. Icons are kept as resource ids
     * and wrapped in ImageResolver.Resource on each read.
     */
    @Parcelize
    data class SelectionItem(
        override val title: CharSequence?,
        override val caption: CharSequence?,
        private val startIconRes: Int?,
        private val titleIconRes: Int?
    ) : ControlAdapter.Item.Control, Parcelable {

        override val startIcon: ImageResolver?
            get() = startIconRes?.let { ImageResolver.Resource(it) }

        override val titleIcon: ImageResolver?
            get() = titleIconRes?.let { ImageResolver.Resource(it) }
    }

}
