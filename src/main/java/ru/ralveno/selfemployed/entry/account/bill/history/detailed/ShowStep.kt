package ru.ralveno.selfemployed.entry.account.bill.history.detailed

import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import ru.ralveno.selfemployed.R

/**
 * Sets the number of steps on the screen's step progress bar; the caller sets the current step as
 * its progress.
 */
internal fun Fragment.showStep(stepCount: Int) {
    requireView().findViewById<ProgressBar>(R.id.progressBar)?.max = stepCount
}
