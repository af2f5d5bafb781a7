/*
 * Single state telling the fragment to show the generic error screen.
 */
package ru.ralveno.ui.personalservices.allservices

object GeneralError : AllPersonalServicesState()
