/*
 * Screen state carrying the texts and the full and active lists to display.
 */
package ru.ralveno.ui.personalservices.allservices

data class ShowServices(
    val connectedDescription: String,
    val header: String?,
    val allLoyaltiesHeader: String?,
    val activeLoyaltiesHeader: String?,
    val allLoyalties: List<ServiceView>?,
    val activeLoyalties: List<ServiceView>?,
) : AllPersonalServicesState()
