/*
 * Chooses which landing variant the attached view shows, using the two constructor flags and the
 * client type. It loads landing parameters from esiaRepository.accountStatus into params. It also
 * builds day and month labels for dates spaced three days apart. The flags can be changed through
 * setters, but only attachView reads them, so a change takes effect on the next attach.
 */
package ru.ralveno.ui.pensiontransfer.landingpage

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.data.models.abstractdbo.ClientType
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.esia.data.models.response.pension.PensionTransferLandingPageParams
import ru.ralveno.esia.domain.repository.EsiaRepository
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.text.DateUtils

/**
 * Presenter of [PensionTransferLandingPageView]
 */
class PensionTransferLangingPagePresenter(
    private var showOnly: Boolean,
    private var nonPens: Boolean
) : RxPresenter<PensionTransferLandingPageView>(), KoinComponent {

    /**
     * Starts as a default-constructed object and is replaced only by loadParams, so callers always
     * get a non-null value.
     */
    var params: PensionTransferLandingPageParams = PensionTransferLandingPageParams()
        private set

    val esiaRepository: EsiaRepository by inject()
    private val userRepository: UserRepository by inject()

    fun getDayOfMonth(increment: Int): String {
        val calendar = Calendar.getInstance()
        // Shifts today by (increment - 1) * 3 days: increment 1 gives today, and increment 3 gives
        // six days ahead. A lenient Calendar rolls values past the year end into the next year.
        calendar[Calendar.DAY_OF_YEAR] = calendar[Calendar.DAY_OF_YEAR] + (increment - 1) * 3
        return calendar[Calendar.DAY_OF_MONTH].toString()
    }

    fun getMonthName(increment: Int): String {
        val calendar = Calendar.getInstance()
        calendar[Calendar.DAY_OF_YEAR] = calendar[Calendar.DAY_OF_YEAR] + (increment - 1) * 3
        // Calendar.MONTH is zero-based, so January is passed as 0.
        return DateUtils.monthNameRuShort(calendar[Calendar.MONTH], false)
    }

    fun loadParams() {
        addDisposable(esiaRepository.accountStatus
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showProgress() }
            .subscribe({
                view?.hideProgress()
                params = it as PensionTransferLandingPageParams
            }, {
                view?.hideProgress()
                // On failure params falls back to defaults instead of keeping an earlier result.
                params = PensionTransferLandingPageParams()
            }))
    }

    override fun attachView(view: PensionTransferLandingPageView) {
        super.attachView(view)
        // Precedence is nonPens, then showOnly, then the client-type check, so nonPens wins when
        // both flags are set.
        if(nonPens){
            this.view?.showNonPensionerLanding()
        }else if (showOnly)
            this.view?.showOnlyTransferInfo()
        else
            if (userRepository.getClientType() != ClientType.FULL)
                this.view?.showNotFullClientStub()
            else
                this.view?.showFullClientContent()
    }

    fun setNonPens(nonPens: Boolean) {
        this.nonPens = nonPens
    }

    fun setShowOnly(showOnly: Boolean) {
        this.showOnly = showOnly
    }

    fun trackShareClick() {
        AppMetricUtils.logEvent("transfer_pension_share")
    }
}
