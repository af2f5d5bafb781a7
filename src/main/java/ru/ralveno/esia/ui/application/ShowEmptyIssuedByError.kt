/*
 * Posted when the issuing-authority field is empty during validation.
 */
package ru.ralveno.esia.ui.application

object ShowEmptyIssuedByError : EsiaApplicationViewState()
