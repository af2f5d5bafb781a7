/*
 * Holds a SpareWalletRepository for PersonalDataViewModel and declares no members of its own.
 */
package ru.ralveno.ui.sparewallet1000.personal_data

import ru.ralveno.repository.SpareWalletRepository

class PersonalDataInteractor(private val repository: SpareWalletRepository)
