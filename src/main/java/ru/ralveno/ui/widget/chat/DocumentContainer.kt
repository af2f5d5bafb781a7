/*
 * Fills a document message row with the file name, size, status text and status icon. setLoading
 * toggles a progress indicator separately from the bound data.
 */
package ru.ralveno.ui.widget.chat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import org.apache.commons.io.FilenameUtils
import ru.ralveno.chat.databinding.ItemDocMessageContainerBinding
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.extensions.show

class DocumentContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(
    context, attrs, defStyleAttr
) {

    private val binding = ItemDocMessageContainerBinding.inflate(LayoutInflater.from(context), this, true)
    private val docStatus = binding.docStatusIcon
    private val docIconLoading = binding.progress
    private val docName = binding.docName
    private val docSize = binding.docSize
    private val docStatusText = binding.docTime


    fun bindDocument(
        finalName: String?,
        size: String?,
        ext: String?,
        status: Boolean?,
        docStatusTextValue: String?,
    ) {
        // The status icon shows only for an explicit false; null and true both hide it.
        docStatus.setVisible(status == false)
        val nameExt = FilenameUtils.getExtension(finalName)
        // Adds the separate extension only when the name has none: "report" with "pdf" gives
        // "report.pdf", while "report.pdf" stays unchanged.
        docName.text = if (nameExt.isNullOrEmpty() && !ext.isNullOrBlank()) {
            "$finalName.$ext"
        } else finalName
        // Size and status text are hidden only for null, so an empty string still shows an empty
        // view.
        size?.let {sizeValue ->
            docSize.show()
            docSize.text = sizeValue
        } ?: run {
            docSize.hide()
        }
        docStatusTextValue?.let {status ->
            docStatusText.show()
            docStatusText.text = status
        } ?: run {
            docStatusText.hide()
        }
    }

    fun setLoading(isLoading: Boolean) {
        docIconLoading.setVisible(isLoading)
    }

}
