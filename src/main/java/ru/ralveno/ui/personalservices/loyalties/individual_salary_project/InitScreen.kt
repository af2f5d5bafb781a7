/*
 * Immutable snapshot of everything the screen shows, built once by IZPViewModel and delivered
 * through LiveData as an IZPUIState. As a data class, it compares by value, so two snapshots with
 * equal fields are equal.
 */
package ru.ralveno.ui.personalservices.loyalties.individual_salary_project

import ru.ralveno.data.models.products.FrameDescriptionAction
import ru.ralveno.data.models.products.IZPAction
import ru.ralveno.ui.personalservices.loyalties.individual_salary_project.adapter.IZPBenefitsViewHolder
import ru.ralveno.ui.personalservices.loyalties.individual_salary_project.adapter.IZPFooterBenefitsViewHolder
import ru.ralveno.ui.personalservices.loyalties.individual_salary_project.adapter.IZPMiddleStepsViewHolder

/**
 * Only the title and background image are non-null. The three Boolean flags come from presence
 * checks, separately from the text fields they pair with, so the view should rely on the flags for
 * visibility.
 */
data class InitScreen(
    val izpTitle: String,
    val izpBackgroundImage: String,
    val izpDescription: String?,
    val izpMiddleTitle: String?,

    val additionalButtonText: String?,
    val additionalButtonVisibility: Boolean,
    val additionalActionUrl: String?,

    val nextButtonVisibility: Boolean,
    val nextButtonText: String?,
    val nextButtonAction: IZPAction?,

    val footerInfoBlockVisibility: Boolean,
    val footerInfoImage: String?,
    val footerTitle: String?,
    val footerAction: FrameDescriptionAction?,
    val cardTitle: String?,
    val listFooterBenefits: List<IZPFooterBenefitsViewHolder.IZPFooterBenefitsAdapterType>?,

    val listIZPBenefits:  List<IZPBenefitsViewHolder.IZPBenefitAdapterType>?,
    val listMiddleSteps: List<IZPMiddleStepsViewHolder.IZPMiddleStepsAdapterType>?
) : IZPUIState()
