/*
 * Shows one image from a URL in a full-screen, blurred, transparent dialog. createFragment or
 * newInstance attach the caller's Bundle as arguments, onCreate reads the URL from its
 * "IMAGE_PATH_KEY" entry, and onViewCreated wires the close button and starts the load.
 * ImageManager then calls back into an ILoadTarget, which puts either a fallback drawable or the
 * loaded bitmap into the binding's image view. The close button dismisses the dialog.
 */
package ru.lantero.Prometheus.ui.fragment.screen.common

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import com.davemorrissey.labs.subscaleview.ImageSource
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.app.manager.ImageManager
import ru.lantero.Prometheus.app.manager.image.ILoadTarget
import ru.lantero.Prometheus.databinding.FragmentImageViewerBinding
import ru.ralveno.ui.base.fragment.BaseBlurDialogFragment

class ImageViewerFragment : BaseBlurDialogFragment<FragmentImageViewerBinding>(FragmentImageViewerBinding::inflate) {

    private var imageUrl: String = ""

    override val blurRadius: Int get() {
        return 12
    }

    override val downScaleFactor: Float get() {
        return 6f
    }

    override val isRenderScriptEnabled: Boolean get() {
        return true
    }

    override val keepsDimBehind: Boolean get() {
        return true
    }

    override val isActionBarBlurred: Boolean get() {
        return false
    }

    private fun bindListeners() {
        binding.closeIV.setOnClickListener { view -> handleCloseClick(view) }
    }

    /**
     * Dismisses only for the close icon's id; any other view passed in is ignored.
     */
    fun handleCloseClick(view: View) {
        if (view.id == R.id.closeIV) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key yields an empty URL instead of null.
        imageUrl = requireArguments().getString("IMAGE_PATH_KEY", "")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds the same transparent, untitled, full-screen window as the date picker dialog, but
        // with no back-key handler, so back follows the default dialog behavior.
        val rzDialog = RelativeLayout(activity)
        rzDialog.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val dialog: Dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(rzDialog)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()

        // Runs after the view exists, because every load callback writes into binding.imageView.
        loadImage(imageUrl)
    }

    private fun loadImage(imageUrl: String) {
        // Each step uses ?., so with no ImageManager instance or no request, nothing loads and the
        // view stays empty.
        ImageManager.getInstance()
            ?.newUrlRequest(imageUrl)
            ?.setNoCache(false)
            ?.into(object : ILoadTarget {
                // The target reports itself valid in every case.
                override val isValid: Boolean get() = true

                override fun onPlaceholderResource(result: Int) {
                    // Placeholder and error both show the same paper icon; the resource id passed
                    // in is not used.
                    binding.imageView.setImage(ImageSource.resource(R.drawable.ic_paper))
                }

                override fun onErrorResource(result: Int) {
                    binding.imageView.setImage(ImageSource.resource(R.drawable.ic_paper))
                }

                override fun onCachedBitmapLoaded(result: Bitmap?) {
                    // A null bitmap is skipped, leaving whatever the view showed before.
                    result?.let {
                        binding.imageView.setImage(ImageSource.bitmap(it))
                    }
                }

                override fun onBitmapLoaded(result: Bitmap?) {
                    result?.let {
                        binding.imageView.setImage(ImageSource.bitmap(it))
                    }
                }
            })
    }

    companion object {
        @JvmStatic
        fun createFragment(args: Bundle): ImageViewerFragment {
            return newInstance(args)
        }

        fun newInstance(args: Bundle): ImageViewerFragment {
            // The Bundle set here is what requireArguments() reads in onCreate, so it should carry
            // the IMAGE_PATH_KEY entry.
            val fragment = ImageViewerFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
