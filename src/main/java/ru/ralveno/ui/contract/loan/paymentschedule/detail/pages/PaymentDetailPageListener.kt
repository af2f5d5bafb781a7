/*
 * Receives a page's clicks: a request for details, or a chosen agreement service.
 */
package ru.ralveno.ui.contract.loan.paymentschedule.detail.pages

import ru.ralveno.data.models.contract.loan.ServiceType

interface PaymentDetailPageListener {

    fun onDetailsRequested()

    fun onServiceSelected(serviceType: ServiceType)
}
