/*
 * Helpers for map points of interest, held as stateless companion functions. They pick today's
 * working-hours entry from a list of day schedules and derive a status colour and a status text
 * from the opening and closing times. They also measure the distance between two coordinates and
 * choose an icon for each POI type. The colour and text functions use the same 60 and 120 minute
 * borders on the value DateUtils.minutesSince gives for the closing time, so change both together.
 */
package ru.ralveno.tools

import android.location.Location
import ru.ralveno.data.model.poi.WorkingHoursModel
import ru.ralveno.data.models.geo.POIType
import ru.ralveno.map.R
import ru.ralveno.utils.text.DateUtils
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class POIUtils {

    companion object {
        /**
         * Maps a Calendar day constant to its lowercase English name and returns the first entry
         * whose dayName equals it exactly, or null. Later duplicates are ignored.
         */
        private fun findScheduleForDay(weekDay: Int, scheduleList: List<WorkingHoursModel.DayWrapper>): WorkingHoursModel.DayWrapper? {
            val day = when (weekDay) {

                Calendar.SUNDAY -> "sunday"
                Calendar.MONDAY -> "monday"
                Calendar.TUESDAY -> "tuesday"
                Calendar.WEDNESDAY -> "wednesday"
                Calendar.THURSDAY -> "thursday"
                Calendar.FRIDAY -> "friday"
                Calendar.SATURDAY -> "saturday"
                else -> ""
            }

            return scheduleList.firstOrNull { it.dayName == day }
        }

        fun getTodaySchedule(scheduleList: List<WorkingHoursModel.DayWrapper>): WorkingHoursModel.DayWrapper? {
            // The weekday follows the default time zone, with SUNDAY as 1 through SATURDAY as 7.
            val cal = Calendar.getInstance()
            val today = cal.get(Calendar.DAY_OF_WEEK)
            return findScheduleForDay(today, scheduleList)
        }

        /**
         * Returns a colour resource id, or null when either time is missing. Outside the working
         * interval the colour is always closed.
         */
        fun getWorkStatusColor(startWorkDay: Date?, finishWorkDay: Date?): Int? {

            if(startWorkDay == null || finishWorkDay == null){
                return null
            }


            val isWorkNow = DateUtils.Compare.isNowBetween(startWorkDay, finishWorkDay)

            return if (isWorkNow) {
                val leftL = DateUtils.minutesSince(finishWorkDay)

                // TimeUnit.convert gives 60 here and 120 on the next line.
                val highBorderL = TimeUnit.MINUTES.convert(1, TimeUnit.HOURS)
                val midBorderL = TimeUnit.MINUTES.convert(2, TimeUnit.HOURS)

                when {
                    leftL > midBorderL -> R.color.poi_status_open
                    // With borders 60 and 120 this range is 60..120, both borders included.
                    leftL in highBorderL..midBorderL -> R.color.poi_status_closing_soon
                    leftL < highBorderL -> R.color.poi_status_closed
                    else -> null
                }
            } else {
                R.color.poi_status_closed
            }
        }

        /**
         * Builds the status line only from the caller's strings. Missing times give
         * textStatusClosed. While open, 60 minutes or more gives the "opened until" prefix plus
         * the closing time. When not open, a start still ahead gives the "closed until" prefix
         * plus the opening time.
         */
        fun getWorkStatusText(startWorkDay: Date?,
                              finishWorkDay: Date?,
                              textStatusClosed: String,
                              textPrefixOpenedUntil: String,
                              textPostfixOpenedUntilInMinute: String,
                              textPrefixClosedUntil: String): String {

            if(startWorkDay == null || finishWorkDay == null){
                return textStatusClosed
            }

            val isWorkNow = DateUtils.Compare.isNowBetween(startWorkDay, finishWorkDay)

            return if (isWorkNow) {
                val leftL = DateUtils.minutesSince(finishWorkDay)

                val highBorderL = TimeUnit.MINUTES.convert(1, TimeUnit.HOURS)
                val midBorderL = TimeUnit.MINUTES.convert(2, TimeUnit.HOURS)

                // Exactly 60 or 120 minutes shows the "opened until" text. Below
                // 60 the count is shown plus one, e.g. 45 gives "46" followed by the postfix.
                when {
                    // Закрывается более чем через 2 часа
                    leftL > midBorderL -> textPrefixOpenedUntil + DateUtils.Format.formatTime(finishWorkDay)

                    // Закрывается не более чем через 2 часа, не менее чем через 1 час
                    leftL <= midBorderL && leftL >= highBorderL -> textPrefixOpenedUntil + DateUtils.Format.formatTime(finishWorkDay)

                    // Закрывается менее, чем через 1 час
                    leftL < highBorderL -> (leftL + 1).toString() + textPostfixOpenedUntilInMinute

                    //иначе (не должно попадать)
                    else -> textStatusClosed
                }
            } else {
                // Example: at 07:00 with hours 09:00 to 18:00, this shows textPrefixClosedUntil
                // followed by 09:00 as formatTime renders it.
                if (DateUtils.Compare.isFuture(startWorkDay)) textPrefixClosedUntil + DateUtils.Format.formatTime(startWorkDay)
                else textStatusClosed
            }
        }

        /**
         * Location.distanceBetween writes the distance in meters as a Float into the first slot of
         * the results array, so one slot is enough. The value is widened to Double.
         */
        fun distanceMeters( startLatitude:  Double,  startLongitude:  Double,
                            finishLatitude:  Double,  finishLongitude:  Double):  Double {
            val outVal = FloatArray(1)
            Location.distanceBetween(startLatitude, startLongitude, finishLatitude, finishLongitude, outVal)
            return outVal[0].toDouble()
        }


        /**
         * kUndefined and kAllTypes share the default icon. A null type or any type not listed
         * gives null, so callers need their own fallback.
         */
        fun getIconRes(poiType: POIType?): Int? {
            return when (poiType) {
                POIType.kUndefined, POIType.kAllTypes -> R.drawable.ic_poi_default
                POIType.kAtmPb -> R.drawable.ic_poi_atm_pb
                POIType.kAtmVTB -> R.drawable.ic_poi_atm_vtb
                POIType.kClientCenter -> R.drawable.ic_poi_client_center
                POIType.kBankEmployeeInPostOffice -> R.drawable.ic_poi_bank_employee
                POIType.kMiniOffice -> R.drawable.ic_poi_mini_office
                POIType.kPostEmployeeInPostOffice -> R.drawable.ic_poi_post_employee
                POIType.kBusinessPartner -> R.drawable.ic_poi_business_partner
                POIType.kTerminal -> R.drawable.ic_poi_terminal
                POIType.kMfc -> R.drawable.ic_poi_mfc
                else -> null
            }
        }
    }
}
