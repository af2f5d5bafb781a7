/*
 * Hosts one child back stack inside binding.layout and builds its screens from Intents that carry
 * a fragment class extra and an arguments extra. An Intent given before the view exists is held in
 * pendingIntent, saved with instance state, and shown from onViewCreated. Showing a new root while
 * entries exist hides the container and posts a full stack clear. The screen is then re-added
 * under the "root" tag and the container is made visible again.
 */
package ru.lantero.Prometheus.ui.activity.account.root

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ru.lantero.Prometheus.databinding.FragmentBackStackBinding
import ru.lantero.Prometheus.ui.fragment.BaseApplicationFragment
import ru.ralveno.utils.FragmentUtils
import ru.ralveno.utils.IntentUtils

class BackStackFragment : BaseApplicationFragment<FragmentBackStackBinding>(
    FragmentBackStackBinding::inflate
) {
    private var currentFragment: Fragment? = null
    /**
     * Last Intent passed to setIntent, kept so onViewCreated and saved state can rebuild the root
     * screen.
     */
    private var pendingIntent: Intent? = null
    /**
     * Set in onViewCreated; before then setIntent only records the Intent without showing
     * anything.
     */
    private var ready = false
    /**
     * Screen whose clear-and-show threw; onResume retries it, and showFragment resets it to null
     * first.
     */
    private var pendingFragment: Fragment? = null

    private fun setCurrentFragment(currentFragment: Fragment?) {
        this.currentFragment = currentFragment
    }

    private fun showFragment(value: Fragment?) {
        pendingFragment = null
        try {
            if (value != null) {
                // With entries present the stack is emptied first, and the container stays hidden
                // until the re-added screen is posted visible.
                if (childFragmentManager.backStackEntryCount > 0) {
                    binding.layout.visibility = View.INVISIBLE
                    binding.layout.post(Runnable {
                        clearStackAndShow(
                            this,
                            value
                        )
                    })
                } else {
                    // Skips committing when this fragment is detached, has no activity or its
                    // child manager is destroyed.
                    if (isDetached || activity == null || childFragmentManager.isDestroyed) {
                        return
                    }
                    // The "root" tag lets clearStackAndShow pop down to and including this entry;
                    // allowing state loss lets it commit even after state is saved.
                    childFragmentManager.beginTransaction().replace(binding.layout.id, value).addToBackStack("root").commitAllowingStateLoss()
                    setCurrentFragment(value)
                    binding.layout.post(Runnable { showContainer(this) })
                }
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * True at a count of 1 right after showFragment; each replaceWith raises the count by one.
     */
    val isRootOnly: Boolean
        get() = childFragmentManager.backStackEntryCount <= 1

    fun openFromIntent(intent: Intent?) {
        replaceWith(fromIntent(intent))
    }

    /**
     * Pushes an untagged entry above the current screen, so a later clear pops it together with
     * root; a null screen is ignored.
     */
    fun replaceWith(newScreen: Fragment?) {
        if (newScreen != null) {
            childFragmentManager.beginTransaction().replace(
                binding.layout.id,
                newScreen
            ).addToBackStack(null).commit()
            setCurrentFragment(newScreen)
        }
    }

    /**
     * Both branches record the Intent so it is saved with state; only once ready is the screen
     * built and shown as the new root.
     */
    fun setIntent(intent: Intent?) {
        if (ready) {
            intent.also { pendingIntent = it }
            showFragment(fromIntent(intent))
        } else {
            intent.also { pendingIntent = it }
        }
    }

    interface GoBackListener
    override fun onResume() {
        super.onResume()
        // Retries a screen whose stack clear threw earlier.
        if (pendingFragment != null) {
            showFragment(pendingFragment)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("intent", pendingIntent)
        super.onSaveInstanceState(outState)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ready = true
        // After recreation the child manager already holds the restored screen, so it is reused
        // instead of being rebuilt from the Intent.
        if (savedInstanceState != null) {
            val intent = savedInstanceState.getParcelable<Parcelable>("intent") as Intent?
            if (intent != null) {
                pendingIntent = intent
            }
            currentFragment = childFragmentManager.findFragmentById(binding.layout.id)
        }
        // Only with no screen present is the pending Intent replayed; ready is already true, so
        // setIntent shows it.
        if (currentFragment == null) {
            val newIntent = pendingIntent
            if (newIntent != null) {
                setIntent(newIntent)
            }
        } else {
            setCurrentFragment(currentFragment)
        }
    }

    companion object {
        @JvmStatic
        fun createFragment(intent: Intent?): Fragment? {
            return fromIntent(intent)
        }

        /**
         * Returns null when the class extra is missing; otherwise it instantiates that class with
         * the arguments bundle extra, which may be null.
         */
        fun fromIntent(intent: Intent?): Fragment? {
            val cls = IntentUtils.getExtra(
                intent,
                "urn:mediarium:shared:extra.fragment_class"
            )
            return FragmentUtils.instantiateFragment(
                (cls ?: return null) as Class<Any>,
                intent?.getBundleExtra("urn:mediarium:shared:extra.fragment_arguments")
            )
        }

        /**
         * Pops root inclusively, then any leftover entries one by one, so the following
         * showFragment sees an empty stack and adds directly; if popping throws, the screen is
         * parked for onResume.
         */
        private fun clearStackAndShow(fragment: BackStackFragment, value: Fragment?) {
            try {
                fragment.childFragmentManager.popBackStackImmediate(
                    "root", FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
                while (fragment.childFragmentManager.backStackEntryCount > 0) {
                    fragment.childFragmentManager.popBackStackImmediate()
                }
                fragment.showFragment(value)
            } catch (ex: Exception) {
                fragment.pendingFragment = value
                return
            }
        }

        private fun showContainer(fragment: BackStackFragment) {
            fragment.binding.layout.visibility = View.VISIBLE
        }
    }
}
