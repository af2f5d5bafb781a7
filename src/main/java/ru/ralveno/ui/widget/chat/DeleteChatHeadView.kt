/*
 * Draws a full-screen overlay that takes no touches and serves as the drop target while the chat
 * head is held. updateHoverState takes a point and enlarges the delete icon when the point lies
 * within 60 dp of it, shrinking the icon again otherwise. uped records which size is current, so
 * each change animates once. animateOut fades the background to the active colour and slides the
 * icon up into view, and animateIn reverses both, but only when the icon is visible.
 */
package ru.ralveno.ui.widget.chat

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import ru.ralveno.chat.R
import ru.ralveno.chat.databinding.ViewChatHeadDeleteBinding
import ru.ralveno.utils.CommonUtilities
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.show

class DeleteChatHeadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * True while the icon is enlarged; scaleUp and scaleDown check it, so a repeated hover state
     * starts no new animation.
     */
    var uped: Boolean = false
    private val windowType =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else
            WindowManager.LayoutParams.TYPE_PHONE
    /**
     * FLAG_NOT_TOUCHABLE lets touches pass through to the chat head and to whatever lies below.
     */
    var params = WindowManager.LayoutParams(
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.MATCH_PARENT,
        windowType,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT
    ).apply {
        gravity = Gravity.BOTTOM
    }

    private val binding = ViewChatHeadDeleteBinding.inflate(LayoutInflater.from(context), this,true)
    var deleteImage: ImageView = binding.deleteIcon

    private fun scaleDown() {
        // The scale is set to 1 directly, so the 50 ms animation that follows targets the value
        // already reached.
        if (!uped) return
        deleteImage.apply {
            scaleX = 1f
            scaleY = 1f

            animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(50)
                .start()
        }
        uped = false
    }

    private fun scaleUp() {
        if (!uped) {
            deleteImage.animate()
                .scaleX(1.5f)
                .scaleY(1.5f)
                .setDuration(50)
                .start()
        }
        uped = true
    }

    fun updateHoverState(x: Float, y: Float) {
        // Measures from the point to the icon's position plus its pivot; the pivot is the view's
        // centre unless it has been changed.
        if (CommonUtilities.distance(
                x,
                deleteImage.x + deleteImage.pivotX,
                y,
                deleteImage.y + deleteImage.pivotY,
            ) < 60.dpToPx
        ) {
            scaleUp()
        } else {
            scaleDown()
        }
    }

    fun animateIn() {
        if (deleteImage.visibility == View.VISIBLE) {
            ValueAnimator.ofObject(
                ArgbEvaluator(),
                ContextCompat.getColor(context, R.color.delete_zone_active),
                ContextCompat.getColor(context, R.color.delete_zone_inactive)
            ).apply {
                duration = 300
                addUpdateListener { animator ->
                    setBackgroundColor(animator.animatedValue as Int)
                }
            }.start()
            deleteImage.hide()
            // translationY targets are absolute, so the icon sits at +100 dp after animateIn and
            // at -100 dp after animateOut.
            deleteImage.animate().translationY(100.dpToPx.toFloat()).setDuration(300).start()
        }
    }

    fun animateOut() {
        ValueAnimator.ofObject(
            ArgbEvaluator(),
            ContextCompat.getColor(context, R.color.delete_zone_inactive),
            ContextCompat.getColor(context, R.color.delete_zone_active)
        ).apply {
            duration = 300
            addUpdateListener { animator ->
                setBackgroundColor(animator.animatedValue as Int)
            }
        }.start()
        deleteImage.animate().translationY(-100.dpToPx.toFloat()).setDuration(300)
            .start()
        deleteImage.show()

    }
}
