/*
 * Holds the video list and the current index, and on each move sends the view the arrow state, the
 * suggested next title and the video itself. Every public call ends in playAt, which ignores
 * indices outside the list.
 */
package ru.lantero.Prometheus.ui.fragment.screen.common.newfeature.video

import java.util.Random
import ru.ralveno.ui.base.mvp.IPresenter
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.youtubeapi.model.YoutubeVideo

class NewFeatureVideoPresenter : RxPresenter<NewFeatureVideoView>(), IPresenter<NewFeatureVideoView> {

    /**
     * Stays null until setVideos, so setVideos must be called before any other play call.
     */
    private var videos: List<YoutubeVideo>? = null

    private var currentPosition = 0

    // The index whose title is shown as next; playRandom plays it
    private var shownNextIndex = -1

    // Picks a random index other than the current one; -1 when there is only one video
    private fun pickRandomIndex(): Int {
        if (videos!!.size == 1) {
            return -1
        }
        val random = Random().nextInt(videos!!.size - 1)
        return if (random == currentPosition) {
            pickRandomIndex()
        } else random
    }

    /**
     * Below the last position the suggestion is the following video, and at the last position it
     * comes from pickRandomIndex.
     */
    private fun nextIndex(hasNext: Boolean): Int {
        return if (hasNext) {
            currentPosition + 1
        } else pickRandomIndex()
    }

    private fun playAt(position: Int) {
        if (position >= videos!!.size || position < 0) {
            return
        }

        currentPosition = position

        // With 3 videos at position 0, hasPrev is false and hasNext is true, so the back arrow is
        // dimmed and index 1 is suggested.
        val hasNext = position != videos!!.size - 1
        val hasPrev = position != 0

        val video = videos!![position]
        val nextVideoIndex = nextIndex(hasNext)
        shownNextIndex = nextVideoIndex

        view?.setNavigationAvailable(hasPrev, hasNext)
        view?.showVideoTitle(
            if (nextVideoIndex == -1) {
                null
            } else {
                videos!![nextVideoIndex].title
            }
        )
        view?.showVideo(
            video.title,
            video.description,
            video.id
        )
    }

    fun setVideos(videos: List<YoutubeVideo>?, initialPosition: Int) {
        this.videos = videos
        playAt(initialPosition)
    }

    fun playNext() = playAt(++currentPosition)

    fun playPrevious() = playAt(--currentPosition)

    /**
     * Plays the index the last playAt suggested, and -1 is dropped by the range check.
     */
    fun playRandom() = playAt(shownNextIndex)

    companion object
}
