/*
 * Each constant carries two strings in tagAndName; some constants repeat the first string as the
 * second, while others give a longer second wording.
 */
package ru.ralveno.ui.chat.tags

enum class TagName(val tagAndName: Pair<String, String>) {
    DOC_OF_STATUS(Pair("Справка о состоянии договора", "Cправка о наличии/состоянии договора")),
    RECEIPT_BILL(Pair("Счет-выписка", "Cчет-выписка по карте")),
    RECEIPT_CONTRACT(Pair("Выписка по договору", "Выписка по договору")),
    PAYMENTS_GRAPH(Pair("График платежей", "График платежей")),
    RECEIPT_PENSION(Pair("Выписка из СФР", "Запрос выписки из  СФР")),
    TRANSFER_PENSION(Pair("Перевод пенсии", "")),
    SUPERRATE_STATEMENT(Pair("Справка по гарант. ставке", "Справка по гарант. ставке"))
}
