/*
 * Declares the contract for picking images or files, taking camera photos, and handing a file uri
 * to other apps to share or view.
 */
package ru.ralveno.utils.system_requests.request_image

import android.net.Uri

interface IRequestFileUtil {

    fun requestImage(requestResult: (uri: Uri) -> Unit, permissionsDenied: () -> Unit)

    fun requestAnyFile(requestResult: (uri: Uri) -> Unit, permissionsDenied: () -> Unit)

    fun requestPhotoFromCamera(requestResult: (uri: Uri) -> Unit, permissionsDenied: () -> Unit)

    fun shareFile(uri: Uri)

    fun viewFile(uri: Uri)

}
