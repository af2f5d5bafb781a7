package ru.ralveno.ui.base.mvp

/**
 * Marker for the views of the MvpPresenter screens (MvpFragment, MvpDialogFragment); it adds no
 * members.
 */
interface MvpView
