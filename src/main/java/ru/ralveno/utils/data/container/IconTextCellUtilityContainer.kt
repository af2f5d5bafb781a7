/*
 * Holds the text, icon, colour, click and scale-type settings for an icon-and-text utility cell
 * and tags it UTILITY_ICON_TEXT. @Parcelize writes and reads all ten constructor properties,
 * including the nullable texts and scale types, with no hand-written parcel code.
 */
package ru.ralveno.utils.data.container

import android.widget.ImageView

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.containers.ContainerType

@Parcelize
class IconTextCellUtilityContainer(
    var text: CharSequence?,
    private var secondaryText: CharSequence?,
    private var topText: CharSequence?,
    private var iconId: Int,
    private var iconBackground: Int,
    private var iconColor: Int,
    private var backgroundColor: Int,
    private var isClickable: Boolean,
    private var iconScaleType: ImageView.ScaleType?,
    private var bgScaleType: ImageView.ScaleType?
) : BaseUtilityContainer() {

    override val modelType: ContainerType get() = ContainerType.UTILITY_ICON_TEXT
}
