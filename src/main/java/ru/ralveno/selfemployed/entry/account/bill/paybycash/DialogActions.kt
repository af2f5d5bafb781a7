/*
 * Enumerates the three actions a result dialog can offer, each mapped to a drawable icon and a
 * string resource through the DialogAction overrides; Parcelize lets a chosen value travel in
 * bundles.
 */
package ru.ralveno.selfemployed.entry.account.bill.paybycash

import android.os.Parcel
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.ralveno.selfemployed.DialogAction
import ru.ralveno.selfemployed.R

@Parcelize
enum class DialogActions : DialogAction, Parcelable {
    SEE_ACTION, DOWNLOAD_ACTION, SHARE_ACTION;

    override fun icon(): Int = when (this) {
        SEE_ACTION -> R.drawable.ic_see
        DOWNLOAD_ACTION -> R.drawable.ic_download
        SHARE_ACTION -> R.drawable.ic_share
    }

    override fun string(): Int = when (this) {
        SEE_ACTION -> R.string.see
        DOWNLOAD_ACTION -> R.string.download
        SHARE_ACTION -> R.string.share
    }
}
