/*
 * Shows a preview of the message being replied to: a header icon and title, then one content view
 * picked by the message type. bind is the entry point: it fills the header, switches visibility
 * and hands off to one type-specific setter. For images it shows a local file if one exists;
 * otherwise it loads the URL into the view and also runs a second Glide request. That request
 * writes the bytes under the cache directory and stores the path in messageData.filePath. These
 * writes run on the IO scheduler, are held in compositeDisposable, and are cleared when the view
 * is detached.
 */
package ru.ralveno.ui.widget.chat

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File

import org.apache.commons.io.FilenameUtils

import ru.ralveno.chat.R
import ru.ralveno.chat.databinding.ItemReplyingMessageBinding
import ru.ralveno.data.models.ReplyingMessage
import ru.ralveno.data.models.chat.MessageDataType
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.setVisible

class ReplyContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the background file writes started by downloadImage.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Inflating with attachToParent true makes the inflated layout a child of this view.
     */
    private val binding = ItemReplyingMessageBinding.inflate(LayoutInflater.from(context), this, true)
    private val messageSpace = binding.spacer
    private val groupIcon = binding.statusIcon
    private val groupName = binding.timeText
    private val imageContainer = binding.avatar
    private val docContainer = binding.documentContainer
    private val audioContainer = binding.audioMessage
    private val textContainer = binding.textMessage
    private val alertContainer = binding.alertContainer
    private val contentContainer = binding.replyContent
    private val audioDuration = audioContainer.audioDuration
    private val audioLoading = audioContainer.audioLoading
    private val audioPlayButton = audioContainer.audioPlayButton

    /**
     * Asks Glide for the image again as encoded bytes, independent of the request that fills the
     * image view.
     */
    private fun downloadImage(message: ReplyingMessage) {
        Glide.with(context)
            .load(message.messageData.url)
            .asBitmap()
            .toBytes()
            .into(
                object : SimpleTarget<ByteArray?>() {
                    override fun onResourceReady(
                        resource: ByteArray?,
                        glideAnimation: GlideAnimation<in ByteArray?>?
                    ) {
                        // A name without an extension gets the URL's extension: "photo" with
                        // ".../a.png" becomes "photo.png", and with no URL extension it becomes
                        // "photo.".
                        var fileName = message.messageData.fileName
                        if (FilenameUtils.getExtension(fileName).isEmpty()) {
                            val path = FilenameUtils.getExtension(message.messageData.url)
                            fileName = "$fileName.$path"
                        }
                        // Runs off the main thread, and subscribe ignores both the result and any
                        // error.
                        val disposable = Observable.fromCallable {
                            val directory = File(
                                context.cacheDir.absolutePath,
                                "/chat/" + message.messageId + "/reply"
                            )
                            val path = context.cacheDir.absolutePath +
                                    "/chat/" + message.messageId +
                                    "/reply" +
                                    "/" + fileName
                            val file = File(path)
                            val chatDirectory = File(context.cacheDir.absolutePath, "/chat")
                            // Canonical checks reject names that resolve outside
                            // cacheDir/chat/<messageId>/reply, such as "../x.png", and in that
                            // case nothing is written and filePath is left unchanged.
                            if (isWithin(chatDirectory, directory) && isWithin(directory, file)) {
                                if (!directory.exists()) {
                                    directory.mkdirs()
                                }
                                // The path is recorded whether or not the file already existed.
                                message.messageData.filePath = path
                                // An existing file is never overwritten.
                                if (!file.exists() && resource != null) {
                                    file.writeBytes(resource)
                                }
                            }
                        }.subscribeOn(Schedulers.io()).subscribe({}, {})
                        compositeDisposable.add(disposable)
                    }
                }
            )
    }

    /**
     * The added separator keeps ".../chat2" from counting as inside ".../chat", and a target equal
     * to the base is not within it.
     */
    private fun isWithin(base: File, target: File): Boolean {
        val basePath = base.canonicalPath + File.separator
        return target.canonicalPath.startsWith(basePath)
    }

    /**
     * No-op callback passed to bindAudio.
     */
    @Suppress("EmptyFunctionBlock")
    private fun emptyAction() {

    }

    /**
     * When both htmlText and text are present, setPlainText runs after setNodes, and the
     * two-argument lambda given to setNodes does nothing.
     */
    private fun setTextMessage(data: ReplyingMessage, longClickListener: () -> Unit) {
        data.messageData.htmlText?.let {
            textContainer.setNodes(it, { _, _ -> }, longClickListener)
        }
        data.messageData.text?.let {
            textContainer.setPlainText(it) {
                longClickListener.invoke()
            }
        }
    }

    private fun setAlertMessage(message: ReplyingMessage) {
        alertContainer.showAlert(
            message.messageData.iconName,
            message.messageData.title,
            message.messageData.description
        )
    }

    private fun setAudioMessage(message: ReplyingMessage) {
        // Binds the stored filePath with false, and the loading indicator is switched off
        // afterwards.
        audioContainer.bindAudio(
            message.messageData.filePath,
            false
        ) { emptyAction() }
        audioContainer.setLoading(false)
    }

    /**
     * The listed types show exactly one content view, and any other type hides all five.
     */
    private fun setContainersVisibility(messageDataType: MessageDataType) {
        imageContainer.setVisible(messageDataType == MessageDataType.IMAGE)
        docContainer.setVisible(messageDataType == MessageDataType.FILE)
        audioContainer.setVisible(messageDataType == MessageDataType.AUDIO)
        alertContainer.setVisible(messageDataType == MessageDataType.ALERT)
        textContainer.setVisible(
            messageDataType == MessageDataType.TEXT ||
                    messageDataType == MessageDataType.PENSION_SERVICE ||
                    messageDataType == MessageDataType.BUTTON
        )
    }

    private fun setReplyFileMessage(message: ReplyingMessage) {
        // Loading is switched off before the document details are bound.
        docContainer.setLoading(false)
        docContainer.bindDocument(
            finalName = message.messageData.fileName,
            size = message.messageData.fileSize,
            ext = message.messageData.fileType,
            status = message.messageData.openStatus,
            docStatusTextValue = message.messageData.statusText
        )
    }

    private fun setReplyImageMessage(message: ReplyingMessage) {
        var path: String?

        imageContainer.shapeAppearanceModel = imageContainer.shapeAppearanceModel
            .toBuilder()
            .setAllCornerSizes(context.resources.getDimension(R.dimen.b))
            .build()

        val ext = FilenameUtils.getExtension(message.messageData.fileName)

        // True when the extension is null or empty, so "photo" with fileType "jpg" becomes
        // "photo.jpg", and a null fileType gives "photo.".
        if (ext?.isEmpty() != false) {
            path = "${message.messageData.fileName}.${message.messageData.fileType.orEmpty()}"
        } else {
            path = message.messageData.fileName
        }

        // The File is built from the name alone, not from messageData.filePath.
        val file = path?.let { File(it) }

        when {
            file?.exists() == true -> {
                // Decodes synchronously on the calling thread.
                val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                imageContainer.setImageBitmap(bitmap)
            }
            // The view shows the URL, or the error drawable if loading fails, while downloadImage
            // caches a copy in parallel.
            message.messageData.url != null -> {
                Glide.with(context)
                    .load(message.messageData.url)
                    .asBitmap()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .error(R.drawable.k)
                    .dontAnimate()
                    .into(imageContainer)
                downloadImage(message)
            }
            else -> {
                // Used when there is neither a local file nor a URL.
                imageContainer.setImageResource(R.drawable.k)
            }
        }
    }

    fun bind(message: ReplyingMessage, longClickListener: () -> Unit) {
        // The same drawable serves as both placeholder and error image for the header icon.
        IconUtils.buildChatSvgRequest(context, message.imageName)
            .placeholder(R.drawable.s)
            .error(R.drawable.s)
            .into(groupIcon)
        groupName.text = message.title
        // Visibility is set before the setters fill the visible view.
        setContainersVisibility(message.type)

        // Types outside these branches leave every content view hidden and unfilled.
        when (message.type) {
            MessageDataType.TEXT, MessageDataType.PENSION_SERVICE, MessageDataType.BUTTON ->
                setTextMessage(message, longClickListener)
            MessageDataType.IMAGE -> setReplyImageMessage(message)
            MessageDataType.FILE -> setReplyFileMessage(message)
            MessageDataType.ALERT -> setAlertMessage(message)
            MessageDataType.AUDIO -> setAudioMessage(message)
            else -> {
                // do nothing
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing disposes pending writes and keeps the composite usable after a reattach.
        compositeDisposable.clear()
    }
}
