/*
 * Publishes the QR model as one view state and runs a countdown of model.term minutes, posting an
 * mm:ss tick each second and an end state when it finishes. startTimer records the wall-clock
 * start and resets the tick counter. resumeTimer compares the real elapsed seconds with the ticks
 * delivered, and if they differ it drops the ticker and starts a new one for the remaining
 * seconds. A term of zero or less disables all timer methods.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.services.cashwithdrawal.qr_dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.ralveno.data.models.localCards.QrCodeForLocalCardUIModel
import ru.ralveno.ui.base.mvvm.BaseViewModel

class QRViewModel(private val model: QrCodeForLocalCardUIModel) : BaseViewModel() {

    /**
     * Counts the ticks delivered since startTimer. resumeTimer compares it with the elapsed
     * seconds.
     */
    private var tickCount = 0L

    private var startTimeMillis = 0L

    private val viewData: MutableLiveData<QRViewState> = MutableLiveData()
    private val timerData: MutableLiveData<QRViewState> = MutableLiveData()

    fun getTimerData(): LiveData<QRViewState> = timerData

    fun getViewData(): LiveData<QRViewState> = viewData

    /**
     * For example, 125 gives 2 minutes and 125 - 120 = 5 seconds, which formats as "02:05".
     */
    private fun formatTime(sec: Long): String {
        val minutes = TimeUnit.SECONDS.toMinutes(sec)
        val seconds = TimeUnit.SECONDS.toSeconds(sec) - TimeUnit.MINUTES.toSeconds(minutes)
        return String.format("%02d:%02d", minutes, seconds)
    }

    fun postQRCode() {
        viewData.postValue(
            ShowQRCode(
                bitmap = model.bitmap,
                availableLimitAmount = model.availableLimitAmount,
                width = model.width,
                height = model.height
            )
        )
    }

    private fun scheduleRemaining(startTickCount: Long) {
        if (model.term <= 0L) return
        // For example, a term of 2 gives 120 s, and a count of 30 leaves 90. If the count has run
        // past the term, the ticker runs for 1 second so the end state still arrives.
        val remainSeconds = (model.term * 60L) - startTickCount
        startTicker(if (remainSeconds < 0L) 1L else remainSeconds)
    }

    private fun startTicker(termSeconds: Long) {
        // Emits at once and then each second. take(n) passes n values, which map to n down to 1,
        // so 120 shows 02:00 through 00:01, then completes and posts ShowTimerEnd.
        subscriptions.add(Observable.interval(0L, 1L, TimeUnit.SECONDS, Schedulers.computation())
            .take(termSeconds)
            .map { termSeconds - it }
            .map(::formatTime)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    tickCount++
                    timerData.postValue(ShowTimerTick(it))
                },
                { },
                {
                    timerData.postValue(ShowTimerEnd)
                }
            )
        )
    }

    // Restarts the countdown from the real elapsed time, since ticks stop while paused
    fun resumeTimer() {
        if (model.term <= 0L) return
        // The +1 counts the tick emitted at time zero. For example, 5.4 s elapsed gives 5 + 1 = 6,
        // which matches the ticks at 0 through 5 s.
        val count = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startTimeMillis) + 1
        if (count != tickCount) {
            // Clears subscriptions, which hold the running ticker, before a replacement is
            // scheduled.
            subscriptions.clear()
            scheduleRemaining(count)
        }
    }

    fun startTimer() {
        if (model.term <= 0L) return
        startTimeMillis = System.currentTimeMillis()
        tickCount = 0L
        startTicker(model.term * 60L)
    }
}
