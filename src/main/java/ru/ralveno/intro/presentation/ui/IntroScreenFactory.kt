/*
 * Gives callers one entry point to the intro screens. It returns either an intent for the intro
 * activity that opens at the requested screen, or the player as a dialog fragment that receives
 * the given finish listener.
 */
package ru.ralveno.intro.presentation.ui

import android.content.Context
import android.content.Intent
import androidx.fragment.app.DialogFragment
import ru.ralveno.data.models.intro.IntroScreenType
import ru.ralveno.intro.presentation.ui.player.IntroPlayerFragment

object IntroScreenFactory {

    fun createIntent(context: Context, startScreenType: IntroScreenType): Intent {
        return IntroMainActivity.createIntent(context, startScreenType)
    }

    fun createPlayerFragment(finishListener: () -> Unit): DialogFragment {
        return IntroPlayerFragment.createFragment(finishListener)
    }
}
