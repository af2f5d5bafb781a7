/*
 * Callbacks a stories progress view fires when moving between stories.
 */
package ru.ralveno.ui.stories.progress

interface StoriesListener {
    fun onNext()
    fun onPrevious()
    fun onComplete()
}
