/*
 * Bottom sheet showing a pension plan's header, footer and benefits list from a
 * ProductsBenefitsDescription passed in through newInstance. The description is kept on the
 * instance and read in onViewCreated, where its benefits are sorted and wrapped as adapter items.
 * Tapping a benefit link opens its URL with an ACTION_VIEW intent, and tapping the first image
 * dismisses the sheet.
 */
package ru.ralveno.ui.detailed.tooltip

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import ru.ralveno.data.models.products.ProductsBenefitsDescription
import ru.ralveno.products.databinding.DialogAboutPensionPlanBinding
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.ui.detailed.tooltip.about_pension_adapter.PensionPlanBenefitViewHolder
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.utils.extensions.setDebouncedClickListener
class AboutPensionPlanBottomSheetDialog :
    BaseBottomSheetDialog<DialogAboutPensionPlanBinding>(DialogAboutPensionPlanBinding::inflate) {

    /**
     * Set only by newInstance and not stored in the arguments; when null, onViewCreated fills
     * nothing and only wires the close image.
     */
    private var description: ProductsBenefitsDescription? = null

    private val pensionPlanBenefitsAdapter by IntellijAdapter(
        PensionPlanBenefitViewHolder.creator { openUrl(it) }
    )

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            description?.also { description ->
                titleText.text = description.headerText
                subtitleText.text = description.footerInformation

                recyclerView.adapter = pensionPlanBenefitsAdapter
                // Benefits appear in ascending order, so items with order 3, 1, 2 are listed as 1,
                // 2, 3.
                val adapterList = description.benefitsList
                    .sortedBy { it.order }
                    .map { PensionPlanBenefitViewHolder.PensionBenefitAdapterType(it) }

                pensionPlanBenefitsAdapter.submitList(adapterList)
            }

            imageFirst.setDebouncedClickListener { dismissAllowingStateLoss() }
        }
    }

    private fun openUrl(url: String) {
        val uri = Uri.parse(url)
        // ACTION_VIEW leaves it to the system to choose which app handles the URI.
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    companion object {

        @JvmStatic
        fun createFragment(description: ProductsBenefitsDescription) = newInstance(description)

        fun newInstance(benefits: ProductsBenefitsDescription) = AboutPensionPlanBottomSheetDialog().apply {
            description = benefits
        }
    }
}
