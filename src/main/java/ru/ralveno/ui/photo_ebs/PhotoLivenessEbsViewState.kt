/*
 * Closed set of states the photo liveness view model posts to observers.
 */
package ru.ralveno.ui.photo_ebs

sealed class PhotoLivenessEbsViewState
