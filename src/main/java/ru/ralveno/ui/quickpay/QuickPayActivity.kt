/*
 * Hosts the quick pay settings navigation graph and wires the toolbar to its NavController.
 * Navigating up from the graph's start destination falls back to finishing the activity. After
 * every destination change, the toolbar's navigation icon is replaced with one drawable, which is
 * loaded once and reused.
 */
package ru.ralveno.ui.quickpay

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.ActivityQuickPaySettingsBinding

/**
 * Activity to integrate quick pay settings.
 */
internal class QuickPayActivity : FragmentActivity() {

    /**
     * Lazy, so the drawable is loaded on the first destination change and then shared by all later
     * ones.
     */
    private val navigationIcon by lazy { loadNavigationIcon() }

    private lateinit var binding: ActivityQuickPaySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityQuickPaySettingsBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        val navController = findNavController(R.id.nav_host_fragment)
        // Only the graph's start destination counts as top level. When up navigation has nowhere
        // to go, the fallback finishes the activity and returns true to report it was handled.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setFallbackOnNavigateUpListener(::finishOnNavigateUp)
            .build()

        binding.toolbar.setupWithNavController(navController, appBarConfiguration)

        // Added after setupWithNavController, so this listener runs after the toolbar's own
        // listener. That listener sets the up arrow or no icon on each change, and this one then
        // overrides it with the custom icon.
        navController.addOnDestinationChangedListener(::onDestinationChanged)
    }

    private fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        binding.toolbar.setNavigationIcon(navigationIcon)
    }

    private fun loadNavigationIcon() =
        ContextCompat.getDrawable(applicationContext, R.drawable.ic_toolbar_navigation)

    private fun finishOnNavigateUp(): Boolean {
        finish()
        return true
    }
}
