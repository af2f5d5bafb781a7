/*
 * Shows the account menu as a list of seven items inside the base screen's content frame, and each
 * item opens its navigation destination when tapped. setupContent attaches the adapter.
 * loadContent then fills it with a zero unread count, asks the view model for the notification
 * count, and rebuilds the whole list whenever a non-null count arrives. A rebuild changes only the
 * chat item's subtitle and icon. onCreateView places this screen's own binding root under the base
 * screen's layout.
 */
package ru.ralveno.selfemployed.entry.account.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import org.koin.android.ext.android.inject
import ru.ralveno.selfemployed.R
import ru.ralveno.selfemployed.databinding.MenuRecyclerListBinding

class AccountFragment : RootSelfEmployedScreen<AccountViewModel, MenuRecyclerListBinding>(
    inflate = MenuRecyclerListBinding::inflate,
    R.string.account_title
) {

    /**
     * Resolved lazily through Koin on first access.
     */
    override val viewModel: AccountViewModel by inject()

    /**
     * Throws if binding is null, so it can only be used while the view exists.
     */
    private val menuBinding: MenuRecyclerListBinding
        get() = binding!!

    // Инициализируем адаптер в момент объявления
    private val adapter = SelfEmployedAccountAdapter { screen ->
        openScreen(screen.screenId)
    }

    /**
     * Uses the navigate extension with its default empty bundle; the tapped item's screenId is the
     * destination id.
     */
    private fun openScreen(screen: Int) = navigate(screen)

    override fun setupContent() {
        stackAdapter()
    }

    override fun loadContent() {
        // The list appears at once with no unread count, so the menu is visible before the count
        // request returns.
        adapter.items = buildMenuItems(0)
        viewModel.loadNotificationCount() // метод в ViewModel, кторый подгружает счётчик
        // A null count is ignored, so the list keeps its last items.
        viewModel.notificationCount.observe { count ->
            if (count != null) {
                val items = buildMenuItems(count)
                // Replaces every item, not just the chat entry.
                adapter.items = items // обновит список
            }
        }
    }


    private fun stackAdapter() {
        // Runs from setupContent, which the base class calls before loadContent, so the adapter is
        // attached before items are assigned.
        menuBinding.recyclerView.adapter = adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class returns its root layout; the menu's root is added to secondFrame, which
        // the base shows only when loading is done.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        if (view != null) {
            rootBinding.secondFrame.addView(menuBinding.root)
        }
        return view
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Builds items from a title, a subtitle (empty for none), an icon and a navigation destination
     * id; only the chat item depends on unreadCount.
     */
    private fun buildMenuItems(unreadCount: Int): List<SelfEmployedAccountAdapter.Item> {
        return listOf(
            SelfEmployedAccountAdapter.Item.create(
                requireContext().getString(R.string.account_profile_title),
                "",
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_account_profile),
                R.id.profileScreen
            ),
            SelfEmployedAccountAdapter.Item.create(
                requireContext().getString(R.string.account_details_title),
                requireContext().getString(R.string.account_details_subtitle),
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_account_details),
                R.id.details
            ),
            SelfEmployedAccountAdapter.Item.create(
                requireContext().getString(R.string.account_services_title),
                requireContext().getString(R.string.account_services_subtitle),
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_account_services),
                R.id.servicesScreen
            ),
            SelfEmployedAccountAdapter.Item.create(
                requireContext().getString(R.string.account_contacts_title),
                "",
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_account_contacts),
                R.id.contacts
            ),
            SelfEmployedAccountAdapter.Item.create(
                requireContext().getString(R.string.account_chat_title),
                when {
                    // A count of 5 gives a subtitle beginning with 5; a count of 0 or less gives
                    // an empty subtitle.
                    unreadCount >= 1 -> "$unreadCount новых уведомлений"
                    else -> ""
                },
                when {
                    // The unread icon is chosen by the same threshold of one or more.
                    unreadCount >= 1 -> ContextCompat.getDrawable(requireContext(), R.drawable.ic_account_chat_unread)
                    else -> ContextCompat.getDrawable(requireContext(), R.drawable.ic_account_chat)
                },
                R.id.chat
            ),
            SelfEmployedAccountAdapter.Item.create(
                requireContext().getString(R.string.account_settings_title),
                "",
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_account_settings),
                R.id.settings
            ),
            SelfEmployedAccountAdapter.Item.create(
                requireContext().getString(R.string.account_faq_title),
                "",
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_account_faq),
                R.id.faqFragment
            )
        )
    }
}
