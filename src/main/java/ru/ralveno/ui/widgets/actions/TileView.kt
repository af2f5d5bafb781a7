/*
 * A ConstraintLayout holding a MaterialCardView with a title and an icon. Clicks, elevation,
 * corner radius and background color go to the card, not to the outer layout. The styleable reader
 * takes the corner radius and elevation as pixel dimensions. When an attribute is missing, it uses
 * DEFAULT_CORNER_RADIUS or DEFAULT_ELEVATION passed through toPx.
 */
package ru.ralveno.ui.widgets.actions

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import ru.ralveno.coreui.R
import ru.ralveno.utils.extensions.toPx

class TileView
protected constructor(
        context: Context
) : ConstraintLayout(context) {

    companion object {

        /**
         * 10f.toInt() is 10 and 6f.toInt() is 6. Both values go through toPx before use.
         */
        private const val DEFAULT_CORNER_RADIUS = 10f.toInt()
        private const val DEFAULT_ELEVATION = 6f.toInt()

    }

    private lateinit var card: MaterialCardView

    lateinit var titleView: TextView
        private set
    lateinit var iconView: ImageView
        private set

    private fun setupAttributes(
            attr: TypedArray
    ) {
        setBackgroundAttributes(attr)
        setTitleAttributes(attr)
        setIconAttributes(attr)
    }


    private fun setBackgroundAttributes(
            attr: TypedArray
    ) {
        setCornerRadius(attr.getDimension(R.styleable.TileView_cornerRadius, DEFAULT_CORNER_RADIUS.toPx().toFloat()))
        // Applied only when the attribute is present. Otherwise the card keeps its own background.
        attr.getColorStateList(R.styleable.TileView_backgroundColor)?.let { setBackgroundColor(it) }
        setElevation(attr.getDimension(R.styleable.TileView_elevation, DEFAULT_ELEVATION.toPx().toFloat()))
    }

    private fun setTitleAttributes(
            attr: TypedArray
    ) {
        setTitle(attr.getString(R.styleable.TileView_title))
        val titleStyle = attr.getResourceId(R.styleable.TileView_titleTextAppearance, R.style.TileTextAppearance_Secondary)
        titleView.setTextAppearance(context, titleStyle)
    }

    private fun setIconAttributes(
            attr: TypedArray
    ) {
        setIcon(attr.getDrawable(R.styleable.TileView_icon))
    }

    // Forwarded to the card, so the listener fires on taps inside the card and the outer layout
    // keeps no listener of its own.
    override fun setOnClickListener(l: OnClickListener?) {
        card.setOnClickListener(l)
    }

    fun setBackgroundColor(
            color: ColorStateList?
    ) {
        card.setCardBackgroundColor(color)
    }


    fun setCornerRadius(radius: Float) {
        card.radius = radius
    }

    // The shadow comes from the card. This method never sets the outer layout's own elevation.
    override fun setElevation(elevation: Float) {
        card.elevation = elevation
    }


    fun setTitle(@StringRes caption: Int) {
        setTitle(context.getString(caption))
    }

    fun setTitle(caption: String?) {
        if (caption.isNullOrEmpty()) {
            titleView.text = ""
            titleView.visibility = View.GONE
        } else {
            titleView.text = caption
            titleView.visibility = View.VISIBLE
        }
    }


    fun setIcon(@DrawableRes imageRes: Int) {
        setIcon(ContextCompat.getDrawable(context, imageRes))
    }

    // Hides only the image view. Unlike TileBigView, there is no container to collapse here.
    fun setIcon(icon: Drawable?) {
        if (icon != null) {
            iconView.setImageDrawable(icon)
            iconView.visibility = View.VISIBLE
        } else {
            iconView.setImageDrawable(null)
            iconView.visibility = View.GONE
        }
    }

}
