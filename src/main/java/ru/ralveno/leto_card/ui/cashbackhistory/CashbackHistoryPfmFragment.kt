/*
 * Shows a card's cashback operation history as a vertical list grouped by day. The card id travels
 * in the fragment arguments, and the view model loads the timeline for it. Each model the view
 * model posts is turned into header rows followed by event rows and handed to the adapter. Tapping
 * an event row opens a detail bottom sheet.
 */
package ru.ralveno.leto_card.ui.cashbackhistory

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.ralveno.data.models.timeline.TimelineEventCategoryModel
import ru.ralveno.data.models.timeline.TimelineEventModel
import ru.ralveno.data.models.timeline.TimelineListItem
import ru.ralveno.data.models.timeline.TimelinePfmInfoResponseModel
import ru.ralveno.leto_card.databinding.FragmentCashbackHistoryPfmBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.utils.Config
import ru.ralveno.utils.text.DateUtils

/**
 * История операций с кэшбэком
 */
class CashbackHistoryPfmFragment :
    BaseMvvmFragment<FragmentCashbackHistoryPfmBinding>(FragmentCashbackHistoryPfmBinding::inflate) {

    /**
     * The cashback details argument is null here, since this screen reads only the timeline
     * stream.
     */
    override val viewModel: CashbackHistoryViewModel by viewModel { parametersOf(null) }

    private val recyclerView: RecyclerView get() = binding.recyclerView

    /**
     * Only event rows react to taps, and a header row passed to the listener is ignored. The sheet
     * goes to the child fragment manager, so it is tied to this fragment.
     */
    private val adapter: CashbackTimelineAdapter = CashbackTimelineAdapter().apply {
        setClickListener { item ->
            if (item is CashbackEventItem.TimeLineEvent) {
                val sheet = CashbackHistoryDetailedBottomSheetDialog.createFragment(item)
                sheet.show(childFragmentManager, "cashback_details")
            }
        }
    }

    companion object {
        private const val THEATRE_CARD_ID = "THEATRE_CARD_ID"
        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment = newFragment (bundle)

        /**
         * A null bundle is replaced with an empty one, so arguments is never null here, and a
         * missing card id reads as null.
         */
        fun newFragment(extras: Bundle?) : Fragment {
            return CashbackHistoryPfmFragment().apply {
                arguments = extras ?: Bundle()
            }
        }
        fun createArguments(theatreCardId: String): Bundle {
            val args = Bundle()
            args.putString(THEATRE_CARD_ID, theatreCardId)

            return args
        }
    }

    /**
     * Turns an event time into the day label used as a grouping key. Null gives an empty label, so
     * undated events share one group. Other days print the day and month name, and the year is
     * added only when it differs from the current year.
     */
    private fun formatDateHeader(header: Date?): String {
        if (header == null) return ""

        val date = DateUtils.startOfDay(header)
        val today = DateUtils.today()
        val yesterday = DateUtils.yesterday(today)

        return when (date.time) {
            today.time -> "Сегодня"
            DateUtils.startOfDay(yesterday).time -> "Вчера"
            else -> {
                val calendar = Calendar.getInstance()
                val currentYear = calendar.get(Calendar.YEAR)
                calendar.time = header
                val year = calendar.get(Calendar.YEAR)
                if (year == currentYear)
                    SimpleDateFormat("d MMMM", Config.RU_LOCALE).format(header)
                else
                    SimpleDateFormat("d MMMM yyyy", Config.RU_LOCALE).format(header)
            }
        }
    }

    /**
     * Groups events by day label in a map that keeps insertion order. Groups follow the first
     * appearance of each label, and events keep their order within a group. Labels A, B, A give
     * Header A, first, third, Header B, second.
     */
    private fun buildItems(model: TimelinePfmInfoResponseModel): List<CashbackEventItem> {
        val items = mutableListOf<CashbackEventItem>()
        val map: MutableMap<String, MutableList<TimelineEventModel>> = mutableMapOf()
        for (it in model.events) {
            val str = formatDateHeader(it.getDateInDeviceFromTimestamp())
            map.getOrPut(str) { mutableListOf() }.add(it)
        }
        map.forEach { (k, v) ->
            items.add(CashbackEventItem.Header(k))
            items.addAll(v.map {CashbackEventItem.TimeLineEvent(
                TimelineListItem.createItem(
                    it,
                    TimelineEventCategoryModel("", "")
                )
            )})
        }

        return items
    }

    private fun applyModel(model: TimelinePfmInfoResponseModel?) {
        // A null model comes from a failed load, and the list is then left unchanged. Each model
        // holds the whole first page, so its rows replace those shown.
        if (model == null) return
        val items = buildItems(model)
        adapter.setItems(items)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter

        // Loading starts on every view creation. The observer is bound to the view lifecycle, so a
        // recreated view first gets the last posted model and then the fresh one.
        val theatreCardId = arguments?.getString(THEATRE_CARD_ID)
        viewModel.loadTimeline(theatreCardId)
        viewModel.getTimelineData().observe(viewLifecycleOwner) { applyModel(it) }
    }
}
