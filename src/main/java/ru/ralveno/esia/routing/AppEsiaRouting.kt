/*
 * Opens ESIA screens as modal LeafHolderActivity hosts around a fragment. Both routes go through
 * launchScreen. It reads the current activity from ActiveContextHolder, builds an intent with the
 * keyboard hidden and no action bar, and starts it with ActivityUtils.startActivitySafely.
 */
package ru.ralveno.esia.routing

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import ru.ralveno.esia.ui.application.EsiaApplicationFragment
import ru.ralveno.esia.ui.final_.EsiaFinalFragment
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.routing.ActiveContextHolder
import ru.ralveno.utils.ActivityUtils

class AppEsiaRouting(
	private val activeContextHolder: ActiveContextHolder
) : EsiaRouting {

	private fun launchScreen(clazz: Class<out Fragment>, extras: Bundle) {
		// With no active activity, the navigation is silently dropped.
		val activity = activeContextHolder.getActive() ?: return
		val intent = LeafHolderActivity.IntentBuilder(activity)
			.softInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
			.hideActionBar(true)
			.animationType(LeafHolderActivity.AnimationType.MODAL)
			.build(clazz, extras)
		ActivityUtils.startActivitySafely(activity, intent)
	}

	override fun openApplication(fromShowCase: Boolean) {
		launchScreen(EsiaApplicationFragment::class.java,
			EsiaApplicationFragment.newInstance(fromShowCase))
	}

	override fun openFinal(extras: Bundle) {
		launchScreen(EsiaFinalFragment::class.java, extras)
	}

}
