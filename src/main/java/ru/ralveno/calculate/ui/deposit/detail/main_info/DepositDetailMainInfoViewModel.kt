/*
 * Looks up a deposit by code in the repository and publishes screen state through a single
 * LiveData. loadDepositDetail passes the deposit and the caller's figures to the mapper and emits
 * ShowData. loadAboutData emits ShowAboutData with a resource title and the banner text. Both
 * methods write the same LiveData, so the state observed is the one from whichever call ran last.
 */
package ru.ralveno.calculate.ui.deposit.detail.main_info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.calculate.ui.deposit.detail.main_info.mapper.DepositDetailMainInfoMapper
import ru.ralveno.data.repositories.DepositRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.deposit_calc.R
import ru.ralveno.ui.base.mvvm.BaseViewModel

class DepositDetailMainInfoViewModel(
    private val mapper: DepositDetailMainInfoMapper,
    private val resourceRepository: ResourceRepository,
    private val depositRepository: DepositRepository,
) : BaseViewModel() {
    private val _viewData = MutableLiveData<DepositDetailMainInfoViewState>()
    val viewData: LiveData<DepositDetailMainInfoViewState> get() = _viewData

    fun loadDepositDetail(
        sum: Long?, duration: String?, closeDate: String, depositCode: String, fullAmount: Double,
    ) {
        val depositInfo = depositRepository.findDepositByCode(depositCode)
        val model = mapper.buildMainContent(
            sum = sum,
            duration = duration,
            closeDate = closeDate,
            depositInfo = depositInfo,
            fullAmount = fullAmount
        )
        // Assigning value uses LiveData's setValue, so this must run on the main thread.
        _viewData.value = ShowData(model, depositCode)
    }

    fun loadAboutData(depositCode: String) {
        val depositInfo = depositRepository.findDepositByCode(depositCode)
        val title = resourceRepository.getString(R.string.b)
        // An absent banner or null banner text yields an empty string.
        val text = depositInfo.additionalInfoBanner?.text ?: ""
        _viewData.value = ShowAboutData(title, text)
    }
}
