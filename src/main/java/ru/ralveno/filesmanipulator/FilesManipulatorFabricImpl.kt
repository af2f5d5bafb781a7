/*
 * Supplies the file-saving implementation to callers; create builds a new
 * FilesManipulatorMin29SDKImpl with the held context on every call.
 */
package ru.ralveno.filesmanipulator

import android.content.Context

class FilesManipulatorFabricImpl(
    private val context: Context
) : IFilesManipulatorFabric {
    override fun create(): IFilesManipulator {
        return FilesManipulatorMin29SDKImpl(context)
    }

}
