/*
 * Shows an instruction screen built from two HTML string resources, with a button that stays
 * disabled until the checkbox is ticked. Pressing the button unticks the checkbox and asks the
 * parent fragment, as EbsFragmentView, to run verification. The first link in the service-info
 * text is swapped for a span that starts the print-forms phase through the parent, instead of
 * opening the address.
 */
package ru.ralveno.ui.ebs.instruction

import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.fragment.app.Fragment
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentEbsInstructionBinding
import ru.ralveno.data.models.ebs.PrintFormsPhase
import ru.ralveno.ui.ebs.EbsFragmentView
import ru.ralveno.utils.view.binding.viewBinding

class EbsInstructionFragment : Fragment(R.layout.fragment_ebs_instruction) {

    private val binding: FragmentEbsInstructionBinding by viewBinding(FragmentEbsInstructionBinding::bind)

    private fun setupClickListeners() {
        // Основная кнопка
        binding.button.setOnClickListener {
            onVerifyBtnClick()
        }
    }

    private fun onVerifyBtnClick() {
        // Unticking fires the listener set in onViewCreated, which disables the button again, so
        // the box must be ticked before the next verify.
        binding.checkBox.isChecked = false
        (parentFragment as EbsFragmentView?)?.onVerifyClick()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()

        // LinkMovementMethod makes the links in the HTML text respond to taps.
        binding.textView3.movementMethod = LinkMovementMethod.getInstance()
        binding.textView3.isClickable = true
        binding.textView3.setLinksClickable(true)
        binding.textView3.text = Html.fromHtml(resources.getString(R.string.ebs_verify_ebs))

        val serviceInfoRaw = Html.fromHtml(resources.getString(R.string.ebs_service_info))
        val text = SpannableStringBuilder(serviceInfoRaw)
        // Only the first link found is replaced; any other links keep their URLSpan.
        val urls = text.getSpans(0, text.length, URLSpan::class.java)[0]
        val start = text.getSpanStart(urls)
        val end = text.getSpanEnd(urls)
        val flags = text.getSpanFlags(urls)
        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                (requireParentFragment() as EbsFragmentView?)?.onPrintFormsPhase(PrintFormsPhase.START)
            }
        }
        // The new span reuses the link's range and flags, and the URLSpan is removed so that a tap
        // reaches only the new span.
        text.setSpan(clickable, start, end, flags)
        text.removeSpan(urls)

        binding.textView1.setTextIsSelectable(true)
        binding.textView1.text = text
        // This is set after setTextIsSelectable, which replaces the movement method, so the link
        // stays clickable.
        binding.textView1.movementMethod = LinkMovementMethod.getInstance()

        binding.checkBox.isChecked = false
        binding.button.isEnabled = false
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
                binding.button.isEnabled = isChecked
        }
    }
}
