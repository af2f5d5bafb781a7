/*
 * Renders the inbox list rows: a group header row that shows a title, and a message row with a
 * time, a category icon, a linkified preview, a delete or archive image revealed by swiping, and a
 * selection checkbox. Each holder registers on the default EventBus while its view is attached. It
 * stores the last SearchEvent and SelectionModeEvent it receives and reapplies them through
 * applySearch and applySelection. bind stores the container, fills the views, then calls both
 * apply methods without animation, so a recycled holder shows the current search and selection
 * state. User actions go to the optional Listener with the bound message, which is null until bind
 * has run.
 */
package ru.lantero.Prometheus.ui.fragment.screen.messages.inbox

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.ContextMenu
import android.view.View
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import com.daimajia.swipe.SimpleSwipeListener
import com.daimajia.swipe.SwipeLayout

import de.greenrobot.event.EventBus

import java.util.regex.Pattern

import kotlin.math.abs

import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.CellInboxGroupBinding
import ru.lantero.Prometheus.databinding.CellInboxMessageBinding
import ru.lantero.Prometheus.util.text.CommonUtils
import ru.lantero.Prometheus.util.text.RichTextUtils
import ru.ralveno.data.models.postbankdbo.model.message.MessageModel
import ru.ralveno.utils.text.DateUtils

abstract class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Last event delivered by the bus, kept so that bind can reapply it to a recycled row.
     */
    var searchEvent: SearchEvent? = null
        private set
    var selectionModeEvent: SelectionModeEvent? = null
        private set

    /**
     * Registration follows attachment, so only rows on screen receive events. The isRegistered
     * check stops the same holder from being registered twice.
     */
    init {
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {

            override fun onViewAttachedToWindow(v: View) {
                if (! EventBus.getDefault().isRegistered(this@MessageViewHolder)) {
                    EventBus.getDefault().register(this@MessageViewHolder)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                EventBus.getDefault().unregister(this@MessageViewHolder)
            }
        })
    }

    /**
     * EventBus calls this on the main thread. A null event still replaces the stored one, and
     * applySearch then changes nothing.
     */
    fun onEventMainThread(event: SearchEvent?) {
        searchEvent = event
        applySearch(true)
    }

    /**
     * The change is animated only if isRecent is true, that is, the event started less than 500 ms
     * ago.
     */
    fun onEventMainThread(event: SelectionModeEvent) {
        selectionModeEvent = event
        applySelection(event.isRecent)
    }

    abstract fun applySearch(animated: Boolean)

    abstract fun applySelection(animated: Boolean)

    abstract fun bind(container: InboxAdapter.MessageCellContainer)

    /**
     * Header row: shows only the group title and ignores search and selection events.
     */
    class GroupMessageViewHolder(private val binding: CellInboxGroupBinding) : MessageViewHolder(binding.root) {

        override fun applySearch(animated: Boolean) { }

        override fun applySelection(animated: Boolean) { }

        override fun bind(container: InboxAdapter.MessageCellContainer) {
            binding.titleText.text = container.getGroup()?.getTitle()
        }
    }

    class TextMessageViewHolder(
        val binding: CellInboxMessageBinding,
        private val listener: Listener?
    ) : MessageViewHolder(binding.root), View.OnCreateContextMenuListener {

        /**
         * Set by bind. Every callback reads the message through it, so before bind they pass null
         * or do nothing.
         */
        private var container: InboxAdapter.MessageCellContainer? = null
        /**
         * The mode currently shown; setSelectionMode compares against it to skip repeated
         * transitions.
         */
        private var selectionMode: Boolean = false

        private inner class OnClickListener : View.OnClickListener {

            override fun onClick(v: View) {
                listener?.run {
                    container?.let { onItemClick(it.getMessage()) }
                }
            }
        }

        init {
            itemView.setOnClickListener(OnClickListener())

            // Swipe starts enabled, matching the initial non-selection mode. Entering selection mode
            // turns it off.
            binding.swipeLayout.isSwipeEnabled = true
            binding.swipeLayout.isClickToClose = true
            binding.swipeLayout.showMode = SwipeLayout.ShowMode.PullOut
            // A deleted message reveals fourthImage, which triggers the archive callback; any
            // other message reveals thirdImage, which triggers the delete callback. The image not
            // in use is left untouched.
            binding.swipeLayout.addSwipeListener(object : SimpleSwipeListener() {

                override fun onStartOpen(layout: SwipeLayout) {
                    super.onStartOpen(layout)
                    if (container?.getMessage()?.isDeleted == true) {
                        binding.fourthImage.visibility = View.VISIBLE
                        binding.fourthImage.alpha = 1f
                    } else {
                        binding.thirdImage.visibility = View.VISIBLE
                        binding.thirdImage.alpha = 1f
                    }
                }

                override fun onClose(layout: SwipeLayout) {
                    super.onClose(layout)
                    if (container?.getMessage()?.isDeleted == true) {
                        binding.fourthImage.visibility = View.GONE
                        binding.fourthImage.alpha = 0f
                    } else {
                        binding.thirdImage.visibility = View.GONE
                        binding.thirdImage.alpha = 0f
                    }
                }

                override fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int) {
                    super.onUpdate(layout, leftOffset, topOffset)

                    // Fades the image in over the first 24 dp of drag: a 12 dp offset gives
                    // progress 0.5, and an offset of 0 hides the image.
                    val progress = abs(leftOffset) / CommonUtils.dpToPx(24f, layout.context).toFloat()

                    if (container?.getMessage()?.isDeleted == true) {
                        if (progress == 0f) {
                            binding.fourthImage.visibility = View.GONE
                        } else {
                            binding.fourthImage.visibility = View.VISIBLE
                            binding.fourthImage.alpha = progress
                        }
                    } else {
                        if (progress == 0f) {
                            binding.thirdImage.visibility = View.GONE
                        } else {
                            binding.thirdImage.visibility = View.VISIBLE
                            binding.thirdImage.alpha = progress
                        }
                    }
                }
            })
            // Also fires when applySelection sets isChecked in code and the value changes, so
            // onCheckChanged reports those changes too.
            binding.secondCheckBox.setOnCheckedChangeListener { _, checked ->
                listener?.onCheckChanged(container?.getMessage(), checked)
            }
            binding.firstCheckBox.setOnClickListener {
                listener?.onSelectionToggled(container?.getMessage(), binding.firstCheckBox.isChecked)
            }
            binding.thirdImage.setOnClickListener {
                listener?.onDeleteClick(container?.getMessage())
            }
            binding.fourthImage.setOnClickListener {
                listener?.onArchiveClick(container?.getMessage())
            }
            binding.button.setOnClickListener {
                listener?.onShareClick(container?.getMessage())
            }

            itemView.setOnCreateContextMenuListener(this)
        }

        /**
         * Colors capture group 1 of every match, and applySearch builds group 1 to be the whole
         * quoted query.
         */
        private fun highlightPattern(s: SpannableStringBuilder, pattern: Pattern) {
            val m = pattern.matcher(s)
            while (m.find()) {
                s.setSpan(
                    ForegroundColorSpan(Color.parseColor("#73E4FD")),
                    m.start(1),
                    m.end(1),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        /**
         * Builds spans only when the pattern matches at least once. Otherwise the text is set
         * unchanged and keeps any spans it already has.
         */
        private fun setHighlightedText(text: CharSequence, textView: TextView?, pattern: Pattern) {
            if ((text.isNotEmpty()) && pattern.matcher(text).find()) {
                val spannable = SpannableStringBuilder(text)
                highlightPattern(spannable, pattern)
                Linkify.addLinks(spannable, Linkify.ALL)
                textView?.text = spannable
            } else {
                textView?.text = text
            }
        }

        /**
         * Adds the channel in front when there is one: channel "Bank" and text "Hi" give "[Bank]
         * Hi". The text is then linkified, and its URL spans are swapped for clickable spans that
         * call onLinkClick.
         */
        private fun buildPreviewText(): CharSequence {
            var text: CharSequence
            if ((container?.getMessage()?.channel.isNullOrEmpty())) {
                text = container?.getMessage()?.text.toString()
            } else {
                text = String.format("[%s] %s", container?.getMessage()?.channel, container?.getMessage()?.text)
            }

            // A trailing dot is dropped before linkifying and appended again afterwards
            val message = if (text.isEmpty() || text[text.length - 1] != '.') {
                SpannableString(text)
            } else {
                SpannableString(text.subSequence(0, text.length - 1))
            }
            Linkify.addLinks(message, Linkify.ALL)
            var result: CharSequence = RichTextUtils.convertSpans(message, URLSpan::class.java, RichTextUtils.TelSpanConverter(object : RichTextUtils.UrlClickableSpan.OnClickListener {
                override fun onUrlClick(url: String) {
                    listener?.onLinkClick(container?.getMessage(), url)
                }
            }))

            // Detects the stripped dot by comparing lengths: "see x.com." has 10 characters, the
            // result has 9, so the dot is added back.
            if (text.length != result.length) {
                result = SpannableStringBuilder.valueOf(result).append(".")
            }

            return result
        }

        /**
         * Returns early when the row is already in the requested mode, so repeated events do not
         * restart animations. Entering the mode slides the swipe layout 44 dp right, turns swiping
         * off and shows the checkbox; leaving it reverses each step.
         */
        fun setSelectionMode(selectionMode: Boolean, animated: Boolean) {
            if (selectionMode == this.selectionMode) return

            this.selectionMode = selectionMode

            if (animated) {
                if (selectionMode) {
                    binding.swipeLayout.isSwipeEnabled = false
                    binding.swipeLayout.animate().translationX(CommonUtils.dpToPx(44f, binding.swipeLayout.context).toFloat())
                    binding.secondCheckBox.visibility = View.VISIBLE
                    // The empty listener replaces the one the hiding branch installs, so that
                    // listener's GONE step is not run for this fade-in.
                    binding.secondCheckBox.animate().alpha(1f)
                            .setListener(object : AnimatorListenerAdapter() {})
                }
                else {
                    binding.swipeLayout.isSwipeEnabled = true
                    binding.swipeLayout.animate().translationX(0f)
                    // Visibility becomes GONE only after the fade ends or is cancelled, so the
                    // fade-out can be seen.
                    binding.secondCheckBox.animate().alpha(0f)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationCancel(animation: Animator) {
                                    super.onAnimationCancel(animation)
                                    binding.secondCheckBox.visibility = View.GONE
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    super.onAnimationEnd(animation)
                                    binding.secondCheckBox.visibility = View.GONE
                                }
                            })
                }
            } else {
                // Sets the same end state directly, without animation; bind takes this path.
                if (selectionMode) {
                    binding.swipeLayout.isSwipeEnabled = false
                    binding.swipeLayout.translationX = CommonUtils.dpToPx(44f, binding.swipeLayout.context).toFloat()
                    binding.secondCheckBox.visibility = View.VISIBLE
                    binding.secondCheckBox.alpha = 1f
                }
                else {
                    binding.swipeLayout.isSwipeEnabled = true
                    binding.swipeLayout.translationX = 0f
                    binding.secondCheckBox.alpha = 0f
                    binding.secondCheckBox.visibility = View.GONE
                }
            }
        }

        /**
         * Does nothing until a search event has arrived. SEARCH highlights matches in the title
         * and the preview; START and CANCEL restore plain text.
         */
        override fun applySearch(animated: Boolean) {
            with (searchEvent) {
                if (this != null) {
                    if (searchEvent?.eventType == SearchEvent.EventType.SEARCH) {
                        // Matches the query as a literal string, ignoring case, in group 1: "a.b"
                        // matches "A.B" but not "axb".
                        val pattern = Pattern.compile("(?i-m)(" + query?.run { Pattern.quote(this) } + ")")

                        // footerText holds the title and titleText holds the preview, the same as
                        // in bind.
                        container?.getMessage()?.title?.let { setHighlightedText(it, binding.footerText, pattern) }
                        setHighlightedText(buildPreviewText(), binding.titleText, pattern)
                    } else {
                        binding.titleText.text = buildPreviewText()
                        binding.footerText.text = container?.getMessage()?.title
                    }
                }
            }
        }

        /**
         * Needs a bound container. Selection mode is on only when the last event is START. The
         * checkbox is checked only when the listener reports the message as selected, and stays
         * unchecked when there is no listener.
         */
        override fun applySelection(animated: Boolean) {
            if (container != null) {
                setSelectionMode(((selectionModeEvent != null) &&
                        (selectionModeEvent!!.eventType == SelectionModeEvent.EventType.START)), animated)

                binding.secondCheckBox.isChecked = listener?.isSelected(container?.getMessage()) ?: false
            }
        }

        /**
         * Order matters: the container is stored first because buildPreviewText and both apply
         * methods read it.
         */
        override fun bind(container: InboxAdapter.MessageCellContainer) {
            this.container = container

            val category = container.getMessage()?.category
            val date = container.getMessage()?.date

            binding.subtitleText.text = DateUtils.Format.formatWithPattern("HH:mm", date)
            binding.footerText.text = container.getMessage()?.title

            // A null or empty title hides the footer so that it takes no space.
            if (container.getMessage()?.title.isNullOrEmpty()) {
                binding.footerText.visibility = View.GONE
            } else {
                binding.footerText.visibility = View.VISIBLE
            }

            binding.titleText.text = buildPreviewText()
            binding.titleText.linksClickable = true
            binding.titleText.movementMethod = LinkMovementMethod.getInstance()
            binding.button.visibility = View.GONE

            binding.firstCheckBox.visibility = View.GONE

            // CODE and ERROR keep this initial value; categories not listed below get the
            // other-service icon.
            @DrawableRes var iconResId = 2131233732

            if (category != null) {
                when (category) {
                    MessageModel.Category.CODE, MessageModel.Category.ERROR -> {}

                    MessageModel.Category.CHECK -> iconResId = R.drawable.ic_notifications_check

                    MessageModel.Category.INCOME -> iconResId = R.drawable.ic_notification_income

                    MessageModel.Category.OUTCOME -> iconResId = R.drawable.ic_notification_outcome

                    MessageModel.Category.INFO -> iconResId = R.drawable.ic_notification_info

                    MessageModel.Category.SMS -> iconResId = R.drawable.ic_notification_sms

                    else -> iconResId = R.drawable.ic_notification_other_service
                }
                binding.secondImage.visibility = View.VISIBLE
                binding.secondImage.setImageResource(iconResId)
            } else {
                // Without a category the icon is hidden.
                binding.secondImage.visibility = View.GONE
            }

            // Reapplies the stored events without animation, so a recycled row matches the current
            // search and selection.
            applySearch(false)
            applySelection(false)
        }

        /**
         * Reports the message to the listener as the menu opens, then adds a single item with id
         * 1.
         */
        override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
            listener?.onCopyRequested(container?.getMessage())
            menu.add(0, 1, 0, "Скопировать")
        }

        /**
         * Callbacks for row actions. The message is nullable because a row can fire a callback
         * before bind has run.
         */
        interface Listener {
            fun onItemClick(message: MessageModel?)
            fun onLinkClick(message: MessageModel?, url: String)
            fun onSelectionToggled(message: MessageModel?, selected: Boolean)
            fun onCheckChanged(message: MessageModel?, checked: Boolean)
            fun onDeleteClick(message: MessageModel?)
            fun onArchiveClick(message: MessageModel?)
            fun onShareClick(message: MessageModel?)
            fun onCopyRequested(message: MessageModel?)
            fun isSelected(message: MessageModel?): Boolean
        }
    }
}
