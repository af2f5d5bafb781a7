/*
 * Shows a poll as a chat list. Contact and poll ids come from the fragment arguments and go to the
 * view model. Each PollViewState it emits is applied to a PollChatAdapter and a title view.
 * Adapter callbacks go back to the view model as answer submissions, or become exit decisions that
 * close the activity.
 */
package ru.ralveno.poll.presentation.ui.old.poll

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.ralveno.poll.R
import ru.ralveno.poll.databinding.FragmentPollBinding
import ru.ralveno.poll.presentation.ui.old.poll.adapter.PollChatAdapter
import ru.ralveno.poll.presentation.ui.old.poll.adapter.PollChatEntityType
import ru.ralveno.poll.presentation.ui.old.poll.adapter.PollChatItem
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.dialogs.GeneralErrorDialog
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.setDebouncedClickListener
class PollFragment : BaseMvvmFragment<FragmentPollBinding>(FragmentPollBinding::inflate), ColoredStatusBar {

    /**
     * Falls back to an empty string when the argument is missing; a non-String value under the key
     * throws ClassCastException on first read.
     */
    private val contactId: String by stringArgument("EXTRA_CONTACT_ID", "")
    private val pollId: String by stringArgument("EXTRA_POLL_ID", "")
    /**
     * Koin passes contactId and then pollId, in that order, as the view model's parameters.
     */
    override val viewModel: PollViewModel by viewModel { createViewModelParameters() }
    val routing: Routing by inject()
    private lateinit var adapter: PollChatAdapter

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before observing starts, because applied states write to it
        // through the lateinit field.
        setupAdapter()
        observeData()
        binding.viewClose.setDebouncedClickListener { finishActivity() }
    }

    private fun onViewStateChanged(viewState: PollViewState) {
        viewState.render()
    }

    private fun finishActivity() {
        activity?.finish()
    }

    private fun setupAdapter() {
        adapter = PollChatAdapter(
            ::onAnswerSubmitted,
            ::onExitConfirmed
        )
        binding.recyclerView.adapter = adapter
    }

    private fun onAnswerSubmitted(item: PollChatItem, answerData: Map<String, List<String>>) {
        viewModel.submitAnswer(item, answerData)
    }

    /**
     * The activity finishes whether or not the user confirmed; confirming only opens the main
     * screen first.
     */
    private fun onExitConfirmed(confirmed: Boolean) {
        if (confirmed) {
            routing.openMain()
        }
        activity?.finish()
    }

    private fun PollViewState.render() {
        // States are applied on the UI thread; if the fragment has no activity at that moment, the
        // state is dropped.
        activity?.runOnUiThread {
            applyViewState()
        }
    }

    private fun PollViewState.applyViewState() {
        when (this) {
            is ShowChatItems -> {
                adapter.setItems(this.items)
                binding.recyclerView.smoothScrollToPosition(adapter.itemCount.minus(1))
            }

            is AddTypingMessage -> {
                adapter.addItem(PollChatItem(pollChatListQuestions = null, chatType = PollChatEntityType.TYPING))
                binding.recyclerView.smoothScrollToPosition(adapter.itemCount.minus(1))
            }

            is RemoveTypingMessage -> {
                // Passes a new item with the same field values as the one AddTypingMessage added,
                // not that same instance.
                adapter.removeItem(PollChatItem(pollChatListQuestions = null, chatType = PollChatEntityType.TYPING))
            }

            is ReplaceChatMessage -> {
                // The old message is removed first, then the optional header and the replacement
                // are appended, so both end up last with the header above the replacement.
                adapter.removeItem(messageToReplace)
                questionHeader?.let { adapter.addItem(it) }
                adapter.addItem(replacementMessage)
                binding.recyclerView.smoothScrollToPosition(adapter.itemCount.minus(1))
            }

            is RemoveChatMessage -> {
                adapter.removeItem(this.message)
            }

            is AddChatMessage -> {
                adapter.addItem(this.message)
                binding.recyclerView.smoothScrollToPosition(adapter.itemCount.minus(1))
            }

            is SetTitle -> {
                binding.textView.text = this.title
            }

            is Error -> {
                // Retry runs the Error state's own retryAction; closing the dialog finishes the
                // activity.
                GeneralErrorDialog.GeneralErrorDialogBuilder { retryError() }
                    .withCloseAction { onErrorDismissed() }
                    .build()
                    .show(childFragmentManager, GeneralErrorDialog::class.java.simpleName)
            }
        }
    }

    private fun Error.retryError() {
        this.retryAction.invoke()
    }

    private fun onErrorDismissed() {
        activity?.finish()
    }

    private fun createViewModelParameters() = parametersOf(contactId, pollId)

    private fun observeData() {
        viewModel.viewData.observe(viewLifecycleOwner) { viewState -> onViewStateChanged(viewState) }
    }

    override fun statusBarColor(): Int = R.color.status_bar

    companion object {
        @JvmStatic
        fun createFragment(extras: Bundle?): PollFragment {
            return PollFragment().apply {
                // Null extras become an empty Bundle, so both ids then read as empty strings.
                this.arguments = extras ?: Bundle()
            }
        }

        /**
         * loyaltyKey is stored as the contact id and loyaltyType as the poll id; nulls are stored
         * as empty strings.
         */
        fun createArguments(loyaltyKey: String?, loyaltyType: String?): Bundle {
            return Bundle().apply {
                putString("EXTRA_CONTACT_ID", loyaltyKey ?: "")
                putString("EXTRA_POLL_ID", loyaltyType ?: "")
            }
        }
    }
}

// Reads a String argument of the fragment, falling back to the default value when it is absent.
private fun stringArgument(key: String, defaultValue: Any?) =
    BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(key) ?: defaultValue
        if (value != null && value !is String) {
            throw ClassCastException("Property $key has different class type")
        }
        value as String
    }
