package ru.ralveno.ui.base.activity

import android.os.Bundle
import org.koin.android.ext.android.inject
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.data.interactors.InaccessibilityRepository
import ru.ralveno.data.repositories.NetworkHealthRepository
import ru.ralveno.data.repositories.UserRepository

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

    override fun isNfcFeatureEnabled(): Boolean = nfcDialogVisible

    override fun setNfcDialogVisible(visible: Boolean) {
        nfcDialogVisible = visible
        updateNfcState()
    }
}
