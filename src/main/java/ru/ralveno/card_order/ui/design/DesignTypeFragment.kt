/*
 * Shows the card designs from the view model, keeps the design the user picked and hands it to the
 * view model when the button is pressed. The view model emits one SetAdapter state, which fills
 * the list and sets the default choice. After each radio click it emits a SetButtonCaption state,
 * which only changes the button text. Each resume asks the view model to clear the stored order
 * state.
 */
package ru.ralveno.card_order.ui.design

import android.os.Bundle
import android.view.View
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.card_order.databinding.FragmentDesignTypeBinding
import ru.ralveno.card_order.ui.design.adapter.DesignTypeAdapter
import ru.ralveno.data.models.CardDesign
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.utils.extensions.setDebouncedClickListener
class DesignTypeFragment : BaseMvvmFragment<FragmentDesignTypeBinding>(FragmentDesignTypeBinding::inflate) {

	override val viewModel: DesignTypeViewModel by viewModel()

	/**
	 * Set first from SetAdapter and then by each radio click; the button reads it, so a SetAdapter
	 * state must arrive before the first click.
	 */
	private lateinit var selectedDesignType: CardDesign

	private val adapter =
		DesignTypeAdapter(
			onTariffLinkClick = ::onTariffLinkClick,
			onRadioButtonClick = ::onRadioButtonClick
		)

	override fun onResume() {
		super.onResume()
		viewModel.loadData()
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?
	) {
		super.onViewCreated(view, savedInstanceState)

		binding.button.setDebouncedClickListener { viewModel.confirmDesign(selectedDesignType) }

		observeData()
	}

	private fun observeData() {
		// Null states are skipped; the state is null when the view model found no order details or
		// no designs.
		viewModel.viewData.observe(viewLifecycleOwner) { state -> state?.let { applyViewState(it) } }
	}

	/**
	 * Requests the caption for the clicked design, marks that row in the adapter, then stores the
	 * design for the button.
	 */
	private fun onRadioButtonClick(position: Int) {
		viewModel.updateButtonCaption(adapter.getDesignAt(position).type)

		adapter.selectDesign(position)

		selectedDesignType = adapter.getDesignAt(position)
	}

	private fun onTariffLinkClick() {
		viewModel.openTariffLink()
	}

	private fun applyViewState(state: DesignTypeViewState) = when (state) {
		is SetAdapter -> {
			selectedDesignType = state.defaultSelectedType

			adapter.setItems(state.wrapperList)
			binding.recyclerView.adapter = adapter

			binding.button.text = state.buttonCaption
		}
		is SetButtonCaption -> {
			binding.button.text = state.text
		}
	}

	companion object {

		@JvmStatic
		fun createFragment(bundle: Bundle) = newInstance(bundle)

		fun createArguments(order: Int): Bundle {
			val args = Bundle()
			args.putInt("order", order)
			return args
		}

		fun newInstance(bundle: Bundle): DesignTypeFragment {
			val fragment = DesignTypeFragment()
			fragment.arguments = bundle
			return fragment
		}
	}
}
