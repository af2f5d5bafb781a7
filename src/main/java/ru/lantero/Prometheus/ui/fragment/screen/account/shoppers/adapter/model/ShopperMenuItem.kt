/*
 * Lists the entries of the shopper account menu, each binding a title string, an optional subtitle
 * string and an icon drawable, all given as resource ids.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.adapter.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.lantero.Prometheus.R

enum class ShopperMenuItem(
        @StringRes val title: Int,
        @StringRes val subtitle: Int? = null,
        @DrawableRes val image: Int) {
    SHOPPER_CARDS(R.string.shoppers_menu_cards, R.string.shoppers_menu_cards_subtitle, R.drawable.ic_stores_cards),
    /**
     * The subtitle is skipped here, so image must be passed by name because it follows the
     * defaulted parameter.
     */
    SHOPPER_HISTORY(R.string.shoppers_menu_history, image = R.drawable.ic_stores_history),
    SHOPPER_FOUND_CHEAPPER(R.string.shoppers_menu_cheapper, R.string.shoppers_menu_cheapper_subtitle, R.drawable.ic_stores_cheaper),
    SHOPPER_DOESNT_FIT(R.string.shoppers_menu_doesnt_fit, R.string.shoppers_menu_doesnt_fit_subtitle, R.drawable.ic_stores_doesnt_fits),
    SHOPPER_DAMAGE(R.string.shoppers_menu_damage, R.string.shoppers_menu_damage_subtitle, R.drawable.ic_stores_broken),
    SHOPPER_POCHTA(R.string.shoppers_menu_pochta, R.string.shoppers_menu_pochta_subtitle, R.drawable.ic_stores_pochta),
    SHOPPER_MY_PARCELS(R.string.shoppers_menu_my_parcels, image = R.drawable.ic_stores_my_parcels)
}
