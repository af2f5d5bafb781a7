package ru.ralveno.ui.contract.requisites

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An info row of the requisites list: a label and its value.
 */
@Parcelize
data class InfoItem(val info: Pair<String, String?>) : RequisiteItem(), Parcelable
