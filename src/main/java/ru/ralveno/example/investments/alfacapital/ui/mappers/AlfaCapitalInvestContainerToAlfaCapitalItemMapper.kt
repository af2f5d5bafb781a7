/*
 * Turns a pair of an Alfa-Capital investment container and a collapsed flag into the UI list item
 * model. map reads the container inside a with block. It fills each item field from private
 * helpers that branch on the contract state string: caption, amount text, info state, and a notice
 * that appears only for PENDING. The helpers only read the container, so map can call them
 * repeatedly in any order.
 */
package ru.ralveno.example.investments.alfacapital.ui.mappers

import java.util.Date

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.investments.AlfaCapitalInvestContainer
import ru.ralveno.data.models.products.ChangeInvestitionVisibilityModel
import ru.ralveno.data.models.products.ProductInfoState
import ru.ralveno.example.investments.alfacapital.ui.delegates.AlfaCapitalItemDelegate.AlfaCapitalItemModel
import ru.ralveno.example.tools.getStateColor
import ru.ralveno.example.tools.getStateDrawable
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.formatNumber
import ru.ralveno.utils.text.DateUtils

class AlfaCapitalInvestContainerToAlfaCapitalItemMapper(private val moneyStringBuilder: MoneyUtils.MoneyStringBuilder) :
    Mapper<Pair<AlfaCapitalInvestContainer, Boolean>, AlfaCapitalItemModel> {

    /**
     * Picks the caption above the price. OPENED or PENDING with priceDateActual set gets a dated
     * caption, and OPENED without a date gets a bare caption. Everything else gets an empty
     * string, so CREATED with a date and PENDING without one both give "".
     */
    private fun priceCaption(item: AlfaCapitalInvestContainer): String =
        when {
            item.priceDateActual != null && item.model.state == "OPENED" -> {
                val date = DateUtils.dayMonthYearFormat_.format(item.priceDateActual ?: Date())
                "Стоимость на $date"
            }
            item.priceDateActual != null && item.model.state == "PENDING" -> {
                val date = DateUtils.dayMonthYearFormat_.format(item.priceDateActual ?: Date())
                "Стоимость на $date"
            }
            item.priceDateActual == null && item.model.state == "OPENED" -> "Стоимость"
            else -> ""
        }

    /**
     * Pairs the info state with the amount text; map takes each half from a separate call.
     */
    private fun stateAndAmount(model: AlfaCapitalInvestContainer, moneyBuilder: MoneyUtils.MoneyStringBuilder): Pair<ProductInfoState, String?> =
        (infoState(model) to amountText(model, moneyBuilder))

    private fun pendingNotice(item: AlfaCapitalInvestContainer): String? =
        when (item.model.state) {
            "PENDING" -> "Перевод отправлен и будет зачислен на ваш счёт УК «Альфа-Капитал» в скором времени"
            else -> null
        }

    /**
     * For PENDING this returns INFO with the same notice text as pendingNotice, and for any other
     * state a pair of nulls. As a result, map's drawable and color fields stay null unless the
     * state is PENDING.
     */
    private fun pendingStateAndNotice(
        item: AlfaCapitalInvestContainer,
        moneyBuilder: MoneyUtils.MoneyStringBuilder
    ): Pair<ProductInfoState?, String?> =
        when (item.model.state) {
            "PENDING" -> ProductInfoState.INFO to "Перевод отправлен и будет зачислен на ваш счёт УК «Альфа-Капитал» в скором времени"
            else -> null to null
        }

    /**
     * Any state other than OPENED or PENDING, including CREATED and a null state, maps to WAITING.
     */
    private fun infoState(container: AlfaCapitalInvestContainer): ProductInfoState =
        when (container.model.state) {
            "OPENED" -> ProductInfoState.INFO
            "PENDING" -> ProductInfoState.INFO
            else -> ProductInfoState.WAITING
        }

    /**
     * Текст суммы по статусу пополнения: CREATED — «Ожидает пополнения»,
     * иначе текущая сумма в рублях (пустая строка, если суммы нет).
     */
    private fun amountText(container: AlfaCapitalInvestContainer, moneyBuilder: MoneyUtils.MoneyStringBuilder): String {
        // For example, a totalAmount of 1500 in state OPENED is formatted with two fraction digits
        // and a comma separator, then given the ruble sign. A null totalAmount gives an empty
        // string in every branch except CREATED.
        return when (container.model.state) {
            "CREATED" -> "Ожидает пополнения"
            "OPENED" -> {
                (container.model.totalAmount?.formatNumber(fractionDigits = 2, decimalSeparator = ',')?.let { "$it ₽" } ?: "")
            }
            "PENDING" -> {
                (container.model.totalAmount?.formatNumber(fractionDigits = 2, decimalSeparator = ',')?.let { "$it ₽" } ?: "")
            }
            else -> {
                container.model.totalAmount?.formatNumber(fractionDigits = 2, decimalSeparator = ',')?.let { "$it ₽" } ?: ""
            }
        }
    }

    /**
     * The Boolean half of the pair becomes the item's collapsed flag, and the container supplies
     * everything else. Arguments before accountKey are positional, so their order must match the
     * AlfaCapitalItemModel constructor.
     */
    override fun map(model: Pair<AlfaCapitalInvestContainer, Boolean>): AlfaCapitalItemModel =
        with(model.first) {
            AlfaCapitalItemModel(
                contractId,
                displayName,
                priceCaption(this),
                pendingNotice(this),
                imageName,
                stateAndAmount(this, moneyStringBuilder).first,
                stateAndAmount(this, moneyStringBuilder).second ?: "",
                contractId + cardId,
                isActive,
                pendingStateAndNotice(this, moneyStringBuilder).second,
                pendingStateAndNotice(this, moneyStringBuilder).first?.getStateDrawable(),
                pendingStateAndNotice(this, moneyStringBuilder).first?.getStateColor(),
                this.model.state.orEmpty(),
                accountKey = accountKey,
                hidden = isHidden,
                archived = isArchived,
                visibilityModel = ChangeInvestitionVisibilityModel(this.model.id, emptyList(), !isHidden, !isHidden),
                productId = productId,
                modelType = modelType,
                order = sortOrder
            ).apply {
                // Inside the with block, a bare model still means the map parameter, because a
                // parameter outranks the receiver's members. So this reads the pair's Boolean, and
                // the container's own model has to be reached as this.model.
                collapsed = model.second
            }
        }
}
