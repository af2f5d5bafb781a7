/*
 * Hosts the account's main screen, where a bottom navigation bar switches among five tab fragments
 * that replace one another in a single container. When a tab is left, its instance state is kept
 * in a map keyed by the tab id string, so a rebuilt tab can start from that state. An incoming
 * intent that names a fragment class selects the matching tab first. On small screens a
 * BackStackFragment takes the intent instead, and ManageWorkFragmentEvent posts on EventBus later
 * redirect it. Back presses pop the back stack while it has entries and otherwise ask to log out,
 * and the bar stays hidden while the stack is non-empty. A timer restarted on each user
 * interaction lowers navItem4 after 5.5 s.
 */
package ru.lantero.Prometheus.ui.activity.account.root

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import de.greenrobot.event.EventBus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.app.context.ContextManager
import ru.lantero.Prometheus.databinding.ActivityMainBinding
import ru.lantero.Prometheus.ui.activity.common.InitialActivity
import ru.lantero.Prometheus.ui.fragment.screen.account.rate.RatePreferences
import ru.ralveno.data.interactors.MarketingEventInteractor
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventSubType
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventType
import ru.ralveno.data.repositories.MobilePaymentsRepository
import ru.ralveno.example.ui.DividedProductsFragment
import ru.ralveno.more.ui.MoreScreenFragment
import ru.ralveno.products_showcase.ui.ShowCaseFragment
import ru.ralveno.ui.base.activity.BaseFragmentActivity
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.listeners.BottomNavigationListener
import ru.ralveno.ui.payments.current.mainpayments.PaymentsFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.timeline.presentation.TimelinesFragment
import ru.ralveno.ui.widgets.BottomNavigationBar
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.IntentUtils
import ru.ralveno.utils.MainScreenFragment
import ru.ralveno.utils.ThreadUtils
import ru.ralveno.utils.extensions.ViewUtil

class MainActivity : BaseFragmentActivity(),
    FragmentManager.OnBackStackChangedListener,
    BottomNavigationListener {

    private lateinit var binding: ActivityMainBinding
    /**
     * True while the log-out dialog is up. It is written to the saved state so onCreate can show
     * the dialog again after recreation, and it is cleared by cancel or dismiss.
     */
    private var isExitDialogShown = false
    /**
     * Set only by createFragment on small screens. While it is null, onEventMainThread and
     * onToolbarReady do nothing.
     */
    private var backStackFragment: BackStackFragment? = null
    /**
     * Pending timer that lowers navItem4. It is replaced on each user interaction and disposed in
     * onStop.
     */
    private var disposable: Disposable? = null
    private var navigationDisposable: Disposable? = null
    /**
     * Set in onStop when the lowering timer had not yet fired, so that onStart starts it again.
     */
    private var collapsePending = false
    private val routing by inject<Routing>()
    private val mobilePaymentsRepository by inject<MobilePaymentsRepository>()
    private val marketingEventInteractor by inject<MarketingEventInteractor>()
    /**
     * Tag of the tab fragment now in the container. Tags are tab ids turned into strings.
     */
    private var currentTabTag: String = ""
    /**
     * States of tabs that were switched away from, keyed by tag. showFragment reads an entry only
     * when the fragment manager no longer holds a fragment with that tag.
     */
    private val savedFragmentStates = mutableMapOf<String, Fragment.SavedState?>()
    private var selectedTabId = R.id.navigation_dashboard
    private val screenTitle = "Dashboard"

    override fun getStatusLabel() = screenTitle
    /**
     * A positive click only sets a flag. The log-out work runs in onDismiss, after the dialog has
     * closed.
     */
    private fun showExitDialog() {
        isExitDialogShown = true
        DialogFragmentManager.of(this)
            .askYesNoResources(R.string.dialogTitle_LogOut, R.string.dialogMessage_LogOut, object : DialogFragmentManager.YesNoDialogListener {
                private var positiveClicked = false

                override fun onPositive(dialog: DialogInterface?) {
                    positiveClicked = true
                    RatePreferences.setIsShownInCurrentRun(false)
                }

                override fun onNegative(dialog: DialogInterface?) {}

                override fun onCancel(dialog: DialogInterface) {
                    isExitDialogShown = false
                }

                override fun onDismiss(dialog: DialogInterface) {
                    isExitDialogShown = false

                    // Dismiss also follows a negative click or a cancel. Only a prior positive
                    // click clears the session, opens the login screen and moves the task to the
                    // back.
                    if (positiveClicked) {
                        ContextManager.getInstance().clearSession()

                        InitialActivity.openLoginScreen(this@MainActivity, true, false)
                        moveTaskToBack(true)
                    }
                }
            })
    }

    /**
     * Must run while currentTabTag still names the outgoing tab; onTabSelected updates the tag
     * only after showFragment. A null state leaves any older entry for the tag in place.
     */
    private fun saveCurrentFragmentState() {
        val currentFragment = supportFragmentManager.findFragmentByTag(currentTabTag)
        val tag = currentTabTag
        if (currentFragment != null) {
            val savedState = supportFragmentManager.saveFragmentInstanceState(currentFragment)
            if (savedState != null) {
                savedFragmentStates[tag] = savedState
            }
        }
    }

    private fun showFragment(tag: String, fragment: Fragment) {
        // A fragment not attached under this tag is new. It gets the stored state for its tag
        // before it is added, or null on its first visit.
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            fragment.setInitialSavedState(savedFragmentStates[tag])
        }
        supportFragmentManager
            .beginTransaction()
            // The container BaseFragmentActivity shows the intent's fragment in, so a tab replaces it
            .replace(R.id.X1, fragment, tag)
            .setReorderingAllowed(true)
            .disallowAddToBackStack()
            .setTransitionStyle(0)
            .commit()

        ActivityUtils.hideKeyboard(this, true)
    }

    override fun onHomeTabSelected() {
        binding.navItem4.hideBadge()
    }

    override fun onCatalogTabSelected() {
        binding.navItem4.showBadge()
    }

    override fun onProfileTabSelected() {
        binding.navItem4.performClick()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Results for request code 1212 also go to the payments repository. All codes still reach
        // super.
        if (1212 == requestCode) {
            mobilePaymentsRepository.onPayResult(resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // With entries on the back stack, looks for the last visible fragment. If one is found,
        // one entry is popped. With an empty stack or no visible fragment, the log-out dialog is
        // shown instead.
        val fragments = if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.fragments
        } else null

        if (fragments != null) {
            var handler: Fragment? = null
            val iter = fragments.listIterator(fragments.size)
            while (iter.hasPrevious()) {
                val fragment = iter.previous() ?: continue
                if (!fragment.isVisible) continue

                handler = fragment
                break
            }
            if (handler != null) {
                supportFragmentManager.popBackStack()
                return
            }
        }

        showExitDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Forces day mode for the whole app before the layout is inflated.
        AppCompatDelegate.setDefaultNightMode(
            AppCompatDelegate.MODE_NIGHT_NO
        )

        binding = ActivityMainBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean(SAVED_IS_EXIT_DIALOG_SHOWN)) {
                showExitDialog()
            }
        }
        // The restored tab id must be set before selectTab below reads it.
        if (savedInstanceState != null) {
            selectedTabId = savedInstanceState.getInt(SAVE_TAB_POSITION)
        }

        userRepository.clearUserData()

        with(binding.bottomNavigation) {
            tabSelectedListener = { tabId -> this@MainActivity.onTabSelected(tabId) }
            tabReselectedListener = { this@MainActivity.notifyMainScreenReselected() }
            // Set before selectTab, so that if the selection reaches onTabSelected,
            // saveCurrentFragmentState has a tag to look up.
            currentTabTag = "${R.id.navigation_dashboard}"
            selectTab(selectedTabId)
        }

        binding.navItem4.lowerIfUnselected()
        window.navigationBarColor = ContextCompat.getColor(this, R.color.windowBackgroundWhite)
        // Registered here and removed in onDestroy.
        supportFragmentManager.addOnBackStackChangedListener(this)

        // Routing emits tab ids, and each one is cast to Int and selected on the bar. An error is
        // passed to an empty handler, which ends the subscription without a crash. The
        // subscription is disposed in onDestroy.
        val subscriber = routing.navigationSubject()
        navigationDisposable = subscriber.subscribe({
            binding.bottomNavigation.selectTab(it as Int, true)
        }, {
            ignoreError(it)
        })
    }

    override fun createFragment(intent: Intent): Fragment? {
        // On small screens every intent goes to one BackStackFragment, and the tab bar is left as
        // it is.
        if (ActivityUtils.isSmallScreen(this)) {
            backStackFragment = BackStackFragment()
            backStackFragment!!.setIntent(intent)
            return backStackFragment
        }

        // Reads the class that createIntent stored. A class that is none of the five tab fragments
        // selects no tab, and super still builds the fragment from the intent.
        val clazz = IntentUtils.getExtra(intent, EXTRA_FRAGMENT_CLASS) as Class<Any>
        when (clazz) {
            DividedProductsFragment::class.java -> {
                binding.bottomNavigation.selectTab(R.id.navigation_dashboard)
            }
            TimelinesFragment::class.java -> {
                binding.bottomNavigation.selectTab(R.id.navigation_timeline)
            }
            PaymentsFragment::class.java -> {
                binding.bottomNavigation.selectTab(R.id.navigation_payments)
            }
            ShowCaseFragment::class.java -> {
                binding.bottomNavigation.selectTab(R.id.navigation_new_products)
            }
            MoreScreenFragment::class.java -> {
                binding.bottomNavigation.selectTab(R.id.navigation_more)
            }
        }

        return super.createFragment(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        navigationDisposable?.dispose()
        navigationDisposable = null
        supportFragmentManager.removeOnBackStackChangedListener(this)
    }

    /**
     * Called by EventBus by its method name, only between onResume and onPause. With the
     * back-stack flag, the intent is opened on top; without it, the intent replaces the current
     * one. The toolbar is set up again after 250 ms.
     */
    fun onEventMainThread(event: ManageWorkFragmentEvent) {
        if (backStackFragment != null) {
            if (event.isAddToBackStack) {
                backStackFragment?.openFromIntent(event.intent)
            } else {
                backStackFragment?.setIntent(event.intent)
            }
            ThreadUtils.postDelayed({ setupToolbar() }, 250L)
        }
    }

    override fun handleHomePressed() = true

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // The check avoids registering twice when onResume runs without a matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SAVE_TAB_POSITION, selectedTabId)
        outState.putBoolean(SAVED_IS_EXIT_DIALOG_SHOWN, isExitDialogShown)
    }

    override fun onStart() {
        super.onStart()
        // Restarts the lowering timer with the full 5500 ms that onStop cut short.
        if (collapsePending) {
            collapsePending = false
            disposable = Observable.timer(COMPACT_NAV_ITEM_DELAY, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        binding.navItem4.lowerIfUnselected()
                    }, {
                        ignoreTickError(it)
                    })
        }
    }

    override fun onStop() {
        super.onStop()
        // In RxJava a timer that has already fired and completed reports itself disposed. So the
        // flag is true only when the lowering was still waiting, for example after a stop 2 s into
        // the 5.5 s wait.
        collapsePending = disposable?.isDisposed == false
        disposable?.dispose()
        disposable = null
    }

    /**
     * Every touch or key raises navItem4 and restarts the timer. The item is lowered only after
     * 5.5 s with no interaction.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        disposable?.dispose()
        disposable = null

        binding.navItem4.setRaised(true)
        // Collapse the navigation item again after a period without interaction
        disposable = Observable.timer(COMPACT_NAV_ITEM_DELAY, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    binding.navItem4.lowerIfUnselected()
                }, {
                    ignoreTickError(it)
                })
    }

    /**
     * Reuses the fragment already attached under the tab's tag. Otherwise it builds a new fragment
     * for the tab id and sends marketing and metric events only in that case. An unknown id
     * returns false and changes nothing except selectedTabId.
     */
    private fun onTabSelected(tabId: Int): Boolean {
        val tag = tabId.toString()
        selectedTabId = tabId
        var fragment =
                supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            when (tabId) {
                R.id.navigation_timeline -> {
                    // Fire-and-forget: both handlers are empty, so any failure of the marketing
                    // event is dropped.
                    marketingEventInteractor.sendEventOfSubType(EventType.PRODUCT, EventSubType.HISTORY).subscribe({}, {})
                    AppMetricUtils.logEvent("click_tapbar_timeline")
                    fragment = TimelinesFragment.newInstance(null)
                }
                R.id.navigation_dashboard -> {
                    AppMetricUtils.logEvent("click_tapbar_main")
                    fragment = DividedProductsFragment.newInstance(DividedProductsFragment.createFromMainBundle())
                }
                R.id.navigation_payments -> {
                    marketingEventInteractor.sendEventOfSubType(EventType.PAYMENTS, EventSubType.PAYMENTS_ALL).subscribe({}, {})
                    AppMetricUtils.logEvent("click_tapbar_payments")
                    fragment = PaymentsFragment.createFragment(null)
                }
                R.id.navigation_new_products -> {
                    marketingEventInteractor.sendEventOfSubType(EventType.VDV, EventSubType.VDV_ALL).subscribe({}, {})
                    AppMetricUtils.logEvent("click_tapbar_new_products")
                    fragment = ShowCaseFragment.newInstance(ShowCaseFragment.createArguments(false))
                }
                R.id.navigation_more -> {
                    AppMetricUtils.logEvent("click_tapbar_more")
                    fragment = MoreScreenFragment.create()
                }
            }
        }
        return if (fragment != null) {
            saveCurrentFragmentState()
            showFragment(tag, fragment)
            currentTabTag = tag
            true
        } else false
    }

    /**
     * Reselecting a tab refreshes the first attached fragment that implements MainScreenFragment.
     * If there is none, nothing happens.
     */
    private fun notifyMainScreenReselected() {
        val currentFragment = supportFragmentManager.fragments.firstOrNull { it is MainScreenFragment }
        (currentFragment as? MainScreenFragment)?.refresh()
    }

    override fun onToolbarReady(toolbar: Toolbar) {
        // Only in the small-screen BackStackFragment mode. In root-only state it shows the ui_home
        // up indicator and a transparent icon; otherwise it shows the default up arrow.
        if (backStackFragment != null) {
            if (backStackFragment!!.isRootOnly) {
                supportActionBar?.run {
                    setDisplayHomeAsUpEnabled(true)
                    setDisplayShowHomeEnabled(true)
                    setHomeAsUpIndicator(R.drawable.ui_home)
                    setIcon(android.R.color.transparent)
                }
            } else {
                supportActionBar?.run {
                    setDisplayHomeAsUpEnabled(true)
                    setDisplayShowHomeEnabled(true)
                }
            }
        }
    }

    private fun ignoreError(it: Throwable?) {

    }

    private fun ignoreTickError(it: Throwable) {

    }

    override fun onHomeFallback(): Boolean {
        return true
    }

    override fun onBackStackChanged() {
        // The bottom bar is visible only while the back stack is empty, for example hidden after
        // one push and shown again after the pop.
        ViewUtil.setVisible(binding.bottomNavigation, supportFragmentManager.backStackEntryCount == 0)
    }

    /**
     * Carries an intent to BackStackFragment through EventBus, used as
     * create(intent).withBackStack(flag).post(). Without withBackStack the flag stays false, so
     * the intent replaces the current one.
     */
    class ManageWorkFragmentEvent(val intent: Intent) {
        private var addToBackStack = false

        val isAddToBackStack: Boolean
            get() = addToBackStack

        fun withBackStack(addToBackStack: Boolean): ManageWorkFragmentEvent {
            this.addToBackStack = addToBackStack
            return this
        }

        fun post() {
            EventBus.getDefault().post(this)
        }

        companion object {

            fun create(intent: Intent): ManageWorkFragmentEvent {
                return ManageWorkFragmentEvent(intent)
            }
        }
    }

    companion object {

        /**
         * Milliseconds of no interaction before navItem4 is lowered.
         */
        private const val COMPACT_NAV_ITEM_DELAY = 5500L

        private const val SAVE_TAB_POSITION = "saveTabPosition"
        private const val SAVED_IS_EXIT_DIALOG_SHOWN = "SAVED_IS_EXIT_DIALOG_SHOWN"

        private const val EXTRA_FRAGMENT_CLASS = "urn:mediarium:shared:extra.fragment_class"
        private const val EXTRA_FRAGMENT_ARGUMENTS = "urn:mediarium:shared:extra.fragment_arguments"

        /**
         * createIntent returns null for a null context, and that null is passed on to
         * startActivitySafely.
         */
        fun start(context: Context?, fragmentClazz: Class<*>?, fragmentArguments: Bundle?) {
            ActivityUtils.startActivitySafely(context, createIntent(context, fragmentClazz, fragmentArguments))
        }

        fun createIntent(context: Context?,
                         fragmentClazz: Class<*>?,
                         fragmentArguments: Bundle?): Intent? {
            if (context == null) {
                return null
            }

            // With CLEAR_TOP plus SINGLE_TOP, a MainActivity already in the task is kept. The
            // activities above it are finished, and it receives the new intent instead of being
            // recreated.
            val clearTopFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

            return Intent(context, MainActivity::class.java)
                .apply {
                    this.action = Intent.ACTION_CONFIGURATION_CHANGED
                    this.flags = clearTopFlags
                    // The class extra is read back by createFragment to pick the tab.
                    this.putExtra(EXTRA_FRAGMENT_CLASS, fragmentClazz)
                    this.putExtra(EXTRA_FRAGMENT_ARGUMENTS, fragmentArguments)
                }
        }
    }
}
