/*
 * Holds the nullable strings a personal-info screen displays, from name and phone through
 * passport, registration address and birthplace.
 */
package ru.ralveno.ui.pensiontransfer.personalinfo

data class PersonalInfoViewModel(
    val name: String?,
    val phone: String?,
    val passportNumber: String?,
    val passportOrganizationCode: String?,
    val snils: String?,
    val regAddress: String?,
    val birthCountry: String?,
    val birthCity: String?,
    val birthRegion: String?
)
