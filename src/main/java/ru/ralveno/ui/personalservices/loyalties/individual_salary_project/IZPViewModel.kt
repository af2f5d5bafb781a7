/*
 * Turns one IZPScreenModel into a single InitScreen snapshot and exposes it as read-only LiveData.
 * The work runs once, from init, so the value is already set when an observer subscribes, and that
 * observer receives it right away. Each field is copied or derived with null-safe calls. The three
 * lists are wrapped in adapter item types for their view holders.
 */
package ru.ralveno.ui.personalservices.loyalties.individual_salary_project

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.models.products.IZPScreenModel
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.personalservices.loyalties.individual_salary_project.adapter.IZPBenefitsViewHolder
import ru.ralveno.ui.personalservices.loyalties.individual_salary_project.adapter.IZPFooterBenefitsViewHolder
import ru.ralveno.ui.personalservices.loyalties.individual_salary_project.adapter.IZPMiddleStepsViewHolder

class IZPViewModel(
    private val izpScreenModel: IZPScreenModel
) : BaseViewModel() {
    /**
     * Private mutable holder; viewData exposes it as LiveData, so only this class can set the
     * value.
     */
    private val mutableViewData = MutableLiveData<InitScreen>()
    val viewData: LiveData<InitScreen>
        get() = mutableViewData

    /**
     * Runs during construction, and LiveData value assignment must happen on the main thread, so
     * the ViewModel has to be created there.
     */
    init {
        initScreen()
    }

    private fun initScreen() {
        val title = izpScreenModel.title
        val backgroundImage = izpScreenModel.imageName
        val descriptionHeader = izpScreenModel.description
        val middleTitle = izpScreenModel.middleInfoBlock?.header
        val additionalButtonText = izpScreenModel.conditions?.name
        // Visibility depends only on conditions being present, so the button can be visible while
        // its name or url is null.
        val additionalButtonVisibility = izpScreenModel.conditions != null
        val additionalActionUrl = izpScreenModel.conditions?.url
        // Visible only for a non-null, non-empty actions list. For example, [A, B] gives true, A's
        // buttonName and action A; an empty list gives false and null for both.
        val nextButtonVisibility = izpScreenModel.actions.isNullOrEmpty().not()
        // getOrNull stops an empty list from throwing, and only the first action is used.
        val nextButtonTitle = izpScreenModel.actions?.getOrNull(0)?.buttonName
        val nextButtonAction = izpScreenModel.actions?.getOrNull(0)
        val footerImage =
            izpScreenModel.footerInfoBlock?.frameDescription?.imageName
        val footerTitle = izpScreenModel.footerInfoBlock?.header
        val action =
            izpScreenModel.footerInfoBlock?.frameDescription?.action
        val cardTitle =
            izpScreenModel.footerInfoBlock?.frameDescription?.header
        val footerBenefits =
            izpScreenModel.footerInfoBlock?.frameDescription?.benefits?.map { IZPFooterBenefitsViewHolder.IZPFooterBenefitsAdapterType(it) }
        val benefits =
            izpScreenModel.benefits?.map { IZPBenefitsViewHolder.IZPBenefitAdapterType(it) }
        // Steps are sorted in ascending order before wrapping, so orders 3, 1, 2 display as 1, 2,
        // 3; sortedBy is stable, so ties keep their source order.
        val steps =
            izpScreenModel.middleInfoBlock?.steps?.sortedBy { it.order }
                ?.map { IZPMiddleStepsViewHolder.IZPMiddleStepsAdapterType(it) }


        // A missing source block gives null fields or lists, not empty ones, so the view must
        // handle null. footerInfoBlockVisibility is true whenever the block exists, even if every
        // inner value is null.
        mutableViewData.value = InitScreen(
            izpTitle = title,
            izpBackgroundImage = backgroundImage,
            izpDescription = descriptionHeader,
            izpMiddleTitle = middleTitle,
            additionalButtonText = additionalButtonText,
            additionalButtonVisibility = additionalButtonVisibility,
            additionalActionUrl = additionalActionUrl,
            nextButtonVisibility = nextButtonVisibility,
            nextButtonText = nextButtonTitle,
            nextButtonAction = nextButtonAction,
            footerInfoBlockVisibility = izpScreenModel.footerInfoBlock != null,
            footerInfoImage = footerImage,
            footerTitle = footerTitle,
            footerAction = action,
            cardTitle = cardTitle,
            listFooterBenefits = footerBenefits,
            listIZPBenefits = benefits,
            listMiddleSteps = steps
        )
    }
}
