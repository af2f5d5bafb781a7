/*
 * Shows the welcome carousel of Lottie animations and starts the registration, map or showcase
 * flows from its buttons. setupPager builds one animation page per Onboarding value.
 * onPageSelected plays the selected page's animation and, through a main-looper handler, moves to
 * the next page one second after it ends, looping back to the first. Routing follows
 * configuration: each config stream emission after onStart, each ConfigurationLoadEvent and the
 * callback of the continue button's load all call checkAppUpdateAndRoute. View model states arrive
 * through observeData and are rendered either as an error with retry or as a showcase screen.
 */
package ru.ralveno.ui.onboarding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.app.App
import ru.lantero.Prometheus.app.context.ContextManager
import ru.lantero.Prometheus.databinding.ScreenOnboardingBinding
import ru.lantero.Prometheus.ui.activity.common.InitialActivity
import ru.lantero.Prometheus.ui.fragment.screen.authentication.base.BaseAuthenticationFragment
import ru.lantero.Prometheus.ui.widget.viewpager.ViewPagerAdapter
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel
import ru.ralveno.data.events.ConfigurationLoadEvent
import ru.ralveno.data.models.config.EndpointModel
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.StoriesRepository
import ru.ralveno.ui.auth.chat.AuthChatFragment
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.onboarding.models.Onboarding
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
/**
 * Acts as its own ViewPager page-change listener; only onPageSelected does any work, and the
 * scroll callbacks are no-ops.
 */
class OnboardingFragment : BaseAuthenticationFragment<ScreenOnboardingBinding>(ScreenOnboardingBinding::inflate),
    FragmentBackPressed, ViewPager.OnPageChangeListener {

    private val viewModel: OnboardingViewModel by viewModel()
    private val configRepository: ConfigRepository by inject()
    private val contractsRepository: ContractsRepository by inject()
    private val storiesRepository: StoriesRepository by inject()
    /**
     * Counts taps on textViewStartSimulation; handleTap cycles it 1, 2, 3, then back to 0.
     */
    private var tapCount = 0
    /**
     * Counts logo taps made while tapCount is exactly 3; it is reset whenever the sequence breaks.
     */
    private var sequenceCount = 0

    private var pagerAdapter: ViewPagerAdapter? = null
    /**
     * Set once a post configuration is present when a ConfigurationLoadEvent arrives; this class
     * never clears it.
     */
    private var configReady: Boolean = false
    /**
     * Holds the endpoint seen at pager setup or at the last continue click; onContinueClicked
     * compares against it to decide whether configuration must be reloaded.
     */
    private var lastEndpoint: EndpointModel? = null
    /**
     * One-shot guard for navigateOnce, cleared in onPause so the map can open again after the user
     * comes back.
     */
    private var navigationPending: Boolean = false
    /**
     * One-shot guard for startViewModelOnce, cleared in both onStart and onPause.
     */
    private var startPending: Boolean = false
    private var activityTitle: String? = null

    /**
     * Screen name used in both the load log and the registration tap log.
     */
    fun getScreenName(): String {
        return "Welcome"
    }

    override fun getActivityTitle(): String? {
        return activityTitle
    }

    /**
     * Updates the captions for the page and, for animation pages, chains the auto-advance. Example
     * with an adapter count of four: when page 3's animation ends, the runnable moves to page 0
     * one second later because 3 is the last index; from page 1 it moves to page 2.
     */
    override fun onPageSelected(position: Int) {
        // Indexes Onboarding.values() directly; positions stay in range because the adapter's
        // count is that array's size.
        val item = Onboarding.values()[position]
        binding.textView2.setText(item.title)
        binding.textView.setText(item.subtitle)

        if (pagerAdapter?.getViewAt(position) is LottieAnimationView) {
            val animationView = pagerAdapter?.getViewAt(position) as LottieAnimationView?

            handler.removeCallbacksAndMessages(null)
            // Removes listeners added on earlier selections of this same view; otherwise each
            // revisit would stack another auto-advance listener.
            animationView?.removeAllAnimatorListeners()
            animationView?.addAnimatorListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator) {
                    // The user may have swiped away while the animation played, so a stale end
                    // must not schedule an advance.
                    if (currentPage != position) {
                        handler.removeCallbacksAndMessages(null)
                        return
                    }

                    // Advance to the next page after a pause, wrapping around after the last one
                    val runnable = Runnable {
                        // Checked again when the delay expires: if the fragment was paused or the
                        // page changed in the meantime, the move is cancelled.
                        if (isResumed && currentPage == position) {
                            val lastPage = pagerAdapter?.let { it.count - 1 } ?: 0
                            binding.viewPager.setCurrentItem(if (position != lastPage) position + 1 else 0, true)
                        }
                    }

                    handler.postDelayed(runnable, 1000)
                    pendingRunnable = runnable
                }
            })

            (pagerAdapter?.getViewAt(position) as LottieAnimationView?)?.playAnimation()

            // Recorded after playback starts and only for animation pages; the end listener and
            // the runnable compare against it.
            currentPage = position
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageScrollStateChanged(state: Int) = Unit

    /**
     * Last page whose animation was started; read by the end listener and by the delayed runnable.
     */
    private var currentPage: Int = 0
    /**
     * Posts to the main looper, so the delayed page change runs on the UI thread and can touch
     * binding.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var pendingRunnable: Runnable? = null
    /**
     * Holds the config stream subscription from onStart, so a repeated onStart disposes the old
     * one before subscribing again.
     */
    private var configSubscription: Disposable? = null

    fun onViewReady() = Unit

    /**
     * Runs the base back handling first, but the value returned comes only from
     * showExitDialogIfSessionActive.
     */
    override fun onBackPressed(): Boolean {
        super<BaseAuthenticationFragment>.onBackPressed()

        return showExitDialogIfSessionActive()
    }


    override fun onDestroyView() {
        // Disposes the collected subscriptions, including the config stream subscription added in
        // onStart, before the base class tears down the view.
        disposables.dispose()

        super.onDestroyView()
    }

    /**
     * On a load error, shows the result's status through the dialog manager when one exists. For
     * every event it then checks for a post configuration and re-runs routing.
     */
    fun onEventMainThread(event: ConfigurationLoadEvent) {
        if (event.result == ConfigurationLoadEvent.Result.kError) {
            val dialogManager = dialogManager
            if (dialogManager != null) {
                val httpStatus = event.result.status
                dialogManager.showTextMessage(httpStatus)
            }
        }
        // Reload app configuration completed
        val model = configRepository.getPostConfiguration()
        // The flag is set only the first time a post configuration is available; later events
        // leave it true.
        if (!configReady && model != null) {
            val runnable = Runnable {
                configReady = true
            }
            runnable.run()
        }
        // Runs for success and error alike.
        checkAppUpdateAndRoute()
    }

    private fun setupPager() {

        // Each page is a LottieAnimationView loaded from the matching Onboarding entry's
        // animationPath, so page order follows the enum order.
        pagerAdapter = object : ViewPagerAdapter() {
            override fun getCount(): Int {
                return Onboarding.values().size
            }

            override fun createItemView(collection: ViewGroup, position: Int): View {
                return LottieAnimationView(getContext()).apply {
                    setAnimation(Onboarding.values()[position].animationPath)
                }
            }
        }.also {
            binding.viewPager.setAdapter(it)
        }

        // The true argument keeps the tabs refreshed when the adapter's data changes.
        binding.tabLayout.setupWithViewPager(binding.viewPager, true)
        binding.viewPager.addOnPageChangeListener(this)

        // Baseline endpoint for onContinueClicked; if another endpoint is chosen later, the
        // continue button reloads configuration.
        lastEndpoint = configRepository.getEndpointConfig()
    }

    override fun onPause() {
        super.onPause()

        navigationPending = false
        startPending = false
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume, not only the first, so configuration lost while in the
        // background also leads back to InitialActivity.
        if (!configRepository.isConfigLoaded()) {
            InitialActivity.startInitialActivity(requireContext())
        }
    }

    override fun onStart() {
        super.onStart()

        startPending = false

        // Disposing first keeps at most one live subscription across repeated onStart calls.
        configSubscription?.dispose()
        // Subscribes on the io scheduler and delivers on the main thread. The subscription is also
        // added to disposables, so onDestroyView ends it.
        configRepository.getConfigStream()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .let { disposables.add(it.subscribe(::onSessionChanged).also { d -> configSubscription = d }) }
    }

    /**
     * The emitted value is ignored; any emission triggers checkAppUpdateAndRoute.
     */
    private fun onSessionChanged(b: Boolean) {
        checkAppUpdateAndRoute()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews()

        AppMetricUtils.logEvent("PAGE_VIEW_WELCOME")

        // Configuration is reset only on a fresh creation, not when the fragment is restored from
        // saved state.
        if (savedInstanceState == null) {
            configRepository.resetConfig()
        }

        // Logs a successful screen load with error code 0.
        val logMsg: OldLoggerModel = AppLogMessageBuilder(getScreenName(), null)
            .setName("Load")
            .setErrorCode(0)
            .setError(false)
            .build()
        appLogger
            .log(logMsg)

        // Show the welcome message dialog once the layout is ready
        binding.container.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                // Removes itself first, so the message is scheduled at most once per view. The
                // version name is read again when the 500 ms delay expires.
                override fun onGlobalLayout() {
                    binding.container.viewTreeObserver
                        .removeOnGlobalLayoutListener(this)

                    val config: CharSequence? = configRepository.getConfigVersionName()

                    if (!config.isNullOrEmpty()) {
                        binding.container.postDelayed({
                            dialogManager?.showTextMessage(
                                configRepository.getConfigVersionName()
                            )
                        }, 500)
                    }
                }
            })

        // Must run before the layout listener below, because that listener calls onPageSelected,
        // which reads pagerAdapter.
        setupPager()

        binding.relativeLayout.setVisibility(View.VISIBLE)
        binding.relativeLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.relativeLayout.viewTreeObserver
                    .removeOnGlobalLayoutListener(this)

                // Selecting the item the pager already shows does not notify listeners.
                // onPageSelected(0) is therefore called directly to set the first captions and
                // start the first animation.
                binding.viewPager.setCurrentItem(0)
                onPageSelected(0)
            }
        })


        // Starts observing the view model's states for the view's lifetime.
        observeData()

        viewModel.disablePush()
    }

    /**
     * Reloads configuration only when the endpoint changed or no post configuration exists.
     * Example: with the same endpoint and a post configuration present, loadConfig is false and
     * registration starts at once. After switching endpoints it is true, and registration waits
     * for a load that reports kSuccess.
     */
    private fun onContinueClicked() {
        val config = configRepository.getEndpointConfig()

        val loadConfig = !(config == lastEndpoint && configRepository.getPostConfiguration() != null)

        if (loadConfig) {
            if (config != lastEndpoint) {

                // Remember the newly selected endpoint
                lastEndpoint = config
            }

            configRepository.loadConfigAsync { event ->
                checkAppUpdateAndRoute()

                if (event.result == ConfigurationLoadEvent.Result.kSuccess) {
                    Runnable { startRegistration() }.run()
                }
            }

            // The session is cleared only on the reload branch.
            ContextManager
                .getInstance()
                .clearSession()
        } else {
            startRegistration()
        }

        // Clear cookie store contents
        App.appCookieManager
            .cookieStore
            .removeAll()

        // These clears run on both branches, after the else branch may already have launched
        // registration.
        contractsRepository.clearContractsState()
        contractsRepository.clearCache()
        storiesRepository.clearCache()
        userRepository.clearUserData()

        // A configuration refresh is requested with true on every continue click.
        configRepository.refreshConfig(true)
    }

    /**
     * Logs the tap with userId and two metric events. It then opens AuthChatFragment in a
     * LeafHolderActivity with resize-on-input, the keyboard hidden, the leaf animation and no
     * action bar.
     */
    private fun startRegistration() {
        val msg: OldLoggerModel = UserLogMessageBuilder
            .buildLogUserTapButton(
                getScreenName(),
                "RegisterUser", userId
            )
        appLogger
            .log(msg)

        val metrics: AppMetricUtils = AppMetricUtils
        metrics.logEvent("REG_START")
        metrics.logEvent("login_registration_start")

        run {
            // The return inside run leaves startRegistration when the fragment has no activity, so
            // nothing is launched even though the events above were already logged.
            ActivityUtils.startActivitySafely(
                context,
                LeafHolderActivity.IntentBuilder(activity ?: return)
                    .softInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                    )
                    .animationType(LeafHolderActivity.AnimationType.LEAF)
                    .hideActionBar(true)
                    .build(AuthChatFragment::class.java, AuthChatFragment.newBundle())
            )
        }
    }

    // Hidden gesture: three taps on the simulation label, then three taps on the logo open the endpoint chooser
    private fun handleTap(id: View) {
        // Example: three label taps set tapCount to 3, then three logo taps raise sequenceCount to
        // 1, 2, 3 and open the chooser. tapCount stays 3, so three more logo taps open it again. A
        // fourth label tap wraps tapCount to 0.
        val id = id.id
        // A label tap always restarts the logo count.
        if (id == R.id.textViewStartSimulation) {
            sequenceCount = 0
            if (++tapCount > 3) {
                tapCount = 0
            }
        } else if (id == R.id.imageViewLogo) {
            // A logo tap before exactly three label taps resets both counters.
            if (tapCount != 3) {
                sequenceCount = 0
                tapCount = sequenceCount
                return
            }
            if (sequenceCount < 3) {
                sequenceCount++
            }
            if (sequenceCount == 3) {
                sequenceCount = 0

                // If the activity is not a LeafHolderActivity, the cast throws and the catch
                // leaves the screen unchanged.
                try {
                    (requireActivity() as LeafHolderActivity).showEndpointChooser()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Drops the state when the fragment has no activity. Otherwise it renders on the UI thread,
     * immediately if already on it.
     */
    private fun showState(viewState: OnBoardingViewState) {
        activity?.let {
            it.runOnUiThread {
                renderState(viewState)
            }
        }
    }

    private fun renderState(viewState: OnBoardingViewState) {
        when(viewState) {
            // The retry action reloads the showcase through the view model.
            ShowError -> {
                run {
                    routing.genericError(
                        onRetryAction = ::restartOnboarding
                    )
                }
            }

            is ShowShowCaseLite -> {
               // Opens the lite showcase with the payload carried by the state.
               routing.showCaseLite(
                   viewState.showCase
               )
           }
        }
    }

    /**
     * Retry path; it does not check or set the startPending guard that the button uses.
     */
    private fun restartOnboarding() {
        viewModel.loadShowCase()
    }
    
    /**
     * frameLayout and frameLayout2 both feed handleTap, which decides by the tapped view's id.
     */
    private fun bindViews() {
        binding.button.setOnClickListener(::onContinueClick)
        binding.frameLayout.setOnClickListener(::onSkipClick)
        binding.frameLayout2.setOnClickListener(::onNextClick)

        binding.imageView3.setDebouncedClickListener(block = ::navigateOnce)
        // imageView2 may be absent from the inflated layout, hence the ?. call; its clicks are
        // debounced at 500 ms.
        binding.imageView2?.setDebouncedClickListener(500L, block = ::startViewModelOnce)
    }

    private fun onContinueClick(view: View) {
        onContinueClicked()
    }

    private fun onSkipClick(id: View) {
        handleTap(id)
    }

    private fun onNextClick(id: View) {
        handleTap(id)
    }

    /**
     * The guard stays set after the load starts, so further taps are ignored until onStart or
     * onPause clears it.
     */
    private fun startViewModelOnce() {
        if (!startPending) {
            startPending = true
            viewModel.loadShowCase()
        }
    }

    /**
     * Same one-shot rule for the map, but only onPause clears navigationPending.
     */
    private fun navigateOnce() {
        if (!navigationPending) {
            navigationPending = true

            routing.openMap()
        }
    }

    /**
     * Bound to viewLifecycleOwner, so observation stops with the view and restarts with a new one.
     */
    private fun observeData() {
        viewModel
            .getViewData()
            .observe(viewLifecycleOwner) { event ->
                showState(event)
            }
    }

    companion object {
        /**
         * Java-visible factory that delegates to newInstance.
         */
        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment {
            return newInstance(bundle)
        }

        /**
         * A null bundle is replaced with an empty one, so arguments is never null after creation.
         */
        fun newInstance(extras: Bundle?): Fragment {
            return OnboardingFragment().apply {
                arguments = extras ?: Bundle()
            }
        }
    }
}
