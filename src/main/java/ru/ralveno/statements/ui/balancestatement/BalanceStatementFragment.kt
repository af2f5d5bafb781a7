/*
 * Renders the balance-statement screen from the states that the view model posts to viewData. Each
 * resume calls loadShortInfo, and the email states that follow enable or disable the generate
 * button. A click on generate calls requestStatement. A final-statement state routes to the result
 * screen and closes the activity, while an error state opens a generic error screen whose retry
 * repeats the request. The checkbox and its label both push the send-to-chat flag to the view
 * model.
 */
package ru.ralveno.statements.ui.balancestatement

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.statements.R
import ru.ralveno.statements.databinding.FragmentBalanceStatementBinding
import ru.ralveno.statements.ui.dialogs.EmailTooltipBottomSheetDialog
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.finishActivity
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setFragmentStatusBar
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

class BalanceStatementFragment : BaseMvvmFragment<FragmentBalanceStatementBinding>(FragmentBalanceStatementBinding::inflate) {
    /**
     * Koin provides a view model scoped to this fragment.
     */
    override val viewModel: BalanceStatementViewModel by viewModel()
    private val routing by inject<Routing>()

    private fun generateStatement(){
        viewModel.requestStatement()
    }

    /**
     * Each branch handles one state subtype; Close only finishes the host activity.
     */
    private fun renderState(state: BalanceStatementViewState) {
        when (state) {
            is EmailNotConfirmed -> {
                showEmailNotConfirmed()
            }
            is EmailConfirmed -> {
                showEmail(state.email)
            }
            is Close -> finishActivity()
            is ShowBalanceStatementFinal -> {
                routing.finalStatement(
                    email = state.email,
                    statementType = state.statementType,
                    copyInChatDeeplink = state.copyInChatDeeplink,
                    errorMessage = state.errorMessage
                )
                // The host activity is finished only after the final route has been opened.
                finishActivity()
            }
            is ShowError -> {
                // When the state holds no error, message is null, so genericError gets a null
                // title and message.
                val message = state.error?.toTitleMessage(requireContext())
                routing.genericError(
                    title = message?.title,
                    message = message?.message
                ) {
                    // This retry callback issues the statement request again.
                    generateStatement()
                }
            }
        }
    }

    private fun showEmailNotConfirmed() {
        with(binding) {
            emailContainer.hide()
            // Clicking the title leads back through the view model.
            titleText.text = Html.fromHtml(getString(R.string.n))
            titleText.setDebouncedClickListener { viewModel.goBack() }
            disclaimer.show()
            // Generation stays disabled until an EmailConfirmed state arrives.
            generateStatementButton.isEnabled = false
        }
    }

    private fun showEmail(email: String) {
        with(binding) {
            disclaimer.hide()
            labelEnd.text = email
            tooltip.setDebouncedClickListener {
                // The dialog class's simple name serves as the fragment tag.
                EmailTooltipBottomSheetDialog(email).show(childFragmentManager, EmailTooltipBottomSheetDialog::class.java.simpleName)
            }
            emailContainer.show()
            generateStatementButton.isEnabled = true
        }
    }

    private fun observeData() {
        // Tying the observer to viewLifecycleOwner detaches it when the view is destroyed.
        viewModel.viewData.observe(viewLifecycleOwner) {
            renderState(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // The short info is reloaded on every resume, not only once, so the rendered email state
        // is refreshed each time the screen returns to the foreground.
        viewModel.loadShortInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
        binding.apply {
            generateStatementButton.setDebouncedClickListener { generateStatement() }
            // By the time the click listener runs, the checkbox has already toggled, so isChecked
            // holds the new value.
            checkBox.setOnClickListener { viewModel.setSendToChat(checkBox.isChecked) }
            textSendToChat.setDebouncedClickListener {
                // Setting isChecked in code does not fire the checkbox's click listener, so the
                // flag is sent here explicitly.
                checkBox.isChecked = !checkBox.isChecked
                viewModel.setSendToChat(checkBox.isChecked)
            }
        }
        observeData()
    }

    companion object {
        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment {
            return newInstance(bundle)
        }

        /**
         * Returns an empty bundle, because the screen takes no arguments.
         */
        fun createArguments(): Bundle {
            val bundle = Bundle()
            return bundle
        }

        fun newInstance(bundle: Bundle?): Fragment {
            val fragment = BalanceStatementFragment()
            // A null bundle is replaced with an empty one, so the fragment's arguments are never
            // null.
            val bundle1 = bundle ?: Bundle()
            fragment.arguments = bundle1
            return fragment
        }
    }
}
