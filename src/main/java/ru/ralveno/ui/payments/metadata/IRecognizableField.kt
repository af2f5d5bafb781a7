/*
 * Declares what a form field offers to show recognition results: status or error text, invalid or
 * neutral marking, its text value and a recognized flag, plus a listener for status changes.
 */
package ru.ralveno.ui.payments.metadata

interface IRecognizableField {

    interface RecognitionStatusListener {

        /**
         * @param mode if true recognition done successfully, false otherwise
         */
        fun onStatusChanged(mode : Boolean)
    }

    fun setError(stringRes : Int)

    fun setRecognitionValid(errorText : String)

    fun setRecognitionInvalid(errorText : String)

    fun markInvalid()

    fun markNeutral()

    fun isFilled(): Boolean

    fun isRecognized() : Boolean

    fun getText() : String?

    fun setText(text : String?)

    fun setSuccessRecognitionStatus(mode : Boolean)

}
