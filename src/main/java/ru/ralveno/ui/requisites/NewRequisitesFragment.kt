/*
 * Shows the requisites of one account or card, identified by an AccountKey passed in the
 * arguments, and switches the screen between product details, masked card data, fully revealed
 * card data, a footer timer and an error dialog. The view model gets the key when it is created
 * and publishes a view state plus an optional footer message, and observeData routes both into the
 * binding. renderViewState rebuilds the screen for each state and turns screenshot security on for
 * masked states and off only for ShowFullCardData; onDestroyView turns it back on. Tapping a field
 * or an info row copies its value to the clipboard, and the share icon sends all non-blank info
 * rows as plain text.
 */
package ru.ralveno.ui.requisites

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.products.R
import ru.ralveno.products.databinding.FragmentNewRequisitesBinding
import ru.ralveno.products.databinding.ItemRequisitesInfoBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.dialogs.BottomSheetInfo
import ru.ralveno.ui.requisites.dialogs.GetRequisitesFailStatusDialog
import ru.ralveno.ui.widgets.textinput.removeWhitespace
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setFragmentStatusBar
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.security.enableScreenshotSecurity
import ru.ralveno.utils.security.disableScreenshotSecurity

class NewRequisitesFragment :
    BaseMvvmFragment<FragmentNewRequisitesBinding>(FragmentNewRequisitesBinding::inflate),
    KoinComponent {

    /**
     * The view model receives the AccountKey stored under "accountKeyExtra", the same key
     * createArguments writes, so a fragment built without createFragment gives it a null key.
     */
    override val viewModel: RequisitesViewModel by viewModel {
        parametersOf(arguments?.getParcelable<AccountKey>("accountKeyExtra"))
    }

    private var rootView: View? = null
    private var accountKey: AccountKey? = null

    override fun onDestroyView() {
        // Runs before super so that leaving the screen while full card data is visible restores
        // screenshot protection, which ShowFullCardData switched off.
        enableScreenshotSecurity(this@NewRequisitesFragment)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        accountKey = arguments?.getParcelable("accountKeyExtra")
        // Each icon copies the text of its same-numbered title: fourth is the card number, second
        // the expiry date, first the CVV and third the holder name; tapping the CVV title opens an
        // explanation instead.
        with(binding) {
            footerLabel.setDebouncedClickListener { onShowCardDataClick() }
            fourthIcon.setDebouncedClickListener { onCopyCardNumber() }
            secondIcon.setDebouncedClickListener { onCopyCardDate() }
            firstIcon.setDebouncedClickListener { onCopyCardCvv() }
            thirdIcon.setDebouncedClickListener { onCopyHolderName() }
            firstTitle.setDebouncedClickListener { showCvvInfo() }
        }
        observeData()
        // Asks the view model to publish its current state, which the observers registered just
        // above render.
        viewModel.updateViewState()
    }

    /**
     * fieldName is a string resource id that only names the field in the toast, and text is used
     * as both the clip label and its content; any exception thrown along the way shows the
     * copy-error toast instead.
     */
    private fun copyToClipboard(fieldName: Int, text: String) {
        try {
            val value = getString(fieldName)
            val clipboard =
                context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clip = ClipData.newPlainText(text, text)
            clipboard?.setPrimaryClip(clip)
            Toast.makeText(
                context,
                getString(R.string.requisites_copied_message, value),
                Toast.LENGTH_SHORT
            ).show()
        } catch (exc: Exception) {
            Toast.makeText(context, getString(R.string.requisites_copy_error), Toast.LENGTH_SHORT).show()
        }
    }

    private fun onViewStateChanged(state: RequisitesViewState) {
        binding.renderViewState(state)
    }

    private fun onMessageChanged(message: String?) {
        binding.showMessage(message)
    }

    private fun FragmentNewRequisitesBinding.showMessage(message: String?) {
        footerText.text = message
        // The footer text is shown only for a non-null message, so a null emission hides it again.
        footerText.setVisible(message != null)
    }

    private fun FragmentNewRequisitesBinding.onShowCardDataClick() {
        viewModel.loadRequisites()
    }

    private fun FragmentNewRequisitesBinding.onCopyCardNumber() {
        copyToClipboard(
            fieldName = R.string.requisites_card_number,
            text = fourthTitle.text.toString().removeWhitespace()
        )
    }

    private fun FragmentNewRequisitesBinding.onCopyCardDate() {
        copyToClipboard(fieldName = R.string.requisites_card_date, text = secondTitle.text.toString())
    }

    private fun FragmentNewRequisitesBinding.onCopyCardCvv() {
        copyToClipboard(fieldName = R.string.requisites_card_cvv, text = firstTitle.text.toString())
    }

    private fun FragmentNewRequisitesBinding.onCopyHolderName() {
        copyToClipboard(fieldName = R.string.requisites_card_holder_name, text = thirdTitle.text.toString())
    }

    private fun FragmentNewRequisitesBinding.showCvvInfo() {
        val context = this@NewRequisitesFragment.requireContext()
        val cvvInfoDialog = BottomSheetInfo.Builder(context)
            .setTitle(getString(R.string.requisites_cvv_info_title))
            .setContentText(getString(R.string.requisites_cvv_info_text))
            .build()
        cvvInfoDialog.show(childFragmentManager, "cvv_info_dialog")
    }

    /**
     * typeState picks the rule: "ShowCardData" shows the name without its copy icon, and
     * "ShowFullCardData" shows it with the icon unless the name is the mask placeholder. A null
     * name is always masked, and any other typeState leaves the views untouched.
     */
    private fun FragmentNewRequisitesBinding.applyCardData(
        name: String?,
        typeState: String
    ) {
        if (name != null) {
            if (typeState == "ShowCardData") {
                thirdTitle.text = name
            } else if (typeState == "ShowFullCardData") {
                // A masked holder name means there is nothing real to show or copy
                if (name == "●●●●●●●●") {
                    maskCardData()
                } else {
                    thirdTitle.text = name
                    thirdIcon.show()
                }
            }
        } else {
            maskCardData()
        }
    }

    /**
     * Besides the placeholder text, masking swaps in the masked background and hides the copy icon
     * so the placeholder cannot be copied.
     */
    private fun FragmentNewRequisitesBinding.maskCardData() {
        thirdTitle.text = "●●●●●●●●"
        thirdLayout.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.requisites_masked_field_background
        )
        thirdIcon.hide()
    }

    /**
     * Keys are string resource ids used as row labels and toast names, and the LinkedHashMap keeps
     * rows in insertion order; existing rows are removed first, so each call replaces the section.
     */
    private fun FragmentNewRequisitesBinding.populateInfoRows(infoHashMap: LinkedHashMap<Int, String>) {
        var originalTextData = ""
        context?.let { context ->
            thirdSection.removeAllViews()
            // Each row copies only its own value.
            infoHashMap.forEach { (key, value) ->
                val infoRow = ItemRequisitesInfoBinding.inflate(
                    LayoutInflater.from(context),
                    thirdSection,
                    false
                )
                infoRow.labelText.text = getString(key)
                infoRow.valueText.text = value
                infoRow.root.setDebouncedClickListener { copyToClipboard(key, value) }
                thirdSection.addView(infoRow.root)
                infoRow.root.post { infoRow.root.requestLayout() }
                // Blank values still get a row but stay out of the shared text; for example, a
                // label "Account" with value "123" adds "Account: 123\n", while a blank value adds
                // nothing.
                if (value.isNotBlank()) {
                    originalTextData += "${getString(key)}: $value\n"
                }
            }
        }
        // The listener is set even when there is no context, in which case no rows are built and
        // the shared text is empty.
        scrollIcon.setDebouncedClickListener {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_TEXT, originalTextData)
            startActivity(Intent.createChooser(sendIntent, getString(R.string.requisites_share_title)))
        }
    }

    private fun FragmentNewRequisitesBinding.renderViewState(viewState: RequisitesViewState) {
        when (viewState) {
            is ShowProductData -> {
                // Product data hides every card field and copy icon and shows only the toolbar
                // title and the info rows.
                if (viewState.accountType == ContainerType.CURRENCY_ACCOUNT.toString()) {
                    firstSection.visibility = View.VISIBLE
                }
                toolbar.title = viewState.toolbarTitle
                thirdLayout.hide()
                firstSection.hide()
                fourthLayout.hide()
                sectionTitle.hide()
                footerLabel.hide()
                populateInfoRows(viewState.infoHashMap)
                thirdIcon.hide()
                fourthIcon.hide()
                secondIcon.hide()
                firstIcon.hide()
                // Product details keep screenshots blocked.
                enableScreenshotSecurity(this@NewRequisitesFragment)
            }
            is ShowCardData -> {
                if (viewState.accountType == ContainerType.CURRENCY_ACCOUNT_CARD.toString()) {
                    firstSection.visibility = View.VISIBLE
                }
                toolbar.title = viewState.toolbarTitle
                // The titles are filled from the state as given; the copy icons stay hidden in
                // this state.
                fourthTitle.text = viewState.cardNumber
                secondTitle.text = viewState.cardExpireDate
                firstTitle.text = viewState.cardCvv
                applyCardData(viewState.cardHolderFullName, "ShowCardData")
                populateInfoRows(viewState.infoHashMap)
                // The click action of footerLabel depends on the state. Card data retries loading,
                // and the timer state hides the data again.
                footerLabel.setDebouncedClickListener { onShowCardDataRetry() }
                footerLabel.text = getString(R.string.requisites_show_card_data)
                fourthIcon.hide()
                secondIcon.hide()
                firstIcon.hide()
                thirdIcon.hide()
                enableScreenshotSecurity(this@NewRequisitesFragment)
            }
            is ShowFullCardData -> {
                // Screenshots are allowed only while the full card data is on screen; the masked
                // states re-enable protection.
                disableScreenshotSecurity(this@NewRequisitesFragment)
                fourthTitle.text = viewState.cardNumber
                secondTitle.text = viewState.cardExpireDate
                firstTitle.text = viewState.cardCvv
                applyCardData(viewState.cardHolderFullName, "ShowFullCardData")
                fourthIcon.show()
                secondIcon.show()
                firstIcon.show()
            }
            is TimerStatus -> {
                // While the timer runs, the footer button hides the card data instead of loading
                // it, and its label comes from the state.
                footerLabel.setDebouncedClickListener { onTimerButtonClick() }
                footerLabel.text = viewState.text
            }
            // ShowFailRequisites is matched as a single instance rather than by type, and it only
            // opens the error dialog on top of what is already shown.
            ShowFailRequisites -> {
                GetRequisitesFailStatusDialog.newInstance()
                    .show(childFragmentManager, "error")
            }
        }
    }

    private fun onTimerButtonClick() {
        viewModel.hideCardData()
    }

    private fun onShowCardDataRetry() {
        viewModel.loadRequisites()
    }

    private fun observeData() {
        // Only RequisitesViewState values are expected here; any other emitted value makes the
        // cast throw.
        viewModel.getViewData().observe(viewLifecycleOwner) { state -> onViewStateChanged(state as RequisitesViewState) }
        // The message is converted to a string, keeping null as null so the footer text is hidden.
        viewModel.getInaccessibilityMessage().observe(viewLifecycleOwner) { message -> onMessageChanged(message?.toString()) }
    }

    companion object {
        /**
         * Writes the key under the same name the viewModel factory reads, so createFragment should
         * be given this bundle.
         */
        fun createArguments(accountKey: AccountKey): Bundle {
            return Bundle().apply {
                putParcelable("accountKeyExtra", accountKey)
            }
        }

        /**
         * Lets Java callers use createFragment as a static method.
         */
        @JvmStatic
        fun createFragment(bundle: Bundle): NewRequisitesFragment = NewRequisitesFragment().apply {
            arguments = bundle
        }
    }
}
