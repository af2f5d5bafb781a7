/*
 * Orders meeting options by their ordinal values in ascending order, so a lower ordinal sorts
 * first.
 */
package ru.ralveno.ui.routing

import java.util.Comparator
import ru.ralveno.data.models.general.BankMeetingOption

class AppRoutingLockForLiteScreenComparator : Comparator<BankMeetingOption> {

    override fun compare(o1: BankMeetingOption, o2: BankMeetingOption): Int {
        return compareValues(o1.ordinal, o2.ordinal)
    }
}
