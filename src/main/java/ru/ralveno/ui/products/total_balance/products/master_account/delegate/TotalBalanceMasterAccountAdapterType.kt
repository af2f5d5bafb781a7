package ru.ralveno.ui.products.total_balance.products.master_account.delegate

import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.DiffUtilsPayload

/**
 * Адаптер главного счета
 *
 * @param id идентификатор строки
 * @param icon иконка
 * @param title заголовок счета
 * @param active признак активности чекбокса
 * @param childTitle заголовок дочернего счета
 * @param childIcon иконка дочернего счета
 * @param cardNumber номер карты
 * @param amount сумма
 * @param paymentSystemIcon иконка способа оплаты
 */
data class TotalBalanceMasterAccountAdapterType(
    val id: String,
    val icon: String,
    val title: String,
    val active: Boolean,
    val childTitle: String,
    val childIcon: String,
    val cardNumber: String,
    val amount: MoneyModel,
    val paymentSystemIcon: String,
) : AdapterType {

    override fun viewType() = TotalBalanceMasterAccountAdapterType.viewType

    override fun key() = id

    override fun getChangePayload(newItem: AdapterType): DiffUtilsPayload? {
        // When only active changes, the payload carries the whole new item so the holder can
        // rebind just the checkbox. Otherwise the base behaviour decides.
        return if (this.active != (newItem as TotalBalanceMasterAccountAdapterType).active && this == newItem.copy(active = active)) {
            TotalBalanceMasterAccountPayload(newItem)
        } else {
            super.getChangePayload(newItem)
        }
    }

    companion object {

        /**
         * Получить тип вью
         *
         * @return тип вью
         */
        fun getViewType() = viewType

        /**
         * One id for the whole class, made once when the companion is created. Every instance and
         * the delegate's creator share it.
         */
        private val viewType = AdapterType.nextId()
    }
}
