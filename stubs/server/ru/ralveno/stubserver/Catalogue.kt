// Stands for: the bank's product catalogue (catalogueservice/api/*).
package ru.ralveno.stubserver

/** A product the bank offers: its catalogue key, title, and the kind of product (Product.type) it opens. */
class Offer(val key: String, val title: String, val productType: String, val rate: Double = 0.0)

val catalogueOffers = listOf(
    Offer("debit_card", "Debit card", "card"),
    Offer("savings_deposit", "Savings deposit", "deposit", rate = 0.12),
    Offer("cash_loan", "Cash loan", "loan", rate = 0.18),
    Offer("credit_card", "Credit card", "creditCard", rate = 0.29)
)

fun catalogueRoutes(srv: BankServer) {
}
