/*
 * Shows a waiting screen for an application decision: a 61-second CountDownTimer fills a progress
 * bar and calls ResolveViewModel.loadStatus at set points and when it ends. The statusLiveData
 * observer then swaps the progress content for a result view with its own button action. The
 * application id comes from the fragment arguments and goes to every status request and to the
 * next screen. The timer is started in onStart and onResume and is cancelled in onStop or when a
 * result arrives, while finished records that a poll has been sent.
 */
package ru.ralveno.ui.sparewallet1000.resolve

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import org.koin.android.ext.android.inject
import ru.ralveno.sparewallet1000.R
import ru.ralveno.sparewallet1000.databinding.FragmentSpareWalletResolveBinding
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.sparewallet1000.RootSpareWalletScreen
import ru.ralveno.ui.sparewallet1000.navigate
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

class ResolveFragment :
    RootSpareWalletScreen<ResolveViewModel, FragmentSpareWalletResolveBinding>(
        FragmentSpareWalletResolveBinding::inflate
    ),
    FragmentBackPressed {
    override val viewModel: ResolveViewModel by inject()

    /**
     * Set once any status request has been sent. It gates the needToWaitApplication result, stops
     * onResume from restarting the timer, and is what onBackPressed returns.
     */
    var finished: Boolean = false
    var applicationId: String = ""
    /**
     * Last remaining time reported by the timer. onStart compares it with the initial 61000 to
     * tell whether the timer has ever ticked.
     */
    var timeLeft: Long = 61000

    /**
     * Counts down 61000 ms in 100 ms ticks, so progress is measured in tenths of a second.
     */
    private val timer = object : CountDownTimer(61000, 100) {
        override fun onFinish() {
            with(binding) {
                // Final value, above the 600 reached near the last ticks.
                progressBar.setProgress(650)

                viewModel.loadStatus(applicationId)
                finished = true
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            with(binding) {
                // Progress is 600 minus the remaining tenths, so 30000 ms left gives 600 - 300 =
                // 300. The first ticks, above 60000 ms, give negative values.
                progressBar.setProgress((600 - (millisUntilFinished / 100)).toInt())
                this@ResolveFragment.timeLeft = millisUntilFinished

                // Poll the status at roughly 45, 30 and 15 seconds left
                if (millisUntilFinished.toInt() in 44000..45000 ||
                    millisUntilFinished.toInt() in 29000..30000 ||
                    millisUntilFinished.toInt() in 14000..15000
                ) {
                    // Each window is 1000 ms wide and ticks come every 100 ms, so several ticks
                    // can fall inside one window and each one sends a request.
                    viewModel.loadStatus(applicationId)
                    finished = true
                }
            }
        }
    }

    override fun onInitData() {
        with(binding) {
            // Only the four listed screen ids change the view. Any other id, or a null screen,
            // leaves the countdown running.
            viewModel.statusLiveData.observe(viewLifecycleOwner) {
                when (it.screen?.id) {
                    "needToWaitApplication" -> if (finished) {
                        timer.cancel()
                        contentGroup.gone()

                        messageText.text = it.screen?.title
                        subtitleText.text = it.screen?.label

                        // A detached fragment has a null context, so the image is cleared instead.
                        statusImage.setImageDrawable(context?.getDrawable(R.drawable.f))

                        actionButton.text = getString(R.string.f)
                        actionButton.show()
                        actionButton.setDebouncedClickListener { finishOnWait() }
                    }
                    "successfulApplication" -> {
                        timer.cancel()
                        contentGroup.gone()

                        messageText.text = it.screen?.title
                        subtitleText.text = it.screen?.label

                        statusImage.setImageDrawable(context?.getDrawable(R.drawable.g))

                        // Unlike the other results, the button keeps whatever text it already has.
                        actionButton.show()
                        actionButton.setDebouncedClickListener { navigateToNext() }
                    }
                    "deniedApplication" -> {
                        timer.cancel()
                        contentGroup.gone()

                        messageText.text = it.screen?.title
                        subtitleText.text = it.screen?.label

                        statusImage.setImageDrawable(context?.getDrawable(R.drawable.h))

                        actionButton.text = getString(R.string.f)
                        actionButton.show()
                        actionButton.setDebouncedClickListener { finishOnDenied() }
                    }
                    "unsuccessfulSign" -> {
                        // No status image is set for this result.
                        timer.cancel()
                        contentGroup.gone()

                        messageText.text = it.screen?.title
                        subtitleText.text = it.screen?.label

                        actionButton.text = getString(R.string.f)
                        actionButton.show()
                        actionButton.setDebouncedClickListener { finishOnUnsuccessful() }
                    }
                }
            }
        }
    }

    private fun finishOnWait() {
        activity?.finish()
    }

    private fun finishOnDenied() {
        activity?.finish()
    }

    private fun finishOnUnsuccessful() {
        activity?.finish()
    }

    private fun navigateToNext() {
        val id = R.id.c
        navigate(
            id,
            Bundle().apply {
                // Forwards the same id under the key it was read from in onViewCreated.
                putString("APPLICATION_ID", applicationId)
            }
        )
    }

    private fun goBack() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onBackPressed(): Boolean {
        return finished
    }

    override fun onResume() {
        super.onResume()

        // Restarts from the full 61000 ms, not from timeLeft, whenever the screen resumes before
        // any poll. On first launch this also replaces the start just made in onStart.
        if (!finished) {
            timer.cancel()
            timer.start()
        }
    }

    override fun onStart() {
        super.onStart()

        // True only before the first tick, since onTick overwrites timeLeft.
        if (timeLeft.toInt() == 61000) {
            timer.start()
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancelling leaves finished and timeLeft as they are, so after a poll the timer is not
        // started again.
        timer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument leaves an empty id, which is still sent with every status request.
        applicationId = arguments?.getString("APPLICATION_ID", "")
            ?: ""

        with(binding) {
            requireBinding().spinnerOverlay.gone()

            iconImage.setDebouncedClickListener { goBack() }
        }
    }

    override fun onHomePressed(): Boolean {
        return true
    }
}
