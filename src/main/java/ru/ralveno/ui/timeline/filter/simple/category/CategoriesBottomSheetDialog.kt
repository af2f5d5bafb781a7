/*
 * Bottom sheet that lays out category chips in a flexbox and hands the tapped category back to its
 * parent fragment. newInstance puts the list and a request code into the arguments, and both are
 * read from there later. onViewCreated builds one chip per item. A tap calls the parent's
 * onActivityResult with that request code and then closes the sheet.
 */
package ru.ralveno.ui.timeline.filter.simple.category

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TypefaceSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.Serializable
import ru.ralveno.timeline.R
import ru.ralveno.timeline.databinding.DialogPfmCategoriesBinding
import ru.ralveno.ui.base.dialog.WrapContentBaseBottomSheetDialog
import ru.ralveno.ui.timeline.widgets.extendchip.PfmCategoryData
import ru.ralveno.utils.text.CustomTypefaceSpan
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.ViewUtil

class CategoriesBottomSheetDialog : WrapContentBaseBottomSheetDialog<DialogPfmCategoriesBinding>(DialogPfmCategoriesBinding::inflate) {

    /**
     * Read on first use, in onViewCreated. The cast throws if the arguments or the "items" entry
     * are missing, and the element type is not checked.
     */
    private val items by lazy {
        readItemsArgument()
    }
    /**
     * Falls back to -1 when there are no arguments or no "requestCode" key, and throws
     * ClassCastException when the stored value is not an Int.
     */
    private var requestCode: Int by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "requestCode"
        val value = thisRef.arguments?.get(key) ?: -1
        if (value !is Int) {
            throw ClassCastException("Property $key has different class type")
        }
        value
    }
    /**
     * Lazy because requireContext throws before the fragment is attached, so the span can only be
     * built once a title with a description is drawn.
     */
    private val typefaceSpan: TypefaceSpan by lazy {
        createTypefaceSpan()
    }
    private val horizontalMargin = ViewUtil.dpToPx(4)
    private val verticalMargin = ViewUtil.dpToPx(4)
    private val horizontalPadding = ViewUtil.dpToPx(9)
    private val verticalPadding = ViewUtil.dpToPx(8)

    private fun readItemsArgument() = arguments?.getSerializable("items") as List<PfmCategoryData>

    /**
     * For title "Food" and description "cafes" the text is "Food cafes", and the span covers
     * indices 5 to 10, so only the description gets the second font. With no description the plain
     * title is returned.
     */
    private fun buildTitle(title: String, description: String?): CharSequence {
        if (description != null) {
            val fullTitle = "$title $description"
            val spannable = SpannableStringBuilder(fullTitle).also {
                // SPAN_EXCLUSIVE_INCLUSIVE extends the span to text later appended at the end, but
                // not to text inserted before the description.
                it.setSpan(typefaceSpan, title.length + 1, it.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            return spannable
        } else {
            return title
        }
    }

    private fun createCategoryView(item: PfmCategoryData): View {
        val view = TextView(activity)
        with(view) {
            isClickable = true
            isFocusable = true
            background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_pfm_category)
            text = buildTitle(item.title, item.description)
            setTextColor(ContextCompat.getColor(context, R.color.pfm_category_text))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            typeface = ResourcesCompat.getFont(context, R.font.pfm_category_text)
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            layoutParams = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = verticalMargin
                bottomMargin = verticalMargin
                rightMargin = horizontalMargin
                leftMargin = horizontalMargin
            }
            // The debounced listener routes taps to onCategoryClicked.
            ViewUtil.setDebouncedClickListener(view) { onCategoryClicked(item) }
        }
        return view
    }

    /**
     * The item is passed to the parent under "selected_item" with RESULT_OK. When there is no
     * parent fragment nothing is delivered, but the sheet still closes.
     */
    private fun onCategoryClicked(data: PfmCategoryData) {
        val fragment = parentFragment
        if (fragment != null) {
            val requestCode = this.requestCode
            val resultCode = Activity.RESULT_OK
            val resultData = Intent().apply {
                putExtra("selected_item", data)
            }
            fragment.onActivityResult(requestCode, resultCode, resultData)
        }

        // Closing with state loss allowed lets the dismiss go ahead even if the host has already
        // saved its state.
        dismissAllowingStateLoss()
    }

    private fun showCategories(items: List<PfmCategoryData>) {
        // Old chips are cleared first, so each call shows exactly the given list.
        binding.flexbox.removeAllViews()
        items.forEach { item ->
            binding.flexbox.addView(createCategoryView(item))
        }
    }

    private fun createTypefaceSpan(): CustomTypefaceSpan {
        val font = ResourcesCompat.getFont(requireContext(), R.font.pfm_category_description)
        return CustomTypefaceSpan(null, typeface = Typeface.create(font, Typeface.NORMAL))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showCategories(items)
    }

    companion object {

        /**
         * The list must be Serializable at runtime, or the cast throws. The request code passed
         * here is returned unchanged in onActivityResult, so the parent can tell which picker
         * answered.
         */
        fun newInstance(items: List<PfmCategoryData>, requestCode: Int): BottomSheetDialogFragment {
            return CategoriesBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("items", items as Serializable)
                    putInt("requestCode", requestCode)
                }
            }
        }
    }
}
