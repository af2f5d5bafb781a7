/*
 * Builds the fundraise screens: a bottom-sheet dialog for one fundraise, the fundraise fragment
 * opened either from a timeline receipt or by an identifier, and a photo viewer for a URL. Each
 * fragment builder returns the fragment's class paired with a new instance made from that
 * fragment's own argument builder, so callers get both without inspecting the instance.
 */
package ru.ralveno.presentation

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import ru.ralveno.data.models.fundraise.FundraiseGeneral
import ru.ralveno.data.models.timeline.TimelineEventCategoryModel
import ru.ralveno.data.models.timeline.TimelineEventModel
import ru.ralveno.presentation.ui.fundraise.detailed.FundraiseDetailedBottomSheetDialog
import ru.ralveno.presentation.ui.fundraise.main.FundraiseFragment
import ru.ralveno.presentation.ui.photo.PhotoViewFragment

object FundraiseScreenFactory {

    fun createDetailedBottomSheet(fundraiseGeneral: FundraiseGeneral): DialogFragment {
        return FundraiseDetailedBottomSheetDialog.createFragment(fundraiseGeneral)
    }

    fun createFundraiseWithReceipt(
        launchTypeId: Int,
        receipt: Pair<TimelineEventModel, TimelineEventCategoryModel?>
    ): Pair<Class<out Fragment>, Fragment> {
        return Pair(FundraiseFragment::class.java, FundraiseFragment.newInstance(FundraiseFragment.buildArguments(launchTypeId, receipt)))
    }

    fun createFundraiseById(fundraiseId: String): Pair<Class<out Fragment>, Fragment> {
        return Pair(FundraiseFragment::class.java, FundraiseFragment.newInstance(FundraiseFragment.buildArgumentsForId(fundraiseId)))
    }

    fun createPhotoView(photoUrl: String): Pair<Class<out Fragment>, Fragment> {
        return Pair(PhotoViewFragment::class.java, PhotoViewFragment.newFragment(PhotoViewFragment.createArguments(photoUrl)))
    }
}
