/*
 * Shows a loyalty bonus application screen whose only action is a button that goes back to the
 * previous screen. launch opens the fragment inside LeafHolderActivity with the leaf animation and
 * no action bar. createFragment is the factory that takes the passed bundle. The presenter adds
 * nothing beyond its RxPresenter base.
 */
package ru.ralveno.ui.loyality.bonusApplication

import android.content.Context
import android.os.Bundle
import android.view.View
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentLoyaltyApplicationBinding
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
class LoyaltyBonusApplicationFragment : BaseAuthorizedFragmentView<LoyalityBonusApplicationView, LoyaltyBonusApplicationPresenter, FragmentLoyaltyApplicationBinding>(FragmentLoyaltyApplicationBinding::inflate),
        ColoredStatusBar {

    companion object {
        fun launch(context: Context) {
            ActivityUtils.startActivitySafely(context, LeafHolderActivity.IntentBuilder(context)
                    .animationType(LeafHolderActivity.AnimationType.LEAF)
                    .hideActionBar(true)
                    .build(LoyaltyBonusApplicationFragment::class.java, Bundle()))
        }

        @JvmStatic
        fun createFragment(bundle: Bundle?): LoyaltyBonusApplicationFragment {
            return LoyaltyBonusApplicationFragment().apply {
                // A null bundle becomes an empty one, so a fragment made here always has non-null
                // arguments.
                arguments = bundle ?: Bundle()
            }
        }
    }

    override fun createPresenter(): LoyaltyBonusApplicationPresenter = LoyaltyBonusApplicationPresenter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Goes back through the host activity; when the fragment is detached, activity is null and
        // the tap does nothing.
        binding.applSuccessButton.setDebouncedClickListener { activity?.onBackPressed() }
    }

    /**
     * Returns a color resource id, not a resolved color value.
     */
    override fun statusBarColor(): Int = R.color.comingSoonStatusBar
}
