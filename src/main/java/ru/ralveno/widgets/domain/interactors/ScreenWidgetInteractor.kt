/*
 * Contract for supplying a status string asynchronously as an RxJava Single.
 */
package ru.ralveno.widgets.domain.interactors

import io.reactivex.Single

interface ScreenWidgetInteractor {
	fun getStatus() : Single<String>
}
