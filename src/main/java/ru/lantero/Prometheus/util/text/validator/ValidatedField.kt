/*
 * Contract for an input field that can validate itself and report or replace its text.
 */
package ru.lantero.Prometheus.util.text.validator

interface ValidatedField {

    fun validate()

    fun isValid(): Boolean

    fun isEmpty(): Boolean

    fun getText(): CharSequence

    fun setText(text: CharSequence)

    fun getValidatedText(): String

}
