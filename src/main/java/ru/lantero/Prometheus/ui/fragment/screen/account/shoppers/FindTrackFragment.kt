/*
 * Shows a help screen inflated from FragmentShopperTrackNumHelpBinding through
 * BaseApplicationFragment and adjusts the host activity's window for it. In onCreate the status
 * bar stops being translucent and gets a color from a resource; once the view exists, the activity
 * theme is set and the keyboard mode is switched to resize. Instances come from the companion
 * factories, which attach any given extras as arguments.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.shoppers

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import ru.lantero.Prometheus.databinding.FragmentShopperTrackNumHelpBinding
import ru.lantero.Prometheus.ui.fragment.BaseApplicationFragment

class FindTrackFragment: BaseApplicationFragment<FragmentShopperTrackNumHelpBinding> (FragmentShopperTrackNumHelpBinding::inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window is changed here, before the view is inflated; the fragment is already
        // attached, so requireActivity and requireContext succeed.
        applyTransparentStatusBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTheme(2132082723)
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    private fun applyTransparentStatusBar() {
        val window = requireActivity().window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the window ignores the statusBarColor assigned
        // next.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(requireContext(), 2131100881)
    }

    companion object {
        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment {
            return newInstance(bundle)
        }

        /**
         * A null extras leaves arguments unset, so the fragment then has no bundle at all rather
         * than an empty one.
         */
        fun newInstance(extras: Bundle?): Fragment {
            val fragment: Fragment = FindTrackFragment()
            if (extras != null) {
                fragment.arguments = extras
            }

            return fragment
        }
    }


}
