/*
 * Hosts the spare-wallet navigation graph. It takes the start screen from a STATE placed in the
 * launching intent and passes an optional application id as the start arguments. createIntent
 * builds that intent. onCreate throws IllegalArgumentException when the state extra is missing.
 * Back presses go first to the primary navigation fragment, and the system handles them only if
 * that fragment does not.
 */
package ru.ralveno.ui.sparewallet1000

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation

import ru.ralveno.sparewallet1000.R
import ru.ralveno.ui.base.fragment.FragmentBackPressed

class SpareWallet1000Activity : FragmentActivity(R.layout.activity_spare_wallet_1000) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val state = intent.getSerializableExtra(START_DESTINATION) ?: throw IllegalArgumentException()
        val data = intent.getStringExtra(ID)
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)

        val navGraph = navController.navInflater.inflate(R.navigation.spare_wallet_1000_navigation)

        navGraph.setStartDestination(
            when(state) {
                STATE.NEW -> R.id.new_application_screen
                STATE.IN_PROGRESS -> R.id.in_progress_screen
                else -> R.id.new_application_screen
            }
        )

        // A null or blank id such as "  " gives null arguments, so the start screen receives no
        // APPLICATION_ID.
        val destinationData = data
            ?.takeIf { it.isNotBlank()}
            ?.let {
                Bundle().apply { putString("APPLICATION_ID", it) }
            }

        // The graph is set only after its start destination is changed, so navigation opens on the
        // chosen screen with these arguments.
        navController.setGraph(navGraph, destinationData)
    }

    override fun onBackPressed() {
        //в активити вызов onBackPressed перенаправляем обратно во фрагмент
        val systemBack = when (val navFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager?.primaryNavigationFragment) {
            is FragmentBackPressed -> {
                // A true result means the fragment consumed the back press, so it is negated to
                // decide whether the default back behaviour still runs.
                !navFragment.onBackPressed()
            }
            else -> true
        }
        if(systemBack) {
            super.onBackPressed()
        }
    }

    companion object {
        private const val START_DESTINATION = "START_DESTINATION"
        private const val ID = "ID"

        fun createIntent(activity: Activity, state: STATE, id: String?): Intent{
            return Intent(
                activity,
                SpareWallet1000Activity::class.java
            ).apply {
                putExtra(START_DESTINATION, state)
                // A null id is left out, so getStringExtra in onCreate returns null for it.
                id?.let { putExtra(ID, it) }
            }
        }
    }
}
