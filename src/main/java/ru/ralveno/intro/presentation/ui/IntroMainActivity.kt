/*
 * Hosts the intro navigation graph under a custom toolbar and picks the first screen from an extra
 * placed by createIntent. onCreate inflates the layout and installs the toolbar as the action bar
 * before setupNavigation, which relies on it. The graph, the app bar configuration and a
 * destination listener then keep the toolbar's icon and visibility in step with the current
 * screen. Back presses go first to registered callbacks, and at the start screen they close the
 * activity.
 */
package ru.ralveno.intro.presentation.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.navigateUp
import ru.ralveno.data.models.intro.IntroScreenType
import ru.ralveno.intro.R
import ru.ralveno.ui.base.activity.BaseCompatActivity
import ru.ralveno.ui.widgets.Toolbar2

class IntroMainActivity : BaseCompatActivity() {

    private lateinit var toolbar: Toolbar2

    /**
     * Loaded once on first use and then reused on every destination change.
     */
    private val navigationIconLazy: Lazy<Drawable?> = lazy { loadNavigationIcon() }

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro_main)
        toolbar = findViewById<Toolbar2>(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        setupNavigation()
    }

    private fun setupNavigation() {
        // The cast throws if the layout has no NavHostFragment with this id.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        navController = navHostFragment.navController
        val navGraph = navController.navInflater
            .inflate(R.navigation.intro_navigation)
        val startDestinationType =
            intent.getSerializableExtra("START_DESTINATION_EXTRA") as? IntroScreenType
        // CHANGE_INTRO_WELCOME starts at the welcome screen. Any other type, or a missing or
        // mismatched extra that the safe cast turns into null, starts at the default screen.
        val startDestinationId = when (startDestinationType) {
            IntroScreenType.CHANGE_INTRO_WELCOME -> {
                R.id.introWelcomeDestination
            }

            else -> {
                R.id.introDefaultDestination
            }
        }
        // The start destination must be set before setGraph, because setGraph navigates to it.
        navGraph.setStartDestination(startDestinationId)
        navController.setGraph(navGraph, null)

        // With no top-level destinations, every screen gets an up arrow. When navigateUp has
        // nowhere to go, the fallback finishes the activity and reports the event as handled.
        val configuration = AppBarConfiguration.Builder(getTopLevelDestinations())
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { finish(); true }
            .build()

        NavigationUI.setupActionBarWithNavController(this, navController, configuration)
        NavigationUI.setupWithNavController(toolbar, navController, configuration)

        // if click to navigation icon back, and controller.navigateUp not completed, need user exit if has only one fragment
        toolbar.setNavigationOnClickListener {
            navController.navigateUp(configuration)
        }
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            toolbar.navigationIcon = getNavigationIcon()
            // Only the fullscreen destination hides the toolbar.
            val visibility = if (destination.id in getHideToolbarDestinationIds()) View.GONE else View.VISIBLE
            toolbar.visibility = visibility
        }
    }

    private fun getHideToolbarDestinationIds() = intArrayOf(
        R.id.fullscreenDestination,
    )

    private fun getTopLevelDestinations(): Set<Int> = emptySet()


    override fun setTitle(title: CharSequence?) {
        toolbar.setTitle(title)
    }

    override fun setTitle(titleId: Int) {
        toolbar.setTitle(titleId)
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp()
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        when {
            onBackPressedDispatcher.hasEnabledCallbacks() -> onBackPressedDispatcher.onBackPressed()
            // At the start destination the activity finishes instead of falling back to the
            // default back handling.
            navController.currentDestination?.id == navController.graph.startDestination -> finish()
            else -> super.onBackPressed()
        }
    }

    private fun getNavigationIcon(): Drawable? {
        return navigationIconLazy.value
    }

    private fun loadNavigationIcon(): Drawable? {
        return ContextCompat.getDrawable(applicationContext, R.drawable.ic_back)
    }

    companion object {
        fun createIntent(
            context: Context,
            startDestinationType: IntroScreenType,
        ): Intent {
            val intent = Intent(context, IntroMainActivity::class.java)
            // A non-activity context has no task to launch into, so the new-task flag is required.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("START_DESTINATION_EXTRA", startDestinationType)
            return intent
        }
    }

}
