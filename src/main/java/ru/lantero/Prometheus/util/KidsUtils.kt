/*
 * Supports the child birth-certificate flow in three ways. It configures the document recognition
 * scan. It reads the scanned image back from the cache directory as JPEG bytes. It prefills form
 * views from recognized strings, but only while the user has not already set a value. Gender and
 * relation option lists hold each enum's JSON tree as the value and a string resource as the
 * label. selectGender ties these together: it matches recognized text against each GenderType's
 * recognition description, then finds the selector item whose value string equals that enum's
 * name.
 */
package ru.lantero.Prometheus.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import io.reactivex.functions.Consumer
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.ui.widget.kidsbank.ChildCalendarView
import ru.lantero.Prometheus.ui.widget.kidsbank.ChildSelectorView
import ru.lantero.Prometheus.util.text.validator.ValidatedField
import ru.ralveno.data.models.postbankdbo.model.common.AvailableValueModel
import ru.ralveno.data.models.postbankdbo.model.kidsbank.certificate.GenderType
import ru.ralveno.data.models.postbankdbo.model.kidsbank.certificate.RelationType
import ru.ralveno.recognition.model.RecognitionParams
import ru.ralveno.utils.data.GsonUtils

object KidsUtils {

    private val TAG = KidsUtils::class.java.simpleName

    /**
     * The image path set here is the same cache path that getCertificateBytes later reads back, so
     * the two must stay in step.
     */
    fun createRecognitionParams(context: Context): RecognitionParams {
        val regions = "rus.birth_certificate.*"
        val sdkApi = "217"
        val template = "306"

        val recognitionOptions = HashMap<String, String>()
        recognitionOptions["birth_certificate.extractTemplateImages"] = "true"
        return RecognitionParams(regions, sdkApi, template)
                .setImagePath(getBirthCertificatePath(context))
                .setScreenOrientation(1)
                .setOverlayDesignWidth(320)
                .setOverlayDesignHeight(412)
                .setTitle(context.getString(R.string.kids_ocr_hint))
                .setOptions(recognitionOptions)
    }

    /**
     * Positions below minLength use minMask and the rest use optionalMask. For example, (2, 'A',
     * 3, 'B') gives indexes 0 and 1 as 'A' and indexes 2 to 4 as 'B', returning "[AABBB]". A total
     * of zero or less returns "[]".
     */
    fun buildMaskPattern(minLength: Int, minMask: Char, optionalLength: Int, optionalMask: Char): String {
        val total = minLength + optionalLength

        val s = StringBuilder()
        repeat(total) { index ->
            s.append(if (index > minLength - 1) optionalMask else minMask)
        }

        return "[$s]"
    }

    /**
     * The pattern comes from a string resource, and a new SimpleDateFormat is built on each call
     * with the default locale and time zone.
     */
    fun formatDate(context: Context, date: Long): String {
        val outFormat = SimpleDateFormat(context.getString(R.string.common_simple_date_format))
        return outFormat.format(Date(date))
    }

    /**
     * Keeps only digits and '+', so "+1 (234) 56-78" becomes "+12345678".
     */
    fun normalizePhone(phone: String) = phone.replace(Regex("[^0-9+]"), "")

    fun createGenderItems(context: Context): List<AvailableValueModel> {
        val items = mutableListOf<AvailableValueModel>()

        items.add(AvailableValueModel(GsonUtils.toJsonTree(GenderType.BOY), context.getString(GenderType.BOY.description), ""))
        items.add(AvailableValueModel(GsonUtils.toJsonTree(GenderType.GIRL), context.getString(GenderType.GIRL.description), ""))

        return items
    }

    /**
     * A selection of -1 means nothing is chosen, and an empty item list also returns null.
     */
    fun getSelectedItem(cv: ChildSelectorView): AvailableValueModel? {
        return if (cv.getItems().isNotEmpty() && cv.getSelection() != -1)
            cv.getItems()[cv.getSelection()]
        else
            null
    }

    fun toMillis(date: Date?): Long? {
        return date?.time
    }

    fun createRelationItems(context: Context): List<AvailableValueModel> {
        val items = mutableListOf<AvailableValueModel>()

        items.add(AvailableValueModel(GsonUtils.toJsonTree(RelationType.FATHER), context.getString(RelationType.FATHER.description), ""))
        items.add(AvailableValueModel(GsonUtils.toJsonTree(RelationType.MOTHER), context.getString(RelationType.MOTHER.description), ""))

        return items
    }

    /**
     * Returns null when no captured image exists or it cannot be decoded; otherwise the bitmap is
     * re-encoded as JPEG at quality 100.
     */
    fun getCertificateBytes(context: Context?): ByteArray? {
        val file = File(getBirthCertificatePath(context))
        if (!file.exists()) {
            Log.d(TAG, "Can't upload birth certificate. File doesn't exist!")
            return null
        }

        val bm = BitmapFactory.decodeFile(file.path) ?: return null
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)

        return baos.toByteArray()
    }

    /**
     * Overwrites the text and revalidates unless isEmpty() is true while the text is non-empty. A
     * null newValue is written as an empty string.
     */
    fun setFieldIfEmpty(field: ValidatedField, newValue: String?) {
        if (field.isEmpty() && !field.getText().isNullOrEmpty())
            return
        field.setText(newValue.orEmpty())
        field.validate()
    }

    fun applyBirthDate(cv: ChildCalendarView, newValue: String?) {
        // Because && binds tighter than ||, this returns early when a custom date is already
        // present or when there is no recognized value.
        if (cv.hasCurrentDate() && cv.isCustomDateSet() || newValue.isNullOrEmpty())
            return

        val context = cv.context

        // Uses the certificate date format resource; an unparseable string gives null and leaves
        // the view unchanged.
        val date: Date? = parseDate(context, newValue!!)
        if (date != null) {
            val calendar = Calendar.getInstance()

            // One calendar is shifted twice: today minus 14 years is the lower border, and adding
            // 8 gives today minus 6 years. Both borders are exclusive.
            calendar.add(Calendar.YEAR, -14)
            val minBorder = calendar.time

            calendar.add(Calendar.YEAR, 8)
            val maxBorder = calendar.time

            // value is between 6 and 14 years ago
            if (date.after(minBorder) && date.before(maxBorder)) {
                cv.setCurrentDateNow(date)
            }
        }
    }

    fun selectGender(sv: ChildSelectorView, newValue: String?, onSelect: Consumer<AvailableValueModel>) {
        // Skips when a valid selection already exists or the recognized text is empty.
        if (sv.getSelection() != -1 && sv.isValueValid || newValue.isNullOrEmpty())
            return

        val context = sv.context

        val genderType: GenderType? = findGenderType(context, newValue!!)
        if (genderType != null) {
            val relationIndex: Int? = indexOfRelationType(sv.getItems(), genderType)
            if (relationIndex != null) {
                sv.applySelection(relationIndex)
                try {
                    // Takes the item at the same index from a freshly built gender list, which
                    // assumes the selector holds items in createGenderItems order. Any exception
                    // from indexing or the callback is swallowed.
                    onSelect.accept(createGenderItems(sv.context)[relationIndex])
                } catch (ignore: Exception) {
                }
            }
        }
    }

    private fun parseDate(context: Context, dateString: String): Date? {
        val outFormat = SimpleDateFormat(context.getString(R.string.kids_certificate_date_format))

        return try {
            outFormat.parse(dateString)
        } catch (e: ParseException) {
            null
        }

    }

    /**
     * Requires an exact string match against each type's recognition description; the first match
     * wins.
     */
    private fun findGenderType(context: Context, value: String?): GenderType? {
        for (type in GenderType.values()) {
            if (value == context.getString(type.recognitionDescription)) {
                return type
            }
        }
        return null
    }

    private fun getBirthCertificatePath(context: Context?) =
            context?.cacheDir?.absolutePath + File.separator + "birthCertificate"

    /**
     * Each item is force-cast to a non-null AvailableValueModel, so a null or other type throws.
     */
    private fun indexOfRelationType(years: List<*>?, type: GenderType?): Int? {
        if (years == null || type == null) {
            return null
        }

        for (i in 0 until years.size) {
            val yearModel = years[i]!! as AvailableValueModel
            if (yearModel.value?.asString == type.name) {
                return i
            }
        }
        return null
    }

}
