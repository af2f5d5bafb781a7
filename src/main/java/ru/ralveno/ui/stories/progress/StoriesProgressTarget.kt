/*
 * Ties image-load progress callbacks to a story's views. Loading or idle pauses the stories
 * progress, completion hides the content and shows the placeholder, and reset restores the content
 * and resumes progress. Each view is nullable, so any step whose view is null is skipped.
 */
package ru.ralveno.ui.stories.progress

import android.view.View
import android.widget.RelativeLayout
import com.bumptech.glide.request.target.Target

class StoriesProgressTarget<Z>(
    target: Target<Z>,
    private val content: RelativeLayout?,
    private val placeholder: RelativeLayout?,
    private val storyStatusView: StoriesProgressView?
) : ProgressTarget<String, Z>(target) {

    private val granularity = 0.1f // this will dispatch an update every 0.1% increment

    override fun getGranularityPercentage(): Float {
        return granularity
    }

    override fun onComplete() {
        storyStatusView?.pause()
        content?.visibility = View.INVISIBLE
        placeholder?.visibility = View.VISIBLE
    }

    override fun onReset() {
        content?.visibility = View.VISIBLE
        placeholder?.visibility = View.GONE
        storyStatusView?.resume()
    }

    override fun onIdle() {
        storyStatusView?.pause()
    }

    override fun onProgress(bytesRead: Long, expectedLength: Long) {
        storyStatusView?.pause()
    }

}
