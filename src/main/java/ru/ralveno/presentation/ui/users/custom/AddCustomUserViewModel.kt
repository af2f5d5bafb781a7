/*
 * Holds a phone number and name entered for a custom contact, checks the number's format on
 * submit, and sends the contact to the repository as a single-item list. Setters only store input;
 * submit decides whether to call the repository or flag the phone as invalid. Loading state is
 * switched on at subscribe and off when the stream ends, whatever the result. A single returned
 * contact is published through routeState as a back-navigation result, and errors are dropped.
 */
package ru.ralveno.presentation.ui.users.custom

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.ralveno.data.model.check.phones.PhoneContactUser
import ru.ralveno.data.repository.FundraiseRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState

class AddCustomUserViewModel(
    private val repository: FundraiseRepository
): BaseViewModel() {

    private val mutableRouteState = MutableLiveData<AddCustomUserRouteState>()
    val routeState: LiveData<AddCustomUserRouteState> = mutableRouteState

    private val mutablePhoneValid = MutableLiveData<Boolean>()
    private val phoneValid: LiveData<Boolean> = mutablePhoneValid.distinctUntilChanged()

    private var phoneNumber = ""
    private var userName = ""

    private fun addUser() {

        // Only a result list with exactly one element reaches postBackResult; any other size
        // completes with no route change. Errors go to a no-op, and doFinally still ends the
        // loading state.
        val disposable = repository.getContactsPartitions(listOf(PhoneContactUser(phoneNumber, userName)), 1)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .filter { it.size == 1 }
            .map { it.first() }
            .subscribe(
                { postBackResult(result = it) },
                { ignoreError(it) }
            )
        subscriptions.add(disposable)
    }

    private fun showLoading() {
        _loadingViewState.value = LoadingViewState.Loading
    }

    private fun hideLoading() {
        _loadingViewState.value = LoadingViewState.Done
    }

    private fun postBackResult(result: PhoneContactUser) {
        mutableRouteState.value = AddCustomUserRouteState.ToBackResult(result)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun ignoreError(throwable: Throwable) {}

    fun submit() {
        // Requires a leading plus and twelve characters in total, so a plus followed by eleven
        // characters passes and one followed by ten fails without any repository call.
        if (phoneNumber.startsWith("+") && phoneNumber.length == 12) {
            addUser()
        } else
            mutablePhoneValid.value = false
    }

    fun getPhoneValid() = phoneValid

    fun setUserName(name: String) {
        userName = name
    }

    fun setPhoneNumber(number: String) {
        phoneNumber = number
        // Each edit marks the number valid again, clearing the false left by a failed submit;
        // distinctUntilChanged keeps repeated true values from reaching observers.
        mutablePhoneValid.value = true
    }
}
