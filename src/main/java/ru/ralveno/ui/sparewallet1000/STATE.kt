/*
 * Application states used to pick the spare-wallet flow's start screen.
 */
package ru.ralveno.ui.sparewallet1000

enum class STATE {
    NEW,IN_PROGRESS,HAS_PRODUCT
}
