package ru.ralveno.ui.detailed.info

/**
 * Показать алерт с ошибкой и кнопкой "Ok"
 *
 */
object GenericOkError : ContractInfoViewState()
