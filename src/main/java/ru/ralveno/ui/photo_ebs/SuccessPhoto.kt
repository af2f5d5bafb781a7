/*
 * Holds the success state: header text, button text, the liveness outcome and the web-view URL
 * built by handleResult, all compared by value.
 */
package ru.ralveno.ui.photo_ebs

class SuccessPhoto(
    val text: String?,
    val button: String?,
    private val livenessFailed: Boolean,
    private val webViewUrl: String
) : PhotoLivenessEbsViewState() {

    /**
     * Equal only when text, button, livenessFailed and webViewUrl all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessPhoto) return false

        if (text != other.text) return false
        if (button != other.button) return false
        if (livenessFailed != other.livenessFailed) return false
        if (webViewUrl != other.webViewUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        result = 31 * result + (button?.hashCode() ?: 0)
        // livenessFailed adds 1231 for true or 1237 for false, as the JVM Boolean hash does;
        // webViewUrl is non-null, so its hash is taken directly.
        result = 31 * result + livenessFailed.hashCode()
        result = 31 * result + webViewUrl.hashCode()
        return result
    }

    /**
     * The private fields are printed too, so any log of this state includes the full URL with
     * appId.
     */
    override fun toString(): String {
        return "SuccessPhoto(text=$text, button=$button, livenessFailed=$livenessFailed, webViewUrl=$webViewUrl)"
    }

}
