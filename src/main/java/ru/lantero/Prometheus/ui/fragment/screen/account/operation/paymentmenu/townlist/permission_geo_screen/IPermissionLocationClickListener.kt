/*
 * Callbacks for the three tappable areas of the location permission screen.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.operation.paymentmenu.townlist.permission_geo_screen

interface IPermissionLocationClickListener {
    fun onCancelClick()
    fun onActionClick()
    fun onLaterClick()
}
