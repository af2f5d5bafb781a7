/*
 * Simulates a three-step processing flow on fixed timers and publishes each stage as view state.
 * startProcessing first marks step one as processing and steps two and three as waiting. It then
 * schedules four RxJava timers, delivered on the main thread. At 5, 10 and 15 seconds they mark
 * one more step as succeeded and move processing forward, and at 17 seconds they emit the final
 * result. Each subscription is handed to addToSubscription from BaseViewModel.
 */
package ru.ralveno.ui.creditcards.change_limit.processing_dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.creditcards.change_limit.processing_dialog.model.ProcessStepData

class ChangeCreditCardLimitProcessingViewModel : BaseViewModel() {

    /**
     * Only this class writes the state. Assigning value must happen on the main thread, which is
     * why every timer switches with observeOn before its handler runs.
     */
    private val mutableViewData = MutableLiveData<ChangeCreditCardLimitProcessingViewState>()
    val viewData: LiveData<ChangeCreditCardLimitProcessingViewState> = mutableViewData

    // Advances the displayed steps after fixed delays.
    private fun scheduleStepUpdates() {
        // All four timers start at the same moment, so each delay counts from startProcessing, not
        // from the previous step. For example, step three turns to success 15 seconds after the
        // start, and the result follows 2 seconds later.
        addToSubscription(
            Observable.timer((5).toLong(), TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showStep1(it) }
        )
        addToSubscription(
            Observable.timer((10).toLong(), TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showStep2(it) }
        )
        addToSubscription(
            Observable.timer((15).toLong(), TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showStep3(it) }
        )
        addToSubscription(
            Observable.timer((17).toLong(), TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showResult(it) }
        )
    }


    /**
     * The parameter receives the single 0 that Observable.timer emits, and it is ignored here and
     * in the other step handlers.
     */
    private fun showStep1(aLong: Long) {
        mutableViewData.value = ShowProgressData(
            ProcessStepData.SUCCESS,
            ProcessStepData.PROCESSING,
            ProcessStepData.WAITING
        )
    }

    private fun showStep2(aLong: Long) {
        mutableViewData.value = ShowProgressData(
            ProcessStepData.SUCCESS,
            ProcessStepData.SUCCESS,
            ProcessStepData.PROCESSING,
        )
    }

    private fun showStep3(aLong: Long) {
        mutableViewData.value = ShowProgressData(
            ProcessStepData.SUCCESS,
            ProcessStepData.SUCCESS,
            ProcessStepData.SUCCESS
        )
    }

    private fun showResult(aLong: Long) {
        mutableViewData.value = ShowProcessingResult
    }

    /**
     * Each call schedules a fresh set of four timers. The dialog calls this only while no state
     * exists yet.
     */
    fun startProcessing() {
        mutableViewData.value = ShowProgressData(
            ProcessStepData.PROCESSING,
            ProcessStepData.WAITING,
            ProcessStepData.WAITING
        )
        scheduleStepUpdates()
    }
}
