/*
 * Turns the settings' quick-value presets into bubble models for the money input. Each bubble
 * carries the preset's numeric value and label, the currency code and the current sum.
 */
package ru.ralveno.calculate.ui.deposit.mappers

import ru.ralveno.data.models.deposit_calc.DefaultDepositSettings
import ru.ralveno.ui.widgets.textinput.TextInputViewMoney

class QuickValuesResponseToBubbleUIModelMapper {

    fun toBubbleModels(sum: Double, model: DefaultDepositSettings): List<TextInputViewMoney.BubbleModel> {
        return model.depositQuickValues.map {
            TextInputViewMoney.BubbleModel(
                value = it.value.toDouble(),
                stringValue = it.text,
                currency = model.currencyCode,
                editTextValue = sum
            )
        }
    }
}
