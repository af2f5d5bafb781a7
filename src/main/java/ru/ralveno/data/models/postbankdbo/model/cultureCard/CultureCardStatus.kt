package ru.ralveno.data.models.postbankdbo.model.cultureCard

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.lantero.Prometheus.R

/**
 * Used by the culture-card status screen and the screens that open it: what the
 * screen shows for each outcome of the card application, and where its action button leads.
 */
enum class CultureCardStatus(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    @StringRes val subtitle: Int,
    @ColorRes val subtitleColor: Int,
    @StringRes val buttonText: Int? = null,
    @DrawableRes val buttonIcon: Int? = null,
    val action: ActionsEnum? = null
) {
    OK(R.drawable.ic_check_circle, R.string.culture_card_status_ok_title, R.string.culture_card_status_ok_subtitle,
        R.color.text_primary, R.string.culture_card_status_ok_button, null, ActionsEnum.DASHBOARD),
    IN_PROGRESS(R.drawable.ic_application_in_progress, R.string.culture_card_status_in_progress_title,
        R.string.culture_card_status_in_progress_subtitle, R.color.text_primary, R.string.culture_card_status_ok_button, null, ActionsEnum.DASHBOARD),
    ERROR(R.drawable.ic_application_error, R.string.culture_card_status_error_title, R.string.culture_card_status_error_subtitle,
        R.color.color_red, R.string.culture_card_status_map_button, R.drawable.ic_map_white_24dp, ActionsEnum.MAP),
    INVALID_PASSPORT(R.drawable.ic_application_error, R.string.culture_card_status_invalid_passport_title,
        R.string.culture_card_status_invalid_passport_subtitle, R.color.color_red, R.string.culture_card_status_application_button, null, ActionsEnum.APPLICATION),
    INVALID(R.drawable.ic_application_error, R.string.culture_card_status_invalid_title, R.string.culture_card_status_invalid_subtitle,
        R.color.color_red, R.string.culture_card_status_promo_button, null, ActionsEnum.PROMO),
    NO_FACE_ERROR(R.drawable.ic_photo_error, R.string.culture_card_status_no_face_title, R.string.culture_card_status_no_face_subtitle,
        R.color.color_red, R.string.culture_card_status_retry_button, null, ActionsEnum.RETRY_PHOTO),
    BIOMETRY_ERROR(R.drawable.ic_biometry_photo_not_fit, R.string.culture_card_status_biometry_title,
        R.string.culture_card_status_biometry_subtitle, R.color.color_red, R.string.culture_card_status_retry_button, null, ActionsEnum.RETRY_PHOTO)
}
