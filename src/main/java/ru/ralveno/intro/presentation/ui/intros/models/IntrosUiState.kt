/*
 * The states the intros screen renders: a Loading singleton, Data carrying the adapter items, and
 * Error carrying retry and cancel callbacks. Data compares by its item list, so a rebuilt list
 * with equal items counts as equal.
 */
package ru.ralveno.intro.presentation.ui.intros.models

import ru.ralveno.ui.recyclerview.AdapterType

sealed class IntrosUiState {
    object Loading : IntrosUiState()
    class Data(val items: List<AdapterType>) : IntrosUiState() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Data) return false

            if (items != other.items) return false

            return true
        }

        override fun hashCode(): Int {
            return items.hashCode()
        }

        override fun toString(): String {
            return "Data(items=$items)"
        }
    }

    class Error(val retryAction: () -> Unit, val cancelAction: () -> Unit) : IntrosUiState() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Error) return false

            // Function objects compare by reference. Error states built by separate failures in
            // IntrosViewModel create new lambdas each time, so they are never equal to each other.
            if (retryAction != other.retryAction) return false
            if (cancelAction != other.cancelAction) return false

            return true
        }

        override fun hashCode(): Int {
            var hash = retryAction.hashCode() * 31
            hash += cancelAction.hashCode()

            return hash
        }

        override fun toString(): String {
            return "Error(retryAction=$retryAction, cancelAction=$cancelAction)"
        }
    }
}
