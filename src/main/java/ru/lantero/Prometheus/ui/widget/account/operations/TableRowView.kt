/*
 * Lays out one table row as a caption text and a value text, with setters for their content,
 * weights and value styling. setRow either fills both texts or merges key and value into the
 * caption and hides the value text. setColumnWeights gives both texts zero width with the given
 * weights, so their widths come from the weights.
 */
package ru.lantero.Prometheus.ui.widget.account.operations

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import ru.lantero.Prometheus.databinding.DrmLayoutCaptionTableRowViewBinding
import ru.ralveno.utils.text.FontUtils

/**
 * Одна строка таблицы
 */
class TableRowView(context: Context) : LinearLayout(context) {
    /**
     * Inflated and attached during construction, so binding is ready for every setter.
     */
    private
    val binding: DrmLayoutCaptionTableRowViewBinding =
        DrmLayoutCaptionTableRowViewBinding.inflate(LayoutInflater.from(this.context), this, true)

    /**
     * Only sets vertical orientation; no attributes are read.
     */
    init {
        applyAttributes(null)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        orientation = VERTICAL
    }

    fun setColumnWeights(leftWeight: Float, rightWeight: Float) {
        binding.captionText.layoutParams =
            LayoutParams(0, LayoutParams.WRAP_CONTENT, leftWeight)
        binding.valueText.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, rightWeight)
    }

    /**
     * When leftSpanned is true, key and value are merged into the caption: key "Rate" and value
     * "5%" give "Rate 5%", and a null or empty key gives the value alone. Otherwise each goes to
     * its own text and the value text is shown again.
     */
    fun setRow(key: String?, value: CharSequence?, leftSpanned: Boolean) {
        if (leftSpanned) {
            binding.captionText.text =
                if (null == key || key.isEmpty()) value else "$key $value"
            binding.valueText.visibility = GONE
        }
        else {
            binding.captionText.text = key
            binding.valueText.text = value
            binding.valueText.visibility = VISIBLE
        }
    }

    fun setKey(key: String?) {
        binding.captionText.text = key
    }

    fun setValue(value: CharSequence?) {
        binding.valueText.text = value
    }

    fun setValueColor(color: Int) {
        binding.valueText.setTextColor(color)
    }

    /**
     * Changes only the typeface, bold when useBigSize is true; the size is set through
     * setValueTextSize.
     */
    fun setValueFontSize(useBigSize: Boolean) {
        binding.valueText.setTypeface(if (useBigSize) FontUtils.boldTypeface else FontUtils.regularTypeface)
    }

    /**
     * The size is read in sp.
     */
    fun setValueTextSize(valueSizeSp: Int) {
        binding.valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, valueSizeSp.toFloat())
    }

}
