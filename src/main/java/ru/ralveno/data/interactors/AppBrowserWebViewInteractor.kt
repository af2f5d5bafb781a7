/*
 * Turns each clearWebView call into a true emission, delivered only to current navigation
 * observers with nothing replayed.
 */
package ru.ralveno.data.interactors

import io.reactivex.subjects.PublishSubject

class AppBrowserWebViewInteractor : BrowserWebViewInteractor {

    private val webViewSubject = PublishSubject.create<Boolean>()

    override fun observeNavigation(): PublishSubject<Boolean> {
        return webViewSubject
    }

    override fun clearWebView() {
        webViewSubject.onNext(true)
    }
}
