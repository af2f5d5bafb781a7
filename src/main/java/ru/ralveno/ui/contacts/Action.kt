/*
 * Lists the contact options the contacts screen can show. Each option carries drawable and string
 * resource ids for its icon and labels, plus a flag for a trailing badge.
 */
package ru.ralveno.ui.contacts

import ru.lantero.Prometheus.R

enum class Action(
    val icon: Int,
    val title: Int,
    val subtitle: Int = 0,
    private val hasChevron: Boolean = false
) {
    ROAMING_CALL(R.drawable.ic_ph, R.string.contacts_call_for_free, R.string.contacts_roaming),
    SEND_EMAIL(R.drawable.email, R.string.contacts_send_e_mail),
    SOCIAL_VK(R.drawable.ic_vk, R.string.contacts_visit_vkontakte),
    SOCIAL_FACEBOOK(R.drawable.ic_fb, R.string.contacts_visit_facebook),
    SOCIAL_INSTAGRAM(R.drawable.ic_insta, R.string.contacts_visit_instagram),
    SOCIAL_OK(R.drawable.ic_ok, R.string.contacts_visit_od),
    SOCIAL_TWITTER(R.drawable.ic_twitter, R.string.contacts_visit_twitter),
    TELEGRAM(R.drawable.ic_telegram, R.string.contacts_visit_telegram),
    SOCIAL_WEBSITE(R.drawable.globe, R.string.contacts_visit_web_site);

    fun hasChevron() = hasChevron

    /**
     * Zero means the option has no subtitle. Only ROAMING_CALL supplies one, so only its row shows
     * the second label.
     */
    fun hasSubtitle() = subtitle != 0
}
