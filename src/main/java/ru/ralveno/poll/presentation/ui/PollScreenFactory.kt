/*
 * Gives callers outside the poll UI one entry point that builds the poll answer bottom sheet,
 * passing the poll and contact ids as its arguments.
 */
package ru.ralveno.poll.presentation.ui

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.ralveno.poll.presentation.ui.poll.PollAnswerFragment

object PollScreenFactory {

    fun createPollScreen(pollId: String, contactId: String): BottomSheetDialogFragment =
        PollAnswerFragment.newInstance(PollAnswerFragment.createArguments(pollId, contactId))

}
