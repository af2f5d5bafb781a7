/*
 * Contract exposing a subject of navigation events and a way to clear the web view.
 */
package ru.ralveno.data.interactors

import io.reactivex.subjects.PublishSubject

interface BrowserWebViewInteractor {

    fun observeNavigation(): PublishSubject<*>

    fun clearWebView()
}
