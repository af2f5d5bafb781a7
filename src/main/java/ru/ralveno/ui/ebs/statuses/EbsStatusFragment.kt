/*
 * Shows one EBS flow state on a single screen, chosen by an EbsLoadingStatus passed in the
 * fragment arguments. createArguments packs the status and createFragment attaches that bundle, so
 * callers must build the bundle with createArguments for the status read to succeed. Once the view
 * exists, showStatus fills the icon, title, description and button for that status. A button click
 * asks the parent fragment, as an EbsFragmentView, to navigate according to the same status.
 */
package ru.ralveno.ui.ebs.statuses

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentEbsStatusBinding
import ru.ralveno.ui.ebs.EbsFragmentView
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.view.binding.viewBinding
import ru.rtlabs.ebs.sdk.adapter.androidx.EbsApi

/**
 * Экран с состояниями ЕБС
 **/
class EbsStatusFragment : Fragment(R.layout.fragment_ebs_status) {


    /**
     * A stored value of any other type throws ClassCastException at the check below. A missing
     * value passes that check but then fails the non-null cast, so both cases end in an exception.
     */
    private val status: EbsLoadingStatus by BundleExtractorDelegate { thisRef: Fragment ->
        // The argument must be present and hold an EbsLoadingStatus
        val value = thisRef.arguments?.get(ARGUMENT_STATUS)
        if (value != null && value !is EbsLoadingStatus) {
            throw ClassCastException("Property $ARGUMENT_STATUS has different class type")
        }
        value as EbsLoadingStatus
    }

    private val binding: FragmentEbsStatusBinding by viewBinding(FragmentEbsStatusBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click handler reads the same status property as showStatus, so the button action
        // matches the text shown.
        bindClickListener()
        showStatus(status)
    }

    private fun bindClickListener() {
        binding.button.setOnClickListener { navigateByStatus() }
    }

    private fun showStatus(status: EbsLoadingStatus) {
        val resources = resources
        // Each branch sets the same four views. Only the two loading states hide the button; the
        // others leave its visibility as the layout defines it.
        when (status) {
            EbsLoadingStatus.IDENT_ESIA -> {
                binding.imageView.setImageResource(R.drawable.ic_status_loading)
                binding.textView2.setText(resources.getString(R.string.title_ebs_ident_esia))
                binding.textView1.setText(resources.getString(R.string.description_ebs_ident_esia))
                binding.button.setText(resources.getString(R.string.action_ebs_openEsiaResultScreen))
                // The button is hidden because navigateByStatus has no action for IDENT_ESIA or
                // OPEN_ACCOUNT.
                binding.button.isVisible = false
            }
            EbsLoadingStatus.ERROR_IDENT_ESIA -> {
                binding.imageView.setImageResource(R.drawable.ic_status_error)
                binding.textView2.setText(resources.getString(R.string.title_ebs_error_ident_esia))
                binding.textView1.setText(resources.getString(R.string.description_ebs_error_ident_esia))
                binding.button.setText(resources.getString(R.string.action_ebs_goToOffice))
            }
            EbsLoadingStatus.OPEN_ACCOUNT -> {
                binding.imageView.setImageResource(R.drawable.ic_status_loading)
                // OPEN_ACCOUNT reuses the ESIA identification title and changes only the
                // description.
                binding.textView2.setText(resources.getString(R.string.title_ebs_ident_esia))
                binding.textView1.setText(resources.getString(R.string.description_ebs_account_open))
                binding.button.setText(resources.getString(R.string.action_ebs_openEsiaResultScreen))
                binding.button.isVisible = false
            }
            EbsLoadingStatus.ERROR_OPEN_ACCOUNT -> {
                binding.imageView.setImageResource(R.drawable.ic_status_error)
                binding.textView2.setText(resources.getString(R.string.title_ebs_error_account_open))
                binding.textView1.setText(resources.getString(R.string.description_ebs_error_account_open))
                binding.button.setText(resources.getString(R.string.action_ebs_goToOffice))
            }
            EbsLoadingStatus.APPROVED -> {
                binding.imageView.setImageResource(R.drawable.ic_status_done)
                binding.textView2.setText(resources.getString(R.string.title_ebs_approved))
                binding.textView1.setText(resources.getString(R.string.description_ebs_approved))
                binding.button.setText(resources.getString(R.string.action_ebs_goToAccountSettings))
            }
            EbsLoadingStatus.RETRY -> {
                binding.imageView.setImageResource(R.drawable.ic_status_error)
                binding.textView2.setText(resources.getString(R.string.title_ebs_retry_choose))
                binding.textView1.setText(resources.getString(R.string.description_ebs_retry_choose))
                binding.button.setText(resources.getString(R.string.action_ebs_retry_choose))
            }
            EbsLoadingStatus.NEED_INSTALL_APP_BIOMETRY -> {
                // If the fragment has no context, the branch returns before touching any view, so
                // the layout keeps its own content.
                val context = context ?: return
                binding.imageView.setImageResource(R.drawable.ic_status_error)
                // Title and body text come from the EBS SDK rather than from app resources.
                binding.textView2.text = EbsApi.getRequestInstallAppTitle(context)
                binding.textView1.text = EbsApi.getRequestInstallAppText(context)
                binding.button.text = getString(R.string.action_ebs_install_app)
            }
        }
    }

    private fun navigateByStatus() {
        // Navigation is delegated to the parent fragment; if the parent is missing or is not an
        // EbsFragmentView, the click is ignored.
        val parent = parentFragment as? EbsFragmentView ?: return
        when (status) {
            // Both error states send the user to the office and ATM screen.
            EbsLoadingStatus.ERROR_IDENT_ESIA,
            EbsLoadingStatus.ERROR_OPEN_ACCOUNT -> {
                parent.openOfficeAndAtm()
            }
            EbsLoadingStatus.APPROVED -> parent.closeScreen()
            EbsLoadingStatus.RETRY -> parent.openEbsScreen()
            EbsLoadingStatus.NEED_INSTALL_APP_BIOMETRY -> parent.openVerificationSettings()
            else -> {
            }
        }
    }

    companion object {

        private const val ARGUMENT_STATUS = "ARGUMENT_STATUS"

        /**
         * Takes a bundle rather than a status, so the bundle should come from createArguments to
         * carry ARGUMENT_STATUS.
         */
        @JvmStatic
        fun createFragment(extras: Bundle): Fragment = EbsStatusFragment().apply { this.arguments = extras }

        fun createArguments(status: EbsLoadingStatus): Bundle {
            return Bundle().apply {
                // The enum is stored as Serializable, and the status delegate reads it back with a
                // type check.
                this.putSerializable(ARGUMENT_STATUS, status)
            }
        }
    }
}
