/*
 * Custom layout for an audio message. bindAudio sets the play button image from the playing state,
 * reads the file's duration through MediaMetadataRetriever to show it formatted, and attaches a
 * debounced click listener. setLoading toggles the progress bar. The three child views are public
 * so callers can reach them directly.
 */
package ru.ralveno.ui.widget.chat

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.Date
import ru.ralveno.chat.R
import ru.ralveno.chat.databinding.ItemChatAudioContainerBinding
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.text.DateUtils

class AudioMessage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ItemChatAudioContainerBinding = ItemChatAudioContainerBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    val audioPlayButton: ImageView = binding.playButton
    val audioLoading: ProgressBar = binding.progressBar
    val audioDuration: TextView = binding.durationText

    fun bindAudio(
        filePath: String?,
        isPlaying: Boolean?,
        clickListener: () -> Unit
    ) {
        audioPlayButton.setImageResource(if (isPlaying == true) R.drawable.x else R.drawable.m)
        // The duration starts hidden on each bind and is shown only after a successful read, so a
        // null path or a failed read leaves it hidden.
        audioDuration.hide()
        if (filePath != null) {
            val mediaMetadataRetriever = MediaMetadataRetriever()
            try {
                val uri: Uri = Uri.parse(filePath)
                mediaMetadataRetriever.setDataSource(context, uri)
                val time =
                    mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                // A missing or non-numeric duration becomes 0.
                val millis = time?.toLongOrNull() ?: 0L
                // Durations under one second get 1000 ms added: 400 becomes 1400, and 0 becomes
                // 1000.
                val duration = if (millis < 1000L) {
                    millis + 1000L
                } else {
                    millis
                }
                audioDuration.text = DateUtils.durationFormat_.format(Date(duration))
                audioDuration.show()
            } catch (illegalArgumentException: IllegalArgumentException) {
                // длительность остаётся скрытой
            } catch (securityException: SecurityException) {
                // длительность остаётся скрытой
            } finally {
                // Releases the retriever on every path, including failures.
                mediaMetadataRetriever.release()
            }
        }
        // Attached even when the path is null or the duration read failed.
        audioPlayButton.setDebouncedClickListener { clickListener.invoke() }
    }

    fun setLoading(isLoading: Boolean) {
        audioLoading.setVisible(isLoading)
    }
}
