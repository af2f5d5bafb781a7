/*
 * Insertion-ordered map from flow key to the factory for that screen.
 */
package ru.ralveno.ui.fragmentflow

class FlowFragmentsFactoryMap : LinkedHashMap<String, FlowFragment.Factory>()
