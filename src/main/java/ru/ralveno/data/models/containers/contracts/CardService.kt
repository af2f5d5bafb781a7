/*
 * Lists the string keys for card services and flags, and gathers them under one StringDef
 * annotation. Lint can then check that any String marked with CardService takes only one of these
 * keys.
 */
package ru.ralveno.data.models.containers.contracts

import androidx.annotation.StringDef

/**
 * RUNTIME retention keeps the annotation readable by reflection. StringDef itself is checked only
 * by lint, so the compiler still accepts any String.
 */
@Retention(AnnotationRetention.RUNTIME)
@StringDef(
    CardService.CARD_DETAILS,
    CardService.CARD_REISSUE_AVAILABLE,
    CardService.CAN_REISSUE,
    CardService.FIND_OUT_THE_DEBT,
    CardService.PVK_UPGRADE,
    CardService.DESIGN_AVAILABLE,
    CardService.IZP_AVAILABLE,
    CardService.CAN_CLOSE,
    CardService.CLOSE_AVAILABLE,
    CardService.CURRENCY_CARD_AVAILABLE,
    CardService.SMS_NOTIFICATIONS_AVAILABLE,
    CardService.SMS_NOTIFICATIONS_ACTIVE
)
/**
 * The keys sit in the annotation's companion so both StringDef above and callers refer to them as
 * CardService.X. A new key must also be added to the StringDef list, or lint flags its use.
 */
annotation class CardService {
    companion object {
        const val CARD_DETAILS = "cardDetails" // Реквизиты
        const val CARD_REISSUE_AVAILABLE = "reissueAvailable" // Перевыпуск карты
        const val CAN_REISSUE = "canReissue" // Возможность перевыпуска
        const val FIND_OUT_THE_DEBT = "findOutTheDebt" // Узнать долг
        const val PVK_UPGRADE = "upgradePvk"
        const val DESIGN_AVAILABLE = "individualDesignCard" // Индивидуальный дизайн карты
        const val IZP_AVAILABLE = "izpAvailable" // ИЗП
        const val CAN_CLOSE = "canClose" // Возможность закрытия
        const val CLOSE_AVAILABLE = "closeAvailable" // Закрыть карту
        const val CURRENCY_CARD_AVAILABLE = "currencyCardAvailable" // Валютная карта
        const val SMS_NOTIFICATIONS_AVAILABLE = "smsNotificationsAvailable" // Возможность управления СМС-информированием
        const val SMS_NOTIFICATIONS_ACTIVE = "smsNotificationsActive" // СМС-информирование включено
    }
}
