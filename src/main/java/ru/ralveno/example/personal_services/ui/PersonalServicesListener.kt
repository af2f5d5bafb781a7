/*
 * Callbacks for taps on the individual personal service tiles.
 */
package ru.ralveno.example.personal_services.ui

interface PersonalServicesListener {
    fun onOpenAccountClicked()

    fun onIzpClicked()

    fun onPensionClicked()

    fun onLoyaltyListClicked()
}
