/*
 * Lists two parent relations, each holding the Android string resource ID of its description.
 */
package ru.ralveno.data.models.postbankdbo.model.kidsbank.certificate

import androidx.annotation.StringRes
import ru.ralveno.core.R

enum class RelationType(
    @StringRes val description: Int
) {
    FATHER(description = R.string.relation_father),
    MOTHER(description = R.string.relation_mother)
}
