/*
 * Base for offer screens that turns route requests from the screen's view model into navigation.
 * Subclasses pass their view binding inflater and provide an OfferBaseViewModel. Once the view
 * exists, onViewCreated subscribes to getRouteState. routeToState maps each emitted
 * OffersRouteState either to a NavController destination, with arguments built by the target
 * fragment, or to a back press.
 */
package ru.ralveno.partners.presentation.ui.offer.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import ru.ralveno.partners.R
import ru.ralveno.partners.presentation.ui.models.offer.OffersRouteState
import ru.ralveno.partners.presentation.ui.offer.categories.PartnerOfferCategoriesFragment
import ru.ralveno.partners.presentation.ui.offer.info.PartnerOfferInfoFragment
import ru.ralveno.partners.presentation.ui.offer.offers.PartnerOffersFragment
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment

abstract class OfferBaseMvvmFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseMvvmFragment<VB>(inflate) {

    /**
     * Narrowed to OfferBaseViewModel so that getRouteState can be reached from this class.
     */
    abstract override val viewModel: OfferBaseViewModel

    /**
     * Arguments always come from the target fragment's argument builder. ToBack calls the activity's
     * onBackPressed, so PartnersMainCompatActivity's rules apply, including finishing at the start
     * destination. A detached fragment has no activity, so ToBack does nothing there.
     */
    private fun routeToState(fragment: OfferBaseMvvmFragment<*>, state: OffersRouteState){
        when(state){
            is OffersRouteState.ToOffers -> {
                val args = PartnerOffersFragment.newInstance(state.categoryId)
                fragment.findNavController().navigate(R.id.partnerOffersFragment, args)
            }
            is OffersRouteState.ToCategories -> {
                val args = PartnerOfferCategoriesFragment.createArguments()
                fragment.findNavController().navigate(R.id.partnerOfferCategoriesFragment, args )
            }
            is OffersRouteState.ToOfferInfo -> {
                val args = PartnerOfferInfoFragment.createArguments(state.offerId)
                fragment.findNavController().navigate(R.id.partnerOfferInfoFragment, args )
            }

            is OffersRouteState.ToBack -> fragment.activity?.onBackPressed()
        }
    }

    private fun subscribeRouteState(){
        // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
        // added again for the next view; this is why subscribing waits for onViewCreated.
        viewModel.getRouteState().observe(viewLifecycleOwner){
            routeToState(this, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeRouteState()
    }
}
