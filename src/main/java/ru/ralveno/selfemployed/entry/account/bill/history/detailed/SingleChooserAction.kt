/*
 * A parcelable choice for SingleChooserDialog; a null title shows as empty text.
 */
package ru.ralveno.selfemployed.entry.account.bill.history.detailed

import android.os.Parcelable

internal interface SingleChooserAction : Parcelable {

  val title: String?

}
