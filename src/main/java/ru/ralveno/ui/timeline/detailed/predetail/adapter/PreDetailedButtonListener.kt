/*
 * Callback through which PreDetailedButtonAdapter hands back the tapped button item.
 */
package ru.ralveno.ui.timeline.detailed.predetail.adapter

import ru.ralveno.data.models.timeline.PreDetailedButtonItem

interface PreDetailedButtonListener {

    fun onItemClicked(item: PreDetailedButtonItem)
}
