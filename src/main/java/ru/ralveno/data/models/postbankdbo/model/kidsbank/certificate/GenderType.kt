/*
 * Lists two genders, each holding two Android string resource IDs: one for its plain description
 * and one for its recognition description.
 */
package ru.ralveno.data.models.postbankdbo.model.kidsbank.certificate

import androidx.annotation.StringRes
import ru.ralveno.core.R

enum class GenderType(
    @StringRes val description: Int,
    @StringRes val recognitionDescription: Int
) {
    BOY(
        description = R.string.gender_boy,
        recognitionDescription = R.string.gender_boy_recognition
    ),
    GIRL(
        description = R.string.gender_girl,
        recognitionDescription = R.string.gender_girl_recognition
    )
}
