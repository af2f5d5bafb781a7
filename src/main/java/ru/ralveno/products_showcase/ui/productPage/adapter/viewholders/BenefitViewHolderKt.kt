/*
 * Sets an ImageView's icon from a showcase image name, preferring a bundled drawable and otherwise
 * loading it through IconUtils.
 */
package ru.ralveno.products_showcase.ui.productPage.adapter.viewholders

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import ru.ralveno.products_showcase.R
import ru.ralveno.utils.IconUtils

internal fun ImageView.bindIcon(imageName: String) {
    this.setIconDrawable(imageName)
}

// Uses the bundled drawable if present, otherwise hands the icon to IconUtils with a placeholder.
private fun ImageView.setIconDrawable(imageName: String) {
    val iconName: String = "ic_showcase_$imageName"
    val resId: Int = resources.getIdentifier(
        iconName,
        "drawable",
        this.context.packageName
    )
    // getIdentifier returns 0 when no resource matches; e.g. imageName "card" looks up
    // ic_showcase_card and falls to IconUtils if that drawable is absent.
    if (resId != 0) this.setImageDrawable(ContextCompat.getDrawable(this.context, resId))
    else {
        val placeholder = ContextCompat.getDrawable(
            this.context,
            R.drawable.ic_benefit_placeholder
        ) as Drawable
        IconUtils.loadShowCaseImage(this, imageName, placeholder)
    }
}
