/*
 * Holds the statement form and year the user picks, and requests the statement through
 * CreditInteractor. User intents from the fragment either update the two state LiveData values or
 * post one-off events that ask the fragment to open a dialog or act on a file. The string returned
 * by a successful request is kept in yearInput and attached to every later file action.
 */
package ru.ralveno.selfemployed.entry.account.spravka_about_credit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.selfemployed.BaseSelfEmployedViewModel
import ru.ralveno.selfemployed.EnumViewModel

class CreditViewModel(
    private val creditInterator: CreditInteractor
) : BaseSelfEmployedViewModel() {

    private val _statementRequested = SingleLiveEvent<Unit>()
    val statementRequested: LiveData<Unit> = _statementRequested

    private val _error: SingleLiveEvent<Throwable> = SingleLiveEvent<Throwable>()
    private val errorLiveData: LiveData<Throwable> = _error

    private val _yearPicker = SingleLiveEvent<Int>()
    val yearPicker: LiveData<Int> = _yearPicker

    private val _actionRequest = SingleLiveEvent<Pair<DialogActions, String>>()
    val actionRequest: LiveData<Pair<DialogActions, String>> = _actionRequest

    private val _formChooser = SingleLiveEvent<Preference?>()
    val formChooser: LiveData<Preference?> = _formChooser

    private val selectedForm = MutableLiveData<Preference?>(null)
    val selectedFormData: LiveData<Preference?> = selectedForm

    private val year = MutableLiveData<Int>(0)
    val yearData: LiveData<Int> = year

    // Result of the last statement request; opened, downloaded or shared by the chosen action
    private var yearInput = ""

    fun requestStatement() {
        // Requires a selected form, otherwise it throws IllegalStateException. The when covers
        // both Preference constants and turns each into the type string sent to the repository.
        val form = when (selectedFormData.value ?: throw IllegalStateException()) {
            Preference.INCOMESTATEMENT -> "INCOMESTATEMENT"
            Preference.REGISTRATIONSTATEMENT -> "REGISTRATIONSTATEMENT"
        }
        val year = yearData.value?.toString() ?: throw IllegalStateException()
        // On success the response, cast to String, is saved before statementRequested fires, so a
        // following action uses it; failures go to postError tagged CREDIT.
        subscribeLoadingSingleSource(
            creditInterator.loadStatement(year, form).doOnSuccess { yearInput = it as String },
            { _statementRequested.postValue(Unit) },
            { postError(it, EnumViewModel.CREDIT) }
        )
    }

    fun openCalendar() {
        // Sends the current year, 0 before any choice, as the calendar argument.
        _yearPicker.postValue(year.value)
    }

    fun selectAction(dialogActions: DialogActions) {
        _actionRequest.postValue(dialogActions to yearInput)
    }

    fun selectData(date: Int) {
        year.postValue(date)
    }

    fun selectForm(preference: Preference) {
        selectedForm.postValue(preference)
    }

    fun openFormChooser() {
        _formChooser.postValue(selectedForm.value)
    }
}
