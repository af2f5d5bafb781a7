/*
 * Hosts a navigation graph whose start screen is picked from the STATE extra that createIntent
 * puts under "START_DESTINATION". While the activity is started, it listens to the inaccessibility
 * stream and shows or hides a warning banner through WarningDelegate. onStop hides the banner and
 * drops the subscription, and the next onStart rebuilds both.
 */
package ru.ralveno.selfemployed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.data.interactors.InaccessibilityRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.model.response.Region
import ru.ralveno.ui.widgets.WarningDelegate

class EntryActivity : FragmentActivity(R.layout.b) {

    private var warningDelegate: WarningDelegate? = null

    var savedList: List<ru.ralveno.model.response.Activity>? = null
    var selectedList: List<ru.ralveno.model.response.Activity>? = null
    var selectedRegion: Region? = null
    var pendingRegion: Region? = null

    private val disposables = CompositeDisposable()

    private val inaccessibilityRepository: InaccessibilityRepository by inject()
    private val userRepository: UserRepository by inject()
    private val logger: IAppLogger by inject()

    private fun resolveSource(): String = "unknown"

    private fun onWarningChanged(pair: Pair<String, Boolean>) {
        // The first value is the banner text and the second says whether to show it. When no
        // delegate was built, both branches do nothing.
        val (text, shouldShow) = pair
        if (shouldShow) warningDelegate?.show(text) else warningDelegate?.hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the extra is missing, the activity fails at once, so it has to be started with an
        // intent built by createIntent.
        val destination = intent.getSerializableExtra("START_DESTINATION")
            ?: throw IllegalArgumentException()

        val controller = Navigation.findNavController(this, R.id.u1)
        val graph = controller.navInflater.inflate(R.navigation.a)

        // The else branch catches any serializable value that is not a STATE and falls back to the
        // same screen as PROFILE.
        val defaultDestinationId = when (destination) {
            STATE.REGISTRATION -> R.id.q2
            STATE.PROFILE -> R.id.V1
            STATE.ABOUT -> R.id.a
            STATE.TAX -> R.id.g3
            STATE.RECEIPT_LIST -> R.id.U
            else -> R.id.V1
        }

        // The start destination is changed before the graph is assigned, because assigning the
        // graph to the controller navigates to its start destination.
        graph.setStartDestination(defaultDestinationId)
        controller.graph = graph
    }

    override fun onStart() {
        super.onStart()

        val warningContainer = findViewById<View>(R.id.E2)
        // The delegate is only built when the layout has the banner container. It is created again
        // on every onStart.
        if (warningContainer != null) {
            warningDelegate = WarningDelegate(
                notificationView = warningContainer,
                notificationText = findViewById<TextView>(R.id.G2)!!,
                notificationClose = findViewById<View>(R.id.F2)!!,
                screenId = resolveSource(),
                appLogger = logger,
                inaccessibilityRepository = inaccessibilityRepository,
                userRepository = userRepository,
            )
        }

        // An error from the stream goes to the empty handler, so the app does not crash. The
        // subscription then stays ended until the next onStart.
        disposables.add(
            (inaccessibilityRepository.observeInaccessibility() as Observable<Pair<String, Boolean>>)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onWarningChanged(it) }, { })
        )
    }

    override fun onStop() {
        super.onStop()
        warningDelegate?.hide()
        // clear() is used rather than dispose() so that the same CompositeDisposable still accepts
        // the subscription added in the next onStart.
        disposables.clear()
    }

    companion object {
        fun createIntent(activity: Activity, state: STATE): Intent =
            Intent(activity, EntryActivity::class.java).apply {
                putExtra("START_DESTINATION", state)
            }
    }
}
