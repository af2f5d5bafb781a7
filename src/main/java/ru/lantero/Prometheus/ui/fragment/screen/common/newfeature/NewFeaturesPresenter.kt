/*
 * Loads a fixed playlist from YoutubeRepositoryImpl on an io thread, delivers it on the main
 * thread, stores it and hands it to the view. The stored list is what onVideoSelected searches to
 * turn a tapped video into a position for openVideo.
 */
package ru.lantero.Prometheus.ui.fragment.screen.common.newfeature

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import ru.ralveno.ui.base.mvp.IPresenter
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.youtubeapi.YoutubeRepositoryImpl
import ru.ralveno.youtubeapi.model.YoutubeVideo

class NewFeaturesPresenter : RxPresenter<NewFeaturesView>(), IPresenter<NewFeaturesView> {
    private var videos: List<YoutubeVideo?> = ArrayList()

    fun onVideoSelected(video: YoutubeVideo?) {
        // indexOf uses equals and gives -1 when the video is absent, e.g. when it is selected
        // before a load finishes.
        val index = videos.indexOf(video)
        view?.openVideo(video, videos, index)
    }

    fun loadVideos() {
        // The subscription is registered through addDisposable.
        addDisposable(YoutubeRepositoryImpl.INSTANCE.getVideoPlaylist("PLqIONOgWdOhTeKJXgr9maOw_wqc9KjCDr")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(Consumer { view?.showProgress(true) })
            .doFinally(Action { view?.showProgress(false) })
            .subscribe(Consumer { videos: List<YoutubeVideo?> ->
                this.videos = videos
                // The list is stored before the view sees it, so a click on any shown row can be
                // resolved.
                view?.showVideos(videos)
            }, Consumer {  }))
    }

    companion object
}
