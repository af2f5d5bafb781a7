/*
 * Drives the second registration step, where the user picks a region and one or more activity
 * types before continuing. The fragment inflates its own binding and inserts its root into the
 * parent screen's secondFrame, then releases the binding when the view is destroyed. loadContent
 * asks the view model to load items and subscribes to three streams. Items fill the two input
 * fields and enable the continue button, status opens a result dialog, and resultCode picks a
 * confirm, error or already-registered dialog. Both confirmation dialogs call submitRegistration
 * after they close.
 */
package ru.ralveno.selfemployed.entry.registration.second

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.google.gson.JsonParser
import org.koin.android.ext.android.inject
import ru.ralveno.selfemployed.CustomDialogEnd
import ru.ralveno.selfemployed.DialogItem
import ru.ralveno.selfemployed.R
import ru.ralveno.selfemployed.databinding.FragmentSelfEmployedSecondStepBinding
import ru.ralveno.selfemployed.entry.account.main.RootSelfEmployedScreen
import ru.ralveno.selfemployed.entry.account.main.navigate
import ru.ralveno.ui.widgets.FullScreenDialog
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.text.HintLinkHtmlTagHandler

class SecondStepFragment :
    RootSelfEmployedScreen<SecondStepViewModel, FragmentSelfEmployedSecondStepBinding>(
        inflate = FragmentSelfEmployedSecondStepBinding::inflate,
        titleRes = R.string.second_step_central_view,
        subtitleRes = R.string.second_step_rule
    ) {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentSelfEmployedSecondStepBinding? = null

    /**
     * Throws NullPointerException if read outside that window, for example from a callback that
     * fires after onDestroyView.
     */
    private val requireBinding get() = _binding!!

    /**
     * Resolved through Koin on first access.
     */
    override val viewModel: SecondStepViewModel by inject()

    override fun setupContent() {
        with(requireBinding) {
            continueButton.setDebouncedClickListener {
                viewModel.refresh()
            }

            clickRegion.setDebouncedClickListener {
                navigate(
                    id = R.id.region_screen
                )
            }
            clickVid.setDebouncedClickListener {
                navigate(
                    R.id.vids_screen
                )
            }
            rules.run {
                val charSeq = getString(R.string.terms_of_service_link)
                // Builds a JSON object whose "link" text marks the link span with <link1> tags,
                // and whose "link1" key holds the terms-of-service string from resources. This
                // object is passed to HintLinkHtmlTagHandler.applyLinks.
                val links = JsonParser().parse("{\"link\":\"Нажимая кнопку «Продолжить», вы соглашаетесь\n" +
                    "с <link1>условиями сервиса</link1> и даете согласие\n" +
                    "на передачу данных Клиента в ФНС\",\"link1\":\"$charSeq\"}").asJsonObject
                HintLinkHtmlTagHandler.applyLinks(links, this, true) { ignoreLinkClick(it) }
                text = HtmlCompat.fromHtml("Нажимая кнопку Продолжить, вы соглашаетесь с <a href=\"https://www.bank.example/dbo/terms_vb\">условиями</a> сервиса и даете согласие на передачу данных Клиента в ФНС", HtmlCompat.FROM_HTML_MODE_COMPACT)
                // Makes the anchor spans produced by fromHtml respond to taps; without it the link
                // is drawn but does nothing.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    override fun loadContent() {
        viewModel
            .run {
                with(requireBinding) {
                    // The load is started before the observers are attached.
                    loadItems()
                    // Each emission rewrites both inputs and recomputes whether the button is
                    // enabled.
                    items.observe { bindItems(it) }
                    status.observe(::onStatusEvent)
                    resultCode.observe(::onDialogResult)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the root is added by hand to rootBinding.secondFrame
        // once super has built the parent view.
        _binding = FragmentSelfEmployedSecondStepBinding.inflate(inflater, container, false)
        // If super returns null, the child root is never attached.
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            rootBinding.secondFrame.addView(requireBinding.root)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so later access fails fast instead of holding views that are no
        // longer shown.
        _binding = null
    }

    private fun ignoreLinkClick(url: String) {

    }

    private fun FragmentSelfEmployedSecondStepBinding.bindItems(it: Items) {
        // Uses joinToString's default ", " separator, so titles A and B become "A, B". An empty
        // list gives "", which keeps the button disabled.
        val vidsText = it.vids.joinToString {
            it.title
        }
        secondInput.setText(vidsText)

        val regionText = it.region.title
        inputField.setText(regionText)

        // Enabled only when at least one activity title and the region title both yield non-empty
        // text.
        continueButton.isEnabled = vidsText.isNotEmpty() && regionText.isNotEmpty()
    }

    /**
     * A null type falls to the default title and description in showStatusDialog.
     */
    private fun onStatusEvent(type: String?) {
        showStatusDialog(type)
    }

    private fun onDialogResult(code: Int) {
        // Codes other than -1, 0 and 1 are ignored and no dialog is shown.
        when (code) {
            -1 -> {
                showRegistrationErrorDialog()
            }
            0 -> {
                showSubmitConfirmDialog()
            }
            1 -> {
                showAlreadyRegisteredDialog()
            }
        }
    }

    private fun showAlreadyRegisteredDialog() {
        FullScreenDialog.Builder(requireActivity())
            .withTitle("Вы уже зарегистрированы в ФНС")
            .withCaption("")
            .withBottomButton("Продолжить", object : FullScreenDialog.OnClickListener {
                // The dialog is dismissed before registration is submitted, the same order as the
                // confirm dialog uses.
                override fun onClick(dialog: FullScreenDialog) {
                    dialog.dismiss()
                    viewModel.submitRegistration()
                }

            }).show()
    }

    private fun showRegistrationErrorDialog() {
        showErrorDialog(
            errorTitle = "Ошибка регистрации",
            errorDescription = "Проверьте введенные данные"
        )
    }

    private fun showSubmitConfirmDialog() {
        FullScreenDialog.Builder(requireActivity())
            .withTitle("Отправить заявку на регистрацию в ФНС")
            .withCaption("После регистрации в ФНС вам будут доступны все сервисы для Самозанятых")
            .withImage(R.drawable.registration_request_image)
            .withBottomText("Нажимая кнопку «Продолжить» вы подтверждаете своё намерение подключиться к сервису «Веду бизнес» в Пример Финанс")
            .withBottomButton("Продолжить", object : FullScreenDialog.OnClickListener {
                override fun onClick(dialog: FullScreenDialog) {
                    dialog.dismiss()
                    viewModel.submitRegistration()
                }

            }).show()
    }

    private fun showStatusDialog(type: String?) {
        // "registration", "binding" and any other value share one title; the screens differ only
        // in their description.
        val title = when (type) {
            "registration" -> "Заявка принята"
            "almost" -> "У вас уже есть активная заявка"
            "binding" -> "Заявка принята"
            else -> "Заявка принята"
        }
        val description = when (type) {
            "registration" -> "Дождитесь подтверждения регистрации. Обработка заявки может составить до нескольких часов. Вам придет смс с подтверждением успешной регистрации."
            "almost" -> "Вы направили заявку на регистрацию ранее. Дождитесь подтверждения регистрации. Обработка заявки может составить до нескольких дней. Вам придет смс с подтверждением успешной регистрации."
            "binding" -> "Для продолжения работы в Приложении необходимо предоставить права АО «Пример Финанс» на обмен данными с ФНС в личном кабинет Самозанятого на сайте «Мой налог» или в приложении «Мой налог»\n\nЗайдите в раздел «Настройки»\nВ подразделе «Партнеры» выберете АО «Пример Финанс» для предоставления прав Банку\nНажмите  «Предлагает подключиться»\n\n\nДождитесь подтверждения регистрации. Вам придет смс с подтверждением успешной регистрации."
            else -> "Заявка принята"
        }
        // Opens the shared end dialog in the ACCESS state, with after_registration_screen as its
        // return destination.
        navigate(
            id = R.id.custom_dialog_end,
            bundle = CustomDialogEnd.createArguments(
                DialogItem(
                    title = title,
                    description = description,
                    button = R.string.status_dialog_text,
                    state = DialogItem.State.ACCESS,
                    returnIdRes = R.id.after_registration_screen
                )
            )
        )
    }

    /**
     * Same end dialog, but in the FAILURE state with the error button text and a returnIdRes of 0.
     */
    private fun showErrorDialog(errorTitle: String, errorDescription: String) {
        navigate(
            id = R.id.custom_dialog_end,
            bundle = CustomDialogEnd.createArguments(
                DialogItem(
                    title = errorTitle,
                    description = errorDescription,
                    button = R.string.error_dialog_text,
                    state = DialogItem.State.FAILURE,
                    returnIdRes = 0,
                )
            )
        )
    }
}
