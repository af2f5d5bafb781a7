/*
 * Shows money amounts as a horizontal, non-reversed row of Bubble views backed by a nested
 * adapter. setItems copies the items into the adapter and rebinds them all. Each bind colors the
 * bubble whose value equals its editTextValue differently from the others and wires its click to
 * the current callback. The two public properties forward to the lazily built adapter, and an item
 * decoration adds a gap before every bubble except the first.
 */
package ru.ralveno.ui.widgets.controls

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.coreui.R
import ru.ralveno.ui.widgets.textinput.TextInputViewMoney
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.getColorCompat
import ru.ralveno.utils.setAnimatedClickListener

class MoneyBubbleList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * The setter forces creation of the lazy adapter and pushes the callback into it. The adapter
     * reads clickListener at click time, so a new callback also applies to bubbles already on
     * screen.
     */
    var onBubbleClicked: ((TextInputViewMoney.BubbleModel) -> Unit)? = null
        set(value) {
            field = value
            bubbleAdapter.clickListener = field
        }

    /**
     * The initial value does not run the setter, so the adapter keeps its own default
     * isClickAnimated of true until this property is assigned.
     */
    var clickAnimated: Boolean = false
        set(value) {
            field = value
            bubbleAdapter.isClickAnimated = field
        }

    /**
     * Created on first access, which is the init block at the latest. It copies whatever
     * onBubbleClicked holds at that moment.
     */
    private val bubbleAdapter by lazy {
        Adapter(context).apply { clickListener = onBubbleClicked }
    }

    init {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = bubbleAdapter
        addItemDecoration(BubblePaddingDecoration())
    }

    fun setItems(items: List<TextInputViewMoney.BubbleModel>) = bubbleAdapter.setItems(items)

    class Adapter(context: Context?) : RecyclerView.Adapter<Adapter.BubbleViewHolder>() {

        inner class BubbleViewHolder(private val bubble: Bubble) : RecyclerView.ViewHolder(bubble) {
            fun bind(item: TextInputViewMoney.BubbleModel) {
                bubble.text = item.stringValue

                val context = itemView.context

                // The bubble equal to the current editTextValue gets the H color and g background;
                // all others get v and h.
                if (item.value == item.editTextValue) {
                    bubble.setTextColor(context.getColorCompat(R.color.H))
                    bubble.setBackgroundResource(R.drawable.g)
                } else {
                    bubble.setTextColor(context.getColorCompat(R.color.v))
                    bubble.setBackgroundResource(R.drawable.h)
                }

                // The animated listener is used only when the flag is on and an animation was
                // loaded; otherwise a plain click listener is set. The flag is read here at bind
                // time, so a change affects only bubbles bound afterwards.
                val clickAnimation = animation
                if (isClickAnimated && clickAnimation != null) {
                    bubble.setAnimatedClickListener(clickAnimation) {
                        clickListener?.invoke(item)
                    }
                } else {
                    bubble.setOnClickListener { clickListener?.invoke(item) }
                }
            }
        }

        var clickListener: ((TextInputViewMoney.BubbleModel) -> Unit)? = null
        private val items = ArrayList<TextInputViewMoney.BubbleModel>()

        var animation: Animation? = when (context) {
            // A null context leaves the animation null, which forces plain click listeners.
            null -> null
            else -> AnimationUtils.loadAnimation(context, R.anim.a)
        }

        var isClickAnimated: Boolean = true

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: BubbleViewHolder, position: Int) {
            // An out-of-range position binds nothing instead of throwing.
            val item = items.getOrNull(position) ?: return
            holder.bind(item)
        }

        // Copies the list, so later changes to the caller's list are not seen until the next
        // setItems call. notifyDataSetChanged rebinds every visible bubble.
        fun setItems(items: List<TextInputViewMoney.BubbleModel>) {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BubbleViewHolder {
            // The parent context is wrapped in style l, and the same style id is passed to Bubble
            // as its third constructor argument.
            val style = R.style.l
            val themeWrapper = ContextThemeWrapper(parent.context, style)
            val bubble = Bubble(themeWrapper, null, style)
            return BubbleViewHolder(bubble)
        }
    }

    // Spaces every bubble except the first one from its left neighbour.
    class BubblePaddingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            val itemPosition = parent.getChildAdapterPosition(view)
            // Views without an adapter position, such as ones being removed, get no gap.
            if (itemPosition == RecyclerView.NO_POSITION) {
                return
            }
            if (itemPosition == 0) {
                outRect.set(0, 0, 0, 0)
            } else {
                // Adds a left gap of 8.dpToPx() for position 1 onward, with no gap on the other
                // sides.
                outRect.set(8.dpToPx(), 0, 0, 0)
            }
        }
    }

}
