package ru.ralveno.ui.pensiontransfer

/**
 * Marker interface for screens navigable from the toolbar
 */
interface ToolbarNavigable
