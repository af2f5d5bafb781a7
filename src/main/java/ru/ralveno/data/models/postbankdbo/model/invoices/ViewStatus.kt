/*
 * Names two view states, viewed and new.
 */
package ru.ralveno.data.models.postbankdbo.model.invoices

enum class ViewStatus {
    VIEWED, NEW
}
