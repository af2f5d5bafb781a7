/*
 * Shows the payouts from a card's cashback details as a vertical list. The arguments may hold a
 * details model, which is passed to the view model when it is created. Once the view exists, the
 * fragment observes the view model's cashback data. It wraps each payout from the summary in an
 * adapter item.
 */
package ru.ralveno.leto_card.ui.cashbackhistory

import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.JvmStatic

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ru.ralveno.data.models.postbankdbo.model.letocard.LetoCardCashbackDetailsModel
import ru.ralveno.leto_card.R
import ru.ralveno.leto_card.databinding.FragmentCashbackHistoryPfmBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.widgets.textinput.formatCurrency
import ru.ralveno.utils.image.ImageResolver

class CashbackHistoryPayoutFragment :
    BaseMvvmFragment<FragmentCashbackHistoryPfmBinding>(FragmentCashbackHistoryPfmBinding::inflate) {

    /**
     * The parcelable under the key is handed to the view model as its parameter; it is null when
     * detailsArgs received no model.
     */
    override val viewModel by viewModel<CashbackHistoryViewModel> {
        parametersOf(arguments?.getParcelable<Parcelable>(KEY_DETAILS_MODEL))
    }

    private val adapter: BonusesTimelineAdapter = BonusesTimelineAdapter()


    companion object {
        private const val KEY_DETAILS_MODEL = "DETAILS_MODEL"

        // Stores the model only when it is non-null, so a null model gives an empty bundle.
        fun detailsArgs(model: LetoCardCashbackDetailsModel?): Bundle = Bundle().also { bundle ->
            model?.let { bundle.putParcelable(KEY_DETAILS_MODEL, it) }
        }


        @JvmStatic
        fun createFragment(extras: Bundle?): Fragment {
            return CashbackHistoryPayoutFragment().apply {
                // Arguments are never left null, because a missing bundle is replaced by an empty
                // one.
                arguments = extras ?: Bundle()
            }
        }
    }


    private fun recycler(): RecyclerView = binding.recyclerView


    private fun observeData(model: CashbackHistoryViewModel) {
        with(model) {
            // Tied to viewLifecycleOwner, so updates stop when the view is destroyed.
            getCashbackData().observe(viewLifecycleOwner) {
                showDetails(it)
            }
        }
    }

    private fun showPayouts(model: LetoCardCashbackDetailsModel.Summary?) {
        // A null summary leaves the adapter's current items in place.
        model ?: return

        val payouts = model.payoutList?.map {
            BonusesTimelineAdapterPayoutWrapper(it)
        }
        // A null payout list clears the adapter with an empty list.
        adapter.setItems(payouts ?: arrayListOf())

    }


    private fun showDetails(model: LetoCardCashbackDetailsModel?) {
        model ?: return

        showPayouts(model.summary)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recycler().layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recycler().adapter = adapter

        // Observation starts after the adapter is attached, so the first emitted value can be
        // rendered.
        observeData(viewModel)
    }

    /**
     * Presents one payout as a timeline item with fixed icons and title, and its sum formatted
     * with the ruble sign.
     */
    class BonusesTimelineAdapterPayoutWrapper(private val payout: LetoCardCashbackDetailsModel.Summary.Payout) :
        BonusesTimelineAdapter.Item {
        override val startIcon: ImageResolver
            get() = ImageResolver.Resource(R.drawable.m)
        override val endIcon: ImageResolver
            get() = ImageResolver.Resource(R.drawable.l)
        override val amount: CharSequence
            get() = (payout.sum.formatCurrency("₽"))
        override val title: CharSequence
            get() = "Начисление ₽"
    }

}
