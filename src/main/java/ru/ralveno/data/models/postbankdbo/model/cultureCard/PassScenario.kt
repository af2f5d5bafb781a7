/*
 * Two pass scenarios, products and tickets, as bare constants without extra data.
 */
package ru.ralveno.data.models.postbankdbo.model.cultureCard

enum class PassScenario {
    PRODUCTS,
    TICKETS
}
