/*
 * A collapsing app bar header that shows a title, two horizontal lists (offer cards and best
 * choices) and buttons for self-employed, QR, chat, prize draw and search. Button and list-item
 * clicks all go to one OnClickListener set from outside. Callers push content through setters that
 * either submit lists to the adapters or show and hide containers. While the view is attached to a
 * window, an offset listener shrinks the title between two dimension sizes and fades the header
 * items in step with how far the bar has collapsed.
 */
package ru.ralveno.products_showcase.ui.header_view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Action
import ru.ralveno.products_showcase.databinding.ViewShowcaseHeaderBinding
import ru.ralveno.products_showcase.ui.adapter.delegate.placeholder.PlaceholderBestChoiceDelegate
import ru.ralveno.products_showcase.ui.adapter.delegate.placeholder.PlaceholderOfferCardDelegate
import ru.ralveno.products_showcase.ui.header_view.delegate.BestChoiceViewHolderDelegate
import ru.ralveno.products_showcase.ui.header_view.delegate.ItemBestChoiceAdapterType
import ru.ralveno.products_showcase.ui.header_view.delegate.OfferCardsViewHolderDelegate
import ru.ralveno.stories.R
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.ui.recyclerview.decoration.SpaceBetweenItemDecorator
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.loadPrizeDrawImage
import ru.ralveno.utils.extensions.dp
import ru.ralveno.utils.extensions.setDebouncedClickListener
class ShowcaseHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppBarLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate with a parent attaches the inflated views straight to this
     * AppBarLayout.
     */
    private val binding: ViewShowcaseHeaderBinding =
        ViewShowcaseHeaderBinding.inflate(LayoutInflater.from(context), this)

    /**
     * True only while the vertical offset is exactly 0. It starts true because no offset event has
     * arrived yet.
     */
    var fullyExpanded: Boolean = true
    /**
     * Stays null until setOnHeaderItemsClickListener is called. Every click handler uses a safe
     * call, so clicks before that are ignored.
     */
    private var onClickListener: OnClickListener? = null

    /**
     * Registers the offer-card delegate, whose click lambda forwards to onOfferCardClick, together
     * with a placeholder view-type creator, so one list can hold both item types.
     */
    private val offerCardsAdapterDelegate = IntellijAdapter<AdapterType>(
        OfferCardsViewHolderDelegate.createDelegatePair { onOfferCardClick(it) },
        PlaceholderOfferCardDelegate.getViewTypeCreator()
    )
    private val bestChoicesAdapterDelegate = IntellijAdapter<AdapterType>(
        BestChoiceViewHolderDelegate.createDelegatePair { onBestChoiceClick(it) },
        PlaceholderBestChoiceDelegate.creatorPair
    )

    /**
     * The adapters come from the IntellijAdapter objects above through property delegation.
     */
    private val offerCardsAdapter: BaseRecyclerViewAdapter<AdapterType> by offerCardsAdapterDelegate
    private val bestChoicesAdapter: BaseRecyclerViewAdapter<AdapterType> by bestChoicesAdapterDelegate

    /**
     * Lazy, so the resources are first read on the first offset event. getDimension returns
     * pixels, which matches the COMPLEX_UNIT_PX used when the title is resized.
     */
    private val expandedHeaderSize: Float by lazy { resources.getDimension(R.dimen.showcase_header_expanded_title_size) }
    private val collapsedHeaderSize: Float by lazy { resources.getDimension(R.dimen.showcase_header_collapsed_title_size) }

    init {
        orientation = VERTICAL
        // Reads the title from the XML attributes. The TypedArray is recycled right after the
        // value is read.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeaderBarView)
        val title = typedArray.getString(R.styleable.HeaderBarView_title)
        // When the attribute is missing, the title is set to an empty string instead of being left
        // unset.
        setHeaderTitle(title ?: "")
        typedArray.recycle()

        setBackgroundResource(R.color.showcase_header_background)

        binding.headerSelfEmployed.setDebouncedClickListener { onSelfEmployedClick() }
        binding.headerBarQr.setDebouncedClickListener { onQrClick() }
        binding.headerBarChat.setDebouncedClickListener { onChatClick() }
        binding.headerPrizeDraw.setDebouncedClickListener { onPrizeDrawClick() }
        binding.headerSearch.setDebouncedClickListener { onSearchClick() }
        // The self-employed button starts hidden until a caller enables it.
        setSelfEmployedVisibility(false)

        binding.offerCardsRecycler.apply {
            addItemDecoration(SpaceBetweenItemDecorator(0, 8.dp, 0, 0))
            adapter = offerCardsAdapter
        }

        binding.bestChoicesRecycler.apply {
            addItemDecoration(SpaceBetweenItemDecorator(0, 16.dp, 0, 0))
            adapter = bestChoicesAdapter
        }
    }

    private fun onSearchClick() = onClickListener?.onSearchClick()

    private fun onChatClick() = onClickListener?.onChatClick()

    /**
     * submitList replaces the whole best-choice list with the given items.
     */
    fun setBestChoices(items: List<AdapterType>) {
        bestChoicesAdapter.submitList(items)
    }

    private fun onBestChoiceClick(adapterItem: ItemBestChoiceAdapterType) {
        onClickListener?.onBestChoiceClick(adapterItem)
    }

    private fun onOfferCardClick(action: Action) {
        onClickListener?.onOfferCardClick(action)
    }

    private fun onPrizeDrawClick() = onClickListener?.onPrizeDrawClick()

    private fun onSelfEmployedClick() = onClickListener?.onSelfEmployedClick()

    private fun onQrClick() = onClickListener?.onQrClick()

    fun setHeaderTitle(title: String) {
        binding.headerTitle.text = title
    }

    fun setOfferCards(items: List<AdapterType>) {
        offerCardsAdapter.submitList(items)
    }

    fun setOnHeaderItemsClickListener(listener: OnClickListener) {
        onClickListener = listener
    }

    fun setChatUnreadMessagesNotify(isHaveUnreadMessages: Boolean) {
        binding.headerBarChatNotify.isVisible = isHaveUnreadMessages
    }

    fun setDeepSearchVisibility(isVisible: Boolean) {
        binding.headerSearchContainer.isVisible = isVisible
    }

    fun setPrizeDrawVisibility(isVisible: Boolean) {
        binding.headerPrizeDrawContainer.isVisible = isVisible
    }

    /**
     * The loader's callback shows the prize-draw container only when an image was found. This can
     * override an earlier setPrizeDrawVisibility(true).
     */
    fun setPrizeDrawImage(imageName: String) {
        val imageView = binding.headerPrizeDraw
        IconUtils.loadPrizeDrawImage(
            imageView,
            imageName
        ) { isHaveImage ->
            binding.headerPrizeDrawContainer.isVisible = isHaveImage
        }
    }

    fun setSelfEmployedVisibility(isVisible: Boolean) {
        binding.headerSelfEmployedContainer.isVisible = isVisible
    }

    /**
     * The listener is added here and removed in onDetachedFromWindow, so it is only registered
     * while the view is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addOnOffsetChangedListener(offsetChangedListener)
    }

    // Shrinks the title and fades the header items while the bar collapses
    private val offsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        fullyExpanded = verticalOffset == 0

        // The offset is 0 when the bar is expanded and grows negative as it collapses. Moving the
        // background down by the same amount keeps it fixed on screen while the bar scrolls up.
        val scrollOffset = -verticalOffset
        binding.headerBackground.translationY = scrollOffset.toFloat()

        // The fraction runs from 0 (expanded) to 1 (collapsed). The 0.1f floor prevents division
        // by zero when the scroll range is 0. Example: offset -60 with range 120 gives 0.5; with
        // sizes 32px and 20px the delta is 12, so the title becomes 26px.
        val percentage = abs(verticalOffset) / appBarLayout.totalScrollRange.toFloat().coerceAtLeast(0.1f)
        val delta = expandedHeaderSize - collapsedHeaderSize
        binding.headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, expandedHeaderSize - delta * percentage)

        // Alpha runs from 1 when expanded to 0 when collapsed, so at the halfway point (0.5) each
        // of these views is half transparent.
        binding.headerSelfEmployedBackground.alpha = 1 - percentage
        binding.headerBarQrContainer.alpha = 1 - percentage
        binding.headerBarChatContainer.alpha = 1 - percentage
        binding.headerSearchBackground.alpha = 1 - percentage
        binding.headerPrizeDrawBackground.alpha = 1 - percentage
        binding.headerSubtitle.alpha = 1 - percentage
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeOnOffsetChangedListener(offsetChangedListener)
    }

    /**
     * The host implements this interface to receive every header and list click forwarded by the
     * private handlers above.
     */
    interface OnClickListener {
        fun onOfferCardClick(action: Action)
        fun onBestChoiceClick(adapterItem: ItemBestChoiceAdapterType)
        fun onPrizeDrawClick()
        fun onSelfEmployedClick()
        fun onQrClick()
        fun onChatClick()
        fun onSearchClick()
    }
}
