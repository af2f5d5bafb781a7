/*
 * Gives a view pager one PaymentDetailPageFragment per schedule item, in list order, each built
 * from that item's arguments and given the shared listener.
 */
package ru.ralveno.ui.contract.loan.paymentschedule.detail.pages

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import ru.ralveno.data.models.loan.dbo.loan.PaymentScheduleItem

class PaymentDetailViewPageAdapter(
    fm: FragmentManager,
    private val paymentList: List<PaymentScheduleItem>,
    private val listener: PaymentDetailPageListener?
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return paymentList.size
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment exists yet for the position; the cast
     * holds because createFragment always builds this class.
     */
    override fun getItem(position: Int): Fragment {

        val detailsFragment =
            PaymentDetailPageFragment.createFragment(
                PaymentDetailPageFragment.createArguments(paymentList[position])
            ) as PaymentDetailPageFragment

        detailsFragment.setListener(listener)

        return detailsFragment
    }
}
