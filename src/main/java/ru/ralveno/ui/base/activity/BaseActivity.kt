package ru.ralveno.ui.base.activity

import android.content.Intent
import android.os.Bundle
import de.greenrobot.event.EventBus
import org.koin.android.ext.android.inject
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.data.interactors.InaccessibilityRepository
import ru.ralveno.data.repositories.NetworkHealthRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.utils.events.ApplicationRestartRequiredEvent

/**
 * Base of the app's activities: the services their warning bar needs, NFC reading only where a
 * screen asks for it, and [onLayoutReady] once the content view is set up.
 */
abstract class BaseActivity : AbstractEmvClientActivity() {

    protected val appLogger: IAppLogger by inject()
    protected val inaccessibilityRepository: InaccessibilityRepository by inject()
    protected val userRepository: UserRepository by inject()
    protected val networkHealthRepository: NetworkHealthRepository by inject()

    /** Set while the activity is recreated for a theme change; transitions are skipped then. */
    var isThemeChanged: Boolean = false

    private var nfcDialogVisible = false

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        onLayoutReady()
    }

    protected open fun onLayoutReady() {}

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /** The session ended (the bank answered 401): the app starts over at its launcher activity. */
    open fun onEvent(event: ApplicationRestartRequiredEvent) {
        val restart = packageManager.getLaunchIntentForPackage(packageName) ?: return
        startActivity(restart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    override fun isNfcFeatureEnabled(): Boolean = nfcDialogVisible

    override fun setNfcDialogVisible(visible: Boolean) {
        nfcDialogVisible = visible
        updateNfcState()
    }
}
