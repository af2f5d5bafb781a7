/*
 * Keeps the first and last name drafts for a card design and reports each result to the view as
 * CardDesignPickViewState values on one LiveData. The view seeds the draft with loadFromModel and
 * sends edits through changeFirstName and changeLastName. Each edit is measured against the
 * design's canonical full name, and that check plus the consent flag decide the next button.
 * confirmNames writes the draft into cardDesign and emits GoToCustomDesign.
 */
package ru.ralveno.ui.carddesign.designpick

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.models.IndividualCardDesign
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.carddesign.NameValidator

internal class CardDesignPickViewModel(

    /**
     * Model
     */
    private val cardDesign: IndividualCardDesign

) : BaseViewModel() {

    /**
     * State
     */
    private val stateLiveData = MutableLiveData<CardDesignPickViewState>()
    internal val state = stateLiveData as LiveData<CardDesignPickViewState>

    /**
     * Set only by setConsentChecked; the next button needs it true.
     */
    private var hasChanges = false
    /**
     * Null until loaded or edited; either part may stay null.
     */
    private var nameDraft: Pair<String?, String?>? = null


    /**
     * Logic
     */
    internal fun loadFromModel(model: IndividualCardDesign) {
        // The draft comes from the given model, not from cardDesign, and OnFullNameAcquired is
        // sent only when both names are non-null.
        nameDraft = Pair(first = model.firstName(), second = model.lastName())
        nameDraft?.let { (first, second) ->
            first ?: return@let
            second ?: return@let
            stateLiveData.value = OnFullNameAcquired(first, second)
        }
    }

    internal fun confirmNames() {
        // Null draft parts leave cardDesign's name as it was; navigation is emitted in every case.
        nameDraft?.first?.let { cardDesign.selectFirstName(it) }
        nameDraft?.second?.let { cardDesign.selectLastName(it) }
        stateLiveData.value = GoToCustomDesign(cardDesign)
    }

    internal fun setConsentChecked(checked: Boolean) {
        hasChanges = checked
        updateNextButton()
    }

    internal fun changeFirstName(newName: String) {
        // The draft starts from the model and keeps the other field's edit.
        nameDraft = nameDraft ?: Pair(first = cardDesign.firstName(), second = cardDesign.lastName())
        val backupName = cardDesign.canonicalFullName()
        // The validator is rebuilt per edit from cardDesign's canonical name, so the distance is
        // to that name, not to the previous draft.
        val nv = NameValidator(cardDesign.canonicalFullName())
        nameDraft?.let {
            nameDraft = Pair(first = newName, second = it.second)
            // Name is null here: the view already shows the typed text.
            stateLiveData.value = OnFirstNameChanged(name = null, hasChanges = newName != backupName.first)
            validateName(nv)
        }
    }

    internal fun resetFirstName() {
        val backupName = cardDesign.canonicalFullName()
        // Only the view is told; nameDraft keeps its last value.
        stateLiveData.value = OnFirstNameChanged(name = backupName.first, hasChanges = false)
    }

    internal fun changeLastName(newLastName: String) {
        nameDraft = nameDraft ?: Pair(first = cardDesign.firstName(), second = cardDesign.lastName())
        val backupName = cardDesign.canonicalFullName()
        val nv = NameValidator(cardDesign.canonicalFullName())
        nameDraft?.let {
            nameDraft = Pair(first = it.first, second = newLastName)
            stateLiveData.value = OnLastNameChanged(name = null, hasChanges = newLastName != backupName.second)
            validateName(nv)
        }
    }

    internal fun resetLastName() {
        val backupName = cardDesign.canonicalFullName()
        stateLiveData.value = OnLastNameChanged(name = backupName.second, hasChanges = false)
    }

    private fun validateName(nv: NameValidator) {
        nameDraft?.let { nv.distanceTo(it.first.orEmpty(), it.second.orEmpty()) }?.let { distance ->
            stateLiveData.value = OnMaxSymbolsValidation(changedCount = 3 - distance, overChanges = distance > 3).also {
                nameInputInvalid = distance > 3
            }
        }
        updateNextButton()
    }

    private fun updateNextButton() {
        // Runs after every validation and consent change, so both conditions are rechecked each
        // time.
        stateLiveData.value = EnableNextButton(!nameInputInvalid && hasChanges)
    }

    private fun Int.isOne(): Boolean = this == 1

    private var nameInputInvalid = false

    companion object

}
