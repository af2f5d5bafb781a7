/*
 * Sealed base of the screen states the camera fragment renders.
 */
package ru.ralveno.cultureCard.ui.pass.camera

sealed class CameraViewState
