/*
 * Shows one notification passed in through the fragment arguments and marks it read when content
 * loads. After the user confirms in a dialog, it asks the view model to archive the notification.
 * onCreateView places this fragment's own binding inside the base screen's second frame, and the
 * base screen's view is the one returned. The notification is read from the arguments again on
 * every access rather than stored. The archive outcome comes back through a LiveData observed from
 * onViewCreated, and any posted outcome closes the screen with a back press.
 */
package ru.ralveno.selfemployed.entry.account.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import org.koin.android.ext.android.inject
import ru.ralveno.model.response.FtsNotificationsList
import ru.ralveno.selfemployed.R
import ru.ralveno.selfemployed.databinding.FtsNotificationInfoLayoutBinding
import ru.ralveno.selfemployed.entry.account.main.RootSelfEmployedScreen
import ru.ralveno.ui.dialogs.ConfirmationDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FtsNotificationInfoFragment :
    RootSelfEmployedScreen<FtsNotificationInfoViewModel, FtsNotificationInfoLayoutBinding>(
        FtsNotificationInfoLayoutBinding::inflate,
        R.string.L,
    ) {
    override val viewModel: FtsNotificationInfoViewModel by inject()

    /**
     * A getter, not a stored value: each access reads the parcelable under ARG_NOTIFICATION, and
     * gives null when the arguments or that entry are missing.
     */
    private val boundNotification: FtsNotificationsList.FtsNotification? get() = arguments?.getParcelable<FtsNotificationsList.FtsNotification>(ARG_NOTIFICATION)
    /**
     * Found by id in the whole view rather than through the binding. First access must come after
     * the view exists, because requireView throws otherwise, and `!!` turns a missing id into an
     * exception.
     */
    private val actionButton by lazy { requireView().findViewById<TextView>(R.id.u2)!! }
    private val dateView by lazy { requireView().findViewById<TextView>(R.id.q3)!! }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // onArchiveResult never runs without a view.
        viewModel.getArchiveResult().observe(viewLifecycleOwner, Observer(::onArchiveResult))
    }

    override fun setupContent() {
        actionButton.visibility = View.VISIBLE
        actionButton.text = getString(R.string.j0)
        actionButton.setOnClickListener(::onActionClick)
        bindArgumentNotification()
    }

    override fun loadContent() {
        val model = viewModel
        // Without a notification argument, nothing is marked read.
        val notification = boundNotification ?: return
        model.markNotificationRead(notification)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            // Attaches this screen's own layout inside the frame supplied by the base layout.
            rootBinding.secondFrame.addView(binding.root)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onActionClick(view: View) {
        showConfirmDialog(boundNotification)
    }

    /**
     * The parameter shadows the property of the same name; a null value returns without showing
     * the dialog.
     */
    private fun showConfirmDialog(boundNotification: FtsNotificationsList.FtsNotification?) {
        val notification = boundNotification ?: return
        ConfirmationDialog.showFromFragment(
            this,
            title = getString(R.string.c0),
            message = getString(R.string.M),
            confirmText = getString(R.string.j0)
        ) {
            // Runs only when the user confirms; the outcome arrives later through
            // getArchiveResult.
            viewModel.archiveNotification(notification)
        }
    }

    private fun onArchiveResult(isSuccess: Boolean?) {
        // Goes back whether the posted result is true or false.
        activity?.onBackPressed()
    }

    private fun bindArgumentNotification() {
        val notification = boundNotification ?: return
        bindNotification(notification)
    }

    private fun bindNotification(notificationArgument: FtsNotificationsList.FtsNotification) {
        binding.titleText.text = notificationArgument.title.orEmpty()
        binding.messageText.text = notificationArgument.message.orEmpty()
        dateView.text = formatDate(notificationArgument.createdAt)
    }

    private fun formatDate(notificationCreated: Date?): String {
        // A missing creation date shows as empty text.
        notificationCreated ?: return ""
        // The pattern gives a two-digit day, the full month name in the device locale, and a
        // four-digit year.
        val formatter = SimpleDateFormat(DATE_FORMAT_PATTERN, Locale.getDefault())
        return formatter.format(notificationCreated) ?: ""
    }


    companion object {

        private const val DATE_FORMAT_PATTERN = "dd MMMM yyyy"

        /**
         * The argument key that boundNotification reads the notification from.
         */
        private const val ARG_NOTIFICATION = "NOTIFICATION_KEY"
    }
}
