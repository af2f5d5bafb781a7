/*
 * Models a banner's state as three closed cases, each passing its string resource id up as
 * descriptionRes.
 */
package ru.ralveno.profile.ui.profile.menu

import androidx.annotation.StringRes

sealed class BannerStatus(val descriptionRes: Int?) {

    /**
     * Only Success may leave descriptionRes null.
     */
    data class Success(
        @StringRes val res: Int? = null,
        val desc: String = ""
    ) : BannerStatus(res)

    data class Error(
        @StringRes val res: Int
    ) : BannerStatus(res)

    data class Pending(
        @StringRes val res: Int
    ) : BannerStatus(res)
}
