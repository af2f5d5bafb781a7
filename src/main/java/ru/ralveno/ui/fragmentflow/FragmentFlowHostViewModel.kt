/*
 * Keeps the flow's factory map and its state and data controllers in a ViewModel so they outlive
 * the host's view and configuration changes.
 */
package ru.ralveno.ui.fragmentflow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FragmentFlowHostViewModel(
    val factories: FlowFragmentsFactoryMap,
    val stateController: FlowStateController,
    val dataController: FlowDataController
) : ViewModel() {
    class Factory(
        private val factories: FlowFragmentsFactoryMap?,
        private val stateController: FlowStateController?,
        private val dataController: FlowDataController?
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds this ViewModel, replacing each null argument with a
         * newly constructed default.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            FragmentFlowHostViewModel(
                factories = factories ?: FlowFragmentsFactoryMap(),
                stateController = stateController ?: FlowStateController(),
                dataController = dataController ?: FlowDataController()
            ) as T
    }
}
