/*
 * Plays an intro media file in a full dialog and reports back to the caller when it should leave.
 * It shows a still picture, a Lottie animation or a video, picked from the view model's media
 * state. Every way that playback can end calls `mediaPlayingEndAction`. The welcome state then
 * reveals the greeting text, the caption and a dimming overlay. A route event runs the
 * `onFinished` callback. A close request from the dialog only goes to the view model, which
 * decides when routing happens.
 */
package ru.ralveno.intro.presentation.ui.player

import android.animation.Animator
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import java.io.File
import java.io.FileInputStream
import org.koin.android.ext.android.inject
import ru.ralveno.intro.R
import ru.ralveno.intro.databinding.IntroFragmentPlayerBinding
import ru.ralveno.intro.domain.models.IntroMediaType
import ru.ralveno.ui.base.dialog.BaseMvvmDialogFragment
import ru.ralveno.utils.extensions.showAnimated
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.show

class IntroPlayerFragment : BaseMvvmDialogFragment<IntroFragmentPlayerBinding>(
    inflate = IntroFragmentPlayerBinding::inflate
), IntroPlayerScreen {

    /**
     * Kept on this instance only, not in arguments, so only a fragment made by `createFragment`
     * carries it; stays null otherwise.
     */
    private var onFinished: (() -> Unit)? = null

    override val viewModel: IntroPlayerViewModel by inject()
    /**
     * Doesn't dismiss anything here: the view model routes away only after playback has also
     * ended, then `onFinished` runs.
     */
    override fun onCloseDialog() {
        viewModel.ownerRequestedClose()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `DialogFragment` needs its style set before the dialog is created, which is why this
        // happens in `onCreate`.
        setStyle(STYLE_NORMAL, R.style.IntroPlayerDialogStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The welcome observer reads `videoView.isVisible`, which only `initVideo` sets, to decide
        // whether the overlay appears.
        subscribeFile()
        subscribeWelcomeState()
        subscribeRouteState()
    }


    /**
     * Each media initialiser hides the other two media views and the overlay, so exactly one media
     * view is visible. A load failure, a cancel and a normal end all report playback end, so a
     * broken animation still lets the screen route away.
     */
    private fun initAnimation(path: String) {
        binding.firstImage.hide()
        binding.videoView.hide()
        binding.overlay.hide()
        binding.animationView.show()

        with(binding.animationView) {
            setFailureListener {
                viewModel.mediaPlayingEndAction()
            }
            addAnimatorListener(object : Animator.AnimatorListener {

                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {
                    viewModel.mediaPlayingEndAction()
                }

                override fun onAnimationEnd(animation: Animator) {
                    viewModel.mediaPlayingEndAction()
                }

            })

            // The file path also serves as Lottie's cache key. The listeners are attached first,
            // so a failure while parsing is still caught.
            setAnimation(FileInputStream(File(path)), path)

        }


    }

    private fun initImage(path: String) {
        binding.videoView.hide()
        binding.animationView.hide()
        binding.overlay.hide()
        binding.firstImage.show()

        val imageUrl = Uri.fromFile(File(path))
        binding.firstImage.setImageURI(imageUrl)

        // A picture has nothing to play, so it reports the end at once and stays on screen through
        // the view model's route delay.
        viewModel.mediaPlayingEndAction()
    }

    private fun initVideo(path: String) {
        binding.firstImage.hide()
        binding.animationView.hide()
        binding.overlay.hide()
        binding.videoView.show()

        binding.videoView.setVideoPath(path)

        binding.videoView.setOnCompletionListener {
            viewModel.mediaPlayingEndAction()
        }

        // Scales the view so the video fills it, cropping the overflow. For example, a 1920x1080
        // video (ratio 1.78) in a 1080x1920 view (ratio 0.5625) gives scaleX 3.16. A narrower
        // video with scaleX 0.5 instead gets scaleY 2.
        binding.videoView.setOnPreparedListener { mediaPlayer: MediaPlayer ->
            val videoRatio = mediaPlayer.videoWidth / mediaPlayer.videoHeight.toFloat()
            val screenRatio = binding.videoView.width / binding.videoView.height.toFloat()
            val scaleX = videoRatio / screenRatio
            if (scaleX >= 1f) {
                binding.videoView.scaleX = scaleX
            } else {
                binding.videoView.scaleY = 1f / scaleX
            }

            // Playback starts only after scaling, so the first frame already shows at the scaled
            // size.
            mediaPlayer.start()
        }


    }

    private fun subscribeRouteState() {
        viewModel.routeEvent.observe(viewLifecycleOwner, {
            // Runs on each route event the view model emits; does nothing when no callback was
            // given.
            onFinished?.invoke()
        })
    }

    private fun subscribeFile() {
        viewModel.mediaState.observe(viewLifecycleOwner, { state ->
            val route = state.outputFileRoute.file.path

            when (state.outputFileRoute.type) {
                IntroMediaType.PICTURE -> initImage(route!!)
                IntroMediaType.LOTTIE -> initAnimation(route!!)
                IntroMediaType.VIDEO -> initVideo(route!!)
            }
        })
    }

    private fun subscribeWelcomeState() {
        viewModel.welcomeState.observe(viewLifecycleOwner, { state ->
            binding.firstText.text = state.welcomeText
            binding.secondText.text = state.caption

            // The animated path fades in over 500 ms and the other path shows at once. Both follow
            // the same rules: the overlay appears only over video, and the caption only when it is
            // not null.
            if (state.isAnimatedShow) {
                if (binding.videoView.isVisible) {
                    binding.overlay.showAnimated(duration = 500L)
                } else {
                    binding.overlay.hide()
                }
                binding.secondImage.showAnimated(duration = 500L)
                binding.firstText.showAnimated(duration = 500L)

                if (state.caption != null) {
                    binding.secondText.showAnimated(duration = 500L)
                }
            } else {
                binding.overlay.isVisible = binding.videoView.isVisible
                binding.secondImage.show()
                binding.firstText.show()
                binding.secondText.isVisible = state.caption != null
            }
        })
    }

    companion object {
        @JvmStatic
        fun createFragment(onFinished: (() -> Unit)?) = IntroPlayerFragment().apply {
            this.onFinished = onFinished
        }
    }

}
