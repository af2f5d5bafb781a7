/*
 * Shimmering placeholder whose layout is inflated straight into this ShimmerLayout; the layout's
 * firstImage is exposed as icon, and the shimmer uses R.color.H with a 1500 ms cycle.
 */
package ru.ralveno.ui.widgets.banners

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.core.content.ContextCompat
import io.supercharge.shimmerlayout.ShimmerLayout
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.ImageBannerPlaceholderLayoutBinding

class ImageBannerPlaceholder
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShimmerLayout(context, attrs, defStyleAttr) {

    // attachToRoot true makes the inflated views direct children of this layout.
    private val binding = ImageBannerPlaceholderLayoutBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    val icon: ImageView = binding.firstImage

    init {
        setShimmerColor(ContextCompat.getColor(context, R.color.H))
        setShimmerAnimationDuration(1500)
    }
}
