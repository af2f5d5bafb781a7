/*
 * Shows the outcome of binding a child: a status icon, messages, the action-bar title and a finish
 * button. createArguments packs the bind state, title and message into a Bundle, and
 * createFragment attaches it. onViewCreated reads the bundle back and hands it to the presenter,
 * which calls this fragment's setters. The back button and the finish button both log a tap and
 * then close the host activity with RESULT_OK.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.kidsbank.finalscreen

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentChildBindingFinalScreenBinding
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.data.models.postbankdbo.model.kidsbank.certificate.BindState
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.FragmentBackPressed

/**
 * Фрагмент с результатом добавления ребёнка.
 */
class ChildBindingFinalScreenFragmentView :
    BaseAuthorizedFragmentView<ChildBindingFinalScreenView, ChildBindingFinalScreenPresenter, FragmentChildBindingFinalScreenBinding>(
        FragmentChildBindingFinalScreenBinding::inflate
    ), ChildBindingFinalScreenView, FragmentBackPressed {

    override fun createPresenter() = ChildBindingFinalScreenPresenter()

    companion object {

        @JvmStatic
        fun createFragment(args: Bundle?): Fragment =
            ChildBindingFinalScreenFragmentView().apply {
                // A null args is replaced with an empty Bundle so that requireArguments in
                // onViewCreated does not throw. In that case every getString there returns null.
                arguments = args ?: Bundle()
            }

        fun createArguments(
            bindState: BindState,
            message: String?,
            title: String?
        ): Bundle =
            Bundle().apply {
                // The state is stored as its toString form and read back through
                // BindState.fromString, so these two conversions must stay in agreement.
                putString(KEY_BIND_STATE, bindState.toString())
                putString(KEY_BIND_TITLE, title)
                putString(KEY_BIND_MESSAGE, message)
            }

        // These keys are shared by createArguments and onViewCreated, so renaming one side alone
        // loses the value.
        private const val KEY_BIND_STATE = "bind_state"
        private const val KEY_BIND_TITLE = "bind_title"
        private const val KEY_BIND_MESSAGE = "bind_message"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupButtonListener()
        requireArguments().let {
            // If no presenter is attached, the screen keeps its layout defaults.
            presenter?.showBindResult(
                bindState = BindState.fromString(it.getString(KEY_BIND_STATE)),
                title = it.getString(KEY_BIND_TITLE),
                message = it.getString(KEY_BIND_MESSAGE)
            )
        }
    }

    override fun setTitle(text: String?) {
        (activity as AppCompatActivity).supportActionBar?.also {
            if (!text.isNullOrEmpty()) {
                it.title = text
            }
        }
    }

    override fun setButtonText(text: String) {
        // An empty text keeps whatever label the layout already set.
        if (text.isNotEmpty()) {
            binding.actionButton.text = text
        }
    }

    override fun showMessages(messageTitle: String?, messageText: String?) {
        // The title goes into subtitleView and the text into titleView. An absent value hides its
        // view with GONE, so it takes no space.
        if (!messageTitle.isNullOrEmpty()) {
            binding.subtitleView.visibility = View.VISIBLE
            binding.subtitleView.text = messageTitle
        } else {
            binding.subtitleView.visibility = View.GONE
        }

        if (!messageText.isNullOrEmpty()) {
            binding.titleView.visibility = View.VISIBLE
            binding.titleView.text = messageText
        } else {
            binding.titleView.visibility = View.GONE
        }
    }

    override fun setStatusIcon(isSuccess: Boolean) {
        // For example, isSuccess true shows the green check, and false shows the yellow
        // exclamation.
        val icon = if (isSuccess)
            R.drawable.ic_34px_check_green
        else
            R.drawable.ic_34px_exclamation_yellow

        binding.iconView.setImageResource(icon)
    }

    /**
     * Home is not handled here (false), unlike back, which closes the screen.
     */
    override fun onHomePressed(): Boolean = false

    override fun onBackPressed(): Boolean {
        appLogger.log(
            UserLogMessageBuilder.buildLogUserTapButton(
                "AddChildFinal",
                "btnBack",
                userRepository.getUserId()
            )
        )
        close()
        return true
    }

    /**
     * Обработчик клика по кнопке "Завершить".
     */
    private fun onFinishTapped() {
        appLogger.log(
            UserLogMessageBuilder.buildLogUserTapButton(
                "AddChildFinal",
                "btnFinish",
                userRepository.getUserId()
            )
        )
        close()
    }

    /**
     * Обработчик события нажатия на кнопку "Завершить"
     */
    private fun setupButtonListener() {
        binding.actionButton.setOnClickListener {
            onFinishTapped()
        }
    }

    /**
     * Завершение работы с фрагментом.
     */
    private fun close() {
        // The result is set before finish so the caller receives it. Both exit paths report
        // RESULT_OK whatever the bind state was.
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }
}
