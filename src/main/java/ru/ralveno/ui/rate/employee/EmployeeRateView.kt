/*
 * Result callbacks that the rating presenter invokes on the dialog.
 */
package ru.ralveno.ui.rate.employee

import ru.ralveno.ui.base.mvp.IView

public interface EmployeeRateView :
    IView {

    public fun showQrCode(encodedData: String)

    public fun hideRatingBar()

    public fun showError()
}
