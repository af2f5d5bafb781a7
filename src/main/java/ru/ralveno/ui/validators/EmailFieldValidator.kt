/*
 * Email field validator type; it implements the sealed interface and declares no members.
 */
package ru.ralveno.ui.validators

class EmailFieldValidator : BaseInputFieldValidator {

}
