package ru.ralveno.filesmanipulator

import android.net.Uri
import java.io.InputStream

/**
 * Manipulator for work with files. */
interface IFilesManipulator {

    /**
     * Save file in external cache directory
     *
     * @param fileName name of file.
     * @param inputStream input stream.
     *
     * @return uri path to file. */
    fun saveFile(fileName: String, inputStream: InputStream): Uri?
}
