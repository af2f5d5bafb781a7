/*
 * Forwards file saves unchanged to the wrapped IFilesManipulator and returns its Uri, which may be
 * null.
 */
package ru.ralveno.proxy

import android.net.Uri
import ru.ralveno.filesmanipulator.IFilesManipulator
import java.io.InputStream

class FilesManipulatorProxy(
    private val filesManipulator: IFilesManipulator,
) {

    fun saveFile(fileName: String, inputStream: InputStream): Uri? =
        filesManipulator.saveFile(fileName, inputStream)
}
