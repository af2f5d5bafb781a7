/*
 * Plays a list of YouTube videos one at a time in an embedded WebView, with controls to step
 * forward or back, or to jump to a suggested next video. In onViewCreated the fragment reads the
 * list and the start index from its arguments and hands them to NewFeatureVideoPresenter. The
 * presenter then calls back through the view methods to fill in the text, load the embed HTML and
 * enable or dim the arrows. Click handlers only forward to the presenter, which holds all position
 * state.
 */
package ru.lantero.Prometheus.ui.fragment.screen.common.newfeature.video

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentNewFeatureVideoBinding
import ru.lantero.Prometheus.ui.activity.common.BrowserActivity
import ru.lantero.Prometheus.ui.widget.video.FullscreenWebClient
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.utils.text.FontUtils
import ru.ralveno.utils.text.LinkUtils
import ru.ralveno.youtubeapi.embed.YoutubeEmbed
import ru.ralveno.youtubeapi.model.YoutubeVideo

class NewFeatureVideoFragment :
    BaseAuthorizedFragmentView<NewFeatureVideoView, NewFeatureVideoPresenter, FragmentNewFeatureVideoBinding>(
        FragmentNewFeatureVideoBinding::inflate
    ),
    NewFeatureVideoView,
    ColoredStatusBar {

    /**
     * Behaviour does not follow the id names: playIcon steps forward, fullscreenIcon steps back,
     * and durationText plays the video whose title it currently shows.
     */
    private fun setupClickListeners() {
        binding.playIcon.setOnClickListener { showNext() }
        binding.fullscreenIcon.setOnClickListener { showPrevious() }
        binding.durationText.setOnClickListener { showRandom() }
    }

    private fun showNext() = presenter?.playNext()

    private fun showPrevious() = presenter?.playPrevious()

    /**
     * Opens a tapped description link in a separate browser screen, because the WebView's client
     * refuses all in-page navigation.
     */
    private fun openBrowser(url: String?) {
        BrowserActivity.Builder(requireActivity()).link(url.toString()).start()
    }

    private fun showRandom() = presenter?.playRandom()

    override fun showVideo(
        title: String?,
        description: String?,
        videoId: String?
    ) {
        // skipText carries the video title and titleText the description, and links found in the
        // description are made tappable and routed to openBrowser.
        binding.skipText.text = title
        binding.titleText.text = description
        LinkUtils.linkify(binding.titleText, object : LinkUtils.OnClickListener {
            override fun onLinkClick(link: String?) = openBrowser(link)
        })
        // The player is an HTML page built from the video id and loaded directly as data, not
        // fetched from a page URL.
        binding.webView.loadData(
            YoutubeEmbed.create(videoId).toHtml(),
            "text/html",
            "UTF-8"
        )
    }

    /**
     * The presenter passes null when it has no suggestion, and then both the label and its caption
     * are hidden so no stale text is left showing.
     */
    override fun showVideoTitle(videoTitle: String?) {
        if (videoTitle.isNullOrEmpty()) {
            binding.timeText.isVisible = false
            binding.durationText.isVisible = false
        } else {
            binding.timeText.isVisible = true
            binding.durationText.isVisible = true
            binding.durationText.text = videoTitle
        }
    }

    override fun createPresenter() = NewFeatureVideoPresenter()

    /**
     * This runs after setupClickListeners, so these isClickable values override the clickable flag
     * that setOnClickListener turned on. A disabled arrow is dimmed to 15% opacity, so at position
     * 0 only fullscreenIcon is dimmed.
     */
    override fun setNavigationAvailable(prevAvailable: Boolean, nextAvailable: Boolean) {
        binding.fullscreenIcon.alpha = 1.0f
        binding.playIcon.alpha = 1.0f

        binding.fullscreenIcon.isClickable = prevAvailable
        binding.playIcon.isClickable = nextAvailable

        if (!prevAvailable) {
            binding.fullscreenIcon.alpha = 0.15f
        }

        if (!nextAvailable) {
            binding.playIcon.alpha = 0.15f
        }
    }

    /**
     * Forwarded to the WebView so its processing follows the fragment's lifecycle.
     */
    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    /**
     * This saved WebView state is read back at the end of onViewCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.webView.saveState(outState)
    }

    override fun statusBarColor() = R.color.static_white

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()

        binding.skipText.typeface = FontUtils.titleTypeface
        binding.titleText.typeface = FontUtils.textTypeface
        binding.durationText.typeface = FontUtils.textTypeface
        binding.timeText.typeface = FontUtils.textTypeface

        // Both overloads return true, so a link clicked inside the embed is swallowed instead of
        // loading in this WebView. The String overload serves older platforms that never call the
        // request-based one.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return true
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                return true
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                // The spinner is toggled only while the fragment is resumed, since page callbacks
                // can arrive after it has left the foreground.
                if (isResumed) {
                    binding.progressBar.isVisible = true
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                if (isResumed) {
                    binding.progressBar.isVisible = false
                }
            }
        }
        binding.webView.webChromeClient = FullscreenWebClient(
            requireActivity()
        )
        // The embedded player page relies on JavaScript, so it has to be enabled here.
        binding.webView.settings.javaScriptEnabled = true

        val arguments = arguments
        // Without the videos key the presenter receives null. Android 13 (TIRAMISU) and later use
        // the typed overload, and older versions use the untyped one.
        val videos = if (arguments != null &&
            arguments.containsKey(ARG_VIDEOS)
        ) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelableArrayList<YoutubeVideo>(ARG_VIDEOS)
            } else {
                arguments.getParcelableArrayList(ARG_VIDEOS, YoutubeVideo::class.java)
            }
        } else {
            null
        }
        // Fragments built through newInstance always have a bundle, so requireArguments does not
        // throw for them. A missing position starts at 0.
        val position = requireArguments().getInt(ARG_POSITION, 0)

        presenter?.setVideos(videos, position)

        // Restoring runs only after setVideos has already requested the embed page.
        savedInstanceState?.let {
            binding.webView.restoreState(it)
        }
    }

    companion object {
        private const val ARG_VIDEOS = "videos"
        private const val ARG_POSITION = "position"

        @JvmStatic
        fun createFragment(arguments: Bundle?): Fragment {
            return newInstance(arguments)
        }

        /**
         * The list is stored under the same key that onViewCreated reads back, and a null list
         * later reaches the presenter as null.
         */
        fun createArguments(videos: java.util.ArrayList<YoutubeVideo>?, startingPosition: Int): Bundle {
            val bundle = Bundle()
            bundle.putParcelableArrayList(ARG_VIDEOS, videos)
            bundle.putInt(ARG_POSITION, startingPosition)
            return bundle
        }

        /**
         * A null argument bundle is replaced by an empty one so that requireArguments in
         * onViewCreated does not throw.
         */
        fun newInstance(arguments: Bundle?): Fragment {
            val newFeatureVideoFragment = NewFeatureVideoFragment()
            var bundle = arguments
            if (arguments == null) {
                bundle = Bundle()
            }
            newFeatureVideoFragment.arguments = bundle
            return newFeatureVideoFragment
        }
    }
}
