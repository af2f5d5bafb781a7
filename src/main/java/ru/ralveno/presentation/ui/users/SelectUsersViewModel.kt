/*
 * Backs a contact-picking screen. On creation it subscribes to the interactor's contact stream,
 * which becomes SelectUserData or ShowAlarmDialog, and to its selected-users stream, which drives
 * the shared loading state. Selecting, searching, clearing and submitting are forwarded to the
 * interactor. Navigation goes out through routeState and screen changes through viewData.
 */
package ru.ralveno.presentation.ui.users

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import ru.ralveno.data.interactors.UsersSelectFundraiseInteractor
import ru.ralveno.data.model.check.phones.PhoneContactUser
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState

class SelectUsersViewModel(
    private val usersSelectFundraiseInteractor: UsersSelectFundraiseInteractor,
    configRepository: ConfigRepository
) : BaseViewModel() {
    private val mutableRouteState = MutableLiveData<SelectUsersRouteState>()
    val routeState: LiveData<SelectUsersRouteState> = mutableRouteState
    /**
     * Falls back to 100 when the config, its limits or the value is null; a limit of 50 is later
     * sent as the text "50".
     */
    private val maxOrdersCount = configRepository.getFundraiseConfig()?.limits?.maxOrdersCount ?: 100L
    private val mutableViewData = MutableLiveData<SelectUsersViewState>()
    val viewData: LiveData<SelectUsersViewState> = mutableViewData
    private var contactsSubscription: Disposable? = null

    init {
        loadContacts()
        // Loading is set when this subscription starts and cleared on each emission, on error or
        // on disposal; an error also shows the error dialog.
        subscriptions.add(usersSelectFundraiseInteractor.observeSelectedUsers()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _loadingViewState.value = LoadingViewState.Loading }
            .doOnDispose { _loadingViewState.value = LoadingViewState.Done }
            .subscribe({
                _loadingViewState.value = LoadingViewState.Done
            }, {
                _loadingViewState.value = LoadingViewState.Done
                mutableViewData.value = ShowErrorDialog
            })
        )
    }

    /**
     * Each list is mapped through copy() so the emitted state holds its own contact instances; the
     * Boolean passes through unchanged.
     */
    private fun onContactsLoaded(data: Triple<List<PhoneContactUser>, List<PhoneContactUser>, Boolean>) {
        val state = SelectUserData(
            data.first.map { it.copy() },
            data.second.map { it.copy() },
            data.third
        )
        mutableViewData.value = state
    }

    private fun onContactsError(error: Throwable) {
        mutableViewData.value = ShowAlarmDialog
    }

    fun navigateToAddCustomUser() {
        mutableRouteState.value = SelectUsersRouteState.ToAddNewCustomUser
    }

    fun selectContact(contact: PhoneContactUser) {
        // The contact is sent with isSelected forced to true, whatever its current flag.
        usersSelectFundraiseInteractor.toggleContact(contact.copy(isSelected = true))
    }

    fun clearSelection() {
        usersSelectFundraiseInteractor.clearSelection()
    }

    fun searchUsers(searchInput: String) {
        usersSelectFundraiseInteractor.searchContacts(searchInput)
    }

    fun loadContacts() {
        // Removes the previous contact subscription from subscriptions before subscribing again,
        // so repeated calls through refresh do not pile up tracked subscriptions.
        contactsSubscription?.let { subscriptions.remove(it) }
        subscriptions.add(usersSelectFundraiseInteractor.observeContacts()
            .subscribe(
                { onContactsLoaded(it as Triple<List<PhoneContactUser>, List<PhoneContactUser>, Boolean>) },
                { onContactsError(it) }
            )
            .also { contactsSubscription = it }
        )
    }

    fun refresh() {
        loadContacts()
        // An empty query resets the interactor's search after the reload.
        usersSelectFundraiseInteractor.searchContacts("")
    }

    fun submitSelection() {
        usersSelectFundraiseInteractor.resetSearch()
    }

    // Reports the payer limit when the interactor does not accept the contact.
    fun tryAddContact(contact: PhoneContactUser) {
        if (!usersSelectFundraiseInteractor.isUserSelected(contact)) {
            // postValue hands the state over to the main thread, so this may be called from any
            // thread.
            mutableViewData.postValue(MaxPayersExceeded(maxOrdersCount.toString(), contact))
        }
    }
}
