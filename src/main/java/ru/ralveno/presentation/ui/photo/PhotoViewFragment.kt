/*
 * Shows one photo full screen, loaded with Glide from the url in the fragment arguments, and
 * closes when the close image is tapped. The dialog manager is created in onCreate, so it exists
 * before onViewCreated starts the load. A progress dialog is shown just before the request starts.
 * The request listener dismisses it on both success and failure. Callers build the arguments with
 * createArguments and pass them to newFragment or createFragment.
 */
package ru.ralveno.presentation.ui.photo

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import org.koin.android.ext.android.inject

import ru.ralveno.fundraise.R
import ru.ralveno.fundraise.databinding.FundraiseFragmentPhotoBinding
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.utils.extensions.setDebouncedClickListener

class PhotoViewFragment : BaseMvvmFragment<FundraiseFragmentPhotoBinding>(FundraiseFragmentPhotoBinding::inflate) {

    override val viewModel: PhotoViewViewModel by inject()

    private lateinit var pictureView: ImageView
    private lateinit var closeView: ImageView

    private lateinit var dialogFragmentManager: DialogFragmentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogFragmentManager = DialogFragmentManager.create(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            pictureView = photoView
            // The view bound as photoPlaceholder acts as the close control.
            closeView = photoPlaceholder

            closeView.setDebouncedClickListener { onCloseClick()  }
        }

        // A missing url falls back to an empty string, and that is handed to Glide as it is.
        loadPhoto(requireArguments().getString(KEY_URL, "")!!)
    }

    private fun loadPhoto(url: String) {
        dialogFragmentManager.showProgress()
        Glide.with(requireContext())
            .load(url)
            .listener(object : RequestListener<String, GlideDrawable> {

                override fun onException(
                    e: Exception?,
                    model: String,
                    target: Target<GlideDrawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    dialogFragmentManager.dismissDialog()
                    // Returning false leaves Glide's default handling in place, so the target
                    // still gets its error or loaded drawable.
                    return false
                }

                override fun onResourceReady(
                    resource: GlideDrawable?,
                    model: String,
                    target: Target<GlideDrawable>,
                    isFromMemoryCache: Boolean,
                    isFirstResource: Boolean
                ): Boolean {
                    dialogFragmentManager.dismissDialog()
                    return false
                }
            })
            .placeholder(R.drawable.ic_photo_stub)
            .into(pictureView)
    }

    private fun onCloseClick() {
        // Closing goes through the activity's back handling, and nothing happens if the fragment
        // is no longer attached.
        activity?.onBackPressed()
    }

    companion object {

        /**
         * This only delegates to newFragment. JvmStatic lets Java call it as a static method.
         */
        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment {
            return newFragment(bundle)
        }

        /**
         * This key is shared by createArguments and the read in onViewCreated.
         */
        private const val KEY_URL = "url"

        fun newFragment(extras: Bundle?): Fragment {
            val fragment = PhotoViewFragment()
            // The bundle is used as given. If it has no url key, the photo is requested with an
            // empty string.
            fragment.arguments = extras
            return fragment
        }

        fun createArguments(photoUrl: String): Bundle {
            val bundle = Bundle()
            bundle.putString(KEY_URL, photoUrl)
            return bundle
        }
    }
}
