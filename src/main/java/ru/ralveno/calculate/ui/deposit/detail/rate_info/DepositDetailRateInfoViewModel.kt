/*
 * Turns a deposit code and rate into the rate-info UI model and publishes it. The repository
 * lookup and the mapping both run synchronously on the calling thread. Callers get only a
 * read-only LiveData.
 */
package ru.ralveno.calculate.ui.deposit.detail.rate_info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.calculate.ui.deposit.detail.rate_info.mapper.DepositDetailRateInfoMapper
import ru.ralveno.data.repositories.DepositRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel

class DepositDetailRateInfoViewModel(
    private val depositRepository: DepositRepository
) : BaseViewModel() {

    private val viewData = MutableLiveData<DepositDetailRateInfoViewState>()

    fun loadDepositRateInfo(depositCode: String, rate: String) {
        val info = depositRepository.findDepositByCode(depositCode)
        val mappedDeposit = DepositDetailRateInfoMapper(rate).map(info)
        // Setting value directly requires the main thread.
        viewData.value = ShowData(
            mappedDeposit
        )
    }

    fun getViewData(): LiveData<DepositDetailRateInfoViewState> = viewData
}
