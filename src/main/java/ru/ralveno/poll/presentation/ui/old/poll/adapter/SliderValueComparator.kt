/*
 * Orders available values by the integer in their value text, so "10" sorts after "9"; null or
 * non-numeric text counts as 0.
 */
package ru.ralveno.poll.presentation.ui.old.poll.adapter

import ru.ralveno.poll.data.models.poll.PollAvailableValueModel

internal class SliderValueComparator : Comparator<PollAvailableValueModel> {
    override fun compare(o1: PollAvailableValueModel, o2: PollAvailableValueModel): Int {
        val firstValue = o1.value?.toIntOrNull() ?: 0
        val secondValue = o2.value?.toIntOrNull() ?: 0
        return firstValue.compareTo(secondValue)
    }
}
