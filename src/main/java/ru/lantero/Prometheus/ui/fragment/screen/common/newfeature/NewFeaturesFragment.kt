/*
 * Screen that lists videos supplied by NewFeaturesPresenter and opens a chosen one full screen.
 * onViewCreated wires the adapter, registers the fragment as the click listener and asks the
 * presenter to load; the presenter then calls back showProgress, showVideos and openVideo. A click
 * flows fragment to presenter.onVideoSelected and back to openVideo, which starts
 * FullscreenLeafActivity hosting NewFeatureVideoFragment with the whole list and the index. The
 * companion start launches this screen modally inside LeafHolderActivity.
 */
package ru.lantero.Prometheus.ui.fragment.screen.common.newfeature

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentNewFeaturesBinding
import ru.lantero.Prometheus.ui.activity.common.FullscreenLeafActivity
import ru.lantero.Prometheus.ui.fragment.screen.common.newfeature.video.NewFeatureVideoFragment
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.youtubeapi.model.YoutubeVideo

class NewFeaturesFragment :
    BaseAuthorizedFragmentView<NewFeaturesView, NewFeaturesPresenter, FragmentNewFeaturesBinding>(FragmentNewFeaturesBinding::inflate),
    NewFeaturesView, NewFeaturesView.OnVideoClickListener, ColoredStatusBar {
    /**
     * Created with the fragment instance, so the same adapter is reattached when the view is
     * recreated.
     */
    private val adapter = NewFeaturesAdapter()

    override fun createPresenter(): NewFeaturesPresenter {
        return NewFeaturesPresenter()
    }

    override fun statusBarColor(): Int {
        return R.color.blue_dark_300daf
    }

    override fun showVideos(videos: List<YoutubeVideo?>) {
        adapter.setVideos(videos)
    }

    override fun onVideoClick(video: YoutubeVideo?) {
        presenter?.onVideoSelected(video)
    }

    override fun openVideo(video: YoutubeVideo?, allVideos: List<YoutubeVideo?>?, position: Int) {
        // Does nothing when the fragment is not attached.
        val context = context ?: return
        // createArguments takes an ArrayList, so allVideos must be one at runtime; position is the
        // presenter's index, -1 when the video was not found.
        ActivityUtils.startActivitySafely(getContext(), LeafHolderActivity.IntentBuilder(context, FullscreenLeafActivity::class.java)
            .animationType(LeafHolderActivity.AnimationType.LEAF)
            .hideActionBar(true)
            .build(NewFeatureVideoFragment::class.java, NewFeatureVideoFragment.createArguments(allVideos as ArrayList<YoutubeVideo>?, position)))
    }

    override fun showProgress(show: Boolean) {
        // The container is visible only while loading is in progress.
        binding!!.container.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.featuresList.layoutManager = LinearLayoutManager(activity)
        binding!!.featuresList.adapter = adapter
        adapter.setOnVideoClickListener(this)
        // Loading starts again every time the view is created.
        presenter?.loadVideos()
    }

    companion object {
        fun start(context: Context) {
            // Built with null arguments, which newInstance turns into an empty Bundle.
            ActivityUtils.startActivitySafely(context, LeafHolderActivity.IntentBuilder(context)
                .animationType(LeafHolderActivity.AnimationType.MODAL)
                .hideActionBar(true)
                .build(NewFeaturesFragment::class.java, null))
        }

        fun newInstance(extras: Bundle?): Fragment {
            val fragment: Fragment = NewFeaturesFragment()

            var transformArgs = extras
            // A null extras is replaced with an empty Bundle, so the fragment's arguments are
            // never null.
            if (transformArgs == null) {
                transformArgs = Bundle()
            }

            fragment.setArguments(transformArgs)

            return fragment
        }

        /**
         * Static for Java callers; it simply delegates to newInstance.
         */
        @JvmStatic
        fun createFragment(extras: Bundle?): Fragment {
            return newInstance(extras)
        }
    }
}
