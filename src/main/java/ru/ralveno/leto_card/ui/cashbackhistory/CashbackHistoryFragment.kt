/*
 * Shows a cashback history screen: a summary card above a two-tab pager holding an operations page
 * and a payout page. The arguments from buildArguments carry a card id and an optional details
 * model. Koin hands that model to the view model as a parameter, and the card id goes to the first
 * tab. When the view is created, the pager and tab titles are wired up, and then the view model's
 * cashback data is observed to fill the summary card. The payout tab reads that data's current
 * value at the moment the pager creates the tab.
 */
package ru.ralveno.leto_card.ui.cashbackhistory

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.ralveno.data.models.postbankdbo.model.letocard.LetoCardCashbackDetailsModel
import ru.ralveno.leto_card.R
import ru.ralveno.leto_card.databinding.FragmentCashbackHistoryBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.widgets.textinput.formatCurrency

class CashbackHistoryFragment : BaseMvvmFragment<FragmentCashbackHistoryBinding>(FragmentCashbackHistoryBinding::inflate) {

    /**
     * The details model stored under DETAILS_MODEL becomes the view model's Koin parameter.
     * requireArguments needs a bundle to be present, and newInstance always sets one by falling
     * back to an empty bundle.
     */
    override val viewModel: CashbackHistoryViewModel by viewModel(parameters = { this.createViewModelParams() })

    private fun getTabLayout(): TabLayout = binding.tabLayout
    private fun getPager(): ViewPager2 = binding.pager

    override fun onDestroyView() {
        // The adapter is an inner class, so it holds a reference to this fragment; clearing it
        // before the view is destroyed lets the pager drop that reference.
        binding.pager.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPager()
        viewModel.observeSummary()
    }

    private fun CashbackHistoryViewModel.observeSummary() {
        getCashbackData().observe(viewLifecycleOwner) { showDetails(it) }
    }

    private fun setupPager() {
        getPager().adapter = Adapter(childFragmentManager, lifecycle)
        // With saving disabled, the pager does not save or restore its own state across
        // recreation.
        getPager().isSaveEnabled = false
        TabLayoutMediator(getTabLayout(), getPager()) { tab, position -> tab.setupTabTitle(position) }.attach()
    }

    private fun showDetails(model: LetoCardCashbackDetailsModel?) {
        // A null value leaves the summary card as the layout defines it.
        if (model == null) return
        // A null summary yields an empty title; otherwise paidBonuses is formatted with the ruble
        // sign.
        val bonuses = model.summary
            ?.let { it.paidBonuses.formatCurrency("₽") }
            .orEmpty()
        showBonusCard(
            paidBonuses = bonuses,
            icon = ContextCompat.getDrawable(requireContext(), R.drawable.l)
        )
    }

    private fun showBonusCard(paidBonuses: CharSequence, icon: Drawable?) = with(binding.timelineCard) {
        // The card is made visible each time non-null data arrives, and the second icon is hidden.
        this.root.isVisible = true
        this.subtitle.text = "Начисление рублей"
        this.icon1.setImageDrawable(icon)
        this.title.text = paidBonuses
        this.icon2.isGone = true
    }

    inner class Adapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        /**
         * Fixed at two pages, matching the positions that createFragment and setupTabTitle handle.
         */
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> CashbackHistoryPfmFragment.newFragment(
                    CashbackHistoryPfmFragment.createArguments(
                        arguments?.getString(THEATRE_CARD_ID).orEmpty()
                    )
                )
                // Takes the cashback value current when this page is created, which is null if no
                // data has arrived yet.
                1 -> CashbackHistoryPayoutFragment.createFragment(
                    CashbackHistoryPayoutFragment.detailsArgs(viewModel.getCashbackData().value)
                )
                else -> throw IndexOutOfBoundsException(
                    "ViewPager position $position is not supported by CashbackHistoryFragment"
                )
            }
        }
    }

    companion object {
        private const val DETAILS_MODEL = "DETAILS_MODEL"
        private const val THEATRE_CARD_ID = "THEATRE_CARD_ID"

        /**
         * Exposes a static method to Java callers and simply delegates to newInstance.
         */
        @JvmStatic
        fun createFragment(args: Bundle?): Fragment = newInstance(args)

        fun buildArguments(
            cashbackDetailsModel: LetoCardCashbackDetailsModel?,
            theatreCardId: String
        ): Bundle = bundleOf(
            THEATRE_CARD_ID to theatreCardId
        ).run {
            // The model is optional; without it the bundle holds only the card id, and the view
            // model receives null.
            if (cashbackDetailsModel != null) {
                putParcelable(DETAILS_MODEL, cashbackDetailsModel)
            }
            this
        }

        fun newInstance(args: Bundle?): Fragment = CashbackHistoryFragment().apply {
            arguments = args ?: bundleOf()
        }

        private fun TabLayout.Tab.setupTabTitle(position: Int) {
            // These titles mirror the adapter's two positions; any other position gets empty text.
            text = when (position) {
                0 -> "Операции"
                1 -> "Вознаграждение"
                else -> ""
            }
        }

        private fun Fragment.createViewModelParams() = parametersOf(
            requireArguments().getParcelable<LetoCardCashbackDetailsModel>(DETAILS_MODEL)
        )
    }
}
