/*
 * Empty sealed marker type; its implementations must share this package and module.
 */
package ru.ralveno.ui.validators

sealed interface BaseInputFieldValidator {

}
