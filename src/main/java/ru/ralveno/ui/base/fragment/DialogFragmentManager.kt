/*
 * Shows alert, yes/no and progress dialogs on an activity that is held only through a weak
 * reference. Alert and yes/no dialogs are built with AlertDialog.Builder, recorded in
 * currentParams and passed through postDialog to displayDialog, which dismisses the current Dialog
 * before showing the new one. Progress uses a ProgressDialogBlur fragment that is tracked
 * separately in currentFragment. saveState writes the last params to a Bundle, and restoreState
 * shows again only an ALERT that had no listener. DialogObservable turns a confirmation into an Rx
 * stream of yes/no events.
 */
package ru.ralveno.ui.base.fragment

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.net.http.SslError
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.SslErrorHandler
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.ref.WeakReference
import kotlinx.parcelize.Parcelize
import ru.ralveno.coreui.R
import ru.ralveno.data.api.error.DboException
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.utils.ThreadUtils

class DialogFragmentManager(activity: FragmentActivity) {
    /**
     * Every public call first reads this reference; once the activity has been collected, the
     * calls return quietly without showing anything.
     */
    private val activityRef: WeakReference<FragmentActivity> = WeakReference(activity)
    /**
     * The plain Dialog last passed to displayDialog. Each new post dismisses it and replaces it,
     * and posting null clears it.
     */
    private var currentDialog: Dialog? = null
    /**
     * Describes the last dialog requested, and saveState persists it. Each show method sets it
     * before posting, and dismissDialog clears it.
     */
    private var currentParams: DialogParams? = null
    /**
     * The only fragment-based dialog; only showProgressDialog assigns it.
     */
    private var currentFragment: DialogFragment? = null

    /**
     * Shows a confirmation dialog through [Callback], emits a [DialogEvent] for the user's choice
     * and completes when the dialog is dismissed.
     */
    class DialogObservable(
        private val titleMessage: ConfirmationTitleMessage,
        private val callback: Callback
    ) : ObservableOnSubscribe<DialogObservable.DialogEvent> {

        /**
         * The positive button emits true, and the negative button or a cancel emits false. The
         * dismissal that follows completes the stream, so one dialog normally gives one event and
         * then completion.
         */
        override fun subscribe(emitter: ObservableEmitter<DialogEvent>) {
            try {
                // Disposal is checked only before posting; a block that has already been posted
                // still shows the dialog.
                if (!emitter.isDisposed) {
                    ThreadUtils.post {
                        try {
                            callback.show(titleMessage, object : YesNoDialogListener {
                                override fun onPositive(dialog: DialogInterface?) {
                                    emitter.onNext(DialogEvent(true))
                                }

                                override fun onNegative(dialog: DialogInterface?) {
                                    emitter.onNext(DialogEvent(false))
                                }

                                override fun onCancel(dialog: DialogInterface) {
                                    emitter.onNext(DialogEvent(false))
                                }

                                override fun onDismiss(dialog: DialogInterface) {
                                    emitter.onComplete()
                                }
                            })
                        } catch (e: Exception) {
                            // Catches failures thrown by callback.show inside the posted block,
                            // which runs outside the outer try.
                            emitter.onError(e)
                        }
                    }
                }
            } catch (e: Exception) {
                // Catches failures that occur while posting the block itself.
                emitter.onError(e)
            }
        }

        /**
         * Whatever presents the dialog; showConfirmation of this class matches this signature.
         */
        interface Callback {
            fun show(titleMessage: ConfirmationTitleMessage, listener: YesNoDialogListener)
        }

        companion object

        /**
         * isResult is true only for the positive button.
         */
        class DialogEvent(val isResult: Boolean)
    }

    /**
     * A parcelable snapshot that can be stored in a Bundle. It keeps only whether a listener
     * existed, and restoreState skips any dialog that had one.
     */
    @Parcelize
    private class DialogParams(
        val type: DialogType?,
        val isCancelable: Boolean,
        val hasListener: Boolean,
        val title: CharSequence?,
        val message: CharSequence?
    ) : Parcelable

    /**
     * Defaults are not cancelable, no listener and null texts. Each setter returns this so calls
     * can be chained.
     */
    private class DialogParamsBuilder(private val type: DialogType) {

        private var cancelable = false
        private var hasListener = false
        private var title: CharSequence? = null
        private var message: CharSequence? = null

        fun setCancelable(cancelable: Boolean): DialogParamsBuilder {
            this.cancelable = cancelable
            return this
        }

        fun setHasListener(hasListener: Boolean): DialogParamsBuilder {
            this.hasListener = hasListener
            return this
        }

        fun setMessage(message: CharSequence?): DialogParamsBuilder {
            this.message = message
            return this
        }

        fun setTitle(title: CharSequence?): DialogParamsBuilder {
            this.title = title
            return this
        }

        fun build() = DialogParams(type, cancelable, hasListener, title, message)
    }

    /**
     * restoreState acts only on ALERT; YES_NO and PROGRESS are recorded but never shown again.
     */
    private enum class DialogType {
        ALERT, YES_NO, PROGRESS
    }

    /**
     * Uses the fragment's simple class name as its tag, for example "ProgressDialogBlur". Any
     * failure from show is swallowed, including the one FragmentManager throws after state has
     * been saved.
     */
    private fun showFragmentAsync(dialogFragment: DialogFragment, activity: FragmentActivity) {
        ThreadUtils.runOnUiThreadBlocking {
            try {
                dialogFragment.show(activity.supportFragmentManager, dialogFragment::class.java.simpleName)
            } catch (ignored: Exception) {
            }
        }
    }

    private fun displayDialog(dialog: Dialog?) {
        val context = getActivity()
        // Without an activity, currentDialog is left as it is and the new dialog is dropped.
        context ?: return
        // Locks on the manager so that concurrent posts cannot interleave the dismiss-and-replace
        // steps below.
        synchronized(this) {
            if (currentDialog is ProgressDialog &&
                dialog is ProgressDialog
            ) { // Prevent another PROGRESS dialog if already being displayed.
                // The new progress dialog is discarded without being shown, and the one already on
                // screen stays current.
                return
            }

            try {
                // Dismissing first keeps at most one Dialog from this path on screen.
                currentDialog?.dismiss()
            } catch (ignored: Exception) {
            }
            // A null dialog only clears the slot; dismissDialog depends on this through
            // postDialog(null).
            currentDialog = dialog

            if (dialog != null && dialog.window != null) {
                val resources = context.resources
                // When the boolean resource R.bool.a is true, the window is resized: a progress
                // dialog wraps its content, and any other dialog takes the width given by
                // R.dimen.h.
                if (resources.getBoolean(R.bool.a)) {
                    if (dialog is ProgressDialog) {
                        dialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    } else {
                        dialog.window?.setLayout(
                            resources.getDimensionPixelSize(R.dimen.h),
                            WindowManager.LayoutParams.WRAP_CONTENT
                        )
                    }
                }
                try {
                    // If show fails, currentDialog still refers to this dialog.
                    dialog.show()
                } catch (e: Exception) {
                }
            }
        }
    }

    fun showMessage(messageId: Int, cancelable: Boolean = true) {
        showMessageDialog(messageId, cancelable)
    }

    /**
     * Uses R.string.D as the title and the button text that showAlert supplies.
     */
    fun showTextMessage(message: CharSequence?, cancelable: Boolean = true) {
        getActivity()?.let {
            showAlert(
                it.getString(R.string.D),
                message,
                cancelable,
                null
            )
        }
    }

    fun showTextMessageWithListener(
        message: CharSequence?,
        cancelable: Boolean,
        listener: AlertDialogListener?
    ) {
        getActivity()?.let {
            showAlert(it.getString(R.string.D), message, cancelable, listener)
        }
    }

    fun showTitleMessage(titleMessage: DboException.TitleMessage?) {
        showAlertTitle(titleMessage?.title, titleMessage?.message)
    }

    fun showTitleMessageWithListener(
        titleMessage: DboException.TitleMessage?,
        listener: AlertDialogListener?
    ) {
        showAlertTitle(titleMessage?.title, titleMessage?.message, listener)
    }

    /**
     * A non-null error is turned into a title and message through the activity. A null error falls
     * back to R.string.D and R.string.a, which getString turns into "" when there is no activity.
     */
    fun showRequestError(error: RequestError?, listener: AlertDialogListener? = null) {
        val titleMessage = if (error != null) {
            getActivity()?.let { error.toTitleMessage(it) }
        } else {
            DboException.TitleMessage(
                getString(R.string.D), getString(R.string.a)
            )
        }
        showTitleMessageWithListener(titleMessage, listener)
    }

    /**
     * The button text here is R.string.B, while showAlert uses R.string.z.
     */
    fun showMessageDialog(messageId: Int, cancelable: Boolean) {
        val context = getActivity()
        if (context != null) {
            showAlertDialog(
                context.getString(R.string.D),
                context.getString(messageId),
                context.getString(R.string.B),
                cancelable,
                null
            )
        }
    }

    /**
     * Always cancelable.
     */
    fun showProgress(textId: Int = 0) {
        showProgressIfActive(textId, true)
    }

    fun showProgressIfActive(textId: Int, cancelable: Boolean) {
        getActivity()?.let {
            showProgressDialog(cancelable, null)
        }
    }

    fun showProgressWithListener(listener: ProgressDialogListener?) {
        showProgressDialog(true, listener)
    }

    fun showProgressDialog(
        @SuppressWarnings("SameParameterValue") cancelable: Boolean = true,
        listener: ProgressDialogListener? = null
    ) {
        val activity = getActivity() ?: activityRef.get()

        // A finishing activity gets no new fragment.
        if (activity == null || activity.isFinishing) return

        // A new fragment is made when the current one is null, is not a ProgressDialogBlur, or is
        // a ProgressDialogBlur that is not visible. A second call while one is visible does
        // nothing, and its cancelable flag and listener are ignored.
        if (currentFragment?.isVisible == false || currentFragment !is ProgressDialogBlur) {
            val dialogFragment = ProgressDialogBlur().apply {
                this.isCancelable = cancelable
                setProgressDialogListener(listener)
            }
            currentParams = DialogParamsBuilder(DialogType.PROGRESS)
                .setCancelable(cancelable)
                .setHasListener(listener != null)
                .build()
            try {
                // The previous fragment is dismissed before it is replaced, so only one tracked
                // fragment remains.
                currentFragment?.dismiss()
            } catch (ignored: Exception) {
            }
            currentFragment = dialogFragment
            showFragmentAsync(dialogFragment, activity)
        }
    }

    fun askYesNoResources(titleId: Int, messageId: Int, listener: YesNoDialogListener?) {
        askYesNoResourcesCancelable(titleId, messageId, true, listener)
    }

    fun askYesNoResourcesCancelable(
        titleId: Int,
        messageId: Int,
        cancelable: Boolean,
        listener: YesNoDialogListener?
    ) {
        getActivity()?.let {
            showYesNoCancelable(
                it.getString(titleId),
                it.getString(messageId),
                cancelable,
                listener
            )
        }
    }

    /**
     * Null button texts fall back to R.string.C and R.string.A. The listener is registered as both
     * the cancel and the dismiss listener, so a button tap gives onPositive or onNegative followed
     * by onDismiss, and a cancel gives onCancel followed by onDismiss.
     */
    fun showYesNo(
        title: CharSequence?,
        message: CharSequence?,
        positiveButton: CharSequence?,
        negativeButton: CharSequence?,
        cancelable: Boolean,
        listener: YesNoDialogListener?
    ) {
        val context = getActivity()
        val positiveButtonRes = positiveButton ?: getString(R.string.C)
        val negativeButtonRes = negativeButton ?: getString(R.string.A)

        context?.let {
            val dialog = AlertDialog.Builder(context)
                .setCancelable(cancelable)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(
                    positiveButtonRes
                )
                { dialog, _ ->
                    listener?.onPositive(dialog)
                    // Closing the dialog here is what triggers the listener's onDismiss after
                    // onPositive.
                    dialog.dismiss()
                }
                .setNegativeButton(
                    negativeButtonRes
                )
                { dialog, _ ->
                    listener?.onNegative(dialog)
                    dialog.dismiss()
                }
                .setOnCancelListener(listener)
                .setOnDismissListener(listener)
                .create()
            // Params are recorded before the dialog is posted, so a saveState during display
            // captures this YES_NO.
            currentParams = DialogParamsBuilder(DialogType.YES_NO)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setHasListener(listener != null)
                .build()
            postDialog(dialog)
        }
    }

    fun showYesNoDefault(title: CharSequence?, message: CharSequence?, listener: YesNoDialogListener?) {
        showYesNoCancelable(title, message, true, listener)
    }

    fun showYesNoCancelable(
        title: CharSequence?,
        message: CharSequence?,
        cancelable: Boolean,
        listener: YesNoDialogListener?
    ) {
        showYesNo(title, message, null, null, cancelable, listener)
    }

    /**
     * Confirmations are never cancelable, so only the buttons can close them.
     */
    fun showConfirmation(message: ConfirmationTitleMessage, listener: YesNoDialogListener?) {
        showYesNo(
            message.title,
            message.message,
            message.positiveButton,
            message.negativeButton,
            false,
            listener
        )
    }

    /**
     * Adds the texts of both buttons; showConfirmation passes them to showYesNo in place of the
     * defaults.
     */
    class ConfirmationTitleMessage(
        title: String?,
        message: String?,
        val positiveButton: String,
        val negativeButton: String
    ) : TitleMessage(title, message)

    /**
     * Clears the params and any fragment, then posts null to dismiss the current plain Dialog. The
     * progress fragment is dismissed allowing state loss, so the call also works after state has
     * been saved.
     */
    fun dismissDialog() {
        currentParams = null
        currentFragment?.let {
            try {
                if (it is ProgressDialogBlur) {
                    it.dismissAllowingStateLoss()
                } else {
                    it.dismiss()
                }
            } catch (ignored: Exception) {
            }
            // Cleared even when dismissing threw.
            currentFragment = null
        }
        postDialog(null)
    }

    /** Closes the progress dialog only; a message shown since it stays. */
    fun dismissProgress() {
        (currentFragment as? ProgressDialogBlur)?.let {
            try {
                it.dismissAllowingStateLoss()
            } catch (ignored: Exception) {
            }
            // Only the progress fragment is forgotten; any plain Dialog stays on screen.
            currentFragment = null
            // Params are cleared only when they describe progress, so an alert shown later is
            // still saved.
            if (currentParams?.type == DialogType.PROGRESS) currentParams = null
        }
    }

    fun getActivity(): FragmentActivity? {
        return activityRef.get()
    }

    /**
     * Returns "" when there is no activity.
     */
    fun getString(stringRes: Int): String {
        return getActivity()?.getString(stringRes) ?: ""
    }

    /**
     * Being a fun interface lets callers pass a lambda that receives the dismissal.
     */
    fun interface AlertDialogListener : DialogInterface.OnDismissListener

    interface YesNoDialogListener :
        DialogInterface.OnCancelListener,
        DialogInterface.OnDismissListener {
        fun onPositive(dialog: DialogInterface?)

        fun onNegative(dialog: DialogInterface?)
    }

    interface ProgressDialogListener :
        DialogInterface.OnCancelListener,
        DialogInterface.OnDismissListener

    /**
     * Gives empty implementations of all three listener types, so one subclass instance can be
     * passed to any show method and override only the callbacks it needs.
     */
    abstract class SimpleDialogListener : ProgressDialogListener, AlertDialogListener,
        YesNoDialogListener {

        override fun onPositive(dialog: DialogInterface?) {}

        override fun onNegative(dialog: DialogInterface?) {}

        override fun onCancel(dialog: DialogInterface) {}

        override fun onDismiss(dialog: DialogInterface) {}
    }

    /**
     * Title and message for the alert helpers; either one may be null.
     */
    open class TitleMessage(val title: String?, val message: String?)

    fun saveState(outState: Bundle) {
        /**
         * Nothing is written when there are no params, so restoreState then reads null.
         */
        if (currentParams != null) {
            outState.putParcelable(PARAMS_KEY, currentParams)
        }
    }

    fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Overwrites currentParams even when the stored dialog is not shown again. An alert
            // that had a listener therefore stays recorded and is saved again by the next
            // saveState.
            currentParams = savedInstanceState.getParcelable<DialogParams>(PARAMS_KEY)
            if (currentParams != null && !currentParams!!.hasListener) {
                when (currentParams!!.type) {
                    DialogType.ALERT -> showAlert(
                        currentParams!!.title,
                        currentParams!!.message,
                        currentParams!!.isCancelable,
                        null
                    )
                    else -> {
                    }
                }
            }
        }
    }

    fun showAlertResources(
        titleId: Int,
        messageId: Int,
        listener: AlertDialogListener? = null
    ) {
        showAlertResourcesCancelable(titleId, messageId, true, listener)
    }

    fun showAlertResourcesCancelable(
        titleId: Int,
        messageId: Int,
        cancelable: Boolean,
        listener: AlertDialogListener?
    ) {
        getActivity()?.let {
            showAlert(it.getString(titleId), it.getString(messageId), cancelable, listener)
        }
    }

    /**
     * getText keeps any styled title text, while the message is turned into a plain String.
     */
    fun showAlertWithTitleRes(titleId: Int, message: CharSequence?) {
        getActivity()?.let {
            showAlertTitle(it.getText(titleId), message?.toString())
        }
    }

    /**
     * The positive button only runs its callback, and the builder's button then closes the dialog.
     * Unlike showAlertDialog, it does not call dismissDialog, so currentParams keeps this ALERT
     * after the tap.
     */
    fun showAlertWithButton(
        title: CharSequence?,
        message: CharSequence?,
        posButtonText: CharSequence?,
        cancelable: Boolean,
        posButtonListener: (() -> Unit)?,
        dismissListener: AlertDialogListener?
    ) {
        // A companion flag shared by every instance; while it is true, no alert is built.
        if (!suppressed) {
            val context = getActivity()
            context?.let {
                val dialog = AlertDialog.Builder(context)
                    .setCancelable(cancelable)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(
                        posButtonText
                    ) { _, _ -> posButtonListener?.invoke() }
                    .setOnDismissListener(dismissListener)
                    .create()
                currentParams = DialogParamsBuilder(DialogType.ALERT)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .setHasListener(dismissListener != null)
                    .build()
                postDialog(dialog)
            }
        }
    }

    fun showAlertDialog(
        title: CharSequence?,
        message: CharSequence?,
        posButtonText: CharSequence?,
        cancelable: Boolean,
        listener: AlertDialogListener?
    ) {
        if (!suppressed) {
            val context = getActivity()
            context?.let {
                // The button goes through dismissDialog, which clears the params, closes any
                // progress fragment and posts null.
                val dialog = AlertDialog.Builder(context)
                    .setCancelable(cancelable)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(
                        posButtonText
                    )
                    { _, _ -> dismissDialog() }
                    .setOnDismissListener(listener)
                    .create()
                currentParams = DialogParamsBuilder(DialogType.ALERT)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .setHasListener(listener != null)
                    .build()
                postDialog(dialog)
            }
        }
    }

    fun showAlert(
        title: CharSequence?,
        message: CharSequence?,
        cancelable: Boolean,
        listener: AlertDialogListener?
    ) {
        // The button text is R.string.z. With no activity it is null, but showAlertDialog then
        // returns anyway.
        showAlertDialog(title, message, getActivity()?.resources?.getString(R.string.z), cancelable, listener)
    }

    /**
     * Always cancelable; the listener defaults to none.
     */
    fun showAlertTitle(title: CharSequence?, message: String?, listener: AlertDialogListener? = null) {
        showAlert(title, message, true, listener)
    }

    /**
     * Any Dialog goes through the same single slot; null only dismisses the current one.
     */
    fun showDialog(fragment: Dialog?) {
        postDialog(fragment)
    }

    /**
     * Every plain Dialog passes through here, so displayDialog's lock and replacement rules apply
     * to all of them.
     */
    private fun postDialog(dialog: Dialog?) {
        ThreadUtils.runOnUiThreadBlocking { displayDialog(dialog) }
    }

    companion object {
        /**
         * Bundle key under which saveState stores and restoreState reads the params.
         */
        private const val PARAMS_KEY = "DialogFragmentManager_currentDialogParams"

        private var suppressed = false

        /**
         * of and create are identical; each builds a new manager, so state is not shared between
         * the returned instances apart from the suppressed flag.
         */
        @JvmStatic
        fun of(activity: FragmentActivity): DialogFragmentManager = DialogFragmentManager(activity)

        @JvmStatic
        fun create(activity: FragmentActivity): DialogFragmentManager = DialogFragmentManager(activity)

        /**
         * Uses the given context, not a manager, so this dialog is never tracked in currentDialog.
         * Both buttons call handler.cancel().
         */
        fun showSslErrorDialog(context: Context, handler: SslErrorHandler, error: SslError?) {
            val dialogBuilder = AlertDialog.Builder(context)
            dialogBuilder.setMessage(R.string.y)
            dialogBuilder.setPositiveButton(R.string.p) { _, _ -> handler.cancel() }
            dialogBuilder.setNegativeButton(R.string.o) { _, _ -> handler.cancel() }
            val dialog = dialogBuilder.create()
            try {
                dialog.show()
            } catch (ignored: Exception) {
            }
        }
    }
}
