/*
 * Renders a user chat bubble by placing the given views, in list order, inside a bubble container
 * whose background is supplied by the caller. Each setup clears the old children and gives the
 * container itself an 8dp top margin. The robot view puts that margin on each child instead.
 */
package ru.ralveno.ui.auth.chat.widgets.message

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import ru.ralveno.auth.databinding.ViewRegistrationMessageUserBinding
import ru.lantero.Prometheus.util.text.CommonUtils

class UserChatMessageView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewRegistrationMessageUserBinding.inflate(LayoutInflater.from(context),
            this, true)

    val bubbleContainer: LinearLayout
        get() = binding.layoutBubble

    /**
     * Sets the background on the inner bubble container, not on this FrameLayout.
     */
    fun setBubble(drawable: Drawable) {
        binding.layoutBubble.background = drawable
    }

    fun setUpMessageViews(messageViews: List<View>) {
        binding.layoutBubble.removeAllViews()
        (binding.layoutBubble.layoutParams as MarginLayoutParams).topMargin = CommonUtils.dpToPx(8f, context)
        binding.layoutBubble.layoutParams = (binding.layoutBubble.layoutParams as MarginLayoutParams)

        for (view in messageViews) {
            binding.layoutBubble.addView(view)
        }

        onMessageViewsChanged()
    }

    private fun onMessageViewsChanged() {
    }


}
