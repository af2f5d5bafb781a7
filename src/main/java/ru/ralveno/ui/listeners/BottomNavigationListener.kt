/*
 * Callbacks for selecting the home, catalog and profile bottom navigation tabs.
 */
package ru.ralveno.ui.listeners

interface BottomNavigationListener {
    fun onHomeTabSelected()
    fun onCatalogTabSelected()
    fun onProfileTabSelected()
}
