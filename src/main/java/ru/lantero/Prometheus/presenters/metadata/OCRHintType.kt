/*
 * Lists the document kinds an OCR hint can name, each tied to a lowercase, hyphenated text key.
 */
package ru.lantero.Prometheus.presenters.metadata

enum class OCRHintType private constructor(key: String) {

    kUndefined(""),
    kPassport("passport"),
    kForeignPassport("foreign-passport"),
    kCard("card"),
    kDriverLicense("driver-license"),
    kSts("sts"),
    kSnils("snils");

    private val mKey: String

    init {
        mKey = key
    }

    /**
     * Returns the key rather than the constant name, so kForeignPassport prints as
     * foreign-passport.
     */
    override fun toString(): String {
        return mKey
    }

    companion object {

        private var mValuesMap: Map<String, OCRHintType>? = null
    }
}
