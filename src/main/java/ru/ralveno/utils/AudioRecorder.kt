/*
 * Records microphone audio as AAC in MPEG-4 into a fresh directory for each recording, and returns
 * the file path on stop. The private start and stop methods are exposed as function references.
 * Starting first stops any voice playback through the injected AudioPlayer. Failure paths delete
 * the recording directory and clear the path.
 */
package ru.ralveno.utils

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import java.io.File
import java.io.IOException
import java.util.UUID
import org.apache.commons.io.FileUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AudioRecorder : KoinComponent {
    private var recorder: MediaRecorder? = null

    val audioPlayer: AudioPlayer by inject()

    private var outputPath: String? = null
    val context: Context by inject()
    private fun startRecording(outputDir: String) {
        audioPlayer.stopHandler(false)
        val fileName = UUID.randomUUID().toString()
        // For outputDir d and UUID u, this gives directory d/chat/u and output path
        // d/chat/u/voice.mp4. The stop paths delete File(path).parent, which is that directory.
        val file = File(outputDir, "/chat/$fileName")
        if (!file.exists()) {
            file.mkdirs()
        }
        outputPath = outputDir + "/chat/" + fileName + "/" + "voice.mp4"
        // API level S and later use the Context constructor; older levels use the no-argument one.
        val mediaRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context) else MediaRecorder()
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        mediaRecorder.setOutputFile(outputPath)
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        // prepare and start recording
        try {
            mediaRecorder.prepare()
            mediaRecorder.start()
        } catch (e: IOException) {
            mediaRecorder.release()
            FileUtils.deleteQuietly(file)
            outputPath = null
            return
        }
        recorder = mediaRecorder
    }

    /**
     * Returns the path of a kept recording. It returns null, after deleting the directory, when
     * stop() throws or isCleanup is true. A successful non-cleanup stop leaves outputPath set, so
     * calling again returns the same path.
     */
    private fun stopRecording(isCleanup: Boolean): String? {
        recorder?.run {
            try {
                stop()
            } catch (e: Exception) {
                outputPath?.let { FileUtils.deleteQuietly(File(File(it).parent)) }
                outputPath = null
            }

            release()
        }
        recorder = null
        if (isCleanup) {
            outputPath?.let { FileUtils.deleteQuietly(File(File(it).parent)) }
            outputPath = null
        }
        return outputPath
    }

    val startHandler = this::startRecording
    val stopHandler = this::stopRecording
}
