/*
 * Shows the credit holidays status of a loan from two parcelable arguments packed by the
 * companion's factory helpers. On view creation, a processStatus of "Y" shows the
 * positive-resolution layout and hides the status controls. Any other value shows the alarm
 * layout, fills the recycler with the description lines and wires both buttons to an office map.
 * Tapping imageView3 toggles the description list, and the expanded and descriptionShown fields
 * together decide the arrow icon and which button pair is shown.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.creditholidays

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentCreditHolidaysBinding
import ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.creditholidays.viewholders.HolidaysDescriptionViewHolder
import ru.ralveno.data.models.config.loan.CreditHolidaysMobText
import ru.ralveno.data.models.geo.POIFiltersData
import ru.ralveno.data.models.geo.POIType
import ru.ralveno.data.models.loan.CreditHolidaysInfo
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.YandexMetricaEvents
import ru.ralveno.utils.extensions.BundleExtractorDelegate

class CreditHolidaysFragment : BaseMvvmFragment<FragmentCreditHolidaysBinding>(FragmentCreditHolidaysBinding::inflate) {

    /**
     * Builds the arguments bundle and the fragment; these keys are the ones the delegates below
     * read, so both sides must change together.
     */
    companion object {
        private const val CREDIT_HOLIDAY_INFO_ARGS_NAME = "creditHolidayInfo"
        private const val CREDIT_HOLIDAY_MOB_TEXT_ARGS_NAME = "creditHolidayMobText"

        fun createArguments(
            creditHolidaysInfo: CreditHolidaysInfo,
            creditHolidaysMobText: CreditHolidaysMobText,
        ): Bundle = Bundle().apply {
            putParcelable(CREDIT_HOLIDAY_INFO_ARGS_NAME, creditHolidaysInfo)
            putParcelable(CREDIT_HOLIDAY_MOB_TEXT_ARGS_NAME, creditHolidaysMobText)
        }

        @JvmStatic
        fun createFragment(bundle: Bundle): CreditHolidaysFragment {
            val fragment = CreditHolidaysFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

    override val viewModel: CreditHolidaysViewModel by viewModel()

    /**
     * Throws ClassCastException when the stored value has another type; an absent entry passes
     * that check and throws only at the final cast, so the fragment needs a bundle from
     * createArguments.
     */
    private val creditHolidaysInfo: CreditHolidaysInfo by BundleExtractorDelegate { thisRef: Fragment ->
        val result = thisRef.arguments?.get(CREDIT_HOLIDAY_INFO_ARGS_NAME)
        if (result != null && result !is CreditHolidaysInfo) {
            throw ClassCastException("Property $CREDIT_HOLIDAY_INFO_ARGS_NAME has different class type")
        }
        result as CreditHolidaysInfo
    }
    /**
     * Same extraction for the texts, whose title and description lines feed the expandable list.
     */
    private val creditHolidaysMobText: CreditHolidaysMobText by BundleExtractorDelegate { thisRef: Fragment ->
        val result = thisRef.arguments?.get(CREDIT_HOLIDAY_MOB_TEXT_ARGS_NAME)
        if (result != null && result !is CreditHolidaysMobText) {
            throw ClassCastException("Property $CREDIT_HOLIDAY_MOB_TEXT_ARGS_NAME has different class type")
        }
        result as CreditHolidaysMobText
    }

    private val routing: Routing by inject()

    private val holidaysDescriptionAdapter: BaseRecyclerViewAdapter<HolidaysDescriptionViewHolder.HolidaysDescriptionAdapterType> by IntellijAdapter(
        HolidaysDescriptionViewHolder.creatorPair(),
    )

    /**
     * Starts true though the list starts hidden, so the first tap runs the hide branch and relies
     * on setCollapsedState's first-toggle path to show the list.
     */
    private var expanded: Boolean = true

    /**
     * Set once by the first toggle and never reset, switching setCollapsedState from its
     * first-toggle path to plain flipping.
     */
    private var descriptionShown = false

    /**
     * Receives the value expanded had before the tap; once descriptionShown is set, true gives the
     * down arrow and sets expanded to false, false gives the up arrow and sets it to true.
     */
    private fun setCollapsedState(isCollapsed: Boolean) {
        val imageSrc = if (isCollapsed) R.drawable.ic_arrow_down else R.drawable.ic_arrow_up

        binding.apply {
            // The first toggle always expands the description
            if (!descriptionShown) {
                imageView3.setImageResource(R.drawable.ic_arrow_up)
                recyclerView.isVisible = true
                txt.isVisible = true
                txt.text = creditHolidaysMobText.title
                descriptionShown = true
                showDetailsViews()
            } else {
                imageView3.setImageResource(imageSrc)
                expanded = !isCollapsed
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // For example, a processEndProcessInt of 15000 shows as "15000 ₽".
            val processSum = "${creditHolidaysInfo.processEndProcessInt} ₽"
            val subtitle = getString(R.string.bss_mail_description_2)
            val descriptionItems =
                creditHolidaysMobText.description.map {
                    HolidaysDescriptionViewHolder.HolidaysDescriptionAdapterType(
                        it,
                    )
                }
            selectContact.text = creditHolidaysInfo.dateProcess
            selectContactInfo.text = processSum
            toolbar2.setOnClickListener {
                YandexMetrica.reportMetricEvent(YandexMetricaEvents.CREDIT_HOLIDAYS_RETURN_BUTTON)

                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            // Only the exact string "Y" takes the positive branch; any other status, lowercase
            // included, shows the alarm layout.
            if (creditHolidaysInfo.processStatus == "Y") {
                positiveResolutionBinding.contentLayout.isVisible = true
                alarmResolutionBinding.alarmResolutionLayout.isInvisible = true
                title.isVisible = false
                txt.isVisible = false
                recyclerView.isVisible = false
                hideStatusViews()
            } else {
                positiveResolutionBinding.contentLayout.isVisible = false
                alarmResolutionBinding.alarmResolutionLayout.isVisible = true
                // Joins the resource text and the end date with one space.
                txt3.text = "$subtitle ${creditHolidaysInfo.dateProcessEnd}"
                title.isVisible = true
                recyclerView.adapter = holidaysDescriptionAdapter
                // The list stays hidden until the first tap on imageView3.
                recyclerView.isVisible = false
                holidaysDescriptionAdapter.submitList(descriptionItems)
                btn.setOnClickListener {
                    openOfficesMap()
                }
                btn2.setOnClickListener {
                    openOfficesMap()
                }
                showCollapsedViews()
                // Trace: the first tap hides, then setCollapsedState(true) shows the list and
                // details buttons, leaving expanded true; the second tap hides and sets expanded
                // to false with a down arrow; the third shows and sets it true, so each later tap
                // flips.
                imageView3.setOnClickListener {
                    if (!expanded) {
                        recyclerView.isVisible = true
                        txt.isVisible = true
                        txt.text = creditHolidaysMobText.title
                        showDetailsViews()
                    } else {
                        recyclerView.isVisible = false
                        txt.isVisible = false
                        showCollapsedViews()
                    }

                    setCollapsedState(expanded)
                }
            }
        }
    }

    /**
     * Used only in the positive branch to hide both buttons, the toggle arrow and imageView31.
     */
    private fun hideStatusViews() {
        binding.run {
            btn.isVisible = false
            imageView3.isVisible = false
            btn2.isVisible = false
            imageView31.isVisible = false
        }
    }

    /**
     * Both buttons open the same map, with only the seven point types below enabled.
     */
    private fun openOfficesMap() {
        val routing = routing
        val filtersData = POIFiltersData().setEnabledPOITypes(POIType.kClientCenter,
                POIType.kBankEmployeeInPostOffice,
                POIType.kMiniOffice,
                POIType.kPostEmployeeInPostOffice,
                POIType.kBusinessPartner,
                POIType.kTerminal,
                POIType.kMfc,)
        routing.poiMap(filtersData = filtersData)
    }

    /**
     * This and showCollapsedViews swap the visible pair: btn with imageView31 while the list is
     * open, btn2 with imageView32 while it is closed.
     */
    private fun showDetailsViews() {
        binding.run {
            btn.isVisible = true
            imageView31.isVisible = true
            btn2.isVisible = false
            imageView32.isVisible = false
        }
    }

    private fun showCollapsedViews() {
        binding.run {
            btn.isVisible = false
            imageView31.isVisible = false
            btn2.isVisible = true
            imageView32.isVisible = true
        }
    }
}
