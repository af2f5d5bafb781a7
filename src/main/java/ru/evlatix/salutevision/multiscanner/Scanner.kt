/*
 * Thin facade that exposes a ScannerWrapper's model descriptions and forwards each read, with its
 * optional region rect, straight to it.
 */
package ru.evlatix.salutevision.multiscanner

import android.graphics.RectF
import ru.evlatix.salutevision.core.data.SaluteVisionImage
import ru.evlatix.salutevision.core.data.SaluteVisionRecognition

class Scanner(
    val wrapper: ScannerWrapper
) {
    val modelsDescription: List<String> = wrapper.modelsDescription

    fun read(image: SaluteVisionImage, rect: RectF?): List<SaluteVisionRecognition> =
        wrapper.read(image, rect)

}
