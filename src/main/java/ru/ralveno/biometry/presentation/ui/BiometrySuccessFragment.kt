/*
 * Shows a full-screen white dialog with an avatar image and a done button. Tapping the button logs
 * a user action and hands the image to BiometryEngineFragment.finish. The image arrives through
 * arguments built by createArguments and is read back in onCreate, before any view exists. Koin
 * supplies the repository and logger lazily, and the binding lives only between onCreateView and
 * onDestroyView. Back key presses are swallowed by the dialog's key listener.
 */
package ru.ralveno.biometry.presentation.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import kotlin.Lazy
import org.koin.android.ext.android.inject
import ru.ralveno.applogger.api.model.Action
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.biometry.R
import ru.ralveno.biometry.databinding.FragmentBiometrySuccessBinding
import ru.ralveno.data.repositories.UserPrimaryInfoRepository
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.utils.FileUtils

class BiometrySuccessFragment : DialogFragment(), FragmentBackPressed {

    /**
     * Koin's inject() returns a Lazy, so each dependency is resolved on first access. Both the
     * repository and the logger are first used in onNextClicked.
     */
    private val userInfoRepositoryLazy: Lazy<UserPrimaryInfoRepository> = inject()

    private val userInfoRepository: UserPrimaryInfoRepository by userInfoRepositoryLazy

    private val appLoggerLazy: Lazy<IAppLogger> = inject()

    private val appLogger: IAppLogger by appLoggerLazy


    companion object {
        @JvmStatic
        fun createFragment(extras: Bundle?): BiometrySuccessFragment = newInstance(extras)

        /**
         * The bitmap itself is not put in the Bundle. It is written through
         * FileUtils.saveBitmapToCache, and only the returned string is stored under EXTRA_IMAGE;
         * onCreate passes that string to FileUtils.loadBitmap. A null image stores null, so image
         * stays null.
         */
        fun createArguments(context: Context, image: Bitmap?): Bundle {
            val bundle = Bundle()
            bundle.putString(EXTRA_IMAGE, image?.let { FileUtils.saveBitmapToCache(context, it) })
            return bundle
        }

        fun newInstance(extras: Bundle?): BiometrySuccessFragment {
            val fragment = BiometrySuccessFragment()

            // A null extras leaves arguments unset, so onCreate skips reading and image stays
            // null.
            if (extras != null) {
                fragment.arguments = extras
            }

            return fragment
        }

        private const val EXTRA_IMAGE = "EXTRA_IMAGE"
    }

    private var binding: FragmentBiometrySuccessBinding? = null

    /**
     * This is a non-null assertion, so calling it before onCreateView or after onDestroyView
     * throws NullPointerException.
     */
    fun getBinding() = binding!!

    private var image: Bitmap? = null

    private fun init() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            image = getString(EXTRA_IMAGE)?.let { FileUtils.loadBitmap(it) }
        }
    }

    /**
     * Builds a dialog with no title whose window matches the parent on both axes and has a white
     * background, so the content fills the screen. Every key event is routed to isBackKey.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val fullscreenLayout = RelativeLayout(activity)
        fullscreenLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return Dialog(requireActivity()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(fullscreenLayout)
            window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window?.attributes?.windowAnimations = R.style.DialogAnimation
            setOnKeyListener { dialog, keyCode, event -> isBackKey(dialog, keyCode, event) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBiometrySuccessBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared after the view is destroyed, so getBinding must not be called
        // from this point on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        // Setting a null drawable when no image was passed also removes any drawable the layout
        // itself set on the avatar.
        if (image != null) getBinding().avatarImage.setImageBitmap(image)
        else getBinding().avatarImage.setImageDrawable(null)

        getBinding().doneButton.setOnClickListener { v -> onNextClicked(v) }
    }

    /**
     * This reports true for back and false for home to FragmentBackPressed callers. Inside the
     * dialog, back keys are already consumed by isBackKey.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onHomePressed(): Boolean {
        return false
    }

    private fun onNextClicked(view: View) {
        appLogger.log(UserLogMessageBuilder.buildLogUserAction(
            "AddChildFinal",
            userInfoRepository.getUserName(),
            "Next",
            ElementType.BUTTON,
            Action.TAP
        ))
        // If getOrCreate returns null, finish is skipped and the click only logs.
        BiometryEngineFragment.getOrCreate(requireActivity())?.finish(image)
    }

    /**
     * Returns true for KEYCODE_BACK on both down and up events, so the dialog never handles back
     * and cannot be cancelled with it. Other keys return false and keep their default handling.
     */
    private fun isBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return false
    }
}
