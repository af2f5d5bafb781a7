/*
 * A MaterialCardView tile with a title, a caption, a chip and optional start and end icons. Each
 * setter sets the content and the visibility together: empty text or a null drawable hides the
 * view as GONE, and anything else shows it. The styleable reader fills every part from TileBigView
 * attributes. Title and caption fall back to the primary and secondary text appearances. The child
 * views are lateinit with public getters and private setters, so they must be assigned before any
 * setter or getter runs.
 */
package ru.ralveno.ui.widgets.actions

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import ru.ralveno.coreui.R

class TileBigView
protected constructor(
        context: Context,
        attrs: AttributeSet?
) : MaterialCardView(context, attrs) {

    lateinit var startIconContainer: ConstraintLayout
        private set
    lateinit var endIconContainer: ConstraintLayout
        private set
    lateinit var titleView: TextView
        private set
    lateinit var captionView: TextView
        private set
    lateinit var chipView: Chip
        private set
    lateinit var startIcon: ImageView
        private set
    lateinit var endIcon: ImageView
        private set


    private fun setupAttributes(
            attr: TypedArray
    ) {
        setTitleAttributes(attr)
        setCaptionAttributes(attr)
        setStartIconAttributes(attr)
        setEndIconAttributes(attr)
        setChipAttributes(attr)
    }


    private fun setTitleAttributes(
            attr: TypedArray
    ) {
        setTitle(attr.getString(R.styleable.TileBigView_title))
        // Without a titleTextAppearance attribute, the title uses TileTextAppearance_Primary. The
        // style changes only how the text looks, not the text set above.
        val titleStyle = attr.getResourceId(R.styleable.TileBigView_titleTextAppearance, R.style.TileTextAppearance_Primary)
        titleView.setTextAppearance(context, titleStyle)
    }

    private fun setCaptionAttributes(
            attr: TypedArray
    ) {
        setCaption(attr.getString(R.styleable.TileBigView_caption))
        // Without a captionTextAppearance attribute, the caption uses
        // TileTextAppearance_Secondary.
        val captionStyle = attr.getResourceId(R.styleable.TileBigView_captionTextAppearance, R.style.TileTextAppearance_Secondary)
        captionView.setTextAppearance(context, captionStyle)
    }


    private fun setStartIconAttributes(
            attr: TypedArray
    ) {
        setStartIcon(attr.getDrawable(R.styleable.TileBigView_startIcon))
    }

    private fun setEndIconAttributes(
            attr: TypedArray
    ) {
        setEndIcon(attr.getDrawable(R.styleable.TileBigView_endIcon))
    }

    private fun setChipAttributes(
            attr: TypedArray
    ) {
        val chipIcon = attr.getDrawable(R.styleable.TileBigView_chipIcon)
        setChip(attr.getString(R.styleable.TileBigView_chipText), chipIcon)
    }

    fun setTitle(
            @StringRes title: Int
    ) {
        setTitle(context.getString(title))
    }

    fun setTitle(
            title: CharSequence?
    ) {
        if (title.isNullOrEmpty()) {
            titleView.text = ""
            titleView.visibility = View.GONE
        } else {
            titleView.text = title
            titleView.visibility = View.VISIBLE
        }
    }

    fun setCaption(
            @StringRes caption: Int
    ) {
        setCaption(context.getString(caption))
    }

    fun setCaption(
            caption: CharSequence?
    ) {
        if (caption.isNullOrEmpty()) {
            captionView.text = ""
            captionView.visibility = View.GONE
        } else {
            captionView.text = caption
            captionView.visibility = View.VISIBLE
        }
    }


    fun setStartIcon(
            @DrawableRes imageRes: Int
    ) {
        setStartIcon(ContextCompat.getDrawable(context, imageRes))
    }

    fun setStartIcon(
            icon: Drawable?
    ) {
        // Hides the container together with the image so the icon's slot collapses. A null icon
        // also clears the old drawable.
        if (icon != null) {
            startIcon.setImageDrawable(icon)
            startIcon.visibility = View.VISIBLE
            startIconContainer.visibility = View.VISIBLE
        } else {
            startIcon.setImageDrawable(null)
            startIcon.visibility = View.GONE
            startIconContainer.visibility = View.GONE
        }
    }

    fun setEndIcon(
            @DrawableRes imageRes: Int
    ) {
        setEndIcon(ContextCompat.getDrawable(context, imageRes))
    }

    fun setEndIcon(
            icon: Drawable?
    ) {
        // Same rule as the start icon. Hiding endIconContainer also stops it from taking the click
        // set by setEndIconClickListener, because a GONE view receives no touches.
        if (icon != null) {
            endIcon.setImageDrawable(icon)
            endIcon.visibility = View.VISIBLE
            endIconContainer.visibility = View.VISIBLE
        } else {
            endIcon.setImageDrawable(null)
            endIcon.visibility = View.GONE
            endIconContainer.visibility = View.GONE
        }
    }

    fun setChip(
            title: String?,
            icon: Drawable?
    ) {
        // The icon is applied only when the title is non-empty. An empty title hides the chip
        // whatever icon is passed.
        if (title.isNullOrEmpty()) {
            chipView.visibility = View.GONE
            chipView.text = ""
        } else {
            chipView.visibility = View.VISIBLE
            chipView.text = title
            chipView.chipIcon = icon
        }
    }

    // An overload taking a ColorStateList, not an override of View.setBackgroundColor(Int). It
    // sets the card's own background color.
    fun setBackgroundColor(
            color: ColorStateList?
    ) {
        super.setCardBackgroundColor(color)
    }

    fun setChipClickListener(
            listener: OnClickListener
    ) {
        chipView.setOnClickListener(listener)
    }

    fun setEndIconClickListener(
            listener: OnClickListener
    ) {
        // The listener goes on the container, so the whole icon slot is the tap area.
        endIconContainer.setOnClickListener(listener)
    }

}
