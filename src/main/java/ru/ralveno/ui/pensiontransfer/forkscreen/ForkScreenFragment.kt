/*
 * Shows the entry step of the pension transfer, where the user picks one of two buttons instead of
 * pressing next. Each button logs its own analytics event and replaces this step: pensioners go to
 * FirstInfoFragment, and non-pensioners go to PensionTransferLandingPageFragment built from
 * arguments. onResume colors the status bar and toolbar with statusBarColor and shows the back
 * button. The presenter adds no logic.
 */
package ru.ralveno.ui.pensiontransfer.forkscreen

import android.os.Bundle
import android.view.View
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.PensionTransferForkFragmentBinding
import ru.ralveno.ui.base.fragment.multistep.BaseMultiStepFragment
import ru.ralveno.ui.base.mvp.IView
import ru.ralveno.ui.pensiontransfer.firstinfo.FirstInfoFragment
import ru.ralveno.ui.pensiontransfer.landingpage.PensionTransferLandingPageFragment
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.ViewUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
/**
 * Экран выбора сценария перевода пенсии: для пенсионеров и не пенсионеров
 */
class ForkScreenFragment : BaseMultiStepFragment<IView, ForkScreenPresenter, PensionTransferForkFragmentBinding>(
        PensionTransferForkFragmentBinding::inflate
) {

    /**
     * Hidden because the user moves on only through the two choice buttons.
     */
    override fun isNextButtonVisible(): Boolean = false

    companion object {
        fun createFragment() : ForkScreenFragment {
            return ForkScreenFragment()
        }
    }

    override fun createPresenter(): ForkScreenPresenter {
        return ForkScreenPresenter()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the colors and the back button are set again whenever this step
        // becomes visible.
        ViewUtils.setStatusBarColorRes(requireActivity(), statusBarColor())
        applyToolbarColor(statusBarColor())
        getMultiStepActivity()?.setBackButtonVisible(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setTitleRes(R.string.title_pension_transfer)

        binding.pensButton.setDebouncedClickListener(block = {
            AppMetricUtils.logEvent("transfer_pension_pens")
            replaceFragmentIfResumed(FirstInfoFragment.createFragment())
        })

        // Non-pensioners go to the landing page with showOnly and nonPens set to true.
        binding.notPensButton.setDebouncedClickListener(block = {
            AppMetricUtils.logEvent("transfer_pension_non_pens")
            replaceFragmentIfResumed(PensionTransferLandingPageFragment.createFragment(
                    PensionTransferLandingPageFragment.createArguments(
                            showOnly = true,
                            nonPens = true
                    )
            ))
        })
    }

    /**
     * onResume uses this color for both the status bar and the toolbar.
     */
    override fun statusBarColor(): Int {
        return R.color.colorNoTransactions
    }
}
