/*
 * Recognizes text in CameraX frames with ML Kit and reports a Russian-format phone number only
 * after the same number has been matched more than five times. recognize passes each frame to the
 * recognizer. Its success listener hands the text to findPhone, which counts digit strings in a
 * map kept across frames and returns a number once one passes the threshold. After the first hit
 * phoneFound stays true, so later frames on this instance never call success again.
 */
package ru.ralveno.camerascanner.data.repository

import android.content.Context
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import ru.ralveno.applogger.api.model.EventCategory
import ru.ralveno.applogger.api.model.EventSubType
import ru.ralveno.applogger.api.model.EventType
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.ralveno.camerascanner.domain.repositories.PhoneScannerRepository

class PhoneScannerRepositoryImpl(
    private val context: Context,
    private val logger: IAppLogger,
) : PhoneScannerRepository {
    private val recognizer: TextRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
    private var scanning = true
    private var phoneFound = false

    // Map для подсчёта похожих номеров
    private val phoneCounts = mutableMapOf<String, Int>()

    override fun recognize(imageProxy: ImageProxy, success: (String) -> Unit, error: (String?) -> Unit) {
        imageProxy.image?.let { mediaImage ->
            val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
            // The complete listener runs after either success or failure, so the frame is closed
            // in both cases and the camera can deliver the next one.
            recognizer.process(image)
                .addOnSuccessListener { visionText ->
                    if (!scanning || phoneFound) return@addOnSuccessListener
                    val text = visionText.text
                    val foundPhone = findPhone(text)
                    if (foundPhone != null) {
                        phoneFound = true
                        success(foundPhone)
                    }
                }
                .addOnFailureListener {
                    error(it.message)
                }
                .addOnCompleteListener {
                    imageProxy.image?.close()
                    imageProxy.close()
                }
        }
    }

    // Функция для поиска номера телефона
    private fun findPhone(text: String): String? {
        // Регулярное выражение для обоих форматов
        val regex = Regex("(?:(?:\\+7|8)[\\s\\-]?)?\\(?(\\d{3})\\)?[\\s\\-]?(\\d{3})[\\s\\-]?(\\d{2})[\\s\\-]?(\\d{2})")
        // Each match counts once, even a repeat within the same frame. The count map lives across
        // calls and is cleared only on a hit.
        val matches = regex.findAll(text)
        for (match in matches) {
            // Only the four digit groups are kept, so the prefix and separators drop out: "8 (912)
            // 345-67-89" gives "9123456789".
            val digits = match.groupValues.drop(1).joinToString("").replace("(", "").replace(")", "")
            phoneCounts[digits] = phoneCounts.getOrDefault(digits, 0) + 1
            // номер считается найденным, когда он распознан больше 5 раз
            if ((phoneCounts[digits] ?: 0) > 5) {
                // Clearing drops the counts of every other candidate too, so a later search starts
                // from zero.
                phoneCounts.clear()

                logger.log(
                    NewLoggerModel(
                        type = EventType.MOBILE_PHONE.key,
                        subType = EventSubType.SUCCESS.key,
                        category = EventCategory.SCAN.key,
                    )
                )

                // The prefix is always rebuilt as +7, whatever was read, so the example above
                // returns "+79123456789".
                return "+7$digits"
            }
        }
        return null
    }

    companion object
}
