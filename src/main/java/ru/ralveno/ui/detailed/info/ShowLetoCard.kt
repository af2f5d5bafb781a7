/*
 * State that wraps cashback details, which may be null at construction.
 */
package ru.ralveno.ui.detailed.info

import ru.ralveno.data.models.postbankdbo.model.letocard.LetoCardCashbackDetailsModel

data class ShowLetoCard(val model: LetoCardCashbackDetailsModel?) : ContractInfoViewState()
