/*
 * Hosts the feedback layout in a BaseFragmentActivity with an up arrow and an emptied options
 * menu, and treats a home fallback as simply closing the screen.
 */
package ru.lantero.Prometheus.ui.activity.common

import android.os.Bundle
import android.view.Menu
import androidx.appcompat.widget.Toolbar
import ru.lantero.Prometheus.R
import ru.ralveno.ui.base.activity.BaseFragmentActivity

class FeedbackActivity : BaseFragmentActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_feedback)
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		// Clearing first removes any items already in the menu before the base class handles it.
		menu.clear()
		return super.onCreateOptionsMenu(menu)
	}

	override fun onHomeFallback(): Boolean {
		finish()
		// Returning true reports the home action as handled.
		return true
	}

	override fun onToolbarReady(toolbar: Toolbar) {
		super.onToolbarReady(toolbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
	}

	companion object {}

}
