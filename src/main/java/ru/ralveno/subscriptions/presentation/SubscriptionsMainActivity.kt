/*
 * Hosts the subscriptions navigation graph in one activity whose own toolbar acts as the action
 * bar. onCreate inflates the binding, installs the toolbar and then calls setupNavigation, which
 * ties the NavController from navHostFragment to that toolbar. Up navigation that cannot pop the
 * back stack falls back to finishing the activity. On each destination change the back icon is
 * reapplied and the toolbar is hidden on destinations listed in toolbarHiddenIds. Back presses go
 * to enabled dispatcher callbacks first, and the activity closes on the graph's start destination.
 */
package ru.ralveno.subscriptions.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.navigateUp
import ru.ralveno.subscriptions.R
import ru.ralveno.subscriptions.databinding.SsActivityMainSubscriptionsBinding
import ru.ralveno.ui.base.activity.BaseCompatActivity

class SubscriptionsMainActivity : BaseCompatActivity() {

    /**
     * The drawable is loaded from the application context once, on first use, which is the first
     * destination change.
     */
    private val navigationIconLazy = lazy {
        ContextCompat.getDrawable(applicationContext, R.drawable.ic_navigation_back)
    }

    private val navigationIcon get() = navigationIconLazy.value

    /**
     * The toolbar is set to GONE on destinations whose ids appear here; the getter builds a new
     * array on every read.
     */
    private val toolbarHiddenIds: IntArray
        get() = intArrayOf(
            R.id.merchantDetailDestination
        )

    private val topLevelDestinations: Set<Int>
        get() = emptySet()
    private lateinit var binding: SsActivityMainSubscriptionsBinding
    private lateinit var navController: NavController

    /**
     * Goes up through the controller alone, without the AppBarConfiguration fallback that the
     * toolbar click listener uses.
     */
    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp()
    }

    override fun onBackPressed() {
        // Components that registered an enabled back callback, such as fragments, handle the press
        // before any navigation logic runs.
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            onBackPressedDispatcher.onBackPressed()
            return
        }
        val destination = navController.currentDestination
        // On the start destination the activity finishes instead of falling through to the default
        // back handling.
        if (destination != null && destination.id == navController.graph.startDestination) {
            finish()
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding has to exist before setupNavigation runs, because NavigationUI sets titles
        // through the setTitle overrides, and those read binding.
        binding = SsActivityMainSubscriptionsBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        setupNavigation()
    }

    /**
     * Titles go straight to the toolbar view rather than to the window title.
     */
    override fun setTitle(title: CharSequence?) {
        binding.toolbar.title = title
    }

    override fun setTitle(titleId: Int) {
        binding.toolbar.setTitle(titleId)
    }

    private fun setupNavigation() {
        navController = Navigation.findNavController(this, R.id.navHostFragment)
        val topLevelDestinations = topLevelDestinations
        // With an empty set, no destination is top level, so the up arrow shows even on the start
        // destination. Pressing it there cannot pop anything, so the fallback listener finishes
        // the activity.
        val appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinations)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                finish()
                true
            }
            .build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        NavigationUI.setupWithNavController(binding.toolbar, navController, appBarConfiguration)
        // A toolbar tap goes through navigateUp with the same configuration, so it reaches the
        // finish() fallback when nothing can be popped.
        binding.toolbar.setNavigationOnClickListener {
            navController.navigateUp(appBarConfiguration)
        }

        // The listener runs on every destination change, and also once right away for the current
        // destination when it is attached.
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            updateToolbarVisibility(controller, destination, arguments)
        }
    }

    private fun updateToolbarVisibility(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        binding.toolbar.navigationIcon = navigationIcon
        binding.toolbar.visibility =
            if (toolbarHiddenIds.contains(destination.id)) View.GONE else View.VISIBLE
    }

    companion object {
        /**
         * From a non-Activity context such as an application or service, NEW_TASK is needed to
         * start the activity.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SubscriptionsMainActivity::class.java).apply {
                if (context !is Activity) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }
        }
    }
}
