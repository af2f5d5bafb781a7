/*
 * Maps the adapter's integer view types to tile kinds and back.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

enum class PartnerOfferType(val value: Int) {
  OFFER(1),
  SHOW_ALL(2);

  companion object {
    fun fromValue(value: Int) = values().first { it.value == value }
  }
}
