/*
 * Loads the referral data, turns it into screen states and logs analytics events for the referral
 * screen. loadPromoData keeps the raw response in promoData and posts the mapped state, or
 * ShowError on any failure. sharePromo reads promoData, so it does nothing until a load has
 * succeeded.
 */
package ru.ralveno.products_showcase.ui.extra.refcodedetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.ralveno.applogger.api.model.EventCategory
import ru.ralveno.applogger.api.model.EventSubType
import ru.ralveno.applogger.api.model.EventType
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.ralveno.products_showcase.data.ReferalDataResponseModel
import ru.ralveno.products_showcase.mapper.ReferalDataResponseModelToUIModelMapper
import ru.ralveno.products_showcase.repository.ShowCaseRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel

class RefCodeDetailViewModel(
    private val showCaseRepository: ShowCaseRepository,
    private val mapper: ReferalDataResponseModelToUIModelMapper,
    private val appLogger: IAppLogger
) : BaseViewModel() {

    private var promoData: ReferalDataResponseModel? = null

    private val screenState = MutableLiveData<RefCodeViewState>()
    fun getScreenState(): LiveData<RefCodeViewState> = screenState

    fun loadPromoData() {
        // If the response is of another type, cast makes the Single fail, and that failure reaches
        // the failure callback as ShowError.
        showCaseRepository.fetchSelfEmployed().cast(ReferalDataResponseModel::class.java)
            .doOnSuccess { promoDataResponse ->
                promoData = promoDataResponse
            }
            .map(mapper::toUpdateScreen)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeLoadingSingleSource(
                success = { screenState.value = it },
                failure = { screenState.value = ShowError }
            )
    }

    // The copy event is logged only once per view model
    private var copyLogged: Boolean = false
    /**
     * Called only from sharePromo, so the event is sent on the first share within this view model.
     */
    private fun logCopyPromoCode() {
        if (copyLogged) return
        copyLogged = true

        val copyPromoCodeLog = NewLoggerModel(
            type = EventType.CLICK.key,
            subType = EventSubType.COPY_PROMOCODE.key,
            category = EventCategory.INVITE_FRIEND.key
        )
        appLogger.log(copyPromoCodeLog)
    }

    fun logViewFriend() {
        val viewFriendLog = NewLoggerModel(
            type = EventType.VISIT.key,
            subType = EventSubType.VIEW_FRIEND.key,
            category = EventCategory.INVITE_FRIEND.key
        )
        appLogger.log(viewFriendLog)
    }

    fun sharePromo() {
        val promocode = promoData?.promocode ?: return
        // Share the promo text when present, otherwise the bare promocode
        val pc = promoData?.promotext ?: promocode
        logCopyPromoCode()
        // The share state is set and the previous state is then restored at once. setValue
        // delivers each to active observers immediately, so the chooser opens once. An observer
        // that attaches later, for example after recreation, gets the restored state and does not
        // reopen the chooser.
        val previousState = screenState.value
        screenState.value = OpenShareTextDialog(pc)
        previousState?.let { screenState.value = it }
    }
}
