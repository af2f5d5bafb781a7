/*
 * Defines the fixed set of menu entries; each constant carries string resource ids for its title
 * and subtitle and a drawable resource id for its icon, which the view holder puts on its card.
 * Declaration order fixes each constant's ordinal, which the adapter uses as the row id, so
 * reordering or inserting constants changes those ids.
 */
package ru.ralveno.ui.more

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.lantero.Prometheus.R

/**
 * All three values are plain Int resource ids; the annotations let lint check that each argument
 * is a string or a drawable resource respectively.
 */
enum class MenuItem(
    @StringRes val itemTitle: Int,
    @StringRes val itemSubtitle: Int,
    @DrawableRes val itemIcon: Int
) {
    /**
     * First constant, ordinal 0, so its row id is 0; OFFERS, the last of the 18 constants, has
     * ordinal 17.
     */
    PROFILE(R.string.menu_item_title_profile,
                R.string.menu_item_subtitle_profile,
                R.drawable.ic_person_white_24dp),

    TARIFF_PLAN(R.string.menu_item_title_tariff_plans,
                    R.string.menu_item_subtitle_tariff_plans,
                    R.drawable.ic_tariff_plan_24dp),

    STATEMENTS(R.string.menu_item_title_statements,
                   R.string.menu_item_subtitle_statements,
                   R.drawable.ic_receipt_white_24dp),

    TICKETS(R.string.menu_item_title_tickets,
                R.string.menu_item_subtitle_tickets,
                R.drawable.ic_ticket_recovered_24dp),

    SUBSCRIPTIONS(R.string.menu_item_title_subscriptions,
                      R.string.menu_item_subtitle_subscriptions,
                      R.drawable.ic_subscription_24dp),

    AGREEMENTS(R.string.menu_item_title_agreements,
                   R.string.menu_item_subtitle_agreements,
                   R.drawable.ic_agreements_24dp),

    MAP(R.string.menu_item_title_map,
            R.string.menu_item_subtitle_map,
            R.drawable.ic_map_white_24dp),

    CONTACTS(R.string.menu_item_title_contacts,
                 R.string.menu_item_subtitle_contacts,
                 R.drawable.ic_call_white_24dp),

    CHILD(R.string.menu_item_title_child,
              R.string.menu_item_subtitle_child,
              R.drawable.ic_child_white_24dp),

    /**
     * Its string resources are named self_registrator rather than after the constant.
     */
    SELF_EMPLOYED(R.string.menu_item_title_self_registrator,
                      R.string.menu_item_subtitle_self_registrator,
                      R.drawable.ic_registration_ppe_24dp),

    LEARN(R.string.menu_item_title_learn,
              R.string.menu_item_subtitle_learn,
              R.drawable.ic_learn_white_24dp),

    SETTINGS(R.string.menu_item_title_settings,
                 R.string.menu_item_subtitle_settings,
                 R.drawable.ic_settings_white_24dp),

    SERVICES(R.string.menu_item_title_services,
                 R.string.menu_item_subtitle_services,
                 R.drawable.ic_design_services_24dp),

    TUTORIAL(R.string.menu_item_title_tutorial,
                 R.string.menu_item_subtitle_tutorial,
                 R.drawable.ic_import_contacts_24dp),

    WEB_AUTH(R.string.menu_item_title_web_auth,
                 R.string.menu_item_subtitle_web_auth,
                 R.drawable.ic_lock_open_24dp),

    /**
     * Unlike the entries above, this and the next two use icons named with a px suffix.
     */
    FINANCIAL_SECURITY(R.string.menu_item_title_financial_security,
                       R.string.menu_item_subtitle_financial_security,
                       R.drawable.shield_sync_24px),

    MY_PENSION(R.string.menu_item_title_my_pension,
                            R.string.menu_item_subtitle_my_pension,
                            R.drawable.piggy_bank_red_24px),

    /**
     * Reuses the offers page title and subtitle strings instead of menu_item_ resources.
     */
    OFFERS(R.string.offers_page_title,
                   R.string.offers_page_subtitle,
                   R.drawable.select_check_24px);

}
