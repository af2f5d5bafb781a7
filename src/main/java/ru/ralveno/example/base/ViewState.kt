/*
 * Marker type for the states and effects carried by the state view model.
 */
package ru.ralveno.example.base

interface ViewState
