/*
 * Checks the amount by which the user wants to raise the card limit. It publishes either the
 * current and new limits or an error on two separate LiveData streams. loadContractAmount reads
 * the contract amount from the repository and must run before input for the limits to be right.
 */
package ru.ralveno.ui.creditcards.change_limit

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.products.R
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.utils.extensions.removeAll

class ChangeCreditCardLimitViewModel(
    private val accountKey: AccountKey?,
    private val contractsRepository: ContractsRepository,
    private val resourceRepository: ResourceRepository
) : BaseViewModel() {

    /**
     * Stays 0.0 when the key, the container or its amount is null, so the limits then start from
     * zero.
     */
    private var contractAmount = 0.0

    private val limitsData = MutableLiveData<ChangeCreditCardLimitViewState>()
    val viewData: LiveData<ChangeCreditCardLimitViewState> = limitsData

    private val errorData = MutableLiveData<ChangeCreditCardLimitViewState>()
    fun getErrorData(): LiveData<ChangeCreditCardLimitViewState> = errorData

    fun loadContractAmount() {
        accountKey?.let {
            contractsRepository.getContainer(it)?.let {
                it.amount?.let {
                    // The stored amount is divided by 100; for example, 150000 gives 1500.0.
                    contractAmount = it.amount.div(100.0)
                }
            }
        }
    }


    /**
     * Проверяет введённую сумму и показывает текущий и новый лимиты либо ошибку
     */
    fun onAmountInput(text: Editable?) {
        // Clears any earlier error before the new text is checked.
        errorData.value = ShowError(null)

        // Spaces are removed so that grouped input such as "5 000" parses as 5000.
        val editString = text?.toString()?.removeAll(" ")
        if (editString.isNullOrBlank()) {
            // пусто! показываем текущие лимиты
            limitsData.value =
                ShowLimits(currentLimit = MoneyModel(contractAmount), newLimit = MoneyModel(contractAmount))
        } else {
            // With contractAmount 1500.0, an input of 5000 lies within the bounds and gives a new
            // limit of 6500.0. An input of 5 is below the bound of 10 and shows the minimum error
            // instead.
            editString.toDouble().let { typedAmount ->
                if (typedAmount < minAmount) {
                    errorData.value = ShowError(
                        resourceRepository.getFormattedString(R.string.change_limit_min_amount_error, minAmount.toInt())
                    )
                } else if (typedAmount > maxAmount) {
                    errorData.value = ShowError(
                        resourceRepository.getFormattedString(R.string.change_limit_max_amount_error, maxAmount.toInt())
                    )
                } else {
                    limitsData.value =
                        ShowLimits(
                            currentLimit = MoneyModel(contractAmount),
                            newLimit = MoneyModel(contractAmount + typedAmount)
                        )
                }
            }
        }
    }

    /**
     * Both bounds are inclusive, and the error texts format them as whole numbers.
     */
    companion object {
        // Границы суммы, на которую можно увеличить лимит
        private val minAmount = 10.0
        private val maxAmount = 100_000.0
    }
}
