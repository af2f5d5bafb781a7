/*
 * Posted when a search gives no sections, including a 404 response.
 */
package ru.ralveno.deep_search.ui

object NoMoreItemsViewState : DeepSearchViewState()
