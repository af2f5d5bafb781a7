/*
 * Renders a robot chat bubble from a list of views. Views tagged as actions are nested into the
 * message-list child of the nearest earlier message-tagged view. Every other view gets an 8dp top
 * margin and the robot bubble background, and is stacked in the bubble container. Tags are
 * compared with string resources that are loaded lazily on first comparison. Each call to
 * setUpMessageViews clears the container first, so it replaces whatever the previous call built.
 */
package ru.ralveno.ui.auth.chat.widgets.message

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import ru.ralveno.auth.R
import ru.ralveno.auth.databinding.ViewRegistrationMessageRobotBinding
import ru.lantero.Prometheus.util.text.CommonUtils

class RobotChatMessageView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewRegistrationMessageRobotBinding.inflate(LayoutInflater.from(context),
            this, true)

    /**
     * Lazy so the resource lookup happens only when setUpMessageViews first compares a tag.
     */
    private val tagLayoutAction: String by lazy { loadActionTag(context) }
    private val tagLayoutMessage: String by lazy { loadMessageTag(context) }
    private val tagLayoutMessageList: String by lazy { loadMessageListTag(context) }

    val bubbleContainer: LinearLayout
        get() = binding.layoutBubble

    private fun loadActionTag(context: Context): String {
        return context.getString(R.string.tag_layout_action)
    }

    private fun loadMessageTag(context: Context): String {
        return context.getString(R.string.tag_layout_message)
    }

    private fun loadMessageListTag(context: Context): String {
        return context.getString(R.string.tag_layout_message_list)
    }

    fun setUpMessageViews(messageViews: List<View>, animate: Boolean) {
        binding.layoutBubble.removeAllViews()

        // For example, [messageA, action1, messageB, action2] yields messageA and messageB in the
        // bubble, with action1 inside messageA's list and action2 inside messageB's list; an
        // action with no earlier message view, or whose message view has no list child, is added
        // nowhere.
        messageViews.forEachIndexed { index, view ->
            if (view.tag == tagLayoutAction) {
                // Action views go into the message list of the nearest preceding message view
                findMessageView(messageViews, index)?.let { messageView ->
                    val messageList = findMessageList(messageView)
                    messageList?.addView(view)
                }
            } else {
                (view.layoutParams as MarginLayoutParams).topMargin = CommonUtils.dpToPx(8f, context)
                // Reassigning the same params object makes the view request a new layout so the
                // changed margin takes effect.
                view.layoutParams = (view.layoutParams as MarginLayoutParams)

                view.background = ContextCompat.getDrawable(context, R.drawable.bg_robot_message_bubble)
                binding.layoutBubble.addView(view)
            }
        }

    }

    /**
     * Walks backwards from startIndex one step per recursion until a message-tagged view is found
     * or -1 is reached; called with the action's own index, whose tag never matches, so the search
     * effectively starts at the previous item.
     */
    private fun findMessageView(messageViews: List<View>, startIndex: Int): ViewGroup? {
        if (startIndex == -1) {
            return null
        } else if (messageViews[startIndex].tag == tagLayoutMessage) {
            return messageViews[startIndex] as ViewGroup;
        } else {
            return findMessageView(messageViews, startIndex - 1)
        }
    }

    /**
     * Checks only direct children and returns the first one tagged as a message list.
     */
    private fun findMessageList(messageView: ViewGroup): ViewGroup? {
        for (childIndex in 0 until messageView.childCount) {
            if (messageView.getChildAt(childIndex).tag == tagLayoutMessageList) {
                return messageView.getChildAt(childIndex) as ViewGroup
            }
        }
        return null
    }
}
