/*
 * Holds a SpareWalletRepository and declares no members that use it.
 */
package ru.ralveno.ui.sparewallet1000.documents

import ru.ralveno.repository.SpareWalletRepository

class DocumentsInteractor(private val spareWalletRepository: SpareWalletRepository) {

}
