/*
 * Bottom sheet that shows a title, HTML text and an optional more-information link taken from a
 * config text object. Tapping the link opens it in a titled web view through routing. The text is
 * set only by the factory and kept in a plain field, so a sheet recreated from saved state has no
 * text and is dismissed at once.
 */
package ru.ralveno.ui.secure_dialog

import android.os.Bundle
import android.view.View
import org.koin.android.ext.android.inject
import ru.ralveno.data.models.config.ContractScreenText
import ru.ralveno.products.R
import ru.ralveno.products.databinding.DialogItemSecureContractsBinding
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.htmlToSpanned

class SecureBottomSheetDialog :
    BaseBottomSheetDialog<DialogItemSecureContractsBinding>(DialogItemSecureContractsBinding::inflate) {

    companion object {

        fun newInstance(contractScreenText: ContractScreenText): SecureBottomSheetDialog {
            return SecureBottomSheetDialog().apply {
                setContractScreenText(contractScreenText)
            }
        }

        @JvmStatic
        fun createFragment(text: ContractScreenText): SecureBottomSheetDialog {
            return newInstance(text)
        }
    }

    private val routing by inject<Routing>()

    /**
     * Null until the factory sets it. Every use is null-safe, so missing parts leave the views
     * blank instead of failing.
     */
    private var contractScreenText: ContractScreenText? = null

    private fun setContractScreenText(contractScreenText: ContractScreenText) {
        this.contractScreenText = contractScreenText
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val moreInfoLink = contractScreenText?.moreInformationLink?.url

        savedInstanceState?.let {
            dismissAllowingStateLoss()
        }

        with(binding) {
            textThird.text = contractScreenText?.popupTitle
            textFirst.text = contractScreenText?.popupText?.htmlToSpanned()

            val secondText = contractScreenText?.moreInformationLink?.title
            if (secondText.isNullOrEmpty()) {
                // INVISIBLE keeps the row's space, unlike GONE, so the layout does not shift when
                // there is no link title.
                textSecond.visibility = View.INVISIBLE
            } else {
                textSecond.visibility = View.VISIBLE
                textSecond.text = secondText
            }

            // The click handler depends on the URL, not the title, so a title without a URL is
            // shown but does nothing when tapped.
            if (!moreInfoLink.isNullOrEmpty()) {
                textSecond.setOnClickListener {
                    openMoreInformation(moreInfoLink)
                }
            }

            imageFirst.setOnClickListener {
                closeDialog()
            }
        }
    }

    private fun openMoreInformation(moreInfoLink: String) {
        routing.webViewWithTitleRes(moreInfoLink, R.string.more_information, false)
    }

    private fun closeDialog() {
        dismissAllowingStateLoss()
    }
}
