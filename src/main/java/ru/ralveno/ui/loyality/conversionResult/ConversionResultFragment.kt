/*
 * Shows the outcome of a points conversion: the points spent, the converted amount and the
 * remaining balance. start packs the three strings into an argument Bundle via createArguments and
 * launches this fragment inside LeafHolderActivity for a result. createPresenter reads the same
 * keys back and hands them to ConversionResultPresenter, which pushes them into showResult and
 * showLeftovers once the view attaches. The single button closes the hosting activity with
 * RESULT_OK, so the caller sees success for its requestCode.
 */
package ru.ralveno.ui.loyality.conversionResult

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentLoyalityConversionResultBinding
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener

class ConversionResultFragment : BaseAuthorizedFragmentView<ConversionResultView, ConversionResultPresenter, FragmentLoyalityConversionResultBinding>(FragmentLoyalityConversionResultBinding::inflate),
    ConversionResultView, ColoredStatusBar {

    /**
     * All three arguments are required. A missing key throws IllegalArgumentException here rather
     * than showing an empty screen, so callers must use createArguments or supply every key
     * themselves.
     */
    override fun createPresenter(): ConversionResultPresenter {
        val pointsValue = requireArguments().getString(ARGUMENT_POINTS_VALUE)
            ?: throw IllegalArgumentException("argument ARGUMENT_POINTS_VALUE is null")
        val convertResult = requireArguments().getString(ARGUMENT_CONVERT_RESULT)
            ?: throw IllegalArgumentException("argument ARGUMENT_CONVERT_RESULT is null")
        val leftovers = requireArguments().getString(ARGUMENT_POINTS_LEFT)
            ?: throw IllegalArgumentException("argument ARGUMENT_POINTS_LEFT is null")
        return ConversionResultPresenter(pointsValue, convertResult, leftovers)
    }

    override fun showResult(points: String, roubles: String) {
        binding.balanceText.text = points
        // The roubles string is shown exactly as given with a rouble sign appended, so "150"
        // becomes "150 ₽". No number formatting happens here.
        binding.amountText.text = "$roubles ₽"
    }

    override fun showLeftovers(leftovers: String) {
        binding.titleText.text = "$leftovers бонусов"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result is set before finish so that the launching fragment receives RESULT_OK for
        // its request code.
        binding.toMain.setDebouncedClickListener(block = {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        })
    }
    override fun statusBarColor() = R.color.colorAppBackground

    companion object {
        private const val ARGUMENT_POINTS_VALUE = "points_value"
        private const val ARGUMENT_CONVERT_RESULT = "convert_result"
        private const val ARGUMENT_POINTS_LEFT = "points_left"

        @JvmStatic
        fun createFragment(bundle: Bundle?): ConversionResultFragment = newInstance(bundle)

        /**
         * A null bundle becomes an empty one, and createPresenter then throws on the first missing
         * key.
         */
        fun newInstance(extras: Bundle?): ConversionResultFragment {
            val bundle = extras ?: Bundle()
            val fragment = ConversionResultFragment()
            fragment.arguments = bundle
            return fragment
        }

        fun createArguments(
            pointsValue: String,
            convertResult: String,
            leftovers: String
        ): Bundle {
            val bundle = Bundle()
            bundle.putString(ARGUMENT_POINTS_VALUE, pointsValue)
            bundle.putString(ARGUMENT_CONVERT_RESULT, convertResult)
            bundle.putString(ARGUMENT_POINTS_LEFT, leftovers)
            return bundle
        }

        fun start(
            fragment: Fragment,
            pointsValue: String,
            convertResult: String,
            leftovers: String,
            requestCode: Int
        ) {
            // A fragment that is not attached to a context skips the launch without any error.
            val context = fragment.context ?: return
            ActivityUtils.startFragmentForResultSafely(
                fragment, LeafHolderActivity.IntentBuilder(context)
                    .animationType(LeafHolderActivity.AnimationType.LEAF)
                    .hideActionBar(true)
                    .build(
                        ConversionResultFragment::class.java,
                        createArguments(pointsValue, convertResult, leftovers)
                    ),
                requestCode
            )
        }
    }
}
