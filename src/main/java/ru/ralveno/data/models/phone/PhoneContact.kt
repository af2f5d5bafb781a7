package ru.ralveno.data.models.phone

data class PhoneContact(
    val name: String,
    val number: String,
    val imageUri: String? = null
) {
    companion object {
        /**
         * Ten trailing digits: "+7 (912) 345-67-89" yields "9123456789"; shorter inputs stay
         * whole.
         */
        private const val FIXED_PHONE_NUMBER_SYMBOL_COUNT = 10
        private const val NON_DIGIT_REGEX = "[^\\d]"
    }

    // Keeps only the digits and drops the leading country code
    fun getNumberWithoutCode(): String =
        number.replace(Regex(NON_DIGIT_REGEX), "").takeLast(FIXED_PHONE_NUMBER_SYMBOL_COUNT)
}
