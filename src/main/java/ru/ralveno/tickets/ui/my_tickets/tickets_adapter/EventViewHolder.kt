/*
 * Renders one ticket order card and picks one of three looks from the order's status and end time:
 * a finished paid event, a returned ticket, or an active event. bind fills the shared text, date
 * and image first. Then the first matching branch styles the footer and buttons and returns. The
 * show and delete callbacks come from EventsAdapter and are only called from click listeners set
 * here.
 */
package ru.ralveno.tickets.ui.my_tickets.tickets_adapter

import android.graphics.PorterDuff

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

import kotlin.math.abs

import ru.ralveno.data.models.postbankdbo.model.tickets.MyTicketOrderModel
import ru.ralveno.data.models.postbankdbo.model.tickets.TicketStatus
import ru.ralveno.tickets.R
import ru.ralveno.tickets.databinding.ItemEventBinding
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.ViewUtil

class EventViewHolder(
    private val binding: ItemEventBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(event: MyTicketOrderModel,
             showEventAction: (MyTicketOrderModel) -> Unit,
             deleteEventAction: (MyTicketOrderModel) -> Unit){
        // Null parts are skipped; for example, category "Concert", subcategory "Rock" and age 16
        // give "Concert • Rock 16+".
        binding.description.text = buildString {
            event.categoryName?.let { append(it) }
            event.subCategoryName?.let { append(" • $it") }
            event.ageGroup?.let { append(" ${it.toInt()}+") }
        }
        binding.run {
            action.text = event.actionName
            ticketCountTextView.text = formatTicketCount(event.ticketCount)
            venueTextView.text = event.venueName
        }
        // dateStart must match this pattern. The formatters below use the device's default locale
        // and time zone, so the month name follows the system language.
        val eventDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(event.dateStart)
        val formattedDay = SimpleDateFormat("dd").format(eventDate)
        val formattedMonth = SimpleDateFormat("MMM").format(eventDate)
        val formattedTime = SimpleDateFormat("HH:mm").format(eventDate)
        binding.run {
            dayTextView.text = formattedDay
            monthTextView.text = formattedMonth
            timeTextView.text = formattedTime
        }
        val placeholder = ContextCompat.getDrawable(itemView.context, R.drawable.ticket_image_placeholder)
        // The trailing lambda recolors the card's text and clock icon by passing this holder to
        // applyAccentColor.
        IconUtils.loadTicketDetailedImage(binding.backgroundImageView, event.imageName, placeholder) {
            applyAccentColor(this)
        }
        // An event is past when its start plus its duration in minutes is before now; for example,
        // a 19:00 start with duration 120 is past after 21:00. Only paid orders get the past look,
        // and other statuses fall through to the checks below.
        if (eventDate.time + TimeUnit.MINUTES.toMillis(event.duration.toLong()) < Calendar.getInstance().time.time
            && event.status == TicketStatus.PAID) {
            binding.footer.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.past_event_background))
            binding.ticketCountTextView.setTextColor(ContextCompat.getColor(itemView.context, R.color.past_event_text))
            binding.venueTextView.setTextColor(ContextCompat.getColor(itemView.context, R.color.past_event_text))
            ViewUtil.hide(binding.showTicketsButton)
            ViewUtil.show(binding.ticketInfo)
            ViewUtil.hide(binding.ticketInfoIcon)
            binding.ticketInfoTextView.text = "Событие прошло"
            ViewUtil.hide(binding.clockIcon)
            ViewUtil.hide(binding.timeTextView)
            with(binding.additionalButton) {
                ViewUtil.show(this)
                setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_delete))
                ViewUtil.show(this)
                ViewUtil.setDebouncedClickListener(this) {
                    deleteForPaid(deleteEventAction, event)
                }
            }
            // Returning keeps the active-style code below from overriding this look.
            return
        }
        // Canceled orders get this look whether or not the event is over, and they keep the clock
        // and time visible.
        if (event.status == TicketStatus.CANCELED) {
            binding.footer.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.past_event_background))
            binding.ticketCountTextView.setTextColor(ContextCompat.getColor(itemView.context, R.color.past_event_text))
            binding.venueTextView.setTextColor(ContextCompat.getColor(itemView.context, R.color.past_event_text))
            ViewUtil.hide(binding.showTicketsButton)
            ViewUtil.show(binding.ticketInfo)
            ViewUtil.show(binding.ticketInfoIcon)
            binding.ticketInfoTextView.text = "Билет возвращён"
            ViewUtil.show(binding.clockIcon)
            ViewUtil.show(binding.timeTextView)
            with(binding.additionalButton) {
                ViewUtil.show(this)
                setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_delete))
                ViewUtil.show(this)
                ViewUtil.setDebouncedClickListener(this) {
                    deleteForCanceled(deleteEventAction, event)
                }
            }
            return
        }
        // This is the active look. It resets the footer, the text colors and the button visibility
        // that the branches above change, because a recycled holder keeps the state of its
        // previous bind.
        binding.footer.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.active_event_background))
        binding.ticketCountTextView.setTextColor(ContextCompat.getColor(itemView.context, R.color.primary_text))
        binding.venueTextView.setTextColor(ContextCompat.getColor(itemView.context, R.color.secondary_text))
        ViewUtil.show(binding.showTicketsButton)
        ViewUtil.show(binding.clockIcon)
        ViewUtil.show(binding.timeTextView)
        ViewUtil.setDebouncedClickListener(binding.showTicketsButton) {
            showAction(showEventAction, event)
        }
        ViewUtil.hide(binding.ticketInfo)
        ViewUtil.hide(binding.additionalButton)
    }

    /**
     * Sets the title, description, time and clock icon to the primary text color; the icon is
     * tinted with SRC_ATOP so its shape is kept.
     */
    private fun applyAccentColor(holder: EventViewHolder) {
        holder.binding.run {
            ViewUtil.setTextColorRes(action, R.color.primary_text)
            ViewUtil.setTextColorRes(description, R.color.primary_text)
            ViewUtil.setTextColorRes(timeTextView, R.color.primary_text)
            clockIcon.setColorFilter(
                ContextCompat.getColor(holder.itemView.context, R.color.primary_text),
                PorterDuff.Mode.SRC_ATOP
            )
        }
    }

    /**
     * These helpers only forward the order captured when the listener was set to the given
     * callback.
     */
    private fun deleteForPaid(function: (MyTicketOrderModel) -> Unit, model: MyTicketOrderModel) {
        function.invoke(model)
    }

    private fun deleteForCanceled(function: (MyTicketOrderModel) -> Unit, model: MyTicketOrderModel) {
        function.invoke(model)
    }

    private fun showAction(function: (MyTicketOrderModel) -> Unit, model: MyTicketOrderModel) {
        function.invoke(model)
    }

    /**
     * Picks the Russian plural form of the ticket word from the absolute value. For example, 21
     * ends in 1 and gives the singular, 23 gives the form for 2 to 4, and both 25 and 112 (112 %
     * 100 = 12) give the genitive plural.
     */
    private fun formatTicketCount(ticketCount: Int): String {
        // 11..14 take the genitive plural regardless of the last digit
        if (abs(ticketCount) % 100 in 11..14) return "$ticketCount билетов"
        val remainder = abs(ticketCount) % 10

        return when (remainder) {
            1 -> "$ticketCount билет"
            2, 3, 4 -> "$ticketCount билета"
            else -> "$ticketCount билетов"
        }
    }
}
