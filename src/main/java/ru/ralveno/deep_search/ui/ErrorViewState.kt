/*
 * Posted when the config fails to load or a search fails with any status but 404.
 */
package ru.ralveno.deep_search.ui

object ErrorViewState : DeepSearchViewState()
