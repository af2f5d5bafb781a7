/*
 * Shows a full-screen dialog that lists string key/value entries and passes the tapped entry to a
 * listener. onCreateDialog builds a title-less, white, screen-filling dialog with its own
 * enter/exit animation. onCreateView inflates the binding, and onViewCreated then sets up the
 * toolbar, the dividers and an Adapter that copies the entries and moves the one matching
 * selectedKey to the top. A tap goes from the cell's click listener through Adapter.onCellClick to
 * an anonymous listener, which forwards it to the fragment's listener field. onDestroyView clears
 * that field along with the binding.
 */
package ru.lantero.Prometheus.ui.fragment.screen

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
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.CellListValueSelectorBinding
import ru.lantero.Prometheus.databinding.FragmentAvailablevaluemodelListBinding
import ru.ralveno.utils.extensions.ViewUtil

class ItemSelectorFragment : DialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! access in this class
     * depends on that window.
     */
    private var binding : FragmentAvailablevaluemodelListBinding? = null
    private var listener: OnListValueSelectorFragmentListener? = null
    private var adapter: Adapter? = null
    private var title: String = ""
    private var selectedKey: String? = ""
    /**
     * Handed to the Adapter in onViewCreated; the Adapter reorders its own copy, so this list
     * keeps its order.
     */
    private var items: List<MutableMap.MutableEntry<String, String>> = ArrayList()
    /**
     * Throws NullPointerException if called before onCreateView or after onDestroyView.
     */
    fun getBinding(): FragmentAvailablevaluemodelListBinding{
        return binding!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val container = RelativeLayout(activity)
        container.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(container)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        // Set after setContentView so the window fills the screen instead of wrapping the
        // container.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window!!.attributes.windowAnimations = R.style.ItemSelectorFragmentEnterExitAnimation
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentAvailablevaluemodelListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.toolbar.setNavigationIcon(R.drawable.ic_back)
        // Uses dismissAllowingStateLoss, so a tap after the host state is saved closes the dialog
        // instead of throwing IllegalStateException.
        binding!!.toolbar.setNavigationOnClickListener { dismissFromNavigation(it) }
        binding!!.toolbar.title = title
        binding!!.recyclerView.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply { setDrawable(requireContext().resources.getDrawable(R.drawable.bg_grey_divider)) }
        )
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
        // The wrapper reads the fragment's listener at click time, so it follows later assignments
        // and does nothing once onDestroyView has nulled it.
        val adapter = Adapter(items, selectedKey, object : OnListValueSelectorFragmentListener {
            override fun onItemSelected(item: MutableMap.MutableEntry<String, String>?) {
                listener?.onItemSelected(item)
            }
        })
        this.adapter = adapter
        binding!!.recyclerView.adapter = adapter
        // The list is enabled only a short moment after the view is created
        binding!!.recyclerView.isEnabled = false
        // Safe calls because the view may be destroyed before the 350 ms pass; the delayed
        // runnable then finds binding null and does nothing.
        binding!!.recyclerView.postDelayed({binding?.recyclerView?.isEnabled = true}, 350)
    }

    private fun dismissFromNavigation(view: View?) {
        dismissAllowingStateLoss()
    }

    class Adapter(
        items: List<MutableMap.MutableEntry<String, String>>?,
        key: String?,
        listener: OnListValueSelectorFragmentListener?
    ) : RecyclerView.Adapter<CellViewHolder>() {
        private val listener: OnListValueSelectorFragmentListener?
        private val key: String?
        private var items: MutableList<MutableMap.MutableEntry<String, String>>

        init {
            this.key = key
            this.listener = listener
            // Copy so the reordering below never touches the caller's list; a null list becomes an
            // empty one.
            this.items = if (items != null) ArrayList(items) else ArrayList()

            // Move the entry with the selected key to the top of the list
            if (key != null) {
                var item: MutableMap.MutableEntry<String,String>? = null
                // The loop does not stop early, so with duplicate keys the last match is moved.
                // Example: [a, b, c] with key "c" becomes [c, a, b].
                for (entry in this.items) {
                    if (entry.key == key) {
                        item = entry
                    }
                }
                if (item != null) {
                    this.items.remove(item)
                    this.items.add(0, item)
                }
            }
        }

        private fun onCellClick(holder: CellViewHolder, view: View) {
            listener?.onItemSelected(holder.item)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: CellViewHolder, position: Int) {
            val item = items[position]
            holder.bind(item)
            // With a null or empty key, isSelected is left as it was; otherwise only the cell
            // whose key equals the selected key is marked.
            if (key != null && key.isNotEmpty()) holder.binding.root.isSelected = item.key == key
            // Set on every bind; onCellClick reads holder.item when clicked, so it reports the
            // entry last bound to that holder.
            holder.binding.root.setOnClickListener { view -> onCellClick(holder, view) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
            val binding = ViewUtil.createBinding(parent, CellListValueSelectorBinding::inflate)
            return CellViewHolder(binding)
        }

    }

    class CellViewHolder(
        binding: CellListValueSelectorBinding
    ) : RecyclerView.ViewHolder(binding.getRoot()) {
        val binding: CellListValueSelectorBinding
        /**
         * Null until the first bind, which is why the listener takes a nullable entry.
         */
        var item: MutableMap.MutableEntry<String, String>? = null
            private set

        init {
            this.binding = binding
        }

        /**
         * Stores the entry for click reporting and writes its key, not its value, into the cell
         * text.
         */
        fun bind(item: MutableMap.MutableEntry<String, String>) {
            this.item = item
            binding.value.setText(item.key)
            binding.value.visibility = View.GONE
        }

        override fun toString(): String {
            // Throws NullPointerException if called before the holder is first bound.
            return super.toString() + " '" + item!!.key + "'"
        }
    }

    interface OnListValueSelectorFragmentListener {
        fun onItemSelected(item: MutableMap.MutableEntry<String, String>?)
    }

    companion object
}
