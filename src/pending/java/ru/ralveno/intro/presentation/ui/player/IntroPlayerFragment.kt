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
     * Set only through createFragment. A fragment the system recreates through its no-argument
     * constructor has this null, so finishing then does nothing.
     */
    private var onFinished: (() -> Unit)? = null

    override val viewModel: IntroPlayerViewModel by inject()
    /**
     * This only records the request. The route event, and with it onFinished, follows once
     * playback has also ended.
     */
    override fun onCloseDialog() {
        viewModel.ownerRequestedClose()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.IntroPlayerDialogStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Media is subscribed before the welcome state because the welcome observer reads the
        // videoView visibility that the media observer sets.
        subscribeFile()
        subscribeWelcomeState()
        subscribeRouteState()
    }


    private fun initAnimation(path: String) {
        binding.imageView.hide()
        binding.videoView.hide()
        binding.videoTonerView.hide()
        binding.lottieView.show()

        with(binding.lottieView) {
            // A broken animation file still counts as played, so the screen can still close.
            setFailureListener {
                viewModel.mediaPlayingEndAction()
            }
            addAnimatorListener(object : Animator.AnimatorListener {

                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

                // Cancel and end both report the end of playback.
                override fun onAnimationCancel(animation: Animator) {
                    viewModel.mediaPlayingEndAction()
                }

                override fun onAnimationEnd(animation: Animator) {
                    viewModel.mediaPlayingEndAction()
                }

            })

            setAnimation(FileInputStream(File(path)), path)

        }


    }

    private fun initImage(path: String) {
        binding.videoView.hide()
        binding.lottieView.hide()
        binding.videoTonerView.hide()
        binding.imageView.show()

        val imageUrl = Uri.fromFile(File(path))
        binding.imageView.setImageURI(imageUrl)

        // A picture has nothing to play, so it counts as ended at once and the route delay starts
        // here.
        viewModel.mediaPlayingEndAction()
    }

    private fun initVideo(path: String) {
        binding.imageView.hide()
        binding.lottieView.hide()
        binding.videoTonerView.hide()
        binding.videoView.show()

        binding.videoView.setVideoPath(path)

        binding.videoView.setOnCompletionListener {
            viewModel.mediaPlayingEndAction()
        }

        binding.videoView.setOnPreparedListener { mediaPlayer: MediaPlayer ->
            val videoRatio = mediaPlayer.videoWidth / mediaPlayer.videoHeight.toFloat()
            val screenRatio = binding.videoView.width / binding.videoView.height.toFloat()
            // Stretches the view along one axis by the ratio of video to view aspect. For example,
            // a 1920x1080 video in a 1080x1920 view gives 1.78 / 0.5625 ≈ 3.16 for scaleX. A
            // taller video scales Y by the inverse instead.
            val scaleX = videoRatio / screenRatio
            if (scaleX >= 1f) {
                binding.videoView.scaleX = scaleX
            } else {
                binding.videoView.scaleY = 1f / scaleX
            }

            mediaPlayer.start()
        }

        binding.videoView.setOnCompletionListener { onFinished?.invoke() }

    }

    private fun subscribeRouteState() {
        viewModel.routeEvent.observe(viewLifecycleOwner, {
            // The fragment does not dismiss itself here. Closing is left to onFinished.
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
            binding.welcomeTextView.text = state.welcomeText
            binding.captionTextView.text = state.caption

            if (state.isAnimatedShow) {
                // The toner is shown only over video, never over a picture or an animation.
                if (binding.videoView.isVisible) {
                    binding.videoTonerView.showAnimated(duration = 500L)
                } else {
                    binding.videoTonerView.hide()
                }
                binding.bankLogoView.showAnimated(duration = 500L)
                binding.welcomeTextView.showAnimated(duration = 500L)

                // Without a caption, the caption view keeps its layout visibility on the animated
                // path.
                if (state.caption != null) {
                    binding.captionTextView.showAnimated(duration = 500L)
                }
            } else {
                binding.videoTonerView.isVisible = binding.videoView.isVisible
                binding.bankLogoView.show()
                binding.welcomeTextView.show()
                binding.captionTextView.isVisible = state.caption != null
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
