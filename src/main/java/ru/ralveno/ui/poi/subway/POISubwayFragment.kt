/*
 * Lets the user pick a city and a subway station, and lists the points of interest that the view
 * model loads for them. Clicks on the two inputs and on list items go to POISubwayViewModel, which
 * answers through viewData with POISubwayViewState values. renderState turns each state into a
 * view change, a picker dialog or navigation. The optional scenario type from the arguments is
 * passed both to the view model and to the details screen.
 */
package ru.ralveno.ui.poi.subway

import ru.ralveno.utils.extensions.setVisible
import android.os.Bundle
import android.view.View
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.ralveno.data.models.ScenarioType
import ru.ralveno.map.databinding.FragmentPoiSubwayBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.poi.subway.stationPickerDialog.CityOrStationPickerDialog
import ru.ralveno.ui.poi.viewholders.POIViewHolder
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.argument
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.visible

class POISubwayFragment :
    BaseMvvmFragment<FragmentPoiSubwayBinding>(FragmentPoiSubwayBinding::inflate) {

    companion object {}

    /**
     * The parameters lambda runs when the view model is first resolved, so scenarioType is read
     * from the fragment arguments at that moment.
     */
    override val viewModel by viewModel<POISubwayViewModel>(parameters = {
        parametersOf(scenarioType)
    })

    private val pointsAdapter by IntellijAdapter(
        POIViewHolder.creator(::onItemClick)
    )

    private val routing: Routing by inject()

    /**
     * May be null, and it is passed on unchanged to both the view model and routing.
     */
    private val scenarioType by argument<ScenarioType?>("scenario_type")

    // from view holder
    private fun onItemClick(id: String) {
        viewModel.openPointDetails(id)
    }

    private fun setupViews() {
        binding.fromInputView.setClickAsButton { viewModel.openCityPicker() }
        binding.toInputView.setClickAsButton { viewModel.openStationPicker() }
        binding.recyclerPointsList.adapter = pointsAdapter
    }

    /**
     * Because the when is the expression body, it must cover every state type, so a new
     * POISubwayViewState subtype needs a branch here.
     */
    private fun renderState(state: POISubwayViewState) = when (state) {
        is SetCity -> {
            binding.fromInputView.setText(state.city)
        }

        is SetStation -> {
            binding.toInputView.setText(state.station)
        }

        is UpdatePointList -> {
            // An empty list hides the list view but is still submitted, so the old points are
            // cleared.
            binding.recyclerPointsList.setVisible(state.points.isNotEmpty())
            pointsAdapter.submitList(state.points)
        }
        is FailedLoadPoints -> {
            // Only hides the list, and the adapter keeps its last items.
            binding.recyclerPointsList.hide()
        }

        is OpenPicker -> {
            // Shown on the child fragment manager, so the dialog belongs to this fragment.
            CityOrStationPickerDialog
                .newInstance(
                    state.pickerType,
                    state.poiSubwayItems,
                    state.buttonDoneAction
                )
                .show(childFragmentManager, CityOrStationPickerDialog::class.java.simpleName)
        }
        is OpenPointDetailedInfo -> {
            routing.openPOIDetails(state.pointId, scenarioType)
        }
    }


    private fun observeData() = with(viewModel.viewData) {
        observe(viewLifecycleOwner) { state -> renderState(state) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        // The observer is attached before loadCities is called, so the states produced by that
        // load are rendered.
        observeData()

        viewModel.loadCities()
    }


}
