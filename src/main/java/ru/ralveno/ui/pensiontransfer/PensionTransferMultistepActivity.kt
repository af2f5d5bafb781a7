/*
 * Hosts the pension transfer steps: on first start, and again on any resume while a request is
 * still unanswered, it asks the presenter to open the transfer and then shows the fragment
 * matching the reply. The presenter is attached in onResume and detached in onPause, so it holds
 * this view only between resume and pause, and it is reset only when the activity really finishes.
 * Intent extras decide which entry fragment follows the required-documents reply.
 */
package ru.ralveno.ui.pensiontransfer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.esia.data.models.response.pension.PensionTransferStatus
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.base.fragment.multistep.BaseMultiStepActivity
import ru.ralveno.ui.pensiontransfer.firstinfo.FirstInfoFragment
import ru.ralveno.ui.pensiontransfer.forkscreen.ForkScreenFragment
import ru.ralveno.ui.pensiontransfer.landingpage.PensionTransferLandingPageFragment
import ru.ralveno.ui.pensiontransfer.pensiontransferstatus.PensionTransferStatusFragment

class PensionTransferMultistepActivity : BaseMultiStepActivity(), PensionTransferMultistepView {

    private val presenter by inject<PensionTransferMultistepPresenter>()

    private val dialogManager = DialogFragmentManager.of(this)

    private val contractsRepository: ContractsRepository by inject()

    companion object {
        private const val SKIP_CHOICE = "SKIP_CHOICE"
        private const val EXTRA_SKIP_TUTORIAL = "EXTRA_SKIP_TUTORIAL"

        fun createIntent(context: Context, skipChoice: Boolean, skipTutorial: Boolean): Intent {
            return Intent(context, PensionTransferMultistepActivity::class.java).apply {
                putExtra(SKIP_CHOICE, skipChoice)
                putExtra(EXTRA_SKIP_TUTORIAL, skipTutorial)
            }
        }
    }

    /**
     * Cleared when the activity is recreated from saved state, so a recreation does not issue a
     * new request by itself.
     */
    private var firstLaunch = true

    /**
     * Set when a request is made and cleared by every reply, error included; if the view is
     * detached before a reply, the next resume repeats the request.
     */
    private var awaitingResult = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        savedInstanceState?.let {
            firstLaunch = false
        }

        presenter.onStart()
    }

    /**
     * Reset only when finishing, so a configuration change does not reset the presenter.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (isFinishing) {
            presenter.reset()
        }
    }

    override fun onPause() {
        super.onPause()

        presenter.detachView()
    }

    override fun onResume() {
        super.onResume()

        presenter.attachView(this)

        if (firstLaunch || awaitingResult) {
            firstLaunch = false
            awaitingResult = true

            presenter.openTransfer()
        }
    }

    override fun hideProgress() {
        dialogManager.dismissDialog()
    }

    override fun showError() {
        awaitingResult = false
        val message = getString(R.string.common_error_message)
        dialogManager.showTextMessageWithListener(message, false) {
            finish()
        }
    }

    override fun showProgress() {
        dialogManager.showProgress()
    }

    /**
     * Both extras true opens the info step, skipChoice alone opens the landing page, and any other
     * case, skipTutorial alone included, opens the fork screen.
     */
    override fun showRequiredDocuments(hasMir: Boolean, hasSnils: Boolean, hasVisa: Boolean) {
        awaitingResult = false
        val skipChoice = intent.getBooleanExtra(SKIP_CHOICE, false)
        val skipTutorial = intent.getBooleanExtra(EXTRA_SKIP_TUTORIAL, false)

        if (skipChoice && skipTutorial) {
            showFragment(FirstInfoFragment.newInstance(), false)
        } else if (skipChoice) {
            showFragment(PensionTransferLandingPageFragment.createFragment(PensionTransferLandingPageFragment.createArguments(false)), false)
        } else {
            showFragment(ForkScreenFragment.createFragment(), false)
        }
    }

    override fun showStatus(status: PensionTransferStatus) {
        awaitingResult = false
        showFragment(PensionTransferStatusFragment.newInstance(), false)
    }

}
