/*
 * Template entry for the invoices-for-payments dashboard category, carrying only a counter shown
 * by the invoice row.
 */
package ru.ralveno.ui.products.adapters.viewholders

import ru.ralveno.data.models.postbankdbo.model.dashboard.DashboardCategory
import ru.ralveno.data.products.TemplateViewEntity

class InvoiceViewEntity(val counter: Int) : TemplateViewEntity(
        DashboardCategory.INVOICES_FOR_PAYMENTS,
        null,
        null,
        ""
)
