/*
 * Screen that lists notifications from FtsNotificationsViewModel, with pull-to-refresh, retry on
 * failure, an empty-state text, tap to open details and swipe to archive. setupContent attaches
 * the adapter, the divider and the refresh listener. loadContent starts a refresh only when no
 * list is held, then observes the view model's LiveData, and every emission goes through
 * showNotifications. A null emission means a failed load: the retry frame appears only if the
 * adapter has no rows, and otherwise the old rows stay. A swipe opens a confirmation dialog whose
 * action asks the view model to archive the item, and the reloaded list comes back through the
 * same observer.
 */
package ru.ralveno.selfemployed.entry.account.notifications

import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import org.koin.android.ext.android.inject
import ru.ralveno.model.response.FtsNotificationsList
import ru.ralveno.selfemployed.R
import ru.ralveno.selfemployed.databinding.FtsNotificationsListLayoutBinding
import ru.ralveno.selfemployed.entry.account.main.RootSelfEmployedScreen
import ru.ralveno.selfemployed.entry.account.main.navigate
import ru.ralveno.ui.dialogs.ConfirmationDialog
import ru.ralveno.utils.extensions.dp
import ru.ralveno.utils.extensions.setDebouncedClickListener

class FtsNotificationsListFragment : RootSelfEmployedScreen<FtsNotificationsViewModel, FtsNotificationsListLayoutBinding>(
    FtsNotificationsListLayoutBinding::inflate,
    R.string.L,
) {
    /**
     * Resolved through Koin on first access.
     */
    override val viewModel: FtsNotificationsViewModel by inject()

    /**
     * Created once per fragment instance, so the adapter and its listeners survive view
     * re-creation, and setupContent attaches it to each new list.
     */
    private val adapter by lazy {
        FtsNotificationsListAdapter().apply {
            setItemClickedListener(::onAdapterItemClicked)
            setItemSwipedListener(::onAdapterItemSwiped)
        }
    }

    /**
     * Throws if read while the base binding is null, so it is usable only while the view exists.
     */
    private val bindingNotNull get() = binding!!

    /**
     * Looked up in the current view on every access, and requireView throws before the view is
     * created.
     */
    private val placeholderView get() = requireView().findViewById<TextView>(R.id.u2)!!

    private fun onAdapterItemClicked(item: FtsNotificationsList.FtsNotification) {
        openNotificationDetails(item)
    }

    private fun openNotificationDetails(item: FtsNotificationsList.FtsNotification) {
        // The item travels as a Parcelable under NOTIFICATION_KEY to the destination.
        navigate(
            ru.ralveno.selfemployed.R.id.y,
            Bundle().apply { putParcelable("NOTIFICATION_KEY", item) },
        )
    }

    private fun onAdapterItemSwiped(notification: FtsNotificationsList.FtsNotification) {
        confirmArchive(notification)
    }

    /**
     * The adapter has already rebound the swiped row, so the row stays visible until the archive
     * succeeds and the list is loaded again.
     */
    private fun confirmArchive(notification: FtsNotificationsList.FtsNotification) {
        ConfirmationDialog.showFromFragment(
            this,
            "Отправить уведомление в архив?",
            "Уведомление отправится в архив",
            "В архив"
        ) {
            archiveNotification(notification)
        }
    }

    private fun archiveNotification(notification: FtsNotificationsList.FtsNotification) {
        viewModel.archiveNotification(notification)
    }

    override fun setupContent() {
        bindingNotNull.list.adapter = adapter
        bindingNotNull.list.addItemDecoration(
            androidx.recyclerview.widget.DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            ).apply {
                // Divider lines are inset 48 dp on the left edge only.
                setDrawable(
                    InsetDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.a),
                        dp(48),
                        0,
                        0,
                        0
                    )
                )
            }
        )
        
        placeholderView.isVisible = false
        
        bindingNotNull.refreshLayout.setOnRefreshListener(::onRefreshRequested)
    }

    private fun onRefreshRequested() {
        // The swipe spinner is cleared at once rather than when the data arrives.
        bindingNotNull.refreshLayout.isRefreshing = false
        viewModel.refresh()
    }

    override fun loadContent() {
        // A null or empty list triggers a fetch. A non-empty list already held, for example after
        // returning to this screen, is reused without a new request.
        if (viewModel.notifications.value.isNullOrEmpty()) {
            viewModel.refresh()
        }

        viewModel.notifications.observe(::onNotificationsLoaded)
    }

    private fun onNotificationsLoaded(notifications: List<FtsNotificationsList.FtsNotification>?) {
        showNotifications(notifications)
    }

    private fun showNotifications(notifications: List<FtsNotificationsList.FtsNotification>?) {
        // Example: a failed first load (null with 0 rows) shows retry, while a failed refresh with
        // 5 rows on screen keeps them.
        if (notifications == null && adapter.itemCount == 0) {
            with(bindingNotNull) {
                retryFrame.isVisible = true
                actionButton.setDebouncedClickListener { retryLoad() }
            }

            return
        }

        with(bindingNotNull) {
            retryFrame.isVisible = false
            // Retry taps are disconnected whenever the retry frame is hidden.
            actionButton.setOnClickListener(null)
        }

        // A null list with rows already shown leaves those rows untouched.
        if (notifications == null) {
            return
        }

        if (notifications.isEmpty()) {
            // Emptying the adapter as well as hiding the list drops itemCount to 0, so a later
            // failed load shows the retry frame.
            adapter.setItems(emptyList())
            with(bindingNotNull) {
                list.isVisible = false
                emptyText.isVisible = true
                emptyText.text =
                    "Нет ни одного уведомления от ФНС. Если появится новое уведомление, вы увидите его в личном кабинете сервиса «Веду бизнес»"
            }
        } else {
            adapter.setItems(notifications)
            bindingNotNull.list.isVisible = true
            bindingNotNull.emptyText.isVisible = false
        }
    }

    private fun retryLoad() {
        viewModel.refresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The screen's own binding is placed inside the base layout's secondFrame, and a null base
        // view skips this.
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            rootBinding.secondFrame.addView(bindingNotNull.root)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
