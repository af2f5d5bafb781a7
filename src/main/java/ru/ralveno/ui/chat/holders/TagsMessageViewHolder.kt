/*
 * Builds a wrapping row of tag chips for a tags message inside a FlexboxLayout. Each bind clears
 * the layout, adds a "more" chip first, then adds one chip per named tag. Tapping a tag filters
 * the model's products by that tag's product type filters and passes the tag and the products to
 * clickListener. A one-shot pre-draw listener then counts the chips in the first two flex lines
 * and relabels the more chip with the remaining count, or removes it. Tapping the more chip hands
 * the whole model and clickListener to openAllTags.
 */
package ru.ralveno.ui.chat.holders

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.flexbox.FlexboxLayout
import ru.ralveno.chat.R
import ru.ralveno.chat.databinding.ItemChatTagsBinding
import ru.ralveno.data.models.TagsMessage
import ru.ralveno.data.models.chat.ChatLiteBaseContainer
import ru.ralveno.data.models.chat.ChatTag
import ru.ralveno.data.models.chat.ChatTagsModel
import ru.ralveno.ui.chat.adapter.other.ViewHolder
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.setDebouncedClickListener
class TagsMessageViewHolder(
    val binding: ItemChatTagsBinding,
    group: ViewGroup,
    val clickListener: (ChatTag, List<ChatLiteBaseContainer>?) -> Unit,
    private val openAllTags: (ChatTagsModel, (ChatTag, List<ChatLiteBaseContainer>?) -> Unit) -> Unit
) : ViewHolder<TagsMessage>(binding.root, group) {

    /**
     * Creates a single-line, wrap-content chip with 16/8dp padding and 4dp margins, using
     * FlexboxLayout params so the flex parent can place it.
     */
    private fun createTagTextView(string: String): TextView {
        return TextView(binding.root.context).apply {
            background = ContextCompat.getDrawable(context, R.drawable.chat_tag_background)
            ellipsize = TextUtils.TruncateAt.MARQUEE
            setTypeface(ResourcesCompat.getFont(context, R.font.chat_tag_font), Typeface.NORMAL)
            setTextColor(ContextCompat.getColor(context, R.color.chat_tag_text))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            setSingleLine()
            setPadding(context.dpToPx(16f), context.dpToPx(8f), context.dpToPx(16f), context.dpToPx(8f))
            text = string
            layoutParams = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(context.dpToPx(4f), context.dpToPx(4f), context.dpToPx(4f), context.dpToPx(4f))
            }
        }
    }

    override fun performBind(data: TagsMessage) {
        super.performBind(data)
        // Clearing first stops a recycled holder from stacking chips from an earlier bind.
        binding.tags.removeAllViews()

        val tagsLayout = binding.tags

        // The more chip is added first, so it takes the first slot of line one. Its initial text
        // sizes it for the first measure, until onPreDraw relabels or removes it.
        val plusTagTextView = createTagTextView("+ ещё   ")
        tagsLayout.addView(plusTagTextView)

        data.model.tags?.forEach { tag ->
            val tagName = tag.name ?: return@forEach
            val tagTextView = createTagTextView(tagName)
            tagTextView.setDebouncedClickListener {
                val filters = tag.message?.productTypeFilters
                // A product matches only if its productType equals one of the tag's filters. With
                // null filters nothing matches, and a null products list gives null.
                val products = data.model.products?.filter { product ->
                    filters?.any { it == product.productType } ?: false
                }
                clickListener(tag, products)
            }
            tagsLayout.addView(tagTextView)
        }

        tagsLayout.viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    val lastLine1 = tagsLayout.flexLines.firstOrNull()?.itemCount ?: 0
                    val lastLine2 = if (tagsLayout.flexLines.size > 1) tagsLayout.flexLines[1].itemCount else 0
                    // The +1 offsets the more chip counted in line one. For example, 10 tags, 4
                    // items on line one and 3 on line two gives 10 - 4 - 3 + 1 = 4 hidden tags.
                    val count = (data.model.tags?.size ?: 0) - lastLine1 - lastLine2 + 1
                    if (count > 0) {
                        plusTagTextView.text = binding.root.context.getString(R.string.chat_more_tags, count)
                    } else {
                        tagsLayout.removeView(plusTagTextView)
                    }
                    // Removing the listener makes this run once per bind. Returning false cancels
                    // this frame, so the relabelled or removed chip is laid out again before
                    // drawing.
                    tagsLayout.viewTreeObserver.removeOnPreDrawListener(this)
                    return false
                }
            }
        )
        plusTagTextView.setDebouncedClickListener {
            openAllTags(data.model, clickListener)
        }
    }
}
