/*
 * Plays one chat voice message at a time with MediaPlayer. Each stop is reported on completions as
 * a (message, completed) pair. completed is true when the track ends, and false when a caller
 * stops playback or the file fails to load. The message's isPlaying flag is set after start and
 * cleared on each reported stop.
 */
package ru.ralveno.utils

import android.media.MediaPlayer
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import ru.ralveno.data.models.ChatMessage

class AudioPlayer : MediaPlayer.OnCompletionListener {
    private var mediaPlayer: MediaPlayer? = null
    private var currentMessage: ChatMessage? = null
    private val completionSubject = PublishSubject.create<Pair<ChatMessage, Boolean>>()

    /**
     * hide() exposes only the Observable side, so subscribers cannot push values into the subject.
     */
    val completions: Observable<Pair<ChatMessage, Boolean>> = completionSubject.hide()
    val stopHandler = this::stopPlayback
    val playHandler = this::startPlayback

    private fun stopPlayback(completed: Boolean) {
        currentMessage?.let {
            it.messageData.isPlaying = false
            completionSubject.onNext(Pair(it, completed))
        }
        mediaPlayer?.release()
        mediaPlayer = null
        currentMessage = null
    }

    private fun startPlayback(message: ChatMessage) {
        // Switching to a different message clears the old flag and drops its player without
        // emitting anything. Replaying the same message releases its player below and restarts
        // from the beginning.
        if (message != currentMessage) {
            currentMessage?.messageData?.isPlaying = false
            if (currentMessage != null) {
                mediaPlayer?.release()
            }
            mediaPlayer = null
        }
        mediaPlayer?.release()
        val player = MediaPlayer()
        mediaPlayer = player
        player.apply {
            try {
                // This is set before setDataSource so that an IOException makes
                // stopPlayback(false) emit this message and clear its flag.
                currentMessage = message
                setDataSource(message.messageData.filePath)
                mediaPlayer?.setOnCompletionListener(this@AudioPlayer)
                mediaPlayer?.prepare()
                mediaPlayer?.start()
                message.messageData.isPlaying = true
            } catch (e: IOException) {
                this@AudioPlayer.stopPlayback(false)
            }
        }
    }

    override fun onCompletion(mp: MediaPlayer?) {
        currentMessage?.let {
            it.messageData.isPlaying = false
            completionSubject.onNext(Pair(it, true))
        }
        mediaPlayer?.release()
        mediaPlayer = null
        currentMessage = null
    }
}
