package ru.ralveno.data.repositories

import android.content.Context
import java.util.Calendar
import java.util.concurrent.TimeUnit
import ru.lantero.Prometheus.ui.fragment.screen.account.rate.RatePreferences

class AppRateRepository(private val context: Context) : RateRepository {
    // Shown on launches 2, ratio * 2 and ratio * 4; afterwards only when at least the given number of days has passed
    override fun shouldShowRatePopup(popupShowRatio: Int, popupShowTimeInterval: Int): Boolean {
        val numberOfLaunches = RatePreferences.getNumberOfLaunches()
        if (numberOfLaunches == 2) {
            // Launch 2 stamps the current time, which starts the day count used after launch ratio
            // * 4.
            RatePreferences.saveLastDayConnectPayDialogWasShown(Calendar.getInstance().getTimeInMillis())
        }
        if (numberOfLaunches > popupShowRatio * 4) {
            val connectPayDayWasShown = RatePreferences.getLastDayConnectPayDialogWasShown()
            // The conversion truncates: 7 days 23 hours counts as 7.
            val daysSinceLastVisit = TimeUnit.DAYS
                .convert(Calendar.getInstance().getTimeInMillis() - connectPayDayWasShown,
                    TimeUnit.MILLISECONDS).toInt()
            // The stamp is renewed once the day count reaches the interval, which restarts the count.
            if (daysSinceLastVisit >= popupShowTimeInterval) {
                RatePreferences.saveLastDayConnectPayDialogWasShown(Calendar.getInstance().getTimeInMillis())
                return true
            }
            return false
        } else if (numberOfLaunches != 2
            && numberOfLaunches != popupShowRatio * 2
            && numberOfLaunches != popupShowRatio * 4) {
            return false
        }
        return true
    }

    override fun markRatePopupShown() {
        RatePreferences.decrementConnectCounter()
    }
}
