/*
 * Shows a full-screen dialog that plays a run of story notifications, each built from template
 * metadata into a header, a body (video, HTML, icon or text), a background and a control button.
 * On view creation it logs a marketing event, wires the tap zones and builds the progress target,
 * then asks the presenter to mark the first notification viewed, update the view and start. For
 * each story the presenter calls setStoriesProgress, which hides every content view, then the show
 * methods reveal only the parts that exist, and setStoryDurations starts the progress bar.
 * Progress callbacks go back to the presenter, and switching story groups opens a new instance of
 * this fragment. Back key, close button and onPause all dismiss, and onDismiss tells the presenter
 * closeStory.
 */
package ru.ralveno.ui.stories

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.BitmapImageViewTarget

import org.koin.android.ext.android.inject

import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentStoriesBinding
import ru.lantero.Prometheus.ui.fragment.mvp.MvpDialogFragment
import ru.lantero.Prometheus.util.ImageUtils
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.data.model.BannerTypeForLog
import ru.ralveno.data.models.postbankdbo.model.marketingevents.Parameters
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationModel
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationsTemplateModel
import ru.ralveno.data.models.postbankdbo.model.notifications.OfferModel
import ru.ralveno.data.models.postbankdbo.model.notifications.metamodel.BackgroundMetadataModel
import ru.ralveno.data.models.postbankdbo.model.notifications.metamodel.BodyMetadataModel
import ru.ralveno.data.models.postbankdbo.model.notifications.metamodel.ControlMetadataModel
import ru.ralveno.data.models.postbankdbo.model.notifications.metamodel.HeaderMetadataModel
import ru.ralveno.data.models.postbankdbo.model.notifications.metamodel.MetaModelUtils
import ru.ralveno.data.models.stories.StoriesData
import ru.ralveno.data.models.stories.StoriesSource
import ru.ralveno.ui.marketingevents.Callback
import ru.ralveno.ui.marketingevents.TargetNotificationListener
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.stories.animations.CircularRevealAnim
import ru.ralveno.ui.stories.animations.CubeAnimation
import ru.ralveno.ui.stories.progress.ProgressTarget
import ru.ralveno.ui.stories.progress.StoriesListener
import ru.ralveno.ui.stories.progress.StoriesProgressTarget
import ru.ralveno.utils.CrashlyticUtil
import ru.ralveno.utils.ThemeUtils
import ru.ralveno.utils.text.FontUtils
import ru.ralveno.utils.text.LinkUtils
import ru.ralveno.utils.view.binding.viewBinding

/**
 * The presenter drives everything through StoriesView, and the progress bar reports segment
 * changes through StoriesListener.
 */
class StoriesFragment : MvpDialogFragment<StoriesView, StoriesPresenter>(), StoriesView,
    StoriesListener {

    companion object {
        /**
         * The bundle must contain "data" or createPresenter throws; "source",
         * "parentProductTypeString", "reveal_location" and "is_next" are optional.
         */
        fun newInstance(arguments: Bundle): StoriesFragment = StoriesFragment().also { fragment ->
            fragment.arguments = arguments
        }
    }

    /**
     * Routing and the app logger come from Koin by lazy injection, so they resolve on first use.
     */
    private val routing: Routing by inject()
    private val marketingEventLogger = StoriesMarketingEventLoggingHandler()
    private val appLogger by inject<IAppLogger>()

    /**
     * Stays null until onViewCreated; showNotificationWithBackground dereferences it with !!, so
     * the presenter must not draw a background image before the view exists.
     */
    private var progressTarget: ProgressTarget<String, Bitmap>? = null
    /**
     * When the binding is cleared the progress view is destroyed, which stops its timers along
     * with the view.
     */
    private val bindingDelegate = viewBinding(FragmentStoriesBinding::bind) {
        it?.progressView?.destroy()
    }

    /**
     * Three tap zones: dividerView steps back a story, dividerView2 steps forward and imageView is
     * the close icon.
     */
    private fun bindClickListeners() = with(binding) {
        dividerView.setOnClickListener { pauseStory() }
        dividerView2.setOnClickListener { resumeStory() }
        imageView.setOnClickListener { closeStory() }
    }

    private val binding: FragmentStoriesBinding by bindingDelegate

    private fun setupWebView() = with(binding) {
        webView2.setInitialScale(1)
        webView2.settings.pluginState = WebSettings.PluginState.ON
        // Returning true after loadUrl keeps every link inside this WebView instead of passing it
        // to another app.
        webView2.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }
        }
        val webSettings: WebSettings = webView2.settings
        // JavaScript is on because embedded video pages need it; zoom is reported unsupported
        // while wide viewport and overview mode fit the page to the view width.
        webSettings.javaScriptEnabled = true
        webSettings.builtInZoomControls = true
        webSettings.allowContentAccess = true
        webSettings.setEnableSmoothTransition(true)
        webSettings.loadsImagesAutomatically = true
        webSettings.loadWithOverviewMode = true
        webSettings.setSupportZoom(false)
        webSettings.useWideViewPort = true
        webSettings.setSupportMultipleWindows(true)
    }

    /**
     * Despite the name this moves to the previous story; holding on dividerView3 is what actually
     * pauses.
     */
    private fun pauseStory() {
        binding.progressView.previous()
    }

    private fun closeStory() {
        // The close is reported before dismissing; the dismiss then also reaches onDismiss, so the
        // presenter sees reportClose followed by closeStory.
        presenter.reportClose()
        dismissAllowingStateLoss()
    }

    private fun resumeStory() {
        binding.progressView.next()
    }


    /**
     * Builds the two key/value pairs sent with a target notification; the callback getter below
     * rebuilds the array on every read.
     */
    private fun buildParameters(model: OfferModel): Array<Parameters> {
        val args = mutableListOf<Parameters>()
        args.add(Parameters("actionCode", model.actionCode))
        args.add(Parameters("OfferId", model.offerId))
        return args.toTypedArray()
    }

    // Template page==================================
    private fun loadHtml(webView: WebView?, htmlText: String) {
        // Loaded with an empty base URL and empty history URL; the viewport meta is prepended so
        // the markup lays out at device density.
        webView?.loadDataWithBaseURL(
            "",
            "<head><meta name='viewport' content='target-densityDpi=device-dpi'/></head>" + htmlText,
            "text/html",
            "UTF-8",
            ""
        )
    }

    private fun loadIcon(
        templateModel: NotificationsTemplateModel,
        iconName: String,
        dbo2Url: String
    ) = with(binding) {
        // Nothing is loaded when the template has no id, because the static image URL is built
        // from the template id, the icon name and dbo2Url.
        templateModel.id?.let {
            val mediaUrl = ImageUtils.buildStaticUrl(
                templateName = it,
                imageName = iconName,
                dbo2Url = dbo2Url
            )
            Glide.with(imageView2.context)
                .load(mediaUrl)
                .into(imageView2)
        }
    }

    private fun loadVideo(webView: WebView?, url: String) {
        // A YouTube link is replaced by the embed page for its extracted id, so the player fits in
        // the WebView; any other URL is loaded as given.
        if (LinkUtils.extractYoutubeVideoId(url) != null) {
            webView?.loadUrl("https://www.youtube.com/embed/" + LinkUtils.extractYoutubeVideoId(url))
        } else {
            webView?.loadUrl(url)
        }
    }

    override fun showOffer(offerModel: OfferModel) {
        // The offer is forwarded as a target notification whose parameters are the offer's action
        // code and offer id.
        TargetNotificationListener(
            requireContext(),
            object : Callback {
                override val parameters: Array<Parameters>
                    get() = buildParameters(offerModel)
            }).sendTargetNotification()
    }

    override fun showControlMetadata(
        notification: NotificationModel,
        control: ControlMetadataModel
    ) = with(binding) {
        // The close icon is always shown; SRC_IN tints its opaque pixels with the processed color,
        // falling back to white if it does not parse. A missing color leaves the old tint and is
        // only recorded.
        imageView.visibility = View.VISIBLE
        control?.color?.let {
            imageView.setColorFilter(
                ThemeUtils.parseColorOrDefault(
                    notification?.processParameter(it),
                    Color.WHITE
                ), PorterDuff.Mode.SRC_IN
            )
        }
            ?: CrashlyticUtil.recordMessage("control color is null, StoriesFragment, updateClose()")
    }

    override fun createPresenter(): StoriesPresenter {
        // A missing "data" key fails fast; a present but null parcel gives an empty StoriesData,
        // and a missing source or banner string becomes null.
        val args = arguments
        if (args == null || !args.containsKey("data")) {
            throw IllegalArgumentException("Must be created through newInstance(...)")
        }

        return StoriesPresenter(
            storiesData = args.getParcelable<StoriesData>("data") ?: StoriesData(),
            storiesSource = args.getSerializable("source") as StoriesSource?,
            bannerType = args.getString("parentProductTypeString")?.let {
                BannerTypeForLog.findByStr(
                    it
                )
            }
        )
    }

    /**
     * Public entry that opens the current story's target, the same action as the details button.
     */
    fun requestActionPerformed() {
        presenter.openStory()
    }


    override fun showNotificationWithBackground(
        notification: NotificationModel,
        template: NotificationsTemplateModel,
        bg: BackgroundMetadataModel?,
        dbo2Url: String
    ) {
        // With no metadata, or with both name and color blank, the background is left as the
        // previous story set it.
        if (bg == null || (bg.backgroundName.isNullOrBlank()
                && bg.color.isNullOrBlank())
        ) return

        val templateId = template.id

        // An image takes priority over a color, but only when the template id is also present to
        // build the URL.
        if (!bg.backgroundName.isNullOrBlank() && !templateId.isNullOrBlank()) {
            val iconUrl = ImageUtils.buildStaticUrl(
                templateName = templateId,
                imageName = notification.processParameter(bg.backgroundName),
                dbo2Url = dbo2Url
            )
            // The URL is stored on the progress target first so the Glide request loads that same
            // model into it.
            progressTarget?.setModel(iconUrl)
            // The bitmap goes into the progress target, which wraps imageView3 together with the
            // container, placeholder and progress view; memory and disk caching are both kept on.
            Glide.with(binding.imageView3.context)
                .load(progressTarget?.getModel())
                .asBitmap()
                .centerCrop()
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(progressTarget!!)
        } else {
            // Color fallback: the processed color string is parsed, defaulting to white.
            binding.imageView3.setBackgroundColor(
                ThemeUtils.parseColorOrDefault(
                    notification.processParameter(
                        bg.color
                    ), Color.WHITE
                )
            )
        }
    }

    override fun showStories(data: StoriesData) {
        // Opens the next group as a new dialog; "is_next" true selects the forward cube animation
        // in onViewCreated. This dialog is not dismissed here.
        val bundle = Bundle()
        bundle.putParcelable("data", data)
        bundle.putBoolean("is_next", true)
        val dialog = newInstance(bundle)
        val ft = requireFragmentManager()
        dialog.show(ft, dialog.javaClass.simpleName)
    }

    override fun updateStories(data: StoriesData) {
        // Same as showStories but with "is_next" false, so the new dialog plays the other cube
        // mode.
        val bundle = Bundle()
        bundle.putParcelable("data", data)
        bundle.putBoolean("is_next", false)
        val dialog = newInstance(bundle)
        val ft = requireFragmentManager()
        dialog.show(ft, dialog.javaClass.simpleName)
    }

    override fun setStoriesProgress(size: Int, current: Int) = with(binding) {
        // Pauses first so the bar does not advance while the new story's content and durations
        // load.
        progressView.pause()
        textView2.text = size.toString()
        // The counter is one-based: for current 0 and size 5 it reads 1 of 5.
        textView3.text = (current + 1).toString()
        if (size == 1) {
            linearLayout2.visibility = View.GONE
        } else {
            linearLayout2.visibility = View.VISIBLE
        }
        // Every content view is hidden so the following show calls reveal only what the new story
        // defines and nothing from the previous story lingers.
        webView.visibility = View.GONE
        textView.visibility = View.GONE
        textView4.visibility = View.GONE
        buttonView.visibility = View.GONE
        imageView.visibility = View.GONE
        imageView2.visibility = View.GONE
        webView2.visibility = View.GONE
        // Repeats the branch above with the same result: the counter row is hidden for a single
        // story.
        linearLayout2.visibility = if (size == 1) View.GONE else View.VISIBLE
    }

    /**
     * Fired by the progress bar after the last segment; the presenter decides what comes next.
     */
    override fun onComplete() {
        presenter.showNext()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog from super is discarded; a plain Dialog with a transparent, full-screen,
        // title-less window is returned instead.
        super.onCreateDialog(savedInstanceState)

        val root = RelativeLayout(activity)
        root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Back is consumed and dismisses with state loss allowed; other keys return false and keep
        // their default handling.
        dialog.setOnKeyListener(DialogInterface.OnKeyListener { dialogInterface, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_BACK) {
                dismissAllowingStateLoss()
                return@OnKeyListener true
            } else {
                return@OnKeyListener false
            }
        })
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Probes WebView creation; if the system cannot create one, the user gets a toast, the
        // host activity finishes and no view is returned.
        try {
            WebView(requireContext())
        } catch (e: Exception) {
            Toast.makeText(context, getString(R.string.app_older_version_fireware), Toast.LENGTH_LONG).show()
            activity?.finish()
            return null
        }
        return inflater.inflate(R.layout.fragment_stories, container, false)
    }

    /**
     * Every dismissal path (back, close icon, onPause) ends here, so the presenter always receives
     * closeStory.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        presenter.closeStory()
    }

    override fun onPause() {
        // Leaving the screen closes the stories; state loss is allowed because the state may be
        // saved at this point.
        dismissAllowingStateLoss()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The marketing event is logged only on a fresh creation, not when the fragment is
        // restored from saved state.
        if (savedInstanceState == null && arguments != null) {
            val data: Parcelable? = requireArguments().getParcelable("data")

            if (data is StoriesData) {
                marketingEventLogger.logMarketingEvent(data)
            }
        }

        bindClickListeners()
        // Created here, before any presenter call below, so background loads have a target.
        progressTarget = StoriesProgressTarget(
            BitmapImageViewTarget(binding.imageView3),
            binding.containerLayout,
            binding.placeholderStory.root,
            binding.progressView
        )
        // Hold to pause: down pauses and up resumes; returning true consumes every touch on this
        // zone.
        binding.dividerView3.setOnTouchListener(View.OnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> binding.progressView.pause()
                MotionEvent.ACTION_UP -> binding.progressView.resume()
            }
            return@OnTouchListener true
        })
        val font = FontUtils.defaultTypeface
        // Each child of the counter row is cast to TextView, so any other child type would throw.
        for (i in 0 until binding.linearLayout2.childCount) {
            val textView: TextView = binding.linearLayout2.getChildAt(i) as TextView
            textView.typeface = font
        }
        binding.webView.setBackgroundColor(Color.TRANSPARENT)
        setupWebView()
        // A reveal location takes priority over "is_next": elements 0 and 1 are the x and y of a
        // 1500 ms circular reveal.
        if (arguments != null && requireArguments().containsKey("reveal_location")) {
            val example = requireArguments().getIntArray("reveal_location")
            val anim = CircularRevealAnim.Builder(view)
                .apply { setDuration(1500) }
                .build()
            if (example != null) {
                anim.start(example[0], example[1])
            }
        } else if (arguments != null && requireArguments().containsKey("is_next")) {
            // "is_next" picks cube mode 3 for next or 4 for previous, run for 300 ms.
            val mode = if (requireArguments().getBoolean("is_next")) 3 else 4
            view.animation = CubeAnimation.create(mode, true, 300)
        }
        // Runs last, after listeners and the progress target exist, because the presenter
        // immediately calls back into the view.
        presenter.markFirstNotificationViewed()
        presenter.updateView()
        presenter.startStories()
    }

    /**
     * The progress bar moved forward; the presenter advances to the next step.
     */
    override fun onNext() {
        presenter.nextStep()
    }

    /**
     * The progress bar moved back; the presenter shows the previous story.
     */
    override fun onPrevious() {
        presenter.showPrevious()
    }

    override fun showNotificationTemplate(
        notification: NotificationModel,
        template: NotificationsTemplateModel
    ) = with(binding) {
        // The primary color tints the progress bar and the current-number text; both fall back to
        // white if it does not parse.
        template?.colorPrimary?.let {
            progressView.setColor(
                ThemeUtils.parseColorOrDefault(
                    notification?.processParameter(it),
                    Color.WHITE
                )
            )
            textView3.setTextColor(ThemeUtils.parseColorOrDefault(notification?.processParameter(it), Color.WHITE))
        }
            ?: CrashlyticUtil.recordMessage("template?.colorPrimary is null, StoriesFragment, updateStatusStory()")

        // The secondary color is applied to every text in the counter row; when it is missing, one
        // message is recorded per child.
        for (i in 0 until linearLayout2.childCount) {
            (linearLayout2.getChildAt(i) as TextView).let {
                template?.colorSecondary?.let { colorSecondary ->
                    it.setTextColor(
                        ThemeUtils.parseColorOrDefault(
                            notification?.processParameter(colorSecondary),
                            Color.WHITE
                        )
                    )
                }
                    ?: CrashlyticUtil.recordMessage("template?.colorSecondary is null, StoriesFragment, updateStatusStory()")
            }
        }
    }

    override fun setStoryDurations(
        storiesCount: Int,
        durations: List<Long>
    ) = with(binding) {
        // The order matters: count and durations are set, then the listener, then start, so no
        // callback is lost.
        progressView.setStoriesCount(storiesCount)
        progressView.setStoriesCountWithDurations(durations)
        progressView.setStoriesListener(this@StoriesFragment)
        progressView.startStories()
    }

    /**
     * Adds the dialog by tag in a plain transaction; an IllegalStateException, such as committing
     * after state was saved, is only logged, so the dialog silently does not appear.
     */
    override fun show(fragmentManager: FragmentManager, tag: String?) {
        try {
            fragmentManager.beginTransaction().apply {
                add(this@StoriesFragment, tag)
                commit()
                val fragment = fragmentManager.findFragmentByTag(tag)
                fragment?.let {
                    show(it)
                }
            }
        } catch (e: IllegalStateException) {
            Log.d(
                StoriesFragment::class.java.simpleName,
                e.message.toString()
            )
        }
    }

    override fun showControlButtons(
        notification: NotificationModel,
        control: ControlMetadataModel
    ) = with(binding) {
        // The button appears only when its display-name parameter exists; text and background
        // colors each default to white.
        if (notification.isExistParameter(control.displayName)) {
            buttonView.visibility = View.VISIBLE
            buttonView.setTitle(notification.processParameter(control.displayName))
            buttonView.setTextColor(
                ThemeUtils.parseColorOrDefault(
                    notification.processParameter(control.textColor),
                    Color.WHITE
                )
            )
            buttonView.setBackgroundColor(
                ThemeUtils.parseColorOrDefault(
                    notification.processParameter(control.color),
                    Color.WHITE
                )
            )
            // The click opens the current story's target through the presenter.
            buttonView.setOnClickListener { v: View? -> onDetailsClick() }
        }
    }

    private fun onDetailsClick() {
        presenter.openStory()
    }

    override fun openUrl(
        url: String,
        enableToolbar: Boolean
    ) {
        // Delegates to routing with a fixed return-address string and the final flag set; the
        // toolbar choice comes from the caller.
        routing.openPage(url, null, enableToolbar, "http://client-data-return", true)
    }

    override fun showHeader(notification: NotificationModel, header: HeaderMetadataModel) {
        // The header is shown only when its text parameter exists; MetaModelUtils applies
        // alignment, font style, color and size.
        if (notification.isExistParameter(header.text)) {
            with(binding) {
                textView4.visibility = View.VISIBLE
                MetaModelUtils.setTextView(
                    notification = notification,
                    textView = textView4,
                    content = header.text,
                    alignType = header.textAlignType,
                    fontStyle = header.fontStyle,
                    textColorString = header.textColor,
                    fontSize = header.fontSize
                )
            }
        }
    }

    override fun showBody(
        notification: NotificationModel,
        template: NotificationsTemplateModel,
        body: BodyMetadataModel,
        dbo2Url: String
    ) {
        // The body shows only if its content parameter exists; the content type reveals exactly
        // one view, and any other type shows nothing.
        if (notification.isExistParameter(body.content)) {
            when (body.contentType) {
                BodyMetadataModel.ContentType.VIDEO -> with(binding) {
                    webView2.visibility = View.VISIBLE
                    // Video and HTML content are processed first and loaded into separate
                    // WebViews, webView2 and webView.
                    loadVideo(webView2, notification.processParameter(body.content))
                }
                BodyMetadataModel.ContentType.HTML -> with(binding) {
                    webView.visibility = View.VISIBLE
                    loadHtml(webView, notification.processParameter(body.content))
                }
                BodyMetadataModel.ContentType.ICON -> with(binding) {
                    imageView2.visibility = View.VISIBLE
                    // The icon is loaded from the template's static images, so it also needs a
                    // template id.
                    loadIcon(template, notification.processParameter(body.content), dbo2Url)
                }
                BodyMetadataModel.ContentType.TEXT -> with(binding) {
                    textView.visibility = View.VISIBLE
                    // Text passes the raw content together with the notification, so
                    // MetaModelUtils applies the parameter substitution itself.
                    MetaModelUtils.setTextView(
                        notification = notification,
                        textView = textView,
                        content = body.content,
                        alignType = body.alignType,
                        fontStyle = body.fontStyle,
                        textColorString = body.color,
                        fontSize = body.fontSize
                    )
                }
                else -> {}
            }
        }
    }
}
