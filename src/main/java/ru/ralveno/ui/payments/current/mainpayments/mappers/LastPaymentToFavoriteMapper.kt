/*
 * Converts last payments into Favorite entries in input order. Each entry keeps its id and logo,
 * and uses the raw account as its caption. Only the first ten entries may fall back to a masked
 * account as their display text; later entries fall back straight to the name. An empty input
 * gives an empty list.
 */
package ru.ralveno.ui.payments.current.mainpayments.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.postbankdbo.model.payments.LastPayment
import ru.ralveno.data.models.postbankdbo.model.payments.operation.Favorite

class LastPaymentToFavoriteMapper : Mapper<List<LastPayment>, List<Favorite>> {

    override fun map(model: List<LastPayment>): List<Favorite> {
        // take(10) also works on lists shorter than ten.
        val firstTenElements = model.take(10).toMutableList().map {
            val presentation =
                if (!it.presentationValue.isNullOrEmpty()) it.presentationValue else {
                    // With account ending "5678" and name "Rent" and no presentationValue, the
                    // text becomes "*5678" plus a newline plus "Rent"; the !! requires the chosen
                    // text to be non-null.
                    if (!it.account.isNullOrEmpty()) {
                        ("*" + it.account.takeLast(4)).plus("\n").plus(it.name)
                    } else {
                        it.name
                    }
                }!!

            Favorite(
                id = it.id,
                name = presentation,
                logo = it.logo,
                caption = it.account
            )
        }

        // subList(10, size) would throw on a list shorter than ten, so the guard yields null
        // instead.
        val oldElements = if (model.size > 10) {
            model.subList(10, model.size).toMutableList()
        } else {
            null
        }

        // The tail is appended after the first ten, and a null tail adds nothing.
        return firstTenElements.toMutableList().apply {
            addAll(
                oldElements?.map {
                    val presentation =
                        if (!it.presentationValue.isNullOrEmpty()) it.presentationValue else {
                            it.name
                        }!!
                    Favorite(
                        id = it.id,
                        name = presentation,
                        logo = it.logo,
                        caption = it.account
                    )
                } ?: arrayListOf()
            )
        }
    }

}
