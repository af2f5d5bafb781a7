/*
 * State for a successful check; photoUrl gets the entity id and webViewUrl the built link.
 */
package ru.ralveno.ui.liveness

data class SuccessPhoto(
        val photoUrl: String,
        val text: String?,
        val button: String?,
        val livenessFailed: Boolean,
        val webViewUrl: String) : PhotoLivenessViewState()
