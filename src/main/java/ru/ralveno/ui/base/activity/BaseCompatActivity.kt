package ru.ralveno.ui.base.activity

import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import ru.ralveno.data.interactors.UseScreenSessionInteractor
import ru.ralveno.data.models.usestate.UseSessionState

/**
 * Ties each screen to a screen session. Every touch-down ends the session through the interactor.
 * While resumed, the activity subscribes to session state and finishes when Expired arrives, and
 * the subscription is disposed on pause. Subclasses can opt out by overriding
 * shouldObserveSession.
 */
abstract class BaseCompatActivity : AppCompatActivity() {
    private val sessionInteractor by inject<UseScreenSessionInteractor>()

    private var sessionDisposable: Disposable? = null

    private val observeSession: Boolean = true

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            sessionInteractor.endScreenSession()
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun onPause() {
        super.onPause()
        sessionDisposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        if (shouldObserveSession()) observeSessionState()
    }

    // Closes the screen once the session has expired
    private fun observeSessionState() {
        // Disposes any earlier subscription so repeated resumes never stack observers.
        sessionDisposable?.dispose()

        sessionDisposable = sessionInteractor.observeScreenSession()
            .filter { it == UseSessionState.Expired }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ finish() }, { })
    }

    protected open fun shouldObserveSession(): Boolean = observeSession
}
