/*
 * Hosts the partner offer navigation graph behind its own toolbar, which is also the support
 * action bar. onCreate inflates the layout, records whether state is being restored, and only then
 * calls setupNavigation. setupNavigation wires the toolbar to the NavController, swaps in the
 * ic_back icon, and hides the toolbar on the offer info screen. On a fresh launch it also opens
 * the offer named in the intent.
 */
package ru.ralveno.partners.presentation.ui

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.navigateUp
import ru.ralveno.partners.R
import ru.ralveno.partners.databinding.ActivityPartnersMainBinding
import ru.ralveno.partners.presentation.ui.offer.info.PartnerOfferInfoFragment
import ru.ralveno.ui.base.activity.BaseCompatActivity

//MainActivity
class PartnersMainCompatActivity : BaseCompatActivity() {
    private lateinit var navController: NavController
    private lateinit var binding: ActivityPartnersMainBinding
    private var isRestoredState = false

    private val navigationIconLazy = lazy {
        loadNavigationIcon()
        }

    private val navigationIcon: Drawable?
        get() = navigationIconLazy.value

    private val hideToolbarDestinationIds: IntArray get() = intArrayOf(
        R.id.partnerOfferInfoFragment,
    )

    companion object {

    }

    /**
     * Empty, so no destination counts as top level: the Up arrow shows everywhere, and Up on the
     * start destination reaches the fallback, which closes the activity.
     */
    private val topLevelDestinations: Set<Int> get() = setOf(
    )

    private fun setupNavigation() {
        navController = Navigation.findNavController(this, R.id.navHostFragment)
        val appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinations)
            .setFallbackOnNavigateUpListener {
                finish()
                true
            }
            .build()

        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        NavigationUI.setupWithNavController(binding.toolbar, navController, appBarConfiguration)
        // Replaces the click handler NavigationUI installed, keeping Up routed through the same
        // configuration and its fallback.
        binding.toolbar.setNavigationOnClickListener {
            navController.navigateUp(appBarConfiguration)
        }

        // Added after the NavigationUI listeners, so on each change it runs after them and
        // overrides their arrow with ic_back.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.toolbar.navigationIcon = navigationIcon
            binding.toolbar.isVisible = destination.id !in hideToolbarDestinationIds
        }
        // Skipped on recreation, when the NavController restores its own back stack; navigating
        // again would put a second offer screen on top.
        intent?.getStringExtra("offer_uid_key")?.takeIf { !isRestoredState }?.let {
            navController.navigate(R.id.partnerOfferInfoFragment, PartnerOfferInfoFragment.createArguments(it))
        }
    }

    private fun loadNavigationIcon(): Drawable? {
        return ContextCompat.getDrawable(this.applicationContext, R.drawable.ic_back)
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp()
    }

    override fun onBackPressed() {

        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            onBackPressedDispatcher.onBackPressed()
        } else {
            val destId = navController.currentDestination?.id
            // With no enabled callback, back on the start destination closes the activity;
            // elsewhere it falls through to the superclass.
            if (destId != null && destId == navController.graph.startDestination) {
                finish()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPartnersMainBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)


        // Must be set before setupNavigation, which reads it when deciding whether to open the
        // intent's offer.
        isRestoredState = savedInstanceState != null
        setupNavigation()
    }

    /**
     * Sends titles straight to the toolbar; both overrides read binding, so they work only after
     * onCreate has inflated it.
     */
    override fun setTitle(title: CharSequence?) {
        binding.toolbar.setTitle(title)
    }

    override fun setTitle(titleId: Int) {
        binding.toolbar.setTitle(titleId)
    }
}
