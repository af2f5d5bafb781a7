/*
 * A full-screen bottom-sheet dialog that shows a poll as a list of step items (star ratings,
 * markers with comments, text choices) and forwards every answer to PollAnswerViewModel. The view
 * model is built from the contact and poll ids in the fragment arguments, which createArguments
 * fills. onViewCreated binds the views, wires the send and close buttons, then subscribes to four
 * LiveData streams: routing (success sheet or close), error toasts, the send progress state, and
 * the poll view state that drives the placeholder, send button and list. Any dismissal of the
 * dialog is reported to the view model through onBackPressed.
 */
package ru.ralveno.poll.presentation.ui.poll

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.ralveno.poll.R
import ru.ralveno.poll.databinding.PollFragmentPollAnswerBinding
import ru.ralveno.poll.presentation.ui.poll.models.PollRoutingState
import ru.ralveno.poll.presentation.ui.poll.models.PollViewState
import ru.ralveno.poll.presentation.ui.poll.viewholders.PollChoiceTextViewHolder
import ru.ralveno.poll.presentation.ui.poll.viewholders.PollMarkersViewHolder
import ru.ralveno.poll.presentation.ui.poll.viewholders.PollStarsViewHolder
import ru.ralveno.ui.base.dialog.FullScreenBaseBottomSheetDialog
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.dialogs.BottomSheetInfo
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.HeaderIntellijAdapter
import ru.ralveno.ui.recyclerview.HeaderRecycler
import ru.ralveno.ui.recyclerview.viewholders.EmptyViewHolder
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.ThreadUtils
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.loadingscreen.LoadingScreen
import ru.ralveno.utils.loadingscreen.PlaceholderLoadingScreen

class PollAnswerFragment : FullScreenBaseBottomSheetDialog<PollFragmentPollAnswerBinding>(
    PollFragmentPollAnswerBinding::inflate
) {

    private lateinit var parentContentView: View
    private lateinit var pollRecyclerView: RecyclerView
    private lateinit var closeView: View
    private lateinit var loadingPlaceholder: PlaceholderLoadingScreen

    /**
     * Created lazily on first access, with parameters in the order contact id, poll id;
     * requireArguments throws if no arguments bundle was set, which newInstance avoids by always
     * setting one.
     */
    private val viewModel: PollAnswerViewModel by viewModel { createParameters() }
    private val routing: Routing by inject<Routing>()

    private fun createParameters() = parametersOf(
        requireArguments().getString(EXTRA_CONTACT_ID),
        requireArguments().getString(EXTRA_POLL_ID)
    )

    /**
     * Each view holder factory only forwards user input to the view model, so answer state lives
     * there and comes back through viewState; EmptyViewHolder covers the remaining item type.
     */
    private val pollAdapter: HeaderRecycler<AdapterType> by HeaderIntellijAdapter(
        PollStarsViewHolder.viewHolderFactory(rateSelectListener = { item, score ->
            viewModel.onStarRated(item, score)
        }),
        PollMarkersViewHolder.viewHolderFactory(
            userCommentChangeListener = { item, comment ->
                viewModel.onCommentChanged(item, comment)
            },
            markerSelectChangeListener = { item, isChecked ->
                viewModel.onMarkerChecked(item, isChecked)
            },
            commentFocusListener = { isVisible, position ->
                if (isVisible) {
                    // Waits 500 ms, then places the item 130 dp above the list's top edge (the
                    // offset is negative), so its lower part stays in view. The cast throws if the
                    // list has a layout manager other than LinearLayoutManager.
                    ThreadUtils.postDelayed({
                        val layoutManager = pollRecyclerView.layoutManager as LinearLayoutManager
                        layoutManager.scrollToPositionWithOffset(position, ViewUtil.dp(-130))
                    }, 500L)
                }
            }
        ),
        PollChoiceTextViewHolder.creator(answerSelectListener = { item ->
            viewModel.onChoiceAnswered(item)
        }),
        EmptyViewHolder.getCreator()
    )

    override fun getTheme(): Int = R.style.PollAnswerDialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! makes a layout without these ids fail here at once instead of on first use of the
        // lateinit fields.
        parentContentView = view.findViewById<View>(R.id.content)!!
        pollRecyclerView = view.findViewById<RecyclerView>(R.id.pollRecyclerView)!!
        closeView = view.findViewById<View>(R.id.closeView)!!
        // With no item animator, items changed by submitList are redrawn in place without change
        // animations.
        pollRecyclerView.itemAnimator = null
        pollRecyclerView.adapter = pollAdapter

        // The button is hidden before the view model call, so a second tap cannot start another
        // send; observeViewState makes it visible again if the next Data state asks for it.
        ViewUtil.setDebouncedClickListener(binding.btnSend) {
            ViewUtil.hide(binding.btnSend)
            parentContentView.clearFocus()
            viewModel.onNextClicked()
        }

        ViewUtil.setDebouncedClickListener(closeView) {
            viewModel.closeAction()
        }

        // The placeholder must exist before observeViewState registers, because that observer
        // calls show and hide on the lateinit field.
        createLoadingPlaceholder()
        observeRouting()
        observeErrors()
        subscribeLoadingState()
        observeViewState()
    }

    private fun createLoadingPlaceholder() {
        loadingPlaceholder = LoadingScreen.createBuilder(parentContentView)
            .inflatePlaceholder(R.layout.poll_loading_placeholder)
            .build()
    }

    private fun observeRouting() {
        viewModel.routing.observe(viewLifecycleOwner) { result ->
            when (result) {
                is PollRoutingState.ToSuccess -> {
                    // The button dismisses the info sheet, and any dismissal runs closeAction, so
                    // every way out of the success sheet goes through the view model.
                    BottomSheetInfo.Builder(requireContext())
                        .setTitle(result.title)
                        .setContentText(result.description)
                        .setButtonText(R.string.poll_success_button)
                        .setOnDismissListener {
                            viewModel.closeAction()
                        }
                        .setButtonClickListener { dialog ->
                            dialog.dismiss()
                        }
                        .build()
                        .show(childFragmentManager, BottomSheetInfo::class.java.simpleName)
                }

                is PollRoutingState.Close -> {
                    // dismiss also triggers onDismiss below, so the view model gets onBackPressed
                    // after the close.
                    dismiss()
                }
            }
        }
    }

    private fun observeErrors() {
        viewModel.errorEvent.observe(viewLifecycleOwner) { errorMessage ->
            Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
        }
    }

    private fun subscribeLoadingState() {
        viewModel.baseLoadingViewState.observe(viewLifecycleOwner) { loadingViewState ->
            when (loadingViewState) {
                is LoadingViewState.Loading -> {
                    // dialogManager is nullable; without it, progress and dismissal are skipped
                    // with no error.
                    dialogManager?.showProgressIfActive(0, false)
                }

                is LoadingViewState.Done -> {
                    dialogManager?.dismissDialog()
                }

                else -> {
                    // Every state other than Loading and Done counts as a failure: retry restarts
                    // the poll, while dismissing or cancelling the error closes this whole sheet
                    // directly.
                    dialogManager?.dismissDialog()
                    routing.genericError(
                        childFragmentManager = childFragmentManager,
                        onDismissAction = { dismiss() },
                        onCancelAction = { dismiss() },
                        onRetryAction = { viewModel.restartPoll() }
                    )
                }
            }
        }
    }

    private fun observeViewState() {
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            binding.btnSend.visibility =
                if (viewState is PollViewState.Data && viewState.actionButtonIsVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            when (viewState) {
                is PollViewState.Loading -> {
                    loadingPlaceholder.show()
                }

                is PollViewState.LoadingError -> {
                    loadingPlaceholder.hide()
                    // Retry runs the state's own retryAction and does nothing when it is null;
                    // every other way out goes through closeAction instead of dismissing here.
                    routing.genericError(
                        childFragmentManager = childFragmentManager,
                        onDismissAction = { viewModel.closeAction() },
                        onCancelAction = { viewModel.closeAction() },
                        onCloseAction = { viewModel.closeAction() },
                        onRetryAction = { viewState.retryAction?.invoke() }
                    )
                }

                is PollViewState.Data -> {
                    binding.btnSend.setTitle(viewState.actionButtonTextId)

                    loadingPlaceholder.hide()
                    // The callback runs after the new list has been applied, so itemCount already
                    // reflects stepItems.
                    pollAdapter.submitList(viewState.stepItems) {
                        val scrollIndex = viewState.stepItems.indexOfFirst {
                            !it.attention.isNullOrBlank()
                        }.takeIf { it != -1 } // индекс или null, если не найден

                        // Example: if the item at index 3 has a non-blank attention text, the list
                        // scrolls to 3, capped at the last adapter position. With no such item and
                        // 5 items, it scrolls to index 4; with one or two items it does not
                        // scroll.
                        if (scrollIndex != null) {
                            pollRecyclerView.scrollToPosition(
                                scrollIndex.coerceAtMost(pollAdapter.itemCount - 1)
                            )
                        } else if (pollAdapter.itemCount > 2) {
                            pollRecyclerView.scrollToPosition(pollAdapter.itemCount - 1)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs for every dismissal (close button, success flow, error dialogs, swipe or back) after
     * the base class handles it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.onBackPressed()
    }

    companion object {
        private const val EXTRA_CONTACT_ID = "EXTRA_CONTACT_ID"
        private const val EXTRA_POLL_ID = "EXTRA_POLL_ID"

        @JvmStatic
        fun createFragment(extras: Bundle?): BottomSheetDialogFragment {
            return newInstance(extras)
        }

        fun newInstance(extras: Bundle?): BottomSheetDialogFragment {
            return PollAnswerFragment().apply {
                // A null extras becomes an empty Bundle, so requireArguments succeeds, but both
                // ids then read as null.
                arguments = extras ?: Bundle()
            }
        }

        /**
         * The parameters come in the order pollId, contactId, while createParameters reads contact
         * id first; callers pass values by these names.
         */
        fun createArguments(pollId: String, contactId: String) = Bundle().apply {
            putString(EXTRA_CONTACT_ID, contactId)
            putString(EXTRA_POLL_ID, pollId)
        }
    }
}
