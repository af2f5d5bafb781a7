/*
 * Hosts the steps of a multi-step flow in one activity that has a toolbar and a fragment
 * container, and keeps the toolbar buttons matched to the step on screen. Steps call showFragment
 * or showMvvmFragment. These replace the container's fragment under a tag equal to the fragment's
 * class simple name, and use that same name for the back stack entry. onBackPressed later finds
 * the top step by that entry name and lets it handle the press first. A back stack listener,
 * registered in onCreate, reapplies the buttons after pushes and pops.
 */
package ru.ralveno.ui.base.fragment.multistep

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.ActivityMultiStepBinding
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.FragmentBackPressed

abstract class BaseMultiStepActivity : LeafHolderActivity() {

    private lateinit var binding: ActivityMultiStepBinding

    /**
     * firstImage acts as the back button and secondImage closes the whole activity. Both are wired
     * once, after onCreate inflates the binding.
     */
    private fun bindClickListeners() {
        binding.firstImage.setOnClickListener { backButton ->
            onBackButtonClicked(backButton)
        }
        binding.secondImage.setOnClickListener { closeButton ->
            onCloseButtonClicked(closeButton)
        }
    }

    private fun onBackButtonClicked(backButton: View) {
        goBack()
    }

    private fun onCloseButtonClicked(closeButton: View) {
        close()
    }

    /**
     * Controls secondImage, the button whose click calls close.
     */
    private fun setNextButtonVisible(enable: Boolean) {
        binding.secondImage.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * Goes through onBackPressed so the top step can intercept the press before anything is
     * popped.
     */
    fun goBack() {
        onBackPressed()
    }

    fun setBackButtonVisible(enable: Boolean) {
        binding.firstImage.visibility = if (enable) View.VISIBLE else View.GONE
    }


    fun showFragment(fragment: BaseMultiStepFragment<*, *, *>, addToBackstack: Boolean) {
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.anim_show_fragment, R.anim.anim_hide_fragment,
                R.anim.show_second_fragment, R.anim.hide_second_fragment
            )
            // The tag and the back stack name must stay equal, because onBackPressed looks up the
            // top entry's name as a fragment tag.
            replace(R.id.weFragmentContainer, fragment, fragment.javaClass.simpleName)
            if (addToBackstack) {
                addToBackStack(fragment.javaClass.simpleName)
            }

            // Runs while the transaction is still being built, so the buttons change before the
            // new step appears. Popping the back stack resets them in the back stack listener.
            setBackButtonVisible(fragment.isBackButtonVisible())
            setNextButtonVisible(fragment.isNextButtonVisible())
        }.commit()
    }

    fun showMvvmFragment(fragment: BaseMvvmMultiStepFragment<*>, addToBackstack: Boolean) {
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.anim_show_fragment, R.anim.anim_hide_fragment,
                R.anim.show_second_fragment, R.anim.hide_second_fragment
            )
            replace(R.id.weFragmentContainer, fragment, fragment.javaClass.simpleName)
            if (addToBackstack) {
                addToBackStack(fragment.javaClass.simpleName)
            }

            setBackButtonVisible(fragment.isBackButtonVisible())
            setNextButtonVisible(fragment.isNextButtonVisible())
        }.commit()
    }

    fun setToolbarTitle(title: String) {
        binding.firstText.text = title
    }

    /**
     * Takes a color resource id, not a color value, and resolves it with ContextCompat before use.
     */
    fun setContainerColor(@ColorRes color: Int) {
        binding.secondFrame.setBackgroundColor(ContextCompat.getColor(this, color))
    }

    fun close() {
        finish()
    }

    override fun onBackPressed() {
        var isInteresting = false

        try {
            // With three entries the top is index 2. With an empty stack the index is -1 and
            // getBackStackEntryAt throws, which the catch below turns into default handling.
            val currentFragmentIndex = supportFragmentManager.backStackEntryCount - 1
            val entry = supportFragmentManager.getBackStackEntryAt(currentFragmentIndex)
            val fragmentTag = entry.name
            val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)

            // A step that returns true has consumed the press, so super is skipped and nothing is
            // popped or finished.
            if (fragment is FragmentBackPressed) {
                isInteresting = fragment.onBackPressed()
            }
        } catch (e: Exception) {
            // no usable back stack entry: fall back to the default handling below
        }

        if (!isInteresting) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMultiStepBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindClickListeners()
        // Fires after both pushes and pops. A fragment of any other type leaves the button
        // visibility unchanged.
        supportFragmentManager.addOnBackStackChangedListener {
            when (val current = supportFragmentManager.findFragmentById(R.id.weFragmentContainer)) {
                is BaseMultiStepFragment<*, *, *> -> {
                    setBackButtonVisible(current.isBackButtonVisible())
                    setNextButtonVisible(current.isNextButtonVisible())
                }
                is BaseMvvmMultiStepFragment<*> -> {
                    setBackButtonVisible(current.isBackButtonVisible())
                    setNextButtonVisible(current.isNextButtonVisible())
                }
            }
        }
    }
}
