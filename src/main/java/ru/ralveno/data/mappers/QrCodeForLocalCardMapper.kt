/*
 * Turns a local card's QR code payload into a UI model with a decoded bitmap. It returns an empty
 * Optional when the image is not a data URI or fails to decode.
 */
package ru.ralveno.data.mappers

import android.graphics.Bitmap
import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.localCards.QrCodeForLocalCardModel
import ru.ralveno.data.models.localCards.QrCodeForLocalCardUIModel
import ru.ralveno.utils.ImageUtil

class QrCodeForLocalCardMapper: Mapper<QrCodeForLocalCardModel, Optional<QrCodeForLocalCardUIModel>> {

    override fun map(model: QrCodeForLocalCardModel): Optional<QrCodeForLocalCardUIModel> {
        if (!model.image.startsWith("data:image")) return Optional(null)
        // Only the text after the first comma, the data URI payload, goes to the Base64 decoder.
        val bitmapImage: Bitmap? = ImageUtil.decodeBase64(model.image.substringAfter(','))
        if (bitmapImage != null) {
            // A limit of exactly -1.0 gives a null MoneyModel, and any other value, zero included,
            // is wrapped.
            return Optional(QrCodeForLocalCardUIModel(
                bitmapImage,
                model.width,
                model.height,
                model.term,
                if (model.availableLimitAmount != -1.0) MoneyModel(model.availableLimitAmount) else null
            ))
        } else return Optional(null)
    }
}
