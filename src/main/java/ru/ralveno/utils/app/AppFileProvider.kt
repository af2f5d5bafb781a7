/*
 * Subclasses FileProvider to give a lazily created images folder inside the app cache and to turn
 * files into shareable URIs. getFileUri asks FileProvider for a content URI under the package name
 * plus a fixed suffix, which must match the provider's declared authority. It returns a plain file
 * URI when FileProvider rejects the file with IllegalArgumentException.
 */
package ru.ralveno.utils.app

import android.content.Context
import android.net.Uri
import android.os.StrictMode
import androidx.core.content.FileProvider
import java.io.File

class AppFileProvider : FileProvider() {

    companion object {

        fun getImagesDir(ctx: Context): File {
            // The folder lives under cacheDir, so the system may clear it, and it is recreated on
            // the next call.
            val target = File(ctx.cacheDir, "images")
            if(!target.exists()) {
                target.mkdirs()
            }
            return target
        }

        fun getFileUri(context: Context, file: File): Uri {
            try {
                return getUriForFile(context, context.packageName + ".PostBankFileProvider", file)
            }
            catch (e: IllegalArgumentException) {
                StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
                return Uri.fromFile(file)
            }
        }

    }

}
