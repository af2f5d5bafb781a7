/*
 * Shows a rating form in a bottom sheet: the user picks a rate, toggles marker bubbles and types a
 * comment, and each action is forwarded to ChatRatingViewModel while the views re-render from its
 * LiveData streams. The sheet first opens collapsed down to the rating label and expands to full
 * height once the view state carries a rate above zero. Route events either dismiss the sheet
 * after caching the send state and rate value, show a generic error, or scroll back to the rating
 * bar. When the sheet is dismissed outside a configuration change, the cached pair is published as
 * a fragment result under "chat_rate". Views are bound in onViewCreated before the three
 * subscriptions start, and the binding is cleared in onDestroyView.
 */
package ru.ralveno.ui.chat.rating

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import ru.ralveno.chat.R
import ru.ralveno.chat.databinding.FragmentChatRatingBinding
import ru.ralveno.data.models.chat.Rate
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.dialogs.ConfirmActionDialog
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.widgets.PochtaRatingBar
import ru.ralveno.ui.widgets.controls.Bubble
import ru.ralveno.ui.widgets.textinput.TextInputView
import ru.ralveno.utils.extensions.getColor
import ru.ralveno.utils.extensions.getNavigationBarHeight
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.showFragmentToast

class ChatRatingBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Only valid between onCreateView and onDestroyView; the !! throws outside that window.
     */
    protected val binding: FragmentChatRatingBinding
        get() = _binding!!

    /**
     * Built on first use, which needs the fragment to be attached to an activity.
     */
    private val dialogManager: DialogFragmentManager? by lazy {
        DialogFragmentManager.create(requireActivity())
    }

    /**
     * Koin resolves this lazily with the Rate parcelable from the arguments; requireArguments
     * throws if the fragment was not created through createFragment.
     */
    private val viewModel: ChatRatingViewModel by inject {
        parametersOf(
            requireArguments().getParcelable(ARGUMENT_RATE_INFO)
        )
    }
    private val routing: Routing by inject()

    private var _binding: FragmentChatRatingBinding? = null

    /**
     * Holds the send state and the rate value; if the sheet is closed before any ToClose event,
     * such as with the close button, the default (false, null) is published.
     */
    private var resultCache: Pair<Boolean, Int?> = Pair(false, null)

    private lateinit var titleView: TextView
    private lateinit var subTitleView: TextView
    private lateinit var closeView: View
    private lateinit var ratingBarChatView: PochtaRatingBar
    private lateinit var markersTitleView: TextView
    private lateinit var markersAttentionView: TextView
    private lateinit var markersFlow: Flow
    private lateinit var scrollContentView: NestedScrollView
    private lateinit var inputCommentView: TextInputView
    private lateinit var ratingTextValueView: TextView
    private lateinit var sendView: View
    private lateinit var parentScrolledView: ConstraintLayout
    /**
     * Hash of the last rendered markers block. It is reset to 0 in onViewCreated so that a
     * recreated view builds its bubbles again.
     */
    private var oldMarkersHash = 0
    /**
     * Assigned only in the show listener, so it stays null and setFullScreen has no effect until
     * the sheet view is found.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    private fun clearMarkerBubbles() {
        // Removes every bubble the Flow references from the container, then empties the id list so
        // the Flow keeps no ids of detached views.
        markersFlow.referencedIds.forEach { id ->
            val view = parentScrolledView.findViewById<View>(id)
            view?.let(parentScrolledView::removeView)
        }
        markersFlow.referencedIds = intArrayOf()
    }

    private fun createMarkerBubble(data: RatingMarkerUiModel): Bubble {
        val bubble = Bubble(
            context = ContextThemeWrapper(
                requireContext(),
                R.style.d
            ),
            defStyleAttr = R.style.d
        )

        // A generated id lets the Flow reference the bubble, because Flow lays out views by id.
        bubble.id = View.generateViewId()
        bubble.text = data.text
        // Set before the listener is attached, so the initial state is not reported back through
        // markerCheckedAction.
        bubble.isChecked = data.isSelected
        bubble.setOnCheckedChangeListener { _, checked ->
            viewModel.markerCheckedAction(data, checked)
        }
        bubble.animated = true

        return bubble
    }

    private fun invalidateMarkersBlock(data: RatingMarkersBlockUiModel?) {
        // An equal hash skips the whole update, including title and attention, so an identical
        // block leaves existing bubbles untouched. A null block always passes here; its hashCode
        // is 0, so the bubbles are cleared and the title is hidden.
        if (data != null && oldMarkersHash == data.hashCode()) return
        oldMarkersHash = data.hashCode()
        clearMarkerBubbles()
        if (data != null) {
            val newReferences = buildList {
                for (marker in data.markers) {
                    val bubble = createMarkerBubble(marker)
                    parentScrolledView.addView(bubble)
                    add(bubble.id)
                }
            }
            markersFlow.referencedIds = newReferences.toIntArray()
        }
        markersTitleView.text = data?.title
        // isInvisible keeps the title's layout space, so the bubbles below do not jump.
        markersTitleView.isInvisible = data == null
        setAttentionStateForMarkersBlock(data?.attention)
    }

    private fun setAttentionStateForMarkersBlock(attention: String?) {
        // A non-blank attention shows its text, colours the title with R.color.k and scrolls to
        // the title. Otherwise the attention is hidden and R.color.l is used.
        val hasAttention = !attention.isNullOrBlank()
        @ColorInt val hintColor = requireContext().getColor(
            if (hasAttention) R.color.k else R.color.l
        )
        markersAttentionView.text = attention
        markersAttentionView.isInvisible = !hasAttention
        markersTitleView.setTextColor(hintColor)
        if (hasAttention) {
            scrollContentView.smoothScrollTo(0, markersTitleView.top)
        }
    }

    private fun setFullScreen() {
        val currentState = bottomSheetBehavior?.state
        // Returns early once expanded, so repeated states with a rate above zero do not reapply
        // the behaviour.
        if (currentState == BottomSheetBehavior.STATE_EXPANDED) {
            return
        }
        // With the peek height set to the screen height, the collapsed state no longer shrinks the
        // sheet back to the rating label.
        bottomSheetBehavior?.peekHeight = Resources.getSystem().displayMetrics.heightPixels
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun subscribeLoadingState() {
        viewModel.baseLoadingViewState.observe(viewLifecycleOwner) { loading ->
            updateLoadingViewState(loading!!)
        }
    }

    private fun subscribeRouteState() {
        viewModel.routeState.observe(viewLifecycleOwner) { sate ->
            when (sate) {
                is RatingRouteSate.ToClose -> {
                    // Cached before dismiss because onDismiss publishes resultCache.
                    resultCache = Pair(sate.rateSendState, sate.rateValue)
                    dismiss()
                }
                is RatingRouteSate.ToError -> {
                    // cancelAction serves as both the close and the cancel handler.
                    routing.genericError(
                        onCloseAction = sate.cancelAction,
                        onRetryAction = sate.repeatAction,
                        onCancelAction = sate.cancelAction
                    )
                }
                is RatingRouteSate.ToRatingNotSelected -> {
                    showFragmentToast(sate.message)
                    scrollContentView.smoothScrollTo(0, ratingBarChatView.top)
                    ratingBarChatView.requestFocus()
                }
            }
        }
    }

    private fun subscribeViewState() {
        viewModel.ratingViewState.observe(viewLifecycleOwner) { state ->
            // Base info
            titleView.text = state.title
            subTitleView.text = state.subTitle

            // Rate value
            ratingTextValueView.text = state.rate.description
            ratingTextValueView.isInvisible = state.rate.description.isBlank()

            // Markers block with its attention
            invalidateMarkersBlock(state.markers)

            // Check comment state
            if (inputCommentView.editText.text.toString() != state.comment?.comment) {
                inputCommentView.editText.setText(state.comment?.comment)
            }

            // Comment input visibility
            inputCommentView.isVisible = state.rate.value > 0

            // Comment attention
            inputCommentView.setError(errorMessage = state.comment?.attention)
            // Scrolls to the comment error only when the markers block has no attention, because
            // that block already scrolls to its own title. The post waits for layout, and the
            // isResumed check skips the scroll if the fragment has paused.
            if (inputCommentView.isError() && state.markers?.attention.isNullOrBlank()) {
                inputCommentView.post {
                    if (isResumed) {
                        scrollContentView.smoothScrollTo(0, inputCommentView.bottom)
                    }
                }
            }

            // Form full opened
            if (state.rate.value > 0) {
                setFullScreen()
            }
        }
    }

    /**
     * Loading shows progress and Done hides it. LoadingError also opens ConfirmActionDialog, using
     * a fallback string when the message is null. The final if/else settles the progress dialog
     * for every state, including unmatched ones.
     */
    private fun updateLoadingViewState(loading: LoadingViewState) {
        val isLoading = loading is LoadingViewState.Loading
        if (isLoading) {
            dialogManager?.showProgress()
        } else if (loading is LoadingViewState.Done) {
            dialogManager?.dismissDialog()
        } else if (loading is LoadingViewState.LoadingError) {
            ConfirmActionDialog.create(
                textTopic = getString(ru.ralveno.coreui.R.string.D),
                messageText = loading.message ?: getString(ru.ralveno.coreui.R.string.a),
                buttonOkText = getString(ru.ralveno.coreui.R.string.z),
            ).show(
                childFragmentManager,
                ConfirmActionDialog::class.java.simpleName
            )
        }
        if (isLoading) {
            dialogManager?.showProgress()
        } else {
            dialogManager?.dismissDialog()
        }
    }

    override fun getTheme(): Int {
        return R.style.b
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener { dialogInterface ->
                val bottomSheetDialog = dialogInterface as BottomSheetDialog
                // Dims the activity behind the sheet to 40%.
                bottomSheetDialog.window?.setDimAmount(0.4f)

                val bottomSheet: View? = bottomSheetDialog.findViewById(
                    com.google.android.material.R.id.design_bottom_sheet
                )
                if (bottomSheet != null) {
                    // Initial peek height: down to the rating label plus the navigation bar height
                    val peekHeight = ratingTextValueView.bottom +
                        bottomSheet.context.getNavigationBarHeight()
                    bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                    bottomSheetBehavior?.peekHeight = peekHeight
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentChatRatingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // The show listener reads fragment views, so it is removed before the fragment is
        // destroyed.
        dialog?.setOnShowListener(null)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Skipped during rotation and other configuration changes so a recreated sheet is not
        // reported as closed. The pair goes into the bundle as a Serializable.
        if (activity?.isChangingConfigurations != true) {
            viewModel.closeAction()
            setFragmentResult("chat_rate", bundleOf(BUNDLE_CHAT_RATE_RESULT to resultCache))
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Forces invalidateMarkersBlock to rebuild bubbles into the freshly inflated container.
        oldMarkersHash = 0

        titleView = binding.footerText
        subTitleView = binding.hintText
        closeView = binding.leftImage
        ratingBarChatView = binding.ratingBar
        markersTitleView = binding.descriptionText
        markersAttentionView = binding.titleText
        markersFlow = binding.flow
        inputCommentView = binding.commentInput
        sendView = binding.submitButton
        ratingTextValueView = binding.ratingLabel
        parentScrolledView = binding.ratingContainer
        scrollContentView = binding.scrollView

        closeView.setDebouncedClickListener { dismiss() }
        sendView.setDebouncedClickListener { viewModel.submitAction() }

        inputCommentView.editText.also {
            it.maxLines = 1
            // Every text change is forwarded immediately; subscribeViewState avoids echoing it
            // back.
            it.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        val text = s?.toString().orEmpty()
                        viewModel.commentChangeAction(text)
                    }

                    override fun afterTextChanged(s: Editable?) {}
                }
            )
        }

        // The callback reads the bar's current rate at the moment of selection.
        ratingBarChatView.rateSelected = {
            viewModel.rateChangeAction(ratingBarChatView.rate)
        }

        // On every inset change, such as the keyboard opening, the scroll brings the bottom of the
        // comment input into view. It is posted so it runs after the relayout.
        ViewCompat.setOnApplyWindowInsetsListener(view.rootView) { _, insets ->
            scrollContentView.post {
                scrollContentView.scrollTo(0, inputCommentView.bottom)
            }
            insets
        }

        // Subscribed last, after every lateinit view is assigned, since the observers write to
        // those views.
        subscribeViewState()
        subscribeRouteState()
        subscribeLoadingState()
    }

    companion object {
        private const val ARGUMENT_RATE_INFO = "rateInfo"
        /**
         * Key of the result pair inside the "chat_rate" fragment result bundle.
         */
        const val BUNDLE_CHAT_RATE_RESULT = "chat_rate_result"

        @JvmStatic
        fun createFragment(rateInfo: Rate): ChatRatingBottomSheetFragment = ChatRatingBottomSheetFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARGUMENT_RATE_INFO, rateInfo)
            }
        }
    }
}
