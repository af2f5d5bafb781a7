/*
 * Closed set of singleton screens that a route can target, which allows exhaustive when checks.
 */
package ru.ralveno.ui.routing.models

sealed class EmployedRouteScreen {
    object About : EmployedRouteScreen()
    object Main : EmployedRouteScreen()
    object Registration : EmployedRouteScreen()
    object ReceiptList : EmployedRouteScreen()
    object Tax : EmployedRouteScreen()
}
