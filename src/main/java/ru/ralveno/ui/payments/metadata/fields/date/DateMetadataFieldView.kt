/*
 * Shows a date field either as a tappable button area with a title placeholder or, when read-only,
 * as a plain container with the value. The readOnly flag set by setReadOnly gates
 * resetPlaceholder, and the stored title is what the placeholder falls back to when setValue gets
 * no date.
 */
package ru.ralveno.ui.payments.metadata.fields.date

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.ViewMetadataDateFieldBinding

class DateMetadataFieldView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    private val binding = ViewMetadataDateFieldBinding.inflate(LayoutInflater.from(context), this)

    private var title = ""

    private var readOnly = false

    /**
     * Does nothing when read-only, so a read-only field keeps whatever it shows. Otherwise it
     * clears the value and puts the title into fourthText, coloured like secondText so it reads as
     * a hint.
     */
    fun resetPlaceholder() {
        if (readOnly) {
            return
        }
        binding.buttonContainer.visibility = View.VISIBLE
        binding.container.visibility = View.GONE

        binding.fifthText.text = ""
        binding.fourthText.text = ""
        binding.secondText.visibility = View.GONE
        binding.fourthText.text = title
        binding.fourthText.setTextColor(binding.secondText.textColors)
    }

    fun setDescription(hintString: String?) {
        binding.thirdText.text = hintString ?: ""
    }

    fun setError(errorString: String?) {
        binding.firstText?.visibility = View.VISIBLE
        binding.firstText?.text = errorString ?: ""
    }

    fun setReadOnly(readOnly: Boolean) {
        this.readOnly = readOnly
        if (readOnly) {
            binding.buttonContainer.visibility = View.GONE
            binding.container.visibility = View.VISIBLE
        } else {
            binding.buttonContainer.visibility = View.VISIBLE
            binding.container.visibility = View.GONE
        }
    }

    /**
     * Same text handling as setError; only the colour differs from setRecognitionValid.
     */
    fun setRecognitionInvalid(errorString: String) {
        setError(errorString)
        binding.firstText.setTextColor(ContextCompat.getColor(context, R.color.pt_error_field))
    }

    fun setRecognitionValid(str: String) {
        setError(str)
        binding.firstText.setTextColor(ContextCompat.getColor(context, R.color.pt_transparent_border_field))
    }

    fun setTitle(title: String?) {
        this.title = title ?: ""
        binding.sixthText.text = title
        binding.secondText.text = title
    }

    /**
     * A null or empty string resets to the placeholder; any other string shows the title label,
     * gives fourthText the colour of fifthText and writes the date into both texts.
     */
    fun setValue(dateString : String?) {
        if (dateString.isNullOrEmpty()) {
            resetPlaceholder()
        } else {
            binding.secondText.visibility = View.VISIBLE
            binding.fourthText.setTextColor(binding.fifthText.textColors)
            binding.fifthText.text = dateString
            binding.fourthText.text = dateString
        }
    }

    init {
        setup(context, attrs, 0, 0)
    }

    /**
     * Vertical padding is half the horizontal one: a 16 px dimension gives 16 left and right, 8
     * top and bottom.
     */
    fun setup(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        orientation = VERTICAL
        initialize()

        val padding = context.resources.getDimensionPixelOffset(R.dimen.group_layout_paddings)
        setPadding(padding, padding / 2, padding, padding / 2)
    }

    private fun initialize() {

    }

}
