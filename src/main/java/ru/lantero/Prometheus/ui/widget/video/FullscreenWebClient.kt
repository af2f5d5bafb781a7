package ru.lantero.Prometheus.ui.widget.video

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout

/**
 * Shows the web page's fullscreen view (e.g. an embedded video player) over the whole activity
 * window and puts it back when the page leaves fullscreen.
 */
class FullscreenWebClient(private val activity: Activity) : WebChromeClient() {

    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null
    private var originalSystemUiVisibility = 0

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // A second request while one view is shown is refused, as the WebView expects.
        if (customView != null) {
            callback.onCustomViewHidden()
            return
        }
        val decorView = activity.window.decorView as ViewGroup
        originalSystemUiVisibility = decorView.systemUiVisibility
        decorView.addView(
            view,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        customView = view
        customViewCallback = callback
    }

    override fun onHideCustomView() {
        val view = customView ?: return
        val decorView = activity.window.decorView as ViewGroup
        decorView.removeView(view)
        decorView.systemUiVisibility = originalSystemUiVisibility
        customView = null
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }
}
