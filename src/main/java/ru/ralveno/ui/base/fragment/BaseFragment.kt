/*
 * Base fragment that inflates a ViewBinding through the inflate function passed to its constructor
 * and holds that binding only between onCreateView and onDestroyView. Repositories and the logger
 * are Koin lazy injections, so each one is resolved on first access and not at construction. A
 * custom tag is generated on first creation and carried through recreation in the saved state
 * under mCustomTag. Every onResume reapplies the screen settings: the activity title when the
 * subclass implements ActivityTitleProvider, and keyboard hiding when shouldHideKeyboard returns
 * true.
 */
package ru.ralveno.ui.base.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import org.koin.android.ext.android.inject
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.PaymentsRepository
import ru.ralveno.data.repositories.StoriesRepository
import ru.ralveno.data.repositories.SubscriptionsRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.utils.FragmentUtils
import ru.ralveno.utils.view.ViewUtils

abstract class BaseFragment<VB : ViewBinding>(private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) :
    Fragment() {
    /**
     * Assigned once at construction and again in onCreate, each time with a new empty Bundle as
     * the fallback.
     */
    var args: Bundle?

    private var _binding: VB? = null

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    protected val binding: VB get() = _binding!!

    private var customTag: String = ""

    protected open fun shouldHideKeyboard() = false

    // No shared views by default
    private val sharedData: Array<View>?
        get() = null

    protected val configRepository: ConfigRepository by inject()

    protected val subscriptionsRepository: SubscriptionsRepository by inject()

    protected val paymentsRepository: PaymentsRepository by inject()

    protected val storiesRepository: StoriesRepository by inject()

    /**
     * Open, so subclasses may override it with another source instead of the injected one.
     */
    open val userRepository: UserRepository by inject()

    open val contractsRepository: ContractsRepository by inject()

    protected val appLogger: IAppLogger by inject()

    /** Интент, который пришел в Activity */
    val activityIntent: Intent? get() = activity?.intent

    /**
     * Lets a fragment set the activity title when it is resumed
     * */
    interface ActivityTitleProvider {
        fun getActivityTitle(): String?
    }

    init {
        args = FragmentUtils.getArgumentsOrDefault(this, Bundle())
    }

    open val fragmentName: String get() = javaClass.simpleName

    /**
     * activity is null when the fragment is detached, so the hider then gets no activity.
     */
    fun setupKeyboardHiding(view: View) {
        ViewUtils.attachKeyboardHider(activity, view, sharedData?.let { sharedData?.toMutableList() })
    }

    /**
     * Runs on every resume, so the title is set again and the keyboard hider is attached again
     * each time the fragment returns to the foreground.
     */
    private fun applyScreenSettings() {
        if (this is ActivityTitleProvider) {
            requireActivity().setTitle((this as ActivityTitleProvider).getActivityTitle())
        }
        if (shouldHideKeyboard()) {
            view?.let { setupKeyboardHiding(it) }
        }
    }

    /**
     * A new tag is made only on first creation; on recreation the tag saved under mCustomTag in
     * onSaveInstanceState is read back.
     */
    private fun restoreCustomTag(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            customTag = FragmentUtils.makeUniqueTag(this)
        } else {
            customTag = savedInstanceState.getString("mCustomTag").toString()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the tag and args are set before any work the superclass
        // does.
        restoreCustomTag(savedInstanceState)
        args = FragmentUtils.getArgumentsOrDefault(this, Bundle())
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        applyScreenSettings()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the fragment holds no binding while its view is destroyed but the
        // fragment lives on.
        _binding = null
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Must use the same key that restoreCustomTag reads.
        outState.putString("mCustomTag", customTag)
    }

}
