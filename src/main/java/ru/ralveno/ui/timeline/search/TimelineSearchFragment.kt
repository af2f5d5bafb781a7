/*
 * Runs a merchant search screen. Each edit of the search field goes to TimelineSearchViewModel,
 * and the view model answers through two streams. Its UI state chooses which of the merchant
 * chips, the description, the empty text or the over-limit group is visible. Its routing events
 * end the hosting activity, with a result or without one. Merchant chips are TextViews built in
 * code inside a FlexboxLayout, and each Data state reconciles them by title instead of rebuilding
 * them. The text subscription lives from onViewCreated to onDestroyView, and both observers are
 * bound to viewLifecycleOwner.
 */
package ru.ralveno.ui.timeline.search

import androidx.core.view.isVisible
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import com.google.android.flexbox.FlexboxLayout
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.disposables.Disposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.ralveno.data.models.TimelineMerchantSearchResultItem
import ru.ralveno.timeline.R
import ru.ralveno.timeline.databinding.FragmentTimelineSearchBinding
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.dp
import ru.ralveno.utils.extensions.hideKeyboard

class TimelineSearchFragment : BaseMvvmFragment<FragmentTimelineSearchBinding>(
    FragmentTimelineSearchBinding::inflate
), ColoredStatusBar {

    companion object {
        @JvmStatic
        fun createFragment(args: Bundle?): Fragment = TimelineSearchFragment().apply {
            arguments = args ?: Bundle()
        }

        /**
         * Writes the key that the viewModel factory below reads back, so both ends must use
         * ARG_ACTIVE_MERCHANT_FILTERS_COUNT.
         */
        fun createArguments(activeMerchantFiltersCount: Int): Bundle = Bundle().apply {
            putInt(ARG_ACTIVE_MERCHANT_FILTERS_COUNT, activeMerchantFiltersCount)
        }

        private const val ARG_ACTIVE_MERCHANT_FILTERS_COUNT = "activeMerchantFiltersCount"
    }

    /**
     * Chip spacing used by createMerchantView. cornerRadius is a Float because GradientDrawable
     * radii are floats.
     */
    private val marginRight = 8.dp
    private val marginVertical = 4.dp
    private val paddingHorizontal = 9.dp
    private val paddingVertical = 5.dp
    private val cornerRadius = 30.dp.toFloat()

    override val viewModel: TimelineSearchViewModel by viewModel {
        // The count falls back to 0 when arguments is null or lacks the key, and Koin passes it as
        // a parameter to the view model definition.
        parametersOf(arguments?.getInt(ARG_ACTIVE_MERCHANT_FILTERS_COUNT, 0) ?: 0)
    }

    /**
     * Holds the text-change subscription created in onViewCreated. It is not nulled after
     * disposal, and a recreated view overwrites it.
     */
    private var disposable: Disposable? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops text events from reaching the view model once the view and its binding are gone.
        disposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Starts the container empty, so every TextView that updateMerchantViews later finds
            // in it is a chip built by createMerchantView.
            flexBoxMerchants.removeAllViews()
            cancelText.setDebouncedClickListener { onCancelClick() }
            textOverLimitSearchAction.setDebouncedClickListener { onOverLimitActionClick() }
            // The Done action only hides the keyboard. Returning false leaves the default editor
            // handling in place as well.
            searchEdit.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    searchEdit.hideKeyboard()
                }
                false
            }
            searchEdit.requestFocus()
            // RxBinding's textChanges emits the current text on subscribe, so the view model
            // receives the present query, often empty, before any typing. The error consumer below
            // ignores failures.
            disposable = RxTextView.textChanges(searchEdit)
                .map {
                    it.toString()
                }.subscribe(
                    {
                        viewModel.onSearchQueryChanged(it)
                    },
                    {

                    }
                )
        }
        observeUiState()
        observeRouting()
    }

    private fun observeRouting() {
        viewModel.getRoutingEvents().observe(viewLifecycleOwner) {
            // Close finishes with RESULT_CANCELED, and ResultToBack finishes with RESULT_OK and
            // the chosen item.
            when (it) {
                is TimelineSearchRouting.Close -> setResultAndFinish(null)
                is TimelineSearchRouting.ResultToBack -> setResultAndFinish(it.result)
            }
        }
    }

    /**
     * When the fragment is detached, activity is null and nothing is set or finished. The cast
     * requires TimelineMerchantSearchResultItem to be Parcelable, and the caller reads the item
     * under the "result" key.
     */
    private fun setResultAndFinish(result: TimelineMerchantSearchResultItem?) {
        if (result != null) {
            val resultIntent = Intent().apply {
                putExtra("result", result as Parcelable)
            }
            activity?.setResult(Activity.RESULT_OK, resultIntent)
        } else {
            activity?.setResult(Activity.RESULT_CANCELED)
        }
        activity?.finish()
    }

    private fun observeUiState() {
        viewModel.getUiState().observe(viewLifecycleOwner, ::renderState)
    }

    private fun renderState(state: TimelineSearchUiState) = with(binding) {
        // Visibility depends only on the state's type. Loading hides all four views, and Default
        // shows only the description.
        flexBoxMerchants.isVisible = state is TimelineSearchUiState.Data
        textSearchDescription.isVisible = state is TimelineSearchUiState.Default
        textSearchEmpty.isVisible = state is TimelineSearchUiState.Empty
        groupOverLimitSearchQuery.isVisible = state is TimelineSearchUiState.OverLimitSearchQuery

        when (state) {
            TimelineSearchUiState.Default -> {
            }
            is TimelineSearchUiState.Data -> {
                updateMerchantViews(state.data)
            }
            is TimelineSearchUiState.Empty -> {
                // Clearing here means the next Data state creates every chip again.
                flexBoxMerchants.removeAllViews()
            }
            is TimelineSearchUiState.Loading -> {
            }
            is TimelineSearchUiState.OverLimitSearchQuery -> {
                textOverLimitSearchAction.text = state.actionTitle
                resultCountTextView.text = state.description
                // Drops the keyboard and focus so the over-limit message and its action are not
                // covered.
                searchEdit.hideKeyboard().also { searchEdit.clearFocus() }
            }
        }
    }

    // Keeps chips that still match a merchant, drops the others and shows all of them sorted by title
    private fun updateMerchantViews(data: List<TimelineSearchUiModel>) {
        // Example: the container holds chips "B" and "C", and data is A, B. "B" matches and its
        // model is removed from mutableData. "C" is removed from the container, and a chip is
        // created for A. Sorting gives A, B. A is not in the container, so it is appended. B sits
        // at index 0, not 1, so it is moved to the end, which leaves A, B.
        val mutableData = data.toMutableList()
        val merchantViews = mutableListOf<TextView>()
        val existMerchantViews = mutableListOf<TextView>()
        binding.flexBoxMerchants.forEach {
            if (it is TextView) {
                // A chip matches a model by comparing the title with the chip's text. Removing the
                // matched model keeps it from matching a second chip, so duplicate titles need one
                // chip each.
                val element = mutableData.find { merchant -> merchant.title == it.text }
                if (element != null) {
                    existMerchantViews.add(it)
                    mutableData.remove(element)
                } else {
                    merchantViews.add(it)
                }
            }
        }
        merchantViews.forEach {
            binding.flexBoxMerchants.removeView(it)
        }
        mutableData.forEach {
            existMerchantViews.add(it.createMerchantView())
        }
        // sortBy is stable, so chips with equal text keep their current relative order.
        if (existMerchantViews.size > 1) {
            existMerchantViews.sortBy { it.text.toString() }
        }
        existMerchantViews.forEachIndexed { index, textView ->
            val currentIndex = binding.flexBoxMerchants.indexOfChild(textView)
            // A chip whose position differs from its sorted index is moved to the end. A new chip
            // has index -1 and is appended.
            if (currentIndex != -1) {
                if (currentIndex != index) {
                    binding.flexBoxMerchants.run {
                        removeView(textView)
                        addView(textView)
                    }
                }
            } else {
                binding.flexBoxMerchants.addView(textView)
            }
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException when colorHex has a format it does not
     * accept. The eight radii are x and y pairs for the four corners.
     */
    private fun TimelineSearchUiModel.createMerchantView(): TextView {
        val background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.parseColor(colorHex))
            val radius = this@TimelineSearchFragment.cornerRadius
            cornerRadii = floatArrayOf(
                radius, radius, radius, radius,
                radius, radius, radius, radius
            )
        }
        val rippleColorState =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.t))
        // With a null mask, the ripple is clipped to the rounded background drawn beneath it.
        val ripple = RippleDrawable(rippleColorState, background, null)

        return TextView(activity).apply {
            isClickable = true
            isFocusable = true
            this.background = ripple
            text = title
            setTextColor(ContextCompat.getColor(context, R.color.z))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            typeface = ResourcesCompat.getFont(context, R.font.b)
            setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
            layoutParams = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = marginVertical
                bottomMargin = marginVertical
                // Chips have no left margin and are spaced only by the right margin, plus the
                // vertical margins between wrapped rows.
                leftMargin = 0
                rightMargin = this@TimelineSearchFragment.marginRight
            }

            // A click hands this chip's model to the view model, which may then emit ResultToBack.
            setDebouncedClickListener { onMerchantClick() }
        }
    }

    private fun TimelineSearchUiModel.onMerchantClick() {
        viewModel.onResultSelected(this)
    }

    private fun onCancelClick() {
        viewModel.closeScreen()
    }

    private fun onOverLimitActionClick() {
        // The over-limit action calls the view model's onBackPressed, not closeScreen as Cancel
        // does.
        viewModel.onBackPressed()
    }

    /**
     * Uses the same color resource as the chip text.
     */
    override fun statusBarColor(): Int = R.color.z
}
