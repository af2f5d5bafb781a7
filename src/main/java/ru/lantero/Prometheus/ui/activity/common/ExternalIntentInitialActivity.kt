/*
 * Handles an external launch intent. Any action marks the rate popup as shown. A VIEW intent
 * stores its data string as a QR code and then starts InitialActivity. The activity never sets a
 * layout.
 */
package ru.lantero.Prometheus.ui.activity.common

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.inject
import ru.ralveno.data.repositories.ExternalQrCodeRepository
import ru.ralveno.data.repositories.RateRepository

class ExternalIntentInitialActivity: AppCompatActivity() {

	private val qrCodeRepository by inject<ExternalQrCodeRepository>()
	private val rateRepository by inject<RateRepository>()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		intent?.action?.let {
			rateRepository.markRatePopupShown()
		}
		if (intent.action == Intent.ACTION_VIEW) {
			intent.dataString?.let { qrCodeRepository.setQrCode(it) }
			startActivity(Intent(this, InitialActivity::class.java))
		}
		// Finishing in every case means this activity never stays on screen, whatever the action.
		finish()
	}

}
