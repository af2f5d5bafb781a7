/*
 * Renders authentication chat steps as RecyclerView rows with three holder kinds: robot typing,
 * user message, and robot message (also used for unknown steps). getItemViewType turns each step's
 * type into its enum ordinal, and onCreateViewHolder maps that ordinal back to choose a layout and
 * holder. Each holder's bind builds one view per chat message (or one combined view for several
 * actions) into a list, drops nulls and passes the list to the message container's
 * setUpMessageViews. The listeners stored here are read when a row is bound and handed to views
 * made by AuthStepsAdapterHelper. OTP steps also record an expiration time for their position in
 * the base adapter.
 */
package ru.ralveno.ui.auth.chat.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.auth.R
import ru.ralveno.auth.databinding.ItemRegistrationMessageRobotBinding
import ru.ralveno.auth.databinding.ItemRegistrationMessageUserBinding
import ru.ralveno.data.models.AuthStepItem
import ru.ralveno.data.models.chat.AuthStepBubbleType
import ru.ralveno.data.models.chat.AuthStepType
import ru.ralveno.data.models.chat.message.Action
import ru.ralveno.data.models.chat.message.ChatMessage
import ru.ralveno.data.models.chat.message.ChatMessageAction
import ru.ralveno.ui.auth.chat.utils.ChatMessageHelper
import ru.ralveno.utils.extensions.ViewUtil

class AuthStepsAdapter(context: Context) : BaseAuthStepsAdapter(context) {
    /**
     * Read at bind time, so a listener set after rows are bound only reaches rows bound
     * afterwards.
     */
    private var chatItemActionListener: OnChatItemActionListener? = null

    private var simpleRobotMessageListener: OnSimpleRobotMessageListener? = null

    /**
     * Only cancels the base adapter's expiration check; the item list is not touched here.
     */
    fun refreshData() {
        cancelExpirationCheck()
    }

    /**
     * Only restarts the base adapter's expiration timer; no items are removed here.
     */
    fun clearData() {
        restartExpirationTimer()
    }

    fun setOnChatItemActionListener(listener: OnChatItemActionListener?) {
        chatItemActionListener = listener
    }

    fun setOnSimpleRobotMessageListener(listener: OnSimpleRobotMessageListener?) {
        simpleRobotMessageListener = listener
    }

    override fun getItemViewType(position: Int): Int {
        val stepItem = getItemList()[position]
        // A null item or a null type falls back to UNKNOWN's ordinal, which onCreateViewHolder
        // routes to the robot message holder.
        return stepItem?.type?.ordinal ?: AuthStepType.UNKNOWN.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // For a null item, the user and robot holders skip bind and keep whatever they showed
        // before; the typing holder makes the same null check itself.
        val stepItem: AuthStepItem? = getItem(position)
        when (holder) {
            is UserMessageViewHolder -> if(stepItem != null) holder.bind(stepItem)
            is RobotTypingViewHolder -> holder.bind(getItem(position), position)
            else -> if(stepItem != null) (holder as RobotMessageViewHolder).bind(stepItem, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType always comes from getItemViewType as an enum ordinal, so it indexes values()
        // within range; reordering the enum changes which ordinals map to which holder.
        return when (AuthStepType.values()[viewType]) {
            AuthStepType.ROBOT_TYPING -> {
                val binding = ViewUtil.createBinding(parent, ItemRegistrationMessageRobotBinding::inflate)
                RobotTypingViewHolder(binding)
            }
            AuthStepType.USER_MESSAGE -> { // User Message
                val binding = ViewUtil.createBinding(parent, ItemRegistrationMessageUserBinding::inflate)
                UserMessageViewHolder(binding)
            }
            else -> { // Robot Message and UNKNOWN
                val binding = ViewUtil.createBinding(parent, ItemRegistrationMessageRobotBinding::inflate)
                RobotMessageViewHolder(binding)
            }
        }
    }

    /**
     * Robot typing view holder
     */
    inner class RobotTypingViewHolder(binding: ItemRegistrationMessageRobotBinding) : RecyclerView.ViewHolder(binding.root) {
        private val binding: ItemRegistrationMessageRobotBinding

        fun bind(stepItem: AuthStepItem?, position: Int) {
            if (stepItem == null) {
                return
            }

            val messageViews: MutableList<View?> = ArrayList()

            // Add loading view
            addTypingIndicator(messageViews, binding.message.bubbleContainer)

            // Add Views
            binding.message.setUpMessageViews(messageViews.filterNotNull(), isAnimatable(position))
        }

        init {
            this.binding = binding
        }
    }

    /**
     * Robot message view holder
     */
    inner class RobotMessageViewHolder(binding: ItemRegistrationMessageRobotBinding) : RecyclerView.ViewHolder(binding.root) {
        private val binding: ItemRegistrationMessageRobotBinding

        /**
         * A message with no actions adds no view, so a step whose messages all lack actions ends
         * up with an empty bubble.
         */
        fun bind(stepItem: AuthStepItem, position: Int) {
            val parentView = binding.message.bubbleContainer

            //
            // In single message there can be either one message or one action
            // but both of them can be as a plurality
            //
            val messages: List<ChatMessage> = stepItem.messages
            val messageViews: MutableList<View?> = ArrayList()

            // Collects all views from the messages
            for (message in messages) {
                val messageActions: List<ChatMessageAction> = message.messageActions
                val actionCount = messageActions.size

                // Multiple buttons
                if (actionCount > 1) {
                    // With two or more actions, every action of that message becomes a single
                    // combined view, and the message text gets no view of its own.
                    addActionsView(messageViews, parentView, messageActions, position)
                } else  // A single button or message
                    if (actionCount == 1) {
                        // With exactly one action, that action's kind decides whether the row
                        // shows text, a typing indicator, a timed OTP view or a single action
                        // view.
                        addActionOrMessage(stepItem, messageViews, parentView, message, messageActions, position)
                    }
            }

            // Add Views
            binding.message.setUpMessageViews(messageViews.filterNotNull(), isAnimatable(position))
        }

        private fun addActionsView(messageViews: MutableList<View?>,
                                   parentView: ViewGroup, messageActions: List<ChatMessageAction>, position: Int) {
            messageViews.add(
                    AuthStepsAdapterHelper
                            .createMultipleActionsView(inflater, parentView, messageActions, chatItemActionListener, position))
        }

        private fun addActionOrMessage(stepItem: AuthStepItem, messageViews: MutableList<View?>,
                                       parentView: ViewGroup, message: ChatMessage, messageActions: List<ChatMessageAction>, position: Int) {

            // Only the first action is examined; this is reached only when the list has exactly
            // one element.
            when (messageActions[0].getAction()) {
                Action.NO_ACTION -> addMessageView(messageViews, parentView, message)
                Action.TYPING -> addTypingIndicator(messageViews, parentView)
                // SEND_OTP also registers the step's expiration for this position before its timed
                // view is built.
                Action.SEND_OTP -> addRefreshableMessage(stepItem, messageViews, parentView, message, position)
                else -> messageViews.add(
                        AuthStepsAdapterHelper
                                .createSingleActionView(inflater, parentView, message, chatItemActionListener, position))
            }
        }

        init {
            this.binding = binding
        }
    }

    /**
     * User message view holder
     */
    inner class UserMessageViewHolder(binding: ItemRegistrationMessageUserBinding) : RecyclerView.ViewHolder(binding.root) {
        private val binding: ItemRegistrationMessageUserBinding

        fun bind(stepItem: AuthStepItem) {
            val context = binding.message.context
            val parentView = binding.message.bubbleContainer

            //
            // In single message there can be either one message or one action
            // but both of them can be as a plurality
            //
            val messages: List<ChatMessage> = stepItem.messages
            val messageViews: MutableList<View?> = ArrayList()
            // Collect all views from the messages
            var bubbleType = AuthStepBubbleType.USER_DEFAULT
            for (message in messages) {
                // Expects each user message to have at least one action; only NO_ACTION messages
                // get a view, and any other action is skipped.
                if (message.messageActions[0].getAction() == Action.NO_ACTION) {
                    messageViews.add(AuthStepsAdapterHelper.createUserDefaultView(inflater, parentView, message))
                }
                // The last message decides the bubble: messages with USER_DEFAULT then another
                // type end with that other type, and an empty list keeps USER_DEFAULT.
                bubbleType = message.bubbleType
            }

            // Add Views
            binding.message.setUpMessageViews(messageViews.filterNotNull())

            // Set background
            val bubbleBackground: Drawable? = ChatMessageHelper.getBubbleBackground(context, bubbleType)
            // If the helper returns no drawable, the container keeps its current bubble
            // background.
            if (bubbleBackground != null) {
                binding.message.setBubble(bubbleBackground)
            }
        }

        init {
            this.binding = binding
        }
    }

    private fun addMessageView(messageViews: MutableList<View?>,
                               parentView: ViewGroup, message: ChatMessage) {
        when (message.bubbleType){
            // Fingerprint bubbles get their own view with no listener, and every other bubble type
            // gets the default robot view wired to simpleRobotMessageListener.
            AuthStepBubbleType.ROBOT_FINGERPRINT -> {
                messageViews.add(AuthStepsAdapterHelper.createFingerprintView(inflater, parentView, message))

            }
            else -> {
                messageViews.add(AuthStepsAdapterHelper.createRobotDefaultView(inflater, parentView, message, simpleRobotMessageListener))
            }
        }
    }

    private fun addRefreshableMessage(stepItem: AuthStepItem, messageViews: MutableList<View?>,
                                      parentView: ViewGroup, message: ChatMessage, position: Int) {
        // Records this position's refreshExpirationDate in the base adapter; this runs on every
        // bind of the row.
        updateExpiration(position, stepItem.refreshExpirationDate)
        messageViews.add(AuthStepsAdapterHelper.createTimedActionView(inflater,
                parentView, stepItem, message, chatItemActionListener, position))
    }

    private fun addTypingIndicator(messageViews: MutableList<View?>, parentView: ViewGroup) {
        // Inflated with attachToRoot false, so the view joins the bubble only through
        // setUpMessageViews.
        val typingView = inflater.inflate(R.layout.h, parentView, false)
        messageViews.add(typingView)
    }
}
