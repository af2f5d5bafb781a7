/*
 * Shows a toolbar title and a vertical list of expandable text items, both taken from the
 * fragment's arguments, which callers build with createArguments and pass to createFragment or
 * newInstance. When the view is created, the list gets its adapter, the parceled items go to
 * FaqViewModel, and the view model's LiveData pushes the list into the adapter.
 */
package ru.ralveno.ui.faqfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentFaqBinding
import ru.ralveno.data.models.appwidgets.ExpandableTextViewItem
import ru.ralveno.ui.widgets.expandabletextview.ExpandableTextFieldAdapter
import ru.ralveno.utils.view.binding.viewBinding

class FaqFragment : Fragment() {

    companion object {
        @JvmStatic
        fun createFragment(arguments: Bundle) = newInstance(arguments)

        fun createArguments(
            title: String?,
            items: Array<ExpandableTextViewItem>
        ): Bundle {
            return Bundle().also {
                // The title is written only when non-null; without it onViewCreated falls back to
                // an empty toolbar title.
                if (title != null) it.putString("TITLE", title)
                it.putParcelableArray("ITEMS", items)
            }
        }

        fun newInstance(arguments: Bundle) = FaqFragment().apply {
            this.arguments = arguments
        }
    }

    private lateinit var viewModel: FaqViewModel

    private val binding: FragmentFaqBinding by viewBinding(FragmentFaqBinding::bind)

    private val adapter = ExpandableTextFieldAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this).get(FaqViewModel::class.java)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_faq, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.let {
            it.faqList.adapter = adapter
            it.faqList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        arguments?.let {
            // A missing key gives null, and filterIsInstance drops any element that is not an
            // ExpandableTextViewItem.
            val itemArray = it.getParcelableArray("ITEMS")?.let {
                it.filterIsInstance<ExpandableTextViewItem>()
            }
            // An empty or missing list leaves the view model as it is, so any items it already
            // holds stay shown.
            if (!itemArray.isNullOrEmpty()) {
                viewModel.setItems(itemArray)
            }
        }

        // Tied to the view lifecycle, so updates stop when the view is destroyed and a recreated
        // view subscribes again.
        viewModel.items.observe(viewLifecycleOwner, Observer<List<ExpandableTextViewItem>> {
            adapter.setItems(it)
        })
        binding.toolbar.title = arguments?.getString("TITLE").orEmpty()
    }
}
