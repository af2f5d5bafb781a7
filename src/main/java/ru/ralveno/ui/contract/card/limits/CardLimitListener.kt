/*
 * Defines the callbacks a limit row raises. Each one names the limit by its group and
 * LimitInfoType. CardLimitFragment registers its presenter as this listener.
 */
package ru.ralveno.ui.contract.card.limits

import ru.ralveno.data.models.containers.contracts.card.limit.LimitInfoType
import ru.ralveno.ui.contract.card.limits.list.CardLimitGroupType

interface CardLimitListener {

    fun onValueChanged(groupType: CardLimitGroupType,
                       type: LimitInfoType, value: Float)

    fun onAllEnabledChanged(enabled: Boolean)
    fun onInfoClick(groupType: CardLimitGroupType,
                    type: LimitInfoType)

    fun onLimitSelected(groupType: CardLimitGroupType, type: LimitInfoType)
}
