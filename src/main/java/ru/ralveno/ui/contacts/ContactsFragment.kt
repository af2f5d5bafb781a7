/*
 * Shows a contacts screen with two tabs, one for calls and one for social links, whose rows come
 * from a SocialAdapter built over the contacts configuration. The starting tab comes from the
 * fragment arguments, and switching tabs swaps the adapter's items. A tap on a row goes back into
 * onActionSelected. That method logs the tap where it applies and opens a dialer, mail or browser
 * intent through FragmentUtils.startActivitySafely. createArguments and newInstance build the
 * bundle this fragment reads.
 */
package ru.ralveno.ui.contacts

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.tabs.TabLayout

import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentBankContactsBinding
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.data.models.contacts.ContactGroup
import ru.ralveno.data.models.contacts.ContactGroup.CALL
import ru.ralveno.data.models.contacts.ContactGroup.SOCIAL
import ru.ralveno.ui.base.fragment.BaseFragment
import ru.ralveno.ui.contacts.Action.ROAMING_CALL
import ru.ralveno.ui.contacts.Action.SEND_EMAIL
import ru.ralveno.ui.contacts.Action.SOCIAL_FACEBOOK
import ru.ralveno.ui.contacts.Action.SOCIAL_INSTAGRAM
import ru.ralveno.ui.contacts.Action.SOCIAL_OK
import ru.ralveno.ui.contacts.Action.SOCIAL_TWITTER
import ru.ralveno.ui.contacts.Action.SOCIAL_VK
import ru.ralveno.ui.contacts.Action.SOCIAL_WEBSITE
import ru.ralveno.ui.contacts.Action.TELEGRAM
import ru.ralveno.utils.FragmentUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.view.ViewUtils

class ContactsFragment : BaseFragment<FragmentBankContactsBinding>(FragmentBankContactsBinding::inflate) {

    /**
     * Holds the group of the current tab. It is pushed to the adapter on resume and on every tab
     * change.
     */
    private var group = CALL
    /**
     * Read once, when the fragment object is built. The adapter and the action handlers share this
     * same object.
     */
    private val config = configRepository.getConfig().contactsConfig
    private val adapter: SocialAdapter = SocialAdapter(config, ::onActionSelected)

    override val fragmentName: String get() = "Feedback"

    override fun onResume() {
        super.onResume()
        // By now onViewCreated has already set group from the arguments. So this call fills the
        // list for the starting tab, even when that tab was already selected and no select event
        // fires.
        adapter.updateItems(group)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.setLightStatusBarWithColor(binding.root, requireActivity(), R.color.white)
        // The arguments are read only on first creation. A missing or null group falls back to
        // CALL.
        if (savedInstanceState == null) {
            group = arguments?.getSerializable("EXTRA_GROUP_NAME") as ContactGroup? ?: CALL
        }
        with(binding) {
            list.layoutManager = LinearLayoutManager(context)
            list.adapter = adapter
            imageView.setDebouncedClickListener { closeFragment() }
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Tab position maps to a group: 0 is CALL and 1 is SOCIAL. Any other position
                    // leaves group unchanged but still refreshes the list.
                    when(tab.position) {
                        0 -> group = CALL
                        1 -> group = ContactGroup.SOCIAL
                    }
                    adapter.updateItems(group)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

            })
        }
        val firstTab = binding.tabLayout.getTabAt(0)
        val secondTab = binding.tabLayout.getTabAt(1)
        // Makes the visible tab match group. Selecting a different tab fires onTabSelected, which
        // reloads the list. Selecting the tab that is already current reaches the empty
        // onTabReselected instead.
        when(group) {
            CALL -> binding.tabLayout.selectTab(firstTab)
            SOCIAL -> binding.tabLayout.selectTab(secondTab)
        }
    }

    /**
     * Builds a TAP user-log message tagged with this screen's name and the current user id, then
     * hands it to appLogger.
     */
    private fun logTapEvent(elementId: String, elementType: ElementType, value: String) {
        appLogger.log(
            UserLogMessageBuilder(fragmentName, null)
                .setUserId(userRepository.getUserId())
                .setValue(value)
                .setAction(ru.ralveno.applogger.api.model.Action.TAP)
                .setElementType(elementType)
                .setElementId(elementId)
                .build()
        )
    }

    private fun closeFragment() {
        // Finishes the whole hosting activity, not just this fragment.
        activity?.finish()
    }

    /**
     * A null link does nothing. An empty link opens the built-in default address. ROAMING_CALL dials
     * the configured alterPhone.
     */
    private fun onActionSelected(action: Action) {
        when (action) {
            SOCIAL_WEBSITE -> config.webLink?.let {
                openExternalLink(action.title, it.ifEmpty { "https://www.exampleco.example" })
            }
            SOCIAL_FACEBOOK -> config.facebookLink?.let {
                openExternalLink(action.title, it.ifEmpty { "https://www.facebook.com/exampleco" })
            }
            SOCIAL_TWITTER -> config.twitterLink?.let {
                openExternalLink(action.title, it.ifEmpty { "https://twitter.com/exampleco" })
            }
            SOCIAL_VK -> config.vkLink?.let {
                openExternalLink(action.title, it.ifEmpty { "https://vk.com/exampleco_official" })
            }
            SOCIAL_INSTAGRAM -> config.instaLink?.let {
                openExternalLink(action.title, it.ifEmpty { "https://www.instagram.com/exampleco" })
            }
            SOCIAL_OK -> config.okLink?.let {
                openExternalLink(action.title, it.ifEmpty { "https://ok.ru/exampleco" })
            }
            SEND_EMAIL -> sendEmail()
            // Unlike the other links, a blank Telegram link is ignored rather than replaced,
            // because no default address exists for it.
            TELEGRAM -> config.telegramLink?.takeIf { it.isNotBlank() }?.let {
                openExternalLink(action.title, it)
            }
            // The call is not logged, unlike the links and the email.
            ROAMING_CALL -> FragmentUtils.startActivitySafely(this, Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + config.alterPhone)))
        }
    }

    private fun sendEmail() {
        // Logs only when an address is configured, but the mail intent is started either way.
        config.email?.let { logTapEvent("email", ElementType.EMAIL_LINK, it) }
        val uri = Uri.parse("mailto:" + config.email)
        val it = Intent(Intent.ACTION_SENDTO, uri)
        FragmentUtils.startActivitySafely(this, it)
    }

    private fun openExternalLink(title: Int, externalLink: String) {
        // Every link uses the same element id, networkType. The resolved title string is what
        // tells the links apart in the log.
        logTapEvent("networkType", ElementType.WEB_LINK, getString(title))
        val it = Intent(Intent.ACTION_VIEW, Uri.parse(externalLink))
        FragmentUtils.startActivitySafely(this, it)
    }

    companion object {

        @JvmStatic
        fun createFragment(bundle: Bundle?) = newInstance(bundle)

        /**
         * groupName is the only value onViewCreated reads back, under EXTRA_GROUP_NAME. If it is
         * omitted, the screen opens on the call tab.
         */
        fun createArguments(embed: Boolean, isFromUnauthorizedZone: Boolean, groupName: ContactGroup = CALL): Bundle {
            return Bundle().apply {
                putBoolean("EXTRA_EMBED", embed)
                putBoolean("EXTRA_IS_FROM_UNAUTHORIZED_ZONE", isFromUnauthorizedZone)
                putSerializable("EXTRA_GROUP_NAME", groupName)
            }
        }

        fun newInstance(extras: Bundle?): Fragment {
            // A null bundle becomes an empty one, so onViewCreated finds no group and falls back
            // to CALL.
            return ContactsFragment().apply { this.arguments = extras ?: Bundle() }
        }
    }
}
