/*
 * Shows a full-screen result dialog after a fundraise is created, and the isSuccess flag picks
 * between a success layout and a failure layout. The name, sum and link travel in the fragment
 * arguments and are read back in onCreate, so they are ready before onViewCreated fills the views
 * from them. On success it builds a description from the name and an optional coloured sum, and it
 * reveals the link header. On failure it shows the repeat footer instead. The click handlers run
 * the repeat or close callback and then dismiss, or they copy or share the link.
 */
package ru.ralveno.presentation.ui.fundraise.main.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import ru.ralveno.fundraise.R
import ru.ralveno.fundraise.databinding.FragmentFundraiseCreatedBinding
import ru.ralveno.ui.widgets.buttons.ButtonView
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.parseAmountToCents
import ru.ralveno.utils.extensions.setDebouncedClickListener
import androidx.core.content.ContextCompat.getColor
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.show

class CreateResultDialogFragment : DialogFragment() {
    /**
     * Holds a value only between onCreateView and onDestroyView, and is cleared there so the
     * fragment does not keep the destroyed view tree.
     */
    private var binding: FragmentFundraiseCreatedBinding? = null

    private var isSuccess: Boolean = false
    private var fundraiseName: String? = null
    private var fundraiseSum: String? = null
    private var fundraiseLink: String? = null
    /**
     * Set only by newInstance and not saved in the arguments, so after the fragment is recreated
     * both stay null and the click handlers just dismiss.
     */
    private var repeatAction: (() -> Unit)? = null
    private var closeAction: (() -> Unit)? = null

    /**
     * Throws IllegalStateException when read outside the view lifetime, so every view accessor
     * below is valid only from onCreateView to onDestroyView.
     */
    protected val bindingFundraiseAmountDialog: FragmentFundraiseCreatedBinding
        get() = checkNotNull(binding)

    private val repeatLayout: ConstraintLayout
        get() = bindingFundraiseAmountDialog.footerLayout

    private val titleView: TextView
        get() = bindingFundraiseAmountDialog.statusText

    private val description: TextView
        get() = bindingFundraiseAmountDialog.titleText

    private val createResultIcon: ImageView
        get() = bindingFundraiseAmountDialog.checkImage

    private val closeButton: ButtonView
        get() = bindingFundraiseAmountDialog.doneButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.a)
        // requireArguments throws if the fragment was never given arguments, for example when it
        // was not built through newInstance; missing keys yield false or null.
        isSuccess = requireArguments().getBoolean("isSuccess")
        fundraiseName = requireArguments().getString("fundraiseName")
        fundraiseSum = requireArguments().getString("fundraiseSum")
        fundraiseLink = requireArguments().getString("fundraiseLink")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentFundraiseCreatedBinding.inflate(inflater, container, false)
        return bindingFundraiseAmountDialog.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog window exists by then, and stretches the dialog to
        // fill the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isSuccess) {
            titleView.text = getString(R.string.B)
            // This non-null local copy shadows the field; the when below reads this.fundraiseName
            // to test the nullable field itself.
            val fundraiseName = fundraiseName.orEmpty()
            // The sum part appears only when the string parses to more than zero cents; otherwise
            // the else branch builds text without an amount.
            val description = if (fundraiseSum.parseAmountToCents() > 0) {
                val color = getColor(requireContext(), R.color.f)
                val summ = MoneyUtils.MoneyStringBuilder()
                    .setAmountFromString(fundraiseSum)
                    .setAccentColor(color)
                    .setPrimaryColor(color)
                    .setFractionColor(color)
                    .setSymbolColor(color)
                    .build()
                // Example: name "Trip" and sum "500" give "Trip, сумма " followed by the formatted
                // amount, while a null name gives an empty prefix, then "Сумма " and the amount.
                val text = when {
                    fundraiseSum != null && this.fundraiseName != null -> ", сумма $summ"
                    else -> "Сумма $summ"
                }
                fundraiseName + text
            } else {
                val text = when {
                    // With a blank name the prefix adds nothing visible and string y stands alone;
                    // otherwise the name is followed by a comma and the lowercased string t.
                    fundraiseName.isNullOrBlank() -> getString(R.string.y)
                    else -> ", " + getString(R.string.t).lowercase()
                }
                fundraiseName + text
            }
            this.description.text = description

            repeatLayout.hide()
            // The link header is shown only when a link was passed, and numberText receives the
            // raw link string.
            if (fundraiseLink != null) {
                bindingFundraiseAmountDialog.headerLayout.show()
                bindingFundraiseAmountDialog.numberText.text = fundraiseLink
            } else {
                bindingFundraiseAmountDialog.headerLayout.hide()
            }
            createResultIcon.setImageResource(R.drawable.d)
        } else {
            titleView.text = getString(R.string.D)
            description.text = getString(R.string.O)

            // On failure the repeat footer takes the place of the link header.
            repeatLayout.show()
            bindingFundraiseAmountDialog.headerLayout.hide()

            createResultIcon.setImageResource(R.drawable.h)
        }
        // Listeners are attached in both states; copy and share return early when no link was
        // passed.
        repeatLayout.setDebouncedClickListener { invokeRepeatAndDismiss() }
        bindingFundraiseAmountDialog.dividerOne.setDebouncedClickListener { copyLinkToClipboard() }
        bindingFundraiseAmountDialog.dividerTwo.setDebouncedClickListener { shareLink() }
        closeButton.setDebouncedClickListener { invokeCloseAndDismiss() }
    }

    /**
     * The callback runs before dismissal; dismissAllowingStateLoss lets this happen even after the
     * host has saved its state.
     */
    private fun invokeRepeatAndDismiss() {
        repeatAction?.invoke()
        dismissAllowingStateLoss()
    }

    private fun invokeCloseAndDismiss() {
        closeAction?.invoke()
        dismissAllowingStateLoss()
    }

    private fun copyLinkToClipboard() {
        val link = fundraiseLink ?: return
        try {
            val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            // The link serves as both the clip label and the clip text; any exception here shows
            // the fallback toast instead of the confirmation toast.
            clipboard?.setPrimaryClip(ClipData.newPlainText(link, link))
            Toast.makeText(context, getString(R.string.J), Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(context, getString(R.string.a), Toast.LENGTH_SHORT).show()
        }
    }

    private fun shareLink() {
        val link = fundraiseLink ?: return
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, link)
        sendIntent.type = "text/plain"
        // Wraps the send intent in a system chooser with no title, so the user picks the target
        // app each time.
        startActivity(Intent.createChooser(sendIntent, null))
    }

    companion object {
        /**
         * Values go into the arguments, so a recreated dialog reads them again; callbacks go into
         * plain fields before the fragment is shown.
         */
        fun newInstance(
            isSuccess: Boolean,
            fundraiseName: String?,
            fundraiseSum: String?,
            fundraiseLink: String?,
            repeatAction: () -> Unit,
            closeAction: () -> Unit,
        ): CreateResultDialogFragment = CreateResultDialogFragment()
            .apply {
                arguments = Bundle().apply {
                    putBoolean("isSuccess", isSuccess)
                    putString("fundraiseName", fundraiseName)
                    putString("fundraiseSum", fundraiseSum)
                    putString("fundraiseLink", fundraiseLink)
                }
                this.repeatAction = repeatAction
                this.closeAction = closeAction
            }
    }
}
