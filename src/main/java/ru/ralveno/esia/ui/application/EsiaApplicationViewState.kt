/*
 * Base type of every state the ESIA application view model posts.
 */
package ru.ralveno.esia.ui.application

sealed class EsiaApplicationViewState
