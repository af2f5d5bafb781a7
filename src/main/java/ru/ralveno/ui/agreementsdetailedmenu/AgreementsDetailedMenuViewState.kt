/*
 * Base type for the states the detailed menu screen can show.
 */
package ru.ralveno.ui.agreementsdetailedmenu

sealed class AgreementsDetailedMenuViewState
