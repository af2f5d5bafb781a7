/*
 * Shows a full-screen, slide-animated dialog with a back-arrow toolbar and a list of values to
 * pick from. The caller passes a title, the wrappers, the index to highlight and a selection
 * listener through newInstance or the setters, and these are kept in plain fields. onCreateDialog
 * builds a titleless white window and onCreateView inflates the binding and wires the adapter. A
 * tapped row is reported to the listener, and the dialog closes itself only when that wrapper has
 * no url. onResume closes it at once when there is nothing to list.
 */
package ru.lantero.Prometheus.ui.fragment.screen.common

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentAvailablevaluemodelListBinding
import ru.ralveno.data.models.postbankdbo.model.common.AvailableValueModel

class AvailableValueModelFragment : DialogFragment() {
    private var _binding: FragmentAvailablevaluemodelListBinding? = null
    /**
     * Throws if read before onCreateView has set the binding.
     */
    val binding: FragmentAvailablevaluemodelListBinding get() = _binding!!

    private var title: String = ""
    private var listener: OnListFragmentInteractionListener? = null
    private var models: List<AvailableValueWrapper> = ArrayList()
    /**
     * Index into models; the adapter moves this entry to the top of the list and marks it as
     * selected.
     */
    private var selectedItem = 0

    fun setTitle(title: String?) {
        // Uses toString on a nullable value, so a null title is stored as the text "null".
        this.title = title.toString()
    }

    fun setListener(listener: OnListFragmentInteractionListener?) {
        this.listener = listener
    }

    fun setModels(models: List<AvailableValueWrapper>) {
        this.models = models
    }

    fun setSelectedItem(selectedItem: Int) {
        this.selectedItem = selectedItem
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Empty placeholder content; the view returned by onCreateView is what the dialog shows.
        val container = RelativeLayout(activity)
        container.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val dialog = Dialog(requireActivity())
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(container)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        // MATCH_PARENT in both directions makes the window fill the screen instead of floating.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window?.attributes?.windowAnimations = R.style.DialogSlideAnim
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAvailablevaluemodelListBinding.inflate(inflater, container, false)

        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        // The AllowingStateLoss variant lets the back arrow close the dialog even after the host's
        // state has been saved.
        binding.toolbar.setNavigationOnClickListener { dismissAllowingStateLoss() }
        binding.toolbar.title = title
        val separator = resources.getDrawable(R.drawable.available_value_separator)
        binding.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply { setDrawable(separator) })

        // Set the adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter =
            AvailableValueModelRecyclerViewAdapter(models, selectedItem) { wrapper ->
                listener?.onItemSelected(wrapper)
                // A null wrapper or an empty url closes the dialog, while a wrapper with a url
                // such as a non-empty link keeps it open after the listener has run.
                if (wrapper?.getUrl().isNullOrEmpty()) {
                    dismissAllowingStateLoss()
                }
            }
        binding.recyclerView.isEnabled = false
        // Posted to the view's queue, so the list becomes enabled again 150 ms after the view is
        // created.
        binding.recyclerView.postDelayed({ binding.recyclerView.isEnabled = true }, 150L)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter callback reads this field at tap time, so clearing it stops selections from
        // being forwarded once the view is gone.
        listener = null
    }

    override fun onResume() {
        super.onResume()
        // An empty list closes the dialog as soon as it resumes, so a screen with no choices is
        // never left open.
        if (models.isEmpty()) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Only url is non-null; an empty url marks an entry that closes the dialog when it is picked.
     */
    class AvailableValueWrapper(
        private val displayName: String?,
        private val url: String,
        private val description: String?,
        private val model: AvailableValueModel?
    ) {
        fun getDescription() = description
        fun getDisplayName() = displayName
        fun getModel() = model
        fun getUrl() = url
    }

    fun interface OnListFragmentInteractionListener {
        fun onItemSelected(item: AvailableValueWrapper?)
    }

    companion object {
        /**
         * Same as calling the four setters in turn on a new instance.
         */
        fun newInstance(
            title: String?,
            models: List<AvailableValueWrapper>,
            selectItem: Int,
            listener: OnListFragmentInteractionListener?
        ): AvailableValueModelFragment {
            val fragment = AvailableValueModelFragment()
            fragment.setTitle(title)
            fragment.setListener(listener)
            fragment.setModels(models)
            fragment.setSelectedItem(selectItem)
            return fragment
        }
    }
}
