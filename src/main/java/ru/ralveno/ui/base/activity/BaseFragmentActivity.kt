/*
 * Hosts one fragment at a time, chosen from the launching intent's extras, and shows connectivity,
 * network-health and inaccessibility warnings. Routing starts when a subclass calls
 * setContentView: each overload sets up the toolbar and then calls dispatchIntent, while
 * onNewIntent always routes again. mostRecentExtras and fragmentIds go into saved state and come
 * back in onCreate and onRestoreInstanceState, and restoringState decides whether routeIntent
 * creates a new fragment. Between onStart and onStop it keeps a connectivity receiver registered
 * and two Rx subscriptions in disposables2. Back and home presses go first to the last tracked
 * fragment if it implements FragmentBackPressed.
 */
package ru.ralveno.ui.base.activity

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import ru.ralveno.coreui.R
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.dialogs.ChatInaccessibilityDialog
import ru.ralveno.ui.widgets.WarningDelegate
import ru.ralveno.utils.ConnectivityStateListener
import ru.ralveno.utils.FragmentUtils
import ru.ralveno.utils.IntentUtils
import ru.ralveno.utils.permission.IPermissionUtil

abstract class BaseFragmentActivity : BaseActivity(), ConnectivityStateListener.ConnectionStateListener {
    /**
     * Extras of the intent being routed. It is an empty Bundle when the intent has none, and it
     * survives recreation through saved state.
     */
    private var mostRecentExtras: Bundle? = null
    /**
     * Set true in onCreate and onLayoutReady and false in onSaveInstanceState; none of the code
     * here reads it.
     */
    private var canCommitFragments: Boolean = false
    /**
     * True while the activity is rebuilt from saved state. It stops dispatchIntent and the default
     * routeIntent from showing a fragment again on top of the restored one.
     */
    private var restoringState: Boolean = false

    private var warningDelegate: WarningDelegate? = null
    /**
     * Ids added by showFragment, with the last element treated as the current fragment. Restore
     * can set it to null if the bundle lacks the key; currentFragment handles that and
     * showFragment then records nothing.
     */
    private var fragmentIds: ArrayList<Int>? = ArrayList()

    private val connectivityListener = ConnectivityStateListener()

    private val disposables2 = CompositeDisposable()

    /**
     * Chooses how inaccessibility messages appear. Any value other than -2 or -1 makes showWarning
     * do nothing; subclasses set it through setInaccessibilityState.
     */
    private var inaccessibilityState: Int = -1

    private val permissionUtil: IPermissionUtil by inject()

    /**
     * Only a non-null bundle changes state, so a fresh launch keeps the initial empty list.
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            fragmentIds = savedInstanceState.getIntegerArrayList(STATE_FRAGMENT_IDS)
            mostRecentExtras = savedInstanceState.getBundle(STATE_MOST_RECENT_EXTRAS)
            restoringState = true
        }
    }

    // State -2 shows the message in a dialog, state -1 in the warning bar
    private fun showWarning(text: String, showMessage: Boolean) {
        when (inaccessibilityState) {
            -2 -> if (showMessage) {
                ChatInaccessibilityDialog(text)
                    .show(supportFragmentManager, ChatInaccessibilityDialog::class.java.simpleName)
            }
            -1 -> if (showMessage) {
                warningDelegate?.show(text)
            } else {
                warningDelegate?.hide()
            }
        }
    }

    private fun dispatchIntent() {
        // Runs after every setContentView, so an activity recreated from saved state does not
        // route here; onRestoreInstanceState handles that case instead.
        if (!isRestoringState) {
            routeIntent(intent, mostRecentExtras, null)
        }
    }

    private val currentFragment: Fragment?
        get() {
            // For example, ids [5, 9] look up fragment 9 in the fragment manager; a null or empty
            // list gives no current fragment.
            return if (fragmentIds == null || fragmentIds!!.isEmpty()) {
                null
            } else supportFragmentManager.findFragmentById(fragmentIds!![fragmentIds!!.size - 1])
        }

    private val isRestoringState: Boolean
        get() = restoringState

    override fun onLayoutReady() {
        canCommitFragments = true
        super.onLayoutReady()
    }

    override fun onConnectionStateChanged(isConnected: Boolean) {
        if (isConnected) {
            warningDelegate?.showWarning(WarningDelegate.Level.OK, R.string.v)
        } else {
            warningDelegate?.showWarning(WarningDelegate.Level.ERROR, R.string.w)
        }
    }

    /**
     * Reads the Class stored under EXTRA_FRAGMENT_CLASS and its argument bundle. A missing or
     * non-Class extra is passed to FragmentUtils as null.
     */
    protected open fun createFragment(intent: Intent): Fragment? =
        FragmentUtils.instantiateFragment(
            IntentUtils.getExtra(intent, EXTRA_FRAGMENT_CLASS) as? Class<*>,
            intent.getBundleExtra(EXTRA_FRAGMENT_ARGUMENTS)
        )

    protected fun showFragment(intent: Intent) {
        val fragment = createFragment(intent)

        if (fragment != null) {
            // Replace removes whatever fragment is in container X1, so only one routed fragment is
            // shown even though fragmentIds keeps growing.
            supportFragmentManager.beginTransaction()
                .replace(R.id.X1, fragment)
                .commit()

            fragmentIds?.add(fragment.id)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consuming the first back key-down and starting tracking lets the key-up become the back
        // press; repeated events go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            event.startTracking()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    protected fun setInaccessibilityState(state: Int) {
        inaccessibilityState = state
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        restoreState(savedInstanceState)

        // On a fresh launch the extras come from the launching intent. With saved state, the
        // values restoreState read above are kept.
        if (savedInstanceState == null) {
            restoringState = false
            mostRecentExtras = IntentUtils.getExtrasOrDefault(intent, Bundle())
        } else {
            restoringState = true
        }

        canCommitFragments = true

        // The fields are set before super.onCreate so they are already correct if a setContentView
        // reached from there dispatches the intent.
        super.onCreate(savedInstanceState)
    }

    public override fun onNewIntent(intent: Intent) {
        // A new intent always counts as fresh, so the default routeIntent shows a fragment for it
        // even right after a restore.
        restoringState = false
        mostRecentExtras = IntentUtils.getExtrasOrDefault(intent, Bundle())
        super.onNewIntent(intent)
        routeIntent(intent, mostRecentExtras, null)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // restoreState sets restoringState true again, so the default routeIntent adds nothing.
        // Overrides get the saved bundle to decide for themselves.
        restoreState(savedInstanceState)
        val intent = intent
        routeIntent(intent, mostRecentExtras, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Marks commits as unavailable once state is being saved. Setting restoringState
        // afterwards blocks routing until onCreate or onNewIntent clears it.
        canCommitFragments = false
        outState.putIntegerArrayList(STATE_FRAGMENT_IDS, fragmentIds)
        outState.putBundle(STATE_MOST_RECENT_EXTRAS, mostRecentExtras)
        super.onSaveInstanceState(outState)
        restoringState = true
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        setupToolbar()
        dispatchIntent()
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        setupToolbar()
        dispatchIntent()
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        super.setContentView(view, params)
        setupToolbar()
        dispatchIntent()
    }

    open fun onToolbarReady(toolbar: Toolbar) {
    }

    open fun onHomeFallback(): Boolean = false

    fun getMostRecentExtras(): Bundle? = mostRecentExtras

    /**
     * Returns "" when there is no intent, no extras or no class extra. Otherwise it returns
     * Class.toString(), which includes the "class " or "interface " prefix.
     */
    fun getFragmentClassName(): String {
        val activityIntent = intent ?: return ""
        val extras = activityIntent.extras ?: return ""
        return if (!extras.containsKey(EXTRA_FRAGMENT_CLASS)) {
            ""
        } else (extras.getSerializable(EXTRA_FRAGMENT_CLASS) as Class<*>?)?.toString() ?: ""
    }

    protected fun setupToolbar() {
        // A layout without a Toolbar with id w4 skips the action bar setup, and onToolbarReady is
        // not called.
        val toolbar = findViewById<View>(R.id.w4) as? Toolbar
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            onToolbarReady(toolbar)
        }
    }

    /**
     * Unlike setupToolbar, this casts without a check, so it throws when the layout has no Toolbar
     * with id w4.
     */
    fun getToolbar(): Toolbar = findViewById<View>(R.id.w4) as Toolbar

    open fun handleHomePressed(): Boolean {
        val currentFragment = currentFragment

        val isHandled = if (currentFragment is FragmentBackPressed) {
            currentFragment.onHomePressed()
        } else {
            false
        }

        // The fragment's answer wins. Only an unhandled press falls back to onHomeFallback, which
        // returns false unless overridden.
        return if (isHandled) {
            true
        } else onHomeFallback()
    }

    override fun onBackPressed() {
        val currentFragment = currentFragment

        // A fragment returning true consumes the press; otherwise the default back handling runs.
        if (currentFragment is FragmentBackPressed) {
            if (currentFragment.onBackPressed()) {
                return
            }
        }

        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            handleHomePressed()
        } else super.onOptionsItemSelected(item)

    protected open fun routeIntent(intent: Intent, extras: Bundle?, savedInstanceState: Bundle?) {
        val appIntent = intent

        // The default shows nothing while restoring, because the fragment manager brings back the
        // earlier fragment itself.
        if (!isRestoringState) {
            showFragment(appIntent)
        }
    }

    override fun onStart() {
        super.onStart()

        // This registration is paired with the unregister in onStop, so the listener only gets
        // events while the activity is started.
        connectivityListener.setConnectionStateListener(this)
        ContextCompat.registerReceiver(this, connectivityListener, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_EXPORTED)

        // The delegate is built again on each start, but only if the layout has view S2. In that
        // case U2 and T2 must also exist, or the !! throws.
        val snack = findViewById<View>(R.id.S2)
        if (snack != null) {
            val message: TextView = findViewById(R.id.U2)!!
            val close: View = findViewById(R.id.T2)!!
            warningDelegate = WarningDelegate(
                snack,
                message,
                close,
                getStatusLabel(),
                appLogger,
                inaccessibilityRepository,
                userRepository
            )
        }
        // Both streams subscribe on the io scheduler and deliver on the main thread. Their empty
        // error handlers swallow failures, which ends that stream until the next onStart.
        disposables2.add(
            (networkHealthRepository.observeHealth() as Flowable<Pair<String, Boolean>>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    val message = result.first
                    val isHealthy = result.second
                    warningDelegate?.apply {
                        if (isHealthy) {
                            showWarning(WarningDelegate.Level.WARNING, R.string.x, message.toString())
                        } else {
                            hide(WarningDelegate.Level.WARNING)
                        }
                    }
                }) { })
        disposables2.add(
            (inaccessibilityRepository.observeInaccessibility() as Observable<Pair<String, Boolean>>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ pair ->
                    val message = pair.first
                    val showMessage = pair.second
                    // Goes through showWarning, so the current inaccessibilityState picks the
                    // dialog, the bar or nothing.
                    showWarning(message, showMessage)
                }) { }
        )
    }

    override fun onStop() {
        super.onStop()
        warningDelegate?.hide()
        // clear disposes the subscriptions but, unlike dispose, leaves the container usable for
        // the next onStart.
        disposables2.clear()
        try {
            unregisterReceiver(connectivityListener)
        } catch (e: IllegalArgumentException) {
            //ignore, receiver isn't attached
        }
    }

    companion object {
        /**
         * Keys for the saved-state bundle; renaming them loses state that was saved under the old
         * keys.
         */
        private const val STATE_FRAGMENT_IDS = "mFragmentIDs"
        private const val STATE_MOST_RECENT_EXTRAS = "mMostRecentExtras"

        /**
         * Intent extra keys read by createFragment and getFragmentClassName. Code that launches
         * this activity must put extras under these same strings.
         */
        private const val EXTRA_FRAGMENT_CLASS = "urn:mediarium:shared:extra.fragment_class"
        private const val EXTRA_FRAGMENT_ARGUMENTS = "urn:mediarium:shared:extra.fragment_arguments"
    }
}
