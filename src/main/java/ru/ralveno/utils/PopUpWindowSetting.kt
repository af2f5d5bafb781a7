/*
 * Shows a dialog that leads the user to a vendor permission editor, at most until one of its
 * buttons is pressed. showIfXiaomi reads the isPopupInBackground preference, compares the
 * lowercased device brand with one fixed string, and checks that the security-center package is
 * installed before it builds the dialog. Either button sets the preference to true, so later calls
 * return at once. The positive button also runs openPermissionEditor, which tries two explicit
 * activities in that package and then falls back to the system app-details screen.
 */
package ru.ralveno.utils

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import java.util.Locale
import ru.ralveno.R
import ru.ralveno.data.repositories.sources.AppPreferences

/**
 * Instances come only from create. The same context goes to AlertDialog.Builder, so it must be one
 * a dialog can be shown in.
 */
class PopUpWindowSetting private constructor(private val context: Context) {

    /**
     * Holds the flag that both buttons set; showIfXiaomi checks it first, which is what stops
     * repeat prompts.
     */
    private val preferences = AppPreferences(context)

    fun showIfXiaomi() {
        if (!preferences.isPopupInBackground) {
            // Lowercasing lets a brand reported in upper or mixed case still match the lowercase
            // literal below.
            val manufacturer = Build.BRAND.lowercase(Locale.getDefault())
            if ("xiaomi" == manufacturer) {
                showPermissionDialogIfMiui()
            }
        }
    }

    /**
     * Tries three targets in order and moves to the next only when startActivity throws: the first
     * editor activity, then a second activity with the same action and extra, then this app's
     * system details screen. An Exception from the last target is swallowed, so this method never
     * throws back into the dialog listener.
     */
    private fun openPermissionEditor() {
        try {
            // Пробуем открыть редактор прав через MIUI специфичный Intent
            val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
            intent.putExtra("extra_pkgname", context.packageName)
            context.startActivity(intent)
        } catch (e: Exception) {
            // Если не получилось, пробуем альтернативный способ
            try {
                val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity")
                intent.putExtra("extra_pkgname", context.packageName)
                context.startActivity(intent)
            } catch (e2: Exception) {
                // Если и это не помогло, открываем настройки приложения
                try {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // Builds a package-scheme URI, e.g. package:<this app's id>, which tells the
                    // details screen which app to open.
                    val uri = Uri.fromParts("package", context.packageName, null)
                    intent.data = uri
                    context.startActivity(intent)
                } catch (e3: Exception) {
                    // Если и это не помогло, просто игнорируем
                }
            }
        }
    }

    /**
     * Scans every application that getInstalledApplications returns for flag 0. It returns true on
     * the first exact package-name match and false otherwise, including for an empty list.
     */
    private fun isPackageInstalled(context: Context, targetPackage: String): Boolean {
        val pm = context.packageManager
        val apps = pm.getInstalledApplications(0)
        for (info in apps) {
            if (info.packageName == targetPackage) return true
        }
        return false
    }

    /**
     * The dialog is shown only when this package is present, because the first two targets of
     * openPermissionEditor are activities in it.
     */
    private fun showPermissionDialogIfMiui() {
        if (isPackageInstalled(context, "com.miui.securitycenter")) {
            // The bound reference adapts openSettingsFromDialog to OnClickListener; that method
            // ignores both arguments.
            showDialog(context, this::openSettingsFromDialog)
        }
    }

    private fun openSettingsFromDialog(dialogInterface: DialogInterface, i: Int) {
        openPermissionEditor()
    }

    /**
     * The dialog is cancelable, so back or an outside touch closes it without writing the
     * preference, and a later showIfXiaomi call can show it again.
     */
    private fun showDialog(context: Context, listener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.popup_selection))
            .setMessage(context.getString(R.string.json_disabled))
            .setCancelable(true)
            .setNegativeButton(context.getString(R.string.never)) { dialog, _ -> onNeverAskClick(dialog, null) }
            .setPositiveButton(context.getString(R.string.yes)) { dialog, id -> onConfirmClick(listener, dialog, id) }
            .show()
    }

    private fun onNeverAskClick(dialog: DialogInterface, which: Int?) {
        preferences.isPopupInBackground = true
        dialog.dismiss()
    }

    /**
     * The flag is stored before the listener runs, so it stays set even when every editor launch
     * fails silently. The dialog is dismissed last.
     */
    private fun onConfirmClick(listener: DialogInterface.OnClickListener, dialog: DialogInterface, id: Int) {
        preferences.isPopupInBackground = true
        listener.onClick(dialog, id)
        dialog.dismiss()
    }

    companion object {
        fun create(context: Context) = PopUpWindowSetting(context)
    }
}
