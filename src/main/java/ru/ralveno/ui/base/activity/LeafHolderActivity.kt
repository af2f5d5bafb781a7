/*
 * Hosts one screen whose settings travel in launch extras written by IntentBuilder. onCreate reads
 * those extras to pick a theme, set window flags and soft input mode, and choose an open
 * animation, then sets the root layout. The hosted fragment class is also read back as a string
 * and handed to BaseActivityInteractor, which decides whether key events are intercepted and
 * whether a restart event is swallowed. The endpoint chooser shows a dialog; the user's pick
 * returns as a DialogSelectionEvent, and a listener is registered that can post
 * ApplicationRestartRequiredEvent.
 */
package ru.ralveno.ui.base.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.security.ProviderInstaller
import de.greenrobot.event.EventBus
import org.koin.android.ext.android.inject
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.MdcActivityRootBinding
import ru.ralveno.data.interactors.BaseActivityInteractor
import ru.ralveno.data.interactors.EndpointInteractor
import ru.ralveno.data.models.config.EndpointModel
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.events.DialogSelectionEvent
import ru.ralveno.ui.dialogs.SingleChoiceDialogFragment
import ru.ralveno.utils.ActivityAnimationDelegate
import ru.ralveno.utils.CollectionsUtils
import ru.ralveno.utils.events.ApplicationRestartRequiredEvent

open class LeafHolderActivity : BaseFragmentActivity(), ProviderInstaller.ProviderInstallListener {

    /**
     * Resolved only on first access through the getter below, and only switchEndpoint reads it.
     */
    private val endpointInteractorLazy: Lazy<EndpointInteractor> = inject()
    private val endpointInteractor: EndpointInteractor
        get() = endpointInteractorLazy.value

    private val baseActivityInteractor: BaseActivityInteractor by inject()
    private val configRepository: ConfigRepository by inject()

    private lateinit var animationDelegate: ActivityAnimationDelegate

    private lateinit var binding: MdcActivityRootBinding

    /**
     * Set in applyIntentExtras during onCreate and read in onToolbarReady, so it only takes effect
     * if that callback runs after onCreate has applied the extras.
     */
    private var hideActionBar = false

    enum class AnimationType {
        NONE, MODAL, LEAF
    }

    enum class NavBarTheme {
        DARK, UNKNOWN
    }

    /**
     * Every setter changes one shared Intent and returns the builder. The intent starts with
     * ACTION_CONFIGURATION_CHANGED and a LEAF animation, and build returns that same instance, so
     * a second build call overwrites the fragment extras of the first.
     */
    class IntentBuilder(context: Context, aClass: Class<*> = LeafHolderActivity::class.java) {

        private val intent = Intent(context, aClass).apply {
            action = Intent.ACTION_CONFIGURATION_CHANGED
            putExtra("EXTRA_ANIMATION_TYPE", AnimationType.LEAF)
        }

        fun build(aClass: Class<*>, arguments: Bundle?): Intent {
            intent.putExtra("urn:mediarium:shared:extra.fragment_class", aClass)
            // A null arguments bundle is stored as an empty Bundle, so the receiver always finds
            // one under this key.
            intent.putExtra("urn:mediarium:shared:extra.fragment_arguments", arguments ?: Bundle())
            return intent
        }

        fun hideActionBar(hide: Boolean): IntentBuilder {
            intent.putExtra("EXTRA_HIDE_ACTIONBAR", hide)
            return this
        }

        fun animationType(type: AnimationType?): IntentBuilder {
            // Passing null stores a null extra, and onCreate then falls back to NONE for it.
            intent.putExtra("EXTRA_ANIMATION_TYPE", type)
            return this
        }

        fun inaccessibilityViewType(viewType: Int): IntentBuilder {
            intent.putExtra("EXTRA_INACCESSIBILITY_VIEW_TYPE", viewType)
            return this
        }

        fun newTask(): IntentBuilder {
            // Assigning flags replaces any flags already set on the intent instead of adding to
            // them.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            return this
        }

        fun transparentBar(theme: NavBarTheme): IntentBuilder {
            intent.putExtra("EXTRA_TRANS_BAR", true)
            intent.putExtra("EXTRA_TRANS_BAR_THEME", theme)
            return this
        }

        fun softInputMode(softInputMode: Int): IntentBuilder {
            intent.putExtra("EXTRA_WINDOW_SOFT_INPUT_MODE", softInputMode)
            return this
        }
    }

    companion object

    /**
     * Returns Class.toString() of the stored class, such as "class a.B", or an empty string when
     * the intent, its extras, the key or the value is missing. Both interactor checks below
     * receive this string.
     */
    private fun onGetFragmentClassName(): String {
        val i = intent ?: return ""
        val b = i.extras ?: return ""
        if(!b.containsKey("urn:mediarium:shared:extra.fragment_class")) {
            return ""
        }
        val result = b.getSerializable("urn:mediarium:shared:extra.fragment_class") as Class<*>? ?: return ""
        return result.toString()
    }

    private fun isRestartRequired(): Boolean = baseActivityInteractor.isActivityBlocked(onGetFragmentClassName())

    private fun shouldInterceptKeys(): Boolean = baseActivityInteractor.isCurrentActivity(onGetFragmentClassName())

    private fun handleKeyEvent(event: KeyEvent): Boolean {
        return false
    }

    private fun onPlayServicesUnavailable() {

    }

    /**
     * Does nothing for a null bundle. Absent keys fall back to false, -1 and 0, and a soft input
     * mode of 0 leaves the window's current mode untouched.
     */
    private fun applyIntentExtras(mostRecentExtras: Bundle?) {
        mostRecentExtras?.let {
            hideActionBar = it.getBoolean("EXTRA_HIDE_ACTIONBAR", false)
            setNfcDialogVisible(it.getBoolean("EXTRA_IS_NEED_NFC", false))
            setInaccessibilityState(it.getInt("EXTRA_INACCESSIBILITY_VIEW_TYPE", -1))
            val softInputMode = it.getInt("EXTRA_WINDOW_SOFT_INPUT_MODE", 0)
            if(softInputMode != 0) {
                window.setSoftInputMode(softInputMode)
            }
            if(it.getBoolean("EXTRA_TRANS_BAR", false)) {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )
            }
        }
    }

    private fun switchEndpoint(activity: AppCompatActivity, selectedEndpointIndex: Int) {
        val endpoints = configRepository.getConfigList()
        if(endpoints == null || endpoints.size < selectedEndpointIndex) {
            Toast.makeText(activity, activity.getString(R.string.i), Toast.LENGTH_SHORT).show()
            return
        }
        val selectedEndpoint = endpoints[selectedEndpointIndex]
        // Endpoints with an empty tag are not registered. The listener posts a restart event only
        // when it is called with true.
        if(selectedEndpoint.tag.isNotEmpty()) {
            endpointInteractor.registerEndpointListener(endpoint = selectedEndpoint.tag, onEndpointChangedListener = {
                if(it) {
                    EventBus.getDefault().post(ApplicationRestartRequiredEvent())
                }
            })
        }
    }

    /**
     * Null entries are skipped. An entry with tag A and url B becomes the label "A (B)".
     */
    private fun toEndpointLabels(rawEndpointModels: List<EndpointModel?>?): Array<String> {
        val result = arrayListOf<String>()
        rawEndpointModels?.forEach {
            if(it == null) {
                return@forEach
            }
            result.add("${it.tag} (${it.url})")
        }
        return result.toTypedArray()
    }

    fun showEndpointChooser() {
        val endpoints = configRepository.getConfigList()
        if(CollectionsUtils.isEmpty(endpoints)) {
            Toast.makeText(this, R.string.g, Toast.LENGTH_SHORT).show()
            return
        }
        // The id 10092017 is the one onEventMainThread matches, so the chosen index comes back to
        // switchEndpoint.
        SingleChoiceDialogFragment.show(manager = supportFragmentManager, id = 10092017, title = getString(R.string.h), choiceItems = *toEndpointLabels(rawEndpointModels = endpoints))
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // && binds before ||, so super receives the event unless both checks return true. Because
        // handleKeyEvent returns false, every event currently reaches super, though the interactor
        // is still queried for each key.
        return shouldInterceptKeys() && handleKeyEvent(event) || super.dispatchKeyEvent(event)
    }

    override fun onProviderInstallFailed(errorCode: Int, errorData: Intent?) {
        try {
            // A recoverable error code skips the unavailable handler. Only codes the user cannot
            // fix call onPlayServicesUnavailable.
            val isGMSAvailable = GooglePlayServicesUtil.isUserRecoverableError(errorCode)
            if(!isGMSAvailable) {
                this.onPlayServicesUnavailable()
            }
        }
        catch(e: IllegalStateException) {
            return
        }
    }

    override fun onProviderInstalled() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The interactor sees the result before super passes it on.
        baseActivityInteractor.handleActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = MdcActivityRootBinding.inflate(layoutInflater)

        val isTransparent = intent.getBooleanExtra("EXTRA_TRANS_BAR", false)
        if(isTransparent) {
            // The theme is chosen here, before super.onCreate, so that it applies when the base
            // activity builds its window. This reads the raw intent rather than
            // getMostRecentExtras.
            val navBarTheme = intent.getSerializableExtra("EXTRA_TRANS_BAR_THEME") as NavBarTheme?
            if(navBarTheme == NavBarTheme.DARK) {
                this.setTheme(R.style.t)
            }
        }

        super.onCreate(savedInstanceState)
        // This activity is the listener, so onProviderInstalled or onProviderInstallFailed
        // receives the outcome.
        ProviderInstaller.installIfNeededAsync(this, this)

        applyIntentExtras(getMostRecentExtras())

        val mostRecentExtras = getMostRecentExtras()
        // A missing bundle or key gives null. Before Tiramisu the as? cast turns a value of the
        // wrong type into null, and the delegate below maps null to NONE.
        val animationType: AnimationType? = when {
            mostRecentExtras != null -> {
                if(!mostRecentExtras.containsKey("EXTRA_ANIMATION_TYPE")) null else {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        mostRecentExtras.getSerializable(
                            "EXTRA_ANIMATION_TYPE",
                            AnimationType::class.java
                        )
                    } else {
                        mostRecentExtras.getSerializable("EXTRA_ANIMATION_TYPE") as? AnimationType
                    }
                }
            }
            else -> null
        }
        animationDelegate = ActivityAnimationDelegate(this, animationType ?: AnimationType.NONE)

        val rootBinding = binding.root
        setContentView(rootBinding)
    }

    override fun onEvent(event: ApplicationRestartRequiredEvent) {
        // A non-blocked screen lets the base class handle the event. Otherwise the sticky event is
        // removed so it is not delivered again.
        if(!isRestartRequired()) {
            super.onEvent(event)
            return
        }
        EventBus.getDefault().removeStickyEvent(ApplicationRestartRequiredEvent::class.java)
    }

    fun onEventMainThread(event: DialogSelectionEvent) {
        when(event.id) {
            // Selections from dialogs with any other id are ignored here.
            10092017 -> {
                this.switchEndpoint(this, event.index)
            }
        }
    }

    override fun onHomeFallback(): Boolean {
        // Returning true reports that the home fallback was handled by closing this activity.
        finish()
        return true
    }

    override fun onToolbarReady(toolbar: Toolbar) {
        super.onToolbarReady(toolbar)
        // Nothing happens if no support action bar is set. Otherwise the up arrow is shown, and
        // the bar is hidden when EXTRA_HIDE_ACTIONBAR was true.
        this.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            if(hideActionBar) {
                hide()
            }
        }
    }

}
