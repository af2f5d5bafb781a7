/*
 * The display contract the presenter drives: the current video, the suggested next title, and
 * which arrows are enabled.
 */
package ru.lantero.Prometheus.ui.fragment.screen.common.newfeature.video

import ru.ralveno.ui.base.mvp.IView

interface NewFeatureVideoView : IView {

    fun showVideo(title: String?, description: String?, videoId: String?)

    fun showVideoTitle(videoTitle: String?)

    fun setNavigationAvailable(prevAvailable: Boolean, nextAvailable: Boolean)
}
