/*
 * Carries the settings for a recognition screen: document type, title, suggestion text, image
 * path, icon, overlay and document design sizes, orientation and an options map, and is Parcelable
 * so it can travel in a Bundle. Only the image path, title, orientation, overlay sizes and options
 * have setters; the rest are fixed by the constructor. Setters return the same object for chaining
 * and turn null strings into empty ones.
 */
package ru.ralveno.recognition.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class RecognitionParams(
    private var documentsType: String = "",
    private var title: String = "",
    private var suggestionText: String = "",
    private var imagePath: String = "",
    private var documentIcon: Int? = 0,
    private var overlayDesignWidth: Int = 0,
    private var overlayDesignHeight: Int = 0,
    private var screenOrientation: Int? = 0,
    private var documentDesignWidth: Int = 0,
    private var documentDesignHeight: Int = 0,
) : Parcelable {
    private var options: HashMap<*, *>? = HashMap<Any, Any>()

    fun getDocumentDesignHeight(): Int {
        return documentDesignHeight
    }

    fun getDocumentDesignWidth(): Int {
        return documentDesignWidth
    }

    fun getDocumentIcon(): Int? {
        return documentIcon
    }

    fun getDocumentsType(): String = documentsType

    fun getImagePath(): String {
        return imagePath
    }

    /**
     * Falls back to a new empty map when the field is null, so callers never receive null.
     */
    fun getOptions(): HashMap<*, *> {
        return options ?: hashMapOf<String, String>()
    }

    fun getOverlayDesignHeight(): Int {
        return overlayDesignHeight
    }

    fun getTitle(): String = title

    fun getOverlayDesignWidth(): Int {
        return overlayDesignWidth
    }

    fun getScreenOrientation(): Int? {
        return screenOrientation
    }

    /**
     * Photo/snapshot suggestion
     * @return string will be used as suggestion for the user's photo
     */

    fun getSuggestionText(): String = suggestionText

    fun setImagePath(imagePath: String?): RecognitionParams {
        this.imagePath = imagePath ?: ""
        return this
    }

    fun setOverlayDesignHeight(overlayDesignHeight: Int): RecognitionParams {
        this.overlayDesignHeight = overlayDesignHeight
        return this
    }

    fun setOverlayDesignWidth(overlayDesignWidth: Int): RecognitionParams {
        this.overlayDesignWidth = overlayDesignWidth
        return this
    }

    fun setOptions(options: HashMap<*, *>): RecognitionParams {
        this.options = options
        return this
    }

    fun setScreenOrientation(screenOrientation: Int?): RecognitionParams {
        // A null orientation is stored as 0, so after this setter getScreenOrientation returns 0,
        // not null; only the constructor can leave it null.
        this.screenOrientation = if (screenOrientation == null) 0 else screenOrientation
        return this
    }

    fun setTitle(title: String?): RecognitionParams {
        this.title = title ?: ""
        return this
    }


    override fun toString(): String {
        return "RecognitionParams{" +
                "mOptions=" + options +
                ", mDocumentsType='" + documentsType +
                '\''.toString() +
                ", mTitle='" + title + '\''.toString() +
                ", mSuggestionText='" + suggestionText +
                '\''.toString() +
                ", mImagePath='" + imagePath + '\''.toString() +
                ", mDocumentIcon=" + documentIcon +
                ", mOverlayDesignWidth=" + overlayDesignWidth +
                ", mOverlayDesignHeight=" + overlayDesignHeight +
                ", mScreenOrientation=" + screenOrientation +
                ", mDocumentDesignWidth=" + documentDesignWidth +
                ", mDocumentDesignHeight=" + documentDesignHeight +
                '}'.toString()
    }

}
