/*
 * Shows the subscriptions landing screen and turns taps on its tiles into navigation. The back
 * image hands off to the host activity's back handling, and three layout tiles each start a
 * LeafHolderActivity that hosts the utilities, taxes or fines fragment with the leaf animation and
 * no action bar. Listeners are wired in onViewCreated after the base class has set up the binding.
 * The presenter created here adds nothing beyond its base.
 */
package ru.ralveno.ui.subscriptions

import android.os.Bundle
import android.view.View
import ru.lantero.Prometheus.databinding.FragmentSubscriptionsBinding
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.subscriptions.services.fines.FinesFragment
import ru.ralveno.ui.subscriptions.services.taxes.TaxesFragment
import ru.ralveno.ui.subscriptions.services.utilities.UtilitiesFragment
import ru.ralveno.utils.ActivityUtils

class SubscriptionsLandingFragment :
    BaseAuthorizedFragmentView<SubscriptionsLandingView, SubscriptionsLandingPresenter, FragmentSubscriptionsBinding>(FragmentSubscriptionsBinding::inflate),
    SubscriptionsLandingView {
    /**
     * The base view class calls this to obtain its presenter, and each call returns a new
     * instance.
     */
    override fun createPresenter(): SubscriptionsLandingPresenter {
        return SubscriptionsLandingPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read once into a local so every listener below uses the same binding instance.
        val binding = this.binding

        binding.imageView.setOnClickListener {
            goBack(it)
        }
        // Tile-to-screen mapping: constraintLayout5 opens utilities, constraintLayout3 opens taxes
        // and constraintLayout opens fines, so renaming layout ids means updating these lines.
        binding.constraintLayout5.setOnClickListener {
            openUtilities(it)
        }
        binding.constraintLayout3.setOnClickListener {
            openTaxes(it)
        }
        binding.constraintLayout.setOnClickListener {
            openFines(it)
        }
    }

    companion object {
        @JvmStatic
        fun createFragment(bundle: Bundle?): SubscriptionsLandingFragment {
            return SubscriptionsLandingFragment.newInstance(bundle)
        }

        fun newInstance(extras: Bundle?): SubscriptionsLandingFragment {
            val fragment = SubscriptionsLandingFragment()
            // A null bundle becomes an empty one, so arguments is non-null after creation.
            fragment.arguments = extras ?: Bundle()
            return fragment
        }
    }

    private fun openUtilities(view: View) {
        // The clicked view's context builds the intent, while the launch below uses the fragment's
        // own context.
        val intent = LeafHolderActivity.IntentBuilder(view.context)
            .animationType(LeafHolderActivity.AnimationType.LEAF)
            .hideActionBar(true)
            .build(UtilitiesFragment::class.java, null)
        ActivityUtils.startActivitySafely(context, intent)
    }

    private fun openTaxes(view: View) {
        val intent = LeafHolderActivity.IntentBuilder(view.context)
            .animationType(LeafHolderActivity.AnimationType.LEAF)
            .hideActionBar(true)
            .build(TaxesFragment::class.java, null)
        ActivityUtils.startActivitySafely(context, intent)
    }

    private fun openFines(view: View) {
        val intent = LeafHolderActivity.IntentBuilder(view.context)
            .animationType(LeafHolderActivity.AnimationType.LEAF)
            .hideActionBar(true)
            .build(FinesFragment::class.java, null)
        ActivityUtils.startActivitySafely(context, intent)
    }

    private fun goBack(view: View) {
        // Leaving this screen does whatever the host activity does on back.
        requireActivity().onBackPressed()
    }

}
