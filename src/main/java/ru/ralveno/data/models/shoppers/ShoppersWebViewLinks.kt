/*
 * Parcelable set of cashback, purchase-return and repair URLs, each empty by default.
 */
package ru.ralveno.data.models.shoppers

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ShoppersWebViewLinks(
    var cashbackUrl: String = "",
    var returnPurchaseUrl: String = "",
    var repairUrl: String = "",

    ) : Parcelable
