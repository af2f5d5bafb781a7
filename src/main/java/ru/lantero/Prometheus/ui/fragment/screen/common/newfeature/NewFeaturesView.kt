/*
 * Contract the presenter uses to drive the screen: showing progress, delivering the list and
 * opening a chosen video, with clicks returned through OnVideoClickListener.
 */
package ru.lantero.Prometheus.ui.fragment.screen.common.newfeature

import ru.ralveno.ui.base.mvp.IView
import ru.ralveno.youtubeapi.model.YoutubeVideo

interface NewFeaturesView : IView {
    interface OnVideoClickListener {
        fun onVideoClick(video: YoutubeVideo?)
    }

    fun showVideos(videos: List<YoutubeVideo?>)
    fun openVideo(video: YoutubeVideo?, allVideos: List<YoutubeVideo?>?, position: Int)
    fun showProgress(show: Boolean)
}
