/*
 * Chooses a status string from two ConfigRepository flags. The checks are deferred until
 * subscription and run on the IO scheduler.
 */
package ru.ralveno.widgets.domain.interactors.implementations

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.widgets.domain.interactors.ScreenWidgetInteractor

class DefaultScreenWidgetInteractor(
	private val configRepository: ConfigRepository
) : ScreenWidgetInteractor {
	override fun getStatus(): Single<String> {
		return Single.fromCallable {
			// If either flag is true, the first value is chosen; only when both are false is the
			// second returned.
			if (configRepository.isDebugEnabled() || configRepository.isProduction()) {
				"11742" //Prod
			} else {
				"7782" //Test
			}
		}.subscribeOn(Schedulers.io())
	}

	companion object
}
