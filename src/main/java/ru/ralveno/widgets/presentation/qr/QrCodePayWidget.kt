/*
 * Home-screen widget provider that fetches a status string from the injected interactor on each
 * update. Each listed widget instance then opens a deeplink-handling activity with that string as
 * the serviceId parameter. The latest Disposable is stored so onDeleted can dispose it. Errors
 * leave the widgets unchanged.
 */
package ru.ralveno.widgets.presentation.qr

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.widgets.R
import ru.ralveno.widgets.domain.interactors.ScreenWidgetInteractor

class QrCodePayWidget : AppWidgetProvider(), KoinComponent {

	private val interactor by inject<ScreenWidgetInteractor>()

	private var subscription: Disposable? = null

	override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
		super.onDeleted(context, appWidgetIds)
		subscription?.dispose()
	}

	override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
		// No observeOn is applied, so the success callback runs on the IO thread chosen by the
		// interactor.
		subscription = interactor.getStatus()
			.subscribe(
				{ serviceid ->
					appWidgetIds.forEach {
						//SUBSCRIBE DEEPLINK PENDING INTENT
						val subscriptionIntent = Intent(context.packageName + ".HANDLE_DEEPLINK").apply {
							// Kotlin's Pair is Serializable, so this is stored as a Serializable
							// extra and must be read back that way.
							putExtra(
								"handleDeeplinkData",
								Pair(
									ReferenceType.PAYMENT_WITH_ATTR,
									listOf(Parameter("serviceId", serviceid))
								)
							)
							putExtra("skipIntro", true)
						}
						// Every instance uses request code 0 with FLAG_UPDATE_CURRENT, so they
						// share one PendingIntent whose extras the last loop pass replaces.
						val subscriptionPendingIntent = PendingIntent.getActivity(
							context,
							0,
							subscriptionIntent,
							PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
						)


						RemoteViews(context.packageName, R.layout.qr_code_pay_widget).apply {
							setOnClickPendingIntent(
								R.id.qr_code_pay_root,
								subscriptionPendingIntent
							)
							// it is the current widget id from appWidgetIds.
							appWidgetManager.updateAppWidget(it, this)
						}
					}
				},
				{
					// errors are ignored
				})
	}
}
