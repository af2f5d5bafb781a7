/*
 * Shows a card number as text and as a Code 128 barcode image fitted to the screen width, and
 * styles the host's action bar with a title. Callers build the bundle with buildArguments and pass
 * it to createFragment; onViewCreated then reads the same two keys back, so both sides must use
 * these helpers to agree.
 */
package ru.ralveno.ui.carddesign.status

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import kotlin.jvm.JvmStatic
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentBarcode128Binding
import ru.lantero.Prometheus.util.text.CommonUtils
import ru.ralveno.ui.base.activity.BaseFragmentActivity
import ru.ralveno.ui.base.fragment.BaseFragment
import ru.ralveno.utils.view.ViewUtils

class Barcode128Fragment : BaseFragment<FragmentBarcode128Binding>(
    FragmentBarcode128Binding::inflate
) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both values may be null: createFragment swaps a null bundle for an empty one, so
        // requireArguments does not throw, but missing keys still come back as null.
        val barcodeContent = requireArguments().getString(EXTRA_CARD_NUM)
        setupToolbar(requireArguments().getString(EXTRA_TITLE))
        binding.textView.text = barcodeContent
        try {
            val width = ViewUtils.getScreenWidth(requireActivity())
            // The bitmap spans the screen width less a 32 dp margin, and its height is fixed at 76
            // dp; both sizes are converted to pixels against the activity.
            val barcodeWidth = width - CommonUtils.dpToPx(32f, requireActivity())
            val barcodeEncoder = BarcodeEncoder()
            val bitmap = barcodeEncoder.encodeBitmap(
                barcodeContent,
                BarcodeFormat.CODE_128,
                barcodeWidth,
                CommonUtils.dpToPx(76f, requireActivity())
            )
            binding.imageView.setImageBitmap(bitmap)
        } catch (e: Exception) {
            // the barcode image stays empty if the content cannot be encoded
        }
    }

    @Suppress("DEPRECATION")
    private fun setupToolbar(title: String?) {
        // The action bar is styled only when the host is a BaseFragmentActivity that has a support
        // action bar; in any other host the title is not shown.
        if (activity != null && activity is BaseFragmentActivity) {
            val activity = activity as BaseFragmentActivity?
            val actionBar: ActionBar? = activity?.supportActionBar
            if (actionBar != null) {
                val backDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_back)
                // SRC_ATOP keeps the icon's own alpha shape and fills it with the primary color;
                // this two-argument setColorFilter is the deprecated call that the annotation
                // silences.
                backDrawable?.setColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.primary),
                    PorterDuff.Mode.SRC_ATOP
                )
                actionBar.setHomeAsUpIndicator(backDrawable)
                actionBar.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.color.navigation_bar_bg))
                actionBar.setTitle(title)
            }
        }
    }

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_CARD_NUM = "content"

        @JvmStatic
        fun createFragment(extras: Bundle?): Fragment {
            val fragment = Barcode128Fragment()
            fragment.arguments = extras ?: Bundle()
            return fragment
        }

        fun buildArguments(title: String?, stringToEncode: String?): Bundle {
            val bundle = Bundle()
            bundle.putString(EXTRA_TITLE, title)
            bundle.putString(EXTRA_CARD_NUM, stringToEncode)
            return bundle
        }
    }
}
