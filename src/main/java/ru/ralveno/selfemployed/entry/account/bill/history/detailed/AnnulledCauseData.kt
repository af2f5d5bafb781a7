/*
 * Parcelable state for choosing one SingleChooserAction from items, with Int text values;
 * selectedItem may be null, and nothing here requires it to appear in items.
 */
package ru.ralveno.selfemployed.entry.account.bill.history.detailed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class AnnulledCauseData(
    val title: Int,
    val buttonText: Int,
    val description: Int,
    val items: List<SingleChooserAction>,
    val selectedItem: SingleChooserAction?
) : Parcelable
