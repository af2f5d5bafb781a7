/*
 * Shows a typing indicator of three dots that run the same repeating animation resource. The first
 * dot starts immediately, and the second and third start after delays read from integer resources,
 * so the three play staggered. The animations are started from onDraw, so animateDots runs on
 * every draw pass rather than once.
 */
package ru.ralveno.ui.auth.chat.widgets.message

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import ru.ralveno.auth.R
import ru.ralveno.auth.databinding.ViewRobotWritingTextDotsBinding
import ru.ralveno.ui.auth.chat.utils.AnimUtils

class RobotChatWritingMessageView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewRobotWritingTextDotsBinding.inflate(LayoutInflater.from(context),
            this, true)

    /**
     * Both delays are read from resources once, at construction.
     */
    private val secondDotDelay = resources.getInteger(R.integer.robot_writing_second_dot_delay)
    private val thirdDotDelay = resources.getInteger(R.integer.robot_writing_third_dot_delay)

    init {
        orientation = VERTICAL
    }

    private fun animateDots() {
        AnimUtils.animateViewRepeatingWithoutDelay(binding.viewDotFirst, R.anim.robot_writing_dot)
        AnimUtils.animateViewRepeatingWithDelay(binding.viewDotSecond, R.anim.robot_writing_dot, secondDotDelay)
        AnimUtils.animateViewRepeatingWithDelay(binding.viewDotThird, R.anim.robot_writing_dot, thirdDotDelay)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        animateDots()
    }
}
