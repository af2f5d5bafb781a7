/*
 * A progress dialog variant that dismisses itself, allowing state loss, whenever the fragment
 * pauses.
 */
package ru.ralveno.ui.base.fragment

class ProgressDialogBlurAutoDismiss : ProgressDialogBlur() {

    override fun onPause() {
        super.onPause()

        dismissAllowingStateLoss()
    }

}
