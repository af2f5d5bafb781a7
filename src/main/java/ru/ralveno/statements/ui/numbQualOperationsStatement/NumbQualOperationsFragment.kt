package ru.ralveno.statements.ui.numbQualOperationsStatement

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.data.models.statements.AvailableDocumentsResponse
import ru.ralveno.data.models.statements.Term
import ru.ralveno.statements.R
import ru.ralveno.statements.databinding.FragmentNumbQualOperationsBinding
import ru.ralveno.statements.ui.dialogs.EmailTooltipBottomSheetDialog
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.dialogs.DateRangePickerDialog
import ru.ralveno.ui.widgets.controls.Bubble
import ru.ralveno.ui.widgets.textinput.TextInputViewCalendar
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.finishActivity
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setFragmentStatusBar
import ru.ralveno.utils.extensions.show

/**
 * Фрагмент документа NUMB_QUAL_OPERATIONS.
 *
 * @property generateButton кнопка формирования справки.
 * @property emailNotConfirmedContainer контейнер, показываемый при неподтверждённой почте.
 * @property emailText текст с адресом электронной почты.
 * @property emailTooltipIcon кнопка тултипа.
 * @property emailConfirmedContainer контейнер с адресом электронной почты.
 * @property helpText текст-ссылка справочного сообщения.
 * @property periodInput поле выбора периода.
 */
class NumbQualOperationsFragment : BaseMvvmFragment<FragmentNumbQualOperationsBinding>(FragmentNumbQualOperationsBinding::inflate) {

    override val viewModel by viewModel<NumbQualOperationsViewModel>()

    // Значение из аргументов фрагмента с проверкой его типа
    private val availableDocumentsResponse: AvailableDocumentsResponse? by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(AVAILABLE_DOCUMENTS_RESPONSE_KEY)
        // A value of the wrong type fails with an error naming the key. A missing key or a null
        // value yields null.
        if (value != null && value !is AvailableDocumentsResponse) {
            throw ClassCastException("Property $AVAILABLE_DOCUMENTS_RESPONSE_KEY has different class type")
        }
        value
    }

    private var generateButton: Button? = null
    private var emailNotConfirmedContainer: LinearLayout? = null
    private var emailText: TextView? = null
    private var emailTooltipIcon: ImageView? = null
    private var emailConfirmedContainer: ConstraintLayout? = null
    private var helpText: TextView? = null
    private var periodInput: TextInputViewCalendar? = null

    /**
     * @suppress
     */
    override fun onResume() {
        super.onResume()

        viewModel.loadShortInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)

        with(binding) {
            // These fields must be assigned before observeData, because applyState reaches the
            // views only through them.
            generateButton = actionButton
            emailNotConfirmedContainer = contentLayout
            emailText = subtitleText
            emailTooltipIcon = statusIcon
            emailConfirmedContainer = headerLayout
            helpText = titleText
            // periodInput stays null when the binding has no calendarInput, and the period text
            // and reset calls are then skipped. Tapping the icon and tapping the field both open
            // the period picker.
            periodInput = calendarInput?.apply {
                this.datePickerIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_calendar)
                this.setOnDateClickListener { viewModel.showPeriodsDialog() }
                setDebouncedClickListener { viewModel.showPeriodsDialog() }
            }
        }
        generateButton?.setDebouncedClickListener {
            viewModel.generateCertificate()
        }

        with(binding) {

            //Листнер для чекбокса
            checkBox.setOnClickListener {
                viewModel.setSendToChat(binding.checkBox.isChecked)
            }

            textSendToChat.setDebouncedClickListener{
                // A tap on the label flips the checkbox by hand. The new value is reported, just
                // as a tap on the checkbox reports its state after toggling.
                binding.checkBox.isChecked = !binding.checkBox.isChecked
                viewModel.setSendToChat(binding.checkBox.isChecked)
            }
        }

        observeData()
        // The state observer is registered before the response is handed over, so the states
        // derived from it are applied to views that are already bound.
        viewModel.showPrefilledTerms(availableDocumentsResponse)
        observeSelectedTerm()
        updateHelperText()
    }

    /**
     * Привязывает предзаполненные варианты периодов (Term) к UI в виде "пузырей" (Bubble).
     * Отмечает первый элемент списка, сортирует список по полю [Term.order], создаёт Bubble
     * для каждого элемента, связывает их с [chipFlow], и вызывает [selectDefaultTerm] для авто-выбора.
     *
     * @param termsList Список [Term]-ов. Если null или пустой — пузыри не создаются.
     */
    private fun bindPrefilledTerms(termsList: List<Term>?) {
        // Old bubbles are removed first, so a repeated ShowPrefilledTerms state replaces the chips
        // instead of adding duplicates.
        clearMarkerBubbles()
        // The first item of the list as received is marked checked before sorting, so the
        // initially checked bubble is not necessarily the one with the lowest order. The flag is
        // written into the Term object itself.
        termsList?.firstOrNull()?.checked = true

        if (termsList != null) {
            val ids = mutableListOf<Int>()
            termsList.sortedBy { it.order }
                .forEach { term ->
                    val bubble = createBubble(term)
                    binding.filterLayout.addView(bubble)
                    ids.add(bubble.id)
                }
            // The Flow lays out only the referenced views, in the order of this array, which is
            // the sorted order.
            binding.chipFlow.referencedIds = ids.toIntArray()
        }

        // This runs even when termsList is null, because the default term comes from the fragment
        // arguments rather than from the state. The null bubble id tells the ViewModel that no
        // bubble was tapped.
        selectDefaultTerm()
    }

    /**
     * Создаёт и настраивает один [Bubble] (пузырь) на основе [Term].
     * Устанавливает текст, начальное состояние `checked`, и обработчик выбора.
     *
     * @param term Вариант периода, для которого создаётся UI-элемент.
     * @return Готовый к добавлению в layout [Bubble].
     */
    private fun createBubble(term: Term): Bubble {
        val wrapper = ContextThemeWrapper(requireContext(), R.style.PrefilledTermBubble)
        return Bubble(wrapper, null, R.style.PrefilledTermBubble).apply {
            // A unique id is required because chipFlow references its views by id, and the bubbles
            // are found again through findViewById.
            id = View.generateViewId()
            setText(term.name)
            // The initial checked state is set before the listener is attached, so it cannot reach
            // selectTerm.
            isChecked = term.checked

            // Only a transition to checked is reported. The unchecking done by
            // updateBubbleCheckedState and uncheckPrefilledTerms reaches here with false and is
            // ignored.
            setOnCheckedChangeListener { view, isChecked ->
                if (isChecked) {
                    viewModel.applyPrefilledTerm(term, view.id)
                }
            }
            animated = true
        }
    }

    /**
     * Автоматически выбирает вариант периода из документа NUMB_QUAL_OPERATIONS.
     * Берёт prefilledTerms этого документа и передаёт элемент с наименьшим `order`
     * в ViewModel через [NumbQualOperationsViewModel.selectTerm] без id пузыря.
     */
    private fun selectDefaultTerm() {
        // A list without a NUMB_QUAL_OPERATIONS entry, a null response or a null list skips
        // selection.
        this.availableDocumentsResponse
            ?.availableDocuments
            ?.firstOrNull { it.code == "NUMB_QUAL_OPERATIONS" }
            ?.prefilledTerms
            ?.minByOrNull { it.order }
            ?.let { term -> viewModel.applyPrefilledTerm(term, null) }
    }

    /**
     * Подписывается на [NumbQualOperationsViewModel.selectedBubbleId] —
     * id выбранного [Bubble] — и обновляет визуальное состояние [Bubble].
     */
    private fun observeSelectedTerm() {
        viewModel
            .getCheckedButtonId()
            .observe {
                updateBubbleCheckedState(it)
            }
    }

    /**
     * Обновляет визуальное состояние всех [Bubble] в layout:
     * подсвечивает (checked) только тот, чей id совпадает со [selectedId],
     * остальные снимает. Обходит все referenced ids в [chipFlow].
     *
     * @param selectedId id выбранного [Bubble].
     */
    private fun updateBubbleCheckedState(selectedId: Int) {
        binding.chipFlow.referencedIds.forEach { id ->
            val view = binding.filterLayout.findViewById<View>(id)
            // Ids whose view is missing or is not a Bubble are skipped.
            if (view is Bubble) {
                view.isChecked = (id == selectedId)
            }
        }
    }

    /**
     * Подписка на изменения состояния фрагмента.
     *
     */
    private fun observeData() {
        viewModel.getViewData().observe(viewLifecycleOwner) {
            applyState(it)
        }
    }

    /**
     * Обрабатывает состояния, приходящие из NumbQualOperationsViewModel.
     *
     * @param state состояние фрагмента.
     */
    private fun applyState(state: NumbQualOperationsViewState) {
        when (state) {
            is NumbQualOperationsViewState.EmailNotConfirmed -> showEmailNotConfirmed()
            is NumbQualOperationsViewState.ShowPeriods -> setPeriodText(state.periodFrom, state.periodTo)
            is NumbQualOperationsViewState.ShowPeriodEmptyError -> {
                dialogManager.showTextMessage(getString(R.string.period_empty_error), true)
            }
            is NumbQualOperationsViewState.Close -> {
                finishActivity()
            }
            is NumbQualOperationsViewState.ShowPeriodsDialog -> {
                showDatePicker(state.periodFrom, state.periodTo, state.minDate, state.maxDate)
            }
            is NumbQualOperationsViewState.GenerateCertificateButtonEnabled -> {
                generateButton?.isEnabled = true
            }
            is NumbQualOperationsViewState.GenerateCertificateButtonDisabled -> {
                // The disabled state also clears the shown period, while the enabled state only
                // re-enables the button.
                resetPeriodInput()
            }
            is NumbQualOperationsViewState.EmailConfirmed -> showEmailConfirmed(state.email)
            is NumbQualOperationsViewState.ShowPrefilledTerms -> {
                bindPrefilledTerms(state.termsList)
            }
            is NumbQualOperationsViewState.UncheckPrefilledTermsButtons -> {
                uncheckPrefilledTerms()
            }
            is NumbQualOperationsViewState.HidePrefilledTermsContainer -> {
                binding.chipFlow.visibility = View.GONE
            }
        }
    }

    /**
     * Удаляет все пузыри (Bubble) из разметки и очищает связанные идентификаторы в [chipFlow].
     */
    private fun clearMarkerBubbles() {
        // Удаляем все старые кнопки и очищаем поток
        binding.chipFlow.referencedIds.forEach { id ->
            val view = binding.filterLayout.findViewById<View>(id)
            // An id can outlive its view, so a lookup that returns null is skipped.
            if (view != null) {
                binding.filterLayout.removeView(view)
            }
        }
        binding.chipFlow.referencedIds = intArrayOf()
    }

    /**
     * Показывает в подсказке дневной лимит документа ACCOUNT_STATEMENT
     * или скрывает её, если лимит не задан.
     */
    private fun updateHelperText() {
        val count = availableDocumentsResponse
            ?.availableDocuments
            ?.find { it.code == "ACCOUNT_STATEMENT" }
            ?.orderLimitCount
            ?.dayLimit

        // The hint is shown only when dayLimit is present. A limit of zero is still shown.
        binding.helperText.visibility = if (count == null) View.GONE else View.VISIBLE

        count?.let {
            // The same number is the plural selector and the format argument. A dayLimit of 3
            // picks the plural form for 3 and inserts 3.
            val countText = resources.getQuantityString(R.plurals.statements_count, it, it)
            binding.helperText.text = getString(R.string.statement_day_limit_helper, countText)
        }
    }


    /**
     * Отображает диалоговое окно выбора диапазона дат [DateRangePickerDialog]
     * с переданными параметрами.
     *
     * @param periodFrom дата начала выбранного периода (timestamp) или null, если не задана.
     * @param periodTo дата окончания выбранного периода (timestamp) или null, если не задана.
     * @param minDate минимальная доступная дата для выбора (timestamp).
     * @param maxDate максимальная доступная дата для выбора (timestamp).
     */
    private fun showDatePicker(
        periodFrom: Long?,
        periodTo: Long?,
        minDate: Long,
        maxDate: Long
    ) {
        val title = getString(R.string.period_picker_title)
        // The picker lets the user choose at most a 60-day range and returns the chosen bounds to
        // setPeriods.
        DateRangePickerDialog(
            title, minDate, maxDate, periodFrom, periodTo, viewModel::onPeriodsSelected,
            maxDaysPermitted = 60
        )
            .show(childFragmentManager, DateRangePickerDialog::class.java.simpleName)
    }

    /**
     * Отображение блока, если почта пользователя не подтверждена.
     */
    private fun showEmailNotConfirmed() {
        emailConfirmedContainer?.hide()

        helpText?.apply {
            text = Html.fromHtml(getString(R.string.email_not_confirmed_text))
            setDebouncedClickListener {
                viewModel.onBackClick()
            }
        }
        emailNotConfirmedContainer?.show()
        // A certificate cannot be requested while the email is unconfirmed.
        generateButton?.isEnabled = false
    }

    /**
     * Сброс данных выбранного в данный момент периода.
     */
    private fun resetPeriodInput() {
        periodInput?.clearText()
        generateButton?.isEnabled = false
    }

    /**
     * Установить в поле значения текст, содержащий текст интервала выбранных периодов.
     *
     * @param periodFrom дата начала периода
     * @param periodTo дата окончания периода
     */
    private fun setPeriodText(periodFrom: String, periodTo: String) {
        // The two strings are joined with an en dash exactly as the ViewModel formatted them.
        periodInput?.setText("$periodFrom – $periodTo")
    }

    /**
     * Снимает галочку со всех [Bubble] в UI, не меняя их состояние в ViewModel.
     */
    private fun uncheckPrefilledTerms() {
        binding.chipFlow.referencedIds.forEach { id ->
            val view = binding.filterLayout.findViewById<View>(id)
            if (view is Bubble) {
                view.isChecked = false
            }
        }
    }

    /**
     * Отображение блока с E-mail, если почта пользователя уже подтверждена.
     *
     * @param email E-mail пользователя.
     */
    private fun showEmailConfirmed(email: String) {
        emailNotConfirmedContainer?.hide()
        emailText?.text = email
        // The listener is set again on every EmailConfirmed state, so the tooltip shows the latest
        // email.
        emailTooltipIcon?.setDebouncedClickListener {
            showEmailTooltip(email)
        }
        emailConfirmedContainer?.show()

    }

    /**
     * Метод для отображения окна - "подсказки" для пользователя по его E-mail.
     *
     * @param email E-mail пользователя.
     */
    private fun showEmailTooltip(email: String) {
        val tag = EmailTooltipBottomSheetDialog::class.java.simpleName
        EmailTooltipBottomSheetDialog(email).show(childFragmentManager, tag)
    }

    companion object {

        private const val AVAILABLE_DOCUMENTS_RESPONSE_KEY = "availableDocumentsResponseKey"

        fun newFragment(args: Bundle?): Fragment = NumbQualOperationsFragment().apply {
            // A null argument bundle is replaced with an empty one, so the response property reads
            // null instead of failing.
            arguments = args ?: Bundle()
        }

        fun createArguments(availableDocumentsResponse: AvailableDocumentsResponse?) = Bundle().apply {
            // A null response is stored as a null parcelable and read back as null.
            putParcelable(AVAILABLE_DOCUMENTS_RESPONSE_KEY, availableDocumentsResponse)
        }

        @JvmStatic
        fun createFragment(args: Bundle?): Fragment = newFragment(args)
    }
}
