/*
 * Loads a user's personal data and builds the rows for a profile data screen, then turns row taps
 * into navigation events. Creation starts a three-step chain: user details, then email
 * verification status, then application statuses. Each step starts the next only on success, and
 * the last step builds the adapter items and emits them as ShowData. The personalData and
 * emailVerificationStatus fields hold what the chain loads. buildItems and the click handlers read
 * them, so a phone or address tap before the first step succeeds opens nothing. All screen states
 * and one-shot navigation events go out through the single viewState LiveData.
 */
package ru.ralveno.profile.ui.mydata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.models.abstractdbo.ClientType
import ru.ralveno.data.models.config.profile.Parameter
import ru.ralveno.data.models.config.profile.applications.ClientApplicationStatus
import ru.ralveno.data.models.config.profile.applications.ClientApplicationType
import ru.ralveno.data.models.config.profile.applications.ClientApplicationsModel
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.profile.R
import ru.ralveno.profile.data.models.AddressesType
import ru.ralveno.profile.data.models.UserPersonalData
import ru.ralveno.profile.data.models.email.EmailVerificationStatusModel
import ru.ralveno.profile.data.models.email.EmailVerificationStatusScreenType
import ru.ralveno.profile.data.repository.ProfileRepository
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileHeaderViewHolder
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileRowViewHolder
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileStatusRowViewHolder
import ru.ralveno.profile.ui.profile.adapter.viewholder.RowClickModel
import ru.ralveno.profile.ui.profile.adapter.viewholder.RowStatus
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.recyclerview.AdapterType

class ProfileMyDataViewModel(
    private val profileRepository: ProfileRepository,
    private val configRepository: ConfigRepository,
    private val userRepository: UserRepository
) : BaseViewModel() {

    /**
     * Filled by the first step of the load chain; stays null until it succeeds, and every read
     * uses safe calls, so a null value only removes rows and blocks navigation.
     */
    private var personalData: UserPersonalData? = null
    /**
     * Filled by the second load step and overwritten on every email row tap, so the email screen
     * opened afterwards reflects the latest fetch.
     */
    private var emailVerificationStatus: EmailVerificationStatusModel? = null

    /**
     * Returns the badge for the first application of the given type. Returns null when the model
     * or its list is null or empty, when no application has that type, or when its status is none
     * of the five handled. For example, a PHONE entry with status DONE and message "ok" gives
     * Success("ok", ...).
     */
    private fun getApplicationRowStatus(
        applications: ClientApplicationsModel?,
        type: ClientApplicationType
    ): RowStatus? {
        if (applications == null) return null
        val list = applications.applicationList
        if (list.isNullOrEmpty()) return null

        val applicationStatus = list.firstOrNull { it.type == type }?.status
        // A missing message becomes an empty string, so a badge can appear with no text.
        val statusMessage = list.firstOrNull { it.type == type }?.statusMassage ?: ""

        // Two statuses map to each of Pending and Rejected, and only DONE maps to Success; a null
        // status falls into else.
        return when (applicationStatus) {
            ClientApplicationStatus.IN_PROCESS,
            ClientApplicationStatus.REQUIRED_CONFIRMATION -> RowStatus.Pending(
                statusMessage,
                R.color.h,
                R.drawable.l
            )
            ClientApplicationStatus.DONE -> RowStatus.Success(
                statusMessage,
                R.color.g,
                R.drawable.n
            )
            ClientApplicationStatus.REJECTED,
            ClientApplicationStatus.ERROR -> RowStatus.Rejected(
                statusMessage,
                R.color.f,
                R.drawable.m
            )
            else -> null
        }
    }

    private val viewState = MutableLiveData<ProfileMyDataViewState>()

    /**
     * Exposed read-only so only this class can emit states.
     */
    fun getViewState(): LiveData<ProfileMyDataViewState> = viewState


    init {
        // Loading begins at construction; an observer attaching later still receives the latest
        // value LiveData holds.
        loadPersonalData()
    }

    fun loadPersonalData() {
        // Public and restarting from the shimmer, so the screen can call it again to retry after
        // ShowError.
        viewState.value = ProfileMyDataViewState.ShowShimmer

        profileRepository.getUserDetails()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { personalData ->
                    this.personalData = personalData
                    // Email status is requested only after details arrive, so buildItems always
                    // runs with personalData set.
                    loadEmailVerificationStatus()
                },
                {
                    // HideShimmer and ShowError are set back to back; an active observer sees
                    // both, while an inactive one later receives only ShowError.
                    viewState.value = ProfileMyDataViewState.HideShimmer
                    viewState.value = ProfileMyDataViewState.ShowError
                }
            )
            .also { addToSubscription(it) }
    }

    private fun loadEmailVerificationStatus() {
        profileRepository.getProfile()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { status ->
                    emailVerificationStatus = status
                    loadProfileItems()
                },
                {
                    viewState.value = ProfileMyDataViewState.HideShimmer
                    viewState.value = ProfileMyDataViewState.ShowError
                }
            )
            .also { addToSubscription(it) }
    }

    /**
     * Unlike the first two steps, a failure here does not show an error. onErrorReturn swaps it
     * for an empty application list, so the rows still appear without status badges.
     */
    private fun loadProfileItems() {
        profileRepository.getUserStatus()
            .subscribeOn(Schedulers.io())
            .onErrorReturn { ClientApplicationsModel(emptyList()) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { applications -> buildItems(applications) },
                { /* ignore */ }
            )
            .also { addToSubscription(it) }
    }

    private fun buildItems(applications: ClientApplicationsModel) {
        // Items go in a fixed order: header, phone, email, then an address header followed by one
        // row per address.
        val list = mutableListOf<AdapterType>()
        // Header
        list.add(ProfileHeaderViewHolder.HeaderItem(
            titleRes = R.string.M
        ))

        // Phone row, shown when a phone number is present
        val phoneParams = personalData?.phoneNumber
        // A null or empty phone number drops the phone row entirely, so a phone tap cannot happen.
        if (!phoneParams.isNullOrEmpty()) {
            val phoneRowStatus = getApplicationRowStatus(applications, ClientApplicationType.PHONE)
            list.add(ProfileStatusRowViewHolder.StatusRowItem(
                titleRes = R.string.P,
                subtitle = personalData?.phoneNumber,
                imageRes = R.drawable.e,
                clickModel = RowClickModel(
                    actionType = MyDataRowType.PHONE.toString()
                ),
                status = phoneRowStatus
            ))
        }

        // Email row (only for FULL clients)
        if (userRepository.getClientType() == ClientType.FULL) {
            // The email row appears only for FULL clients that have non-null screenSettings;
            // otherwise no email row is added.
            emailVerificationStatus?.screenSettings?.let { status ->
                when (status.screenType) {
                    EmailVerificationStatusScreenType.EMAIL_EXISTS ->
                        list.add(ProfileRowViewHolder.RowItem(
                            titleRes = R.string.E,
                            subtitle = status.email,
                            imageRes = R.drawable.c,
                            clickModel = RowClickModel(actionType = MyDataRowType.EMAIL.toString())
                        ))

                    // A pending activation shows a fixed string instead of the address. Any other
                    // screen type shows a different fixed string.
                    EmailVerificationStatusScreenType.WAIT_ACTIVATIONS ->
                        list.add(ProfileRowViewHolder.RowItem(
                            titleRes = R.string.E,
                            subtitleRes = R.string.F,
                            imageRes = R.drawable.c,
                            clickModel = RowClickModel(actionType = MyDataRowType.EMAIL.toString())
                        ))

                    else ->
                        list.add(ProfileRowViewHolder.RowItem(
                            titleRes = R.string.E,
                            subtitleRes = R.string.D,
                            imageRes = R.drawable.c,
                            clickModel = RowClickModel(actionType = MyDataRowType.EMAIL.toString())
                        ))
                }
            }
        }

        // Addresses header
        personalData?.addresses?.takeIf { it.isNotEmpty() }?.let {
            // The addresses header is added once and only when at least one address exists.
            list.add(ProfileHeaderViewHolder.HeaderItem(
                titleRes = R.string.L
            ))

            // Address rows
            personalData?.addresses?.forEach { address ->
                val addressRowStatus = when (address.addressType) {
                    AddressesType.REGISTRATION -> getApplicationRowStatus(
                        applications,
                        ClientApplicationType.ADDRESS_REGISTRATION
                    )
                    AddressesType.LIVING -> getApplicationRowStatus(
                        applications,
                        ClientApplicationType.ADDRESS_LIVING
                    )
                    // Work addresses never get a status badge.
                    AddressesType.WORKING -> null
                }

                // The address type's name goes into params so onRowClick can map the tap back to
                // the same AddressesType.
                list.add(ProfileStatusRowViewHolder.StatusRowItem(
                    titleRes = when (address.addressType) {
                        AddressesType.REGISTRATION -> R.string.N
                        AddressesType.LIVING -> R.string.O
                        AddressesType.WORKING -> R.string.Q
                    },
                    subtitle = address.addressStr,
                    imageRes = R.drawable.d,
                    clickModel = RowClickModel(
                        actionType = MyDataRowType.ADDRESS.toString(),
                        params = listOf(Parameter("addressType", address.addressType.toString()))
                    ),
                    status = addressRowStatus
                ))
            }
        }

        // The shimmer is hidden right before data is shown, mirroring the error paths.
        viewState.value = ProfileMyDataViewState.HideShimmer
        viewState.value = ProfileMyDataViewState.ShowData(list)
    }

    /**
     * Dispatches by comparing actionType with enum names. An unmatched string does nothing.
     */
    fun onRowClick(rowClickModel: RowClickModel) {
        when {
            rowClickModel.actionType == MyDataRowType.PHONE.toString() -> {
                openPhoneWebView()
            }
            rowClickModel.actionType == MyDataRowType.EMAIL.toString() -> {
                requestEmailVerification()
            }
            rowClickModel.actionType == MyDataRowType.ADDRESS.toString() -> {
                // The value read here is the name buildItems stored from
                // address.addressType.toString(). If the parameter is absent, nothing opens.
                val addressType = rowClickModel.params?.filterIsInstance<Parameter>()?.find { it.name == "addressType" }?.value
                if (addressType != null) {
                    openAddressWebView(AddressesType.valueOf(addressType))
                }
            }
        }
    }

    private fun openPhoneWebView() {
        // Navigation needs the change flag to be true and the config URL to be non-null. The final
        // URL is getConfigId() followed directly by the configured path, with no separator added.
        if (personalData?.phoneChangeAvailable == true) {
            configRepository.getClientConfigProfile()
                ?.profileScreen?.mbWebViewPhoneNumberUrl?.let {
                    viewState.setValue(
                        ProfileMyDataViewState.OpenWebView(
                            configRepository.getConfigId() + it
                        )
                    )
                }
        }
    }

    private fun openAddressWebView(addressType: AddressesType) {
        // Each address type checks its own change flag and URL field. WORKING has no branch
        // action, so a tap on a work address does nothing.
        when (addressType) {
            AddressesType.REGISTRATION -> {
                if (personalData?.addressRegistrationChangeAvailable == true) {
                    configRepository.getClientConfigProfile()
                        ?.profileScreen?.mbWebViewAddressUrl?.let {
                            viewState.setValue(
                                ProfileMyDataViewState.OpenWebView(
                                    configRepository.getConfigId() + it
                                )
                            )
                        }
                }
            }
            AddressesType.LIVING -> {
                if (personalData?.addressLivingChangeAvailable == true) {
                    configRepository.getClientConfigProfile()
                        ?.profileScreen?.mbWebViewAddressLivingUrl?.let {
                            viewState.setValue(
                                ProfileMyDataViewState.OpenWebView(
                                    configRepository.getConfigId() + it
                                )
                            )
                        }
                }
            }
            AddressesType.WORKING -> {
            }
        }
    }

    private fun requestEmailVerification() {
        // The status is fetched fresh on each email row tap rather than reusing the cached one.
        // Failures go to ShowErrorAll, not the ShowError used by the load chain.
        profileRepository.getProfile()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // This runs at subscribe time on the calling thread, which is the thread of the
                // click.
                _loadingViewState.value = LoadingViewState.Loading
            }
            .doFinally {
                // Runs after success, error or disposal, so Loading is always paired with Done.
                _loadingViewState.value = LoadingViewState.Done
            }
            .subscribe(
                { status -> onEmailVerificationStatusLoaded(status) },
                { showErrorAll(it) }
            )
            .also { subscriptions.add(it) }
    }

    private fun onEmailVerificationStatusLoaded(
        status: EmailVerificationStatusModel
    ) {
        // Navigation uses the status just loaded, not the one stored when the screen was loaded
        emailVerificationStatus = status
        openEmailScreen()
    }

    private fun openEmailScreen() {
        // Navigation happens only if a status was cached by the load chain or the row click. When it
        // is null, the click does nothing.
        emailVerificationStatus?.let { status ->
            when (status.screenSettings?.screenType) {
                // postValue delivers on the main thread later. If several posts happen before
                // delivery, only the last one reaches the observer.
                EmailVerificationStatusScreenType.WAIT_ACTIVATIONS -> {
                    viewState.postValue(
                        ProfileMyDataViewState.OpenEmailConfirm(status)
                    )
                }
                else -> {
                    viewState.postValue(
                        ProfileMyDataViewState.OpenChangeEmail(status)
                    )
                }
            }
        }
    }

    private fun showErrorAll(error: Throwable) {
        // Every error maps to the same state, whatever its type.
        viewState.value =
            ProfileMyDataViewState.ShowErrorAll
    }
}
