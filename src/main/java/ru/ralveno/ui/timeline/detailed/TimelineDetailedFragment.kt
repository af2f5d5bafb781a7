/*
 * Shows the details of one timeline entry, with a list of items, an optional cheque button, a logo
 * and a message area. The companion builders pack an operation id, an optional event and category,
 * and a receipt type into a Bundle. createPresenter reads that Bundle back, so the fragment must
 * be created from it. The adapter is built in onCreate, before onViewCreated asks the presenter to
 * load the receipt. The presenter then calls back through the view methods, and clicks in the list
 * and on the buttons are routed back to the presenter.
 */
package ru.ralveno.ui.timeline.detailed

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import org.koin.android.ext.android.inject
import kotlin.jvm.JvmStatic
import ru.ralveno.data.models.timeline.TimelineDetailedListItem
import ru.ralveno.data.models.timeline.TimelineEventCategoryModel
import ru.ralveno.data.models.timeline.TimelineEventModel
import ru.ralveno.timeline.R
import ru.ralveno.timeline.databinding.FragmentTimelineDetailedBinding
import ru.ralveno.ui.base.fragment.BaseFragmentView
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.timeline.detailed.list.TimelineDetailedAdapter
import ru.ralveno.utils.extensions.visible
import ru.ralveno.utils.system_requests.request_image.IRequestFileUtil

class TimelineDetailedFragment :
    BaseFragmentView<TimelineDetailedView, TimelineDetailedPresenter, FragmentTimelineDetailedBinding>(
        FragmentTimelineDetailedBinding::inflate
    ),
    TimelineDetailedView {

    companion object {
        /**
         * Only attaches the bundle; createPresenter throws if the fragment has no arguments, so
         * the bundle should come from one of the builders below.
         */
        fun newInstance(arguments: Bundle) = TimelineDetailedFragment().also {
            it.arguments = arguments
        }

        /**
         * With no ARG_EVENT or ARG_CATEGORY keys, createPresenter passes null for both the event
         * and the category.
         */
        fun createOperationArgs(operationId: String, receiptType: String) = Bundle().apply {
            putString("ARG_OPERATION_ID", operationId)
            putString("RECEIPT_TYPE", receiptType)
        }

        fun createEventArgs(
            event: TimelineEventModel,
            category: TimelineEventCategoryModel?,
            receiptType: String
        ) = Bundle().apply {
            putParcelable("ARG_EVENT", event)
            // A null category is still stored under its key, so containsKey is true later and the
            // presenter receives null.
            putParcelable("ARG_CATEGORY", category)
            putString("RECEIPT_TYPE", receiptType)
            // The operation id is copied from the event, so both builders give the presenter an id
            // under the same key.
            putString("ARG_OPERATION_ID", event.id)
        }

        @JvmStatic
        fun createFragment(args: Bundle) = newInstance(args)
    }

    private val fileUtil: IRequestFileUtil by inject()

    /**
     * Assigned in onCreate; showItems would fail with an uninitialized-property error if it ran
     * before that.
     */
    private lateinit var adapter: TimelineDetailedAdapter

    private val routing: Routing by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first callback forwards link requests from a list item to the presenter; the second
        // copies a title/value pair.
        adapter = TimelineDetailedAdapter(
            { presenter?.requestLink(it) },
            ::copyData
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageView2.setOnClickListener { presenter?.closeView() }
        binding.buttonCheque.setOnClickListener { presenter?.downloadDocument() }
        // Runs after both click listeners are set, so results delivered through showItems and the
        // other view methods find a ready layout.
        presenter?.loadReceipt()
    }

    // Copies the pair's value to the clipboard and names its title in the toast
    private fun copyData(it: Pair<String?, String?>?) {
        try {
            // Nothing is copied and no toast is shown when the pair or its value is null; the
            // value is used as both the clip label and the clip text.
            if (it?.second != null) {
                (context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.setPrimaryClip(
                    ClipData.newPlainText(it.second, it.second)
                )
                Toast.makeText(
                    context,
                    getString(R.string.copy_data_success, it.first),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (t: Exception) {
            // Any exception from the clipboard or toast path ends in an error toast instead of a
            // crash.
            Toast.makeText(context, getString(R.string.copy_data_error), Toast.LENGTH_SHORT).show()
        }
    }

    override fun showItems(data: List<TimelineDetailedListItem>) {
        adapter.setItems(data)
        binding.recyclerView.adapter = adapter
        // The cheque button is shown only when the first item's event offers a document,
        // full_receipt or payment_order action; nothing here hides it again.
        data.firstOrNull()?.event?.getMenuActions()?.find {
            it.action == "document" || it.action == "full_receipt" || it.action == "payment_order"
        }?.let {
            binding.buttonCheque.visible()
        }
    }

    override fun createPresenter(): TimelineDetailedPresenter {
        // Fails early, because every value below is read from the arguments.
        if (arguments == null) throw IllegalArgumentException("Impossible without arguments")

        return TimelineDetailedPresenter(
            arguments?.getString("ARG_OPERATION_ID") ?: "",
            when {
                requireArguments().containsKey("ARG_EVENT") -> {
                    // From API 33 the typed getParcelable is used; older versions use a safe cast,
                    // which gives null on a type mismatch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        requireArguments().getParcelable(
                            "ARG_EVENT",
                            TimelineEventModel::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        requireArguments().getParcelable("ARG_EVENT") as? TimelineEventModel
                    }
                }
                else -> null
            },
            when {
                requireArguments().containsKey("ARG_CATEGORY") -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        requireArguments().getParcelable(
                            "ARG_CATEGORY",
                            TimelineEventCategoryModel::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        requireArguments().getParcelable("ARG_CATEGORY") as? TimelineEventCategoryModel
                    }
                }
                else -> null
            },
            requireArguments().getString("RECEIPT_TYPE", "")
        )
    }

    override fun showError(resId: Int) {
        dialogManager?.showMessageDialog(resId, true)
    }

    override fun showInaccessibilityMessage(message: String) {
        binding.inaccessibilityMessage.text = message
        binding.inaccessibilityMessage.visible()
    }

    override fun close() {
        // Finishes the whole host activity, not just this fragment.
        activity?.finish()
    }

    override fun setProgressVisible(isShow: Boolean) =
        if (isShow) showProgress() else hideProgress()

    override fun openLink(uri: Uri) {
        // ActivityNotFoundException is caught before the general handler, so a missing viewer app
        // gets its own message.
        try {
            fileUtil.viewFile(uri)
        } catch (e: ActivityNotFoundException) {
            showError(R.string.no_app_to_open)
        } catch (t: Exception) {
            showError(R.string.open_file_error)
        }
    }

    override fun showLogo(resId: Int) {
        binding.bottomLogo.apply {
            setImageResource(resId)
            visible()
        }
    }

    override fun openFile(path: String) {
        try {
            // Same error handling as openLink, but the path string is parsed into a Uri first.
            fileUtil.viewFile(Uri.parse(path))
        } catch (e: ActivityNotFoundException) {
            showError(R.string.no_app_to_open)
        } catch (t: Exception) {
            showError(R.string.open_file_error)
        }
    }
}
