package ru.ralveno.utils.extensions

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Выдает ясный статус бар
 *
 */
fun Window.setTransparentStatusBar() {
    // The translucent flag must be cleared and DRAWS_SYSTEM_BAR_BACKGROUNDS set, otherwise
    // statusBarColor has no effect.
    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    // The content is laid out under the status bar, and its icons are drawn dark for a light
    // background.
    decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    statusBarColor = Color.TRANSPARENT
}

fun Dialog.setNotExpandedOnShow() {
    setOnShowListener(::applyNotExpanded)
}

private fun applyNotExpanded(dialogInterface: DialogInterface) {
    // The cast throws ClassCastException unless the dialog is a BottomSheetDialog.
    val dialog = dialogInterface as BottomSheetDialog
    val behavior = dialog.behavior
    val callback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Only the expanded and half-expanded states are acted on, and every other state is
            // ignored.
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_HALF_EXPANDED -> behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
                else -> {}
            }
        }
    }
    behavior.addBottomSheetCallback(callback)
}



/**
 * Показать диалоговое окно из обеих активити с помощью Менеджера Фрагментов
 *
 * @param fragmentManager Менеджер фрагментов, с помощью которого происходит запуск диалогового окна
 */
fun DialogFragment.showDialogFragment(fragmentManager: FragmentManager) {
    // The tag is the class's simple name, so two instances of the same class share a tag.
    show(fragmentManager, this::class.java.simpleName)
}

/**
 * Добавляет фрагмент с его тегом в транзакцию и фиксирует её.
 *
 * @param fragmentManager Менеджер фрагментов, с помощью которого происходит запуск диалогового окна
 */
fun DialogFragment.addDialogFragment(fragmentManager: FragmentManager) {
    fragmentManager.beginTransaction().apply {
        setReorderingAllowed(true)
        // The fragment's own tag is used, which is null if it was never set.
        add(this@addDialogFragment, tag)
        commit()
    }

}
