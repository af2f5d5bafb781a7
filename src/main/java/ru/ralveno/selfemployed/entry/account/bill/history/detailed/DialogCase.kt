/*
 * A cancellation reason that SingleChooserDialog can offer; code identifies it.
 */
package ru.ralveno.selfemployed.entry.account.bill.history.detailed

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class DialogCase(
  val code: String,
  override val title: String
) : SingleChooserAction
