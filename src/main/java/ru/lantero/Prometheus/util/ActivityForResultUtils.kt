/*
 * Launches contact, phone, card-scan and OCR pickers for a result, then turns the returned intents
 * into Callback calls. Each start method tags its launch with a request code. The host activity or
 * fragment passes its onActivityResult arguments to handleActivityResult, which picks a private
 * handler by request code and reports whether the code was recognised. Handlers read intent extras
 * or query the contacts provider through the given Context. They often call nothing when the
 * intent is null or a query finds no row. SimpleCallback supplies empty implementations, so a
 * caller overrides only the results it expects.
 */
package ru.lantero.Prometheus.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import io.card.payment.CreditCard

import ru.ralveno.camerascanner.ui.ocr.Field
import ru.ralveno.camerascanner.ui.ocr.OCRScannerActivity
import ru.ralveno.camerascanner.ui.ocr.OCRScannerActivity.SessionType
import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.geo.ValueModel
import ru.ralveno.utils.data.container.BaseUtilityContainer
import ru.ralveno.utils.data.container.IconTextCellUtilityContainer

/**
 * Утилита для работы с ActivityForResult
 */
object ActivityForResultUtils {

    /**
     * Request codes link each launch to the handler that handleActivityResult chooses. Email,
     * contract and option codes have no start method here and are only matched when their results
     * arrive.
     */
    private const val REQUEST_SCAN_CARD = 1001
    private const val REQUEST_PHONE_BOOK = 1002
    private const val REQUEST_EMAIL = 1003
    private const val REQUEST_ADD_CONTACT = 1004
    private const val REQUEST_SCAN_OCR_SNILS = 1015
    private const val REQUEST_CONTRACT_SELECT = 1020
    private const val REQUEST_OPTION_SELECT = 1021

    /**
     * Handles two result shapes: a card.io CreditCard under its scanResult extra, and an OCR
     * result carrying CALLBACK_PATH plus a list of fields. The two blocks run independently, and
     * each reports through its own onCardScanned call.
     */
    private fun handleCardScanResult(data: Intent?, callback: Callback?) {
        data?.let { intent ->
            if (intent.hasExtra("io.card.payment.scanResult")) {
                val scanResult = intent.getParcelableExtra<CreditCard>("io.card.payment.scanResult")
                // Whitespace is stripped, so "1234 5678" becomes "12345678". A missing card or
                // number exits the whole function through this return, which also skips the OCR
                // block below.
                val cardNumber = scanResult?.formattedCardNumber?.replace(Regex("\\s+"), "") ?: return
                val year = scanResult.expiryYear
                val month = scanResult.expiryMonth
                callback?.onCardScanned(null, cardNumber, month, year)
            }
        }

        data?.extras?.let { bundle ->
            val path = bundle.getString("CALLBACK_PATH") ?: return
            val fields = bundle.getParcelableArrayList<Field>("fields")
            var cardNumber = ""
            var experied = ""
            fields?.let {
                // If a name repeats, the last field with that name wins. A missing field leaves
                // its value empty, so cardNumber can be reported as "".
                for (field in fields) {
                    if (field.name == "number") {
                        cardNumber = field.value
                    }
                    if (field.name == "expiry_date") {
                        experied = field.value
                    }
                }
            }
            // Spaces are removed before splitting, so "12 / 25" becomes "12/25", giving month 12
            // and year 25. The input "12/2x" gives month 12 and year 0. The year is kept as
            // written and not widened to four digits.
            experied = experied.replace(" ", "")
            val separator1 = experied.indexOf('/')
            var month = 0
            var year = 0
            // Without a separator both month and year stay 0; a bad month also leaves the year at 0
            if (separator1 != -1) {
                try {
                    month = experied.substring(0, separator1).toInt()
                    year = try {
                        experied.substring(separator1 + 1).toInt()
                    } catch (e: NumberFormatException) {
                        0
                    }
                } catch (e: NumberFormatException) {
                    month = 0
                }
            }
            // Reached even when no fields came back, in which case it reports an empty number with
            // month and year 0.
            callback?.onCardScanned(path, cardNumber, month, year)

        }
    }

    /**
     * On RESULT_OK the returned URI is queried for its NUMBER column. Any other result code
     * reports null.
     */
    private fun handlePhoneResult(context: Context, resultCode: Int, data: Intent?, callback: Callback?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                val contactUri: Uri? = data?.data
                // With RESULT_OK but no URI, or with an empty cursor, no callback is made.
                contactUri?.let {
                    val proj = arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    context.contentResolver.query(contactUri, proj, null, null, null)?.apply {
                        if (moveToFirst()) {
                            val number = getString(getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                            close()
                            // Keeps only digits. When more than ten remain, it takes indices 1
                            // through 10, dropping the first digit: "+7 (900) 000-00-00" gives
                            // "79000000000" and then "9000000000". Ten or fewer digits pass
                            // unchanged.
                            val correctNumber = number.replace(Regex("\\D"), "").let {
                                if (it.length > 10) {
                                    it.substring(1..10)
                                } else {
                                    it
                                }
                            }
                            callback?.onPhoneNumberPicked(correctNumber)
                            close()
                        } else {
                            close()
                        }
                    }
                }
            }
            else -> {
                callback?.onPhoneNumberPicked(null)
            }
        }
    }

    /**
     * Only an OK result with a URI and at least one row reaches onEmailPicked. Any other result
     * produces no callback at all.
     */
    private fun handleEmailResult(context: Context, resultCode: Int, data: Intent?, callback: Callback?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Get the URI and query the content provider for the email address
            val contactUri = data.data ?: return
            val projection = arrayOf(ContactsContract.CommonDataKinds.Email.DATA)

            context.contentResolver.query(
                contactUri,
                projection, null, null, null
            )
                ?.apply {
                    if (moveToFirst()) {
                        val email = getString(getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA))
                        callback?.onEmailPicked(email)
                    }
                    close()
                }
        }
    }

    /**
     * Runs two queries. The picked contact's row gives an id and a display name, then the phone
     * table is searched for a mobile number with that contact id.
     */
    private fun handleContactResult(context: Context, resultCode: Int, data: Intent?, callback: Callback?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Get the URI and query the content provider for the contact id and name
            val contactUri = data.data ?: return
            val projection = arrayOf(
                ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
            )
            context.contentResolver.query(contactUri, projection, null, null, null)
                ?.apply {
                    if (moveToFirst()) {
                        // The id becomes the single argument bound to the "?" placeholder, while
                        // TYPE_MOBILE is concatenated into the selection as a literal.
                        val columnPos = arrayOfNulls<String>(1)
                        columnPos[0] =
                            getString(getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID))

                        val accName = getString(getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                        // The first cursor is closed before the nested query opens the second one.
                        close()

                        // Find mobile phone number of that contact
                        context.contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? AND " + ContactsContract.CommonDataKinds.Phone.TYPE + " = " + ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,
                            columnPos,
                            null
                        )
                            ?.apply {
                                if (moveToFirst()) {
                                    val accNumber =
                                        getString(getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                                    close()
                                    // Only the first matching mobile number is used. A contact
                                    // without a mobile number produces no callback.
                                    callback?.onContactPicked(accName, accNumber)
                                } else {
                                    close()
                                }
                            }
                    } else {
                        close()
                    }
                }
        }
    }

    /**
     * Forwards type, path and fields without checks and ignores the result code. Each argument is
     * null when its extra is missing, and the type is also null when the extra has another class.
     */
    private fun handleOcrResult(data: Intent?, callback: Callback?) {
        data?.let { dataIntent ->
            callback?.onOcrSessionResult(
                dataIntent.extras?.getSerializable("type") as? SessionType,
                dataIntent.extras?.getString("CALLBACK_PATH"),
                dataIntent.extras?.getParcelableArrayList<Field>("fields")
            )
        }
    }

    private fun handleContractResult(resultCode: Int, data: Intent?, callback: Callback?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            val container = data.getParcelableExtra<BaseContainer>("KEY_CONTRACT_CONTAINER")
            // Branch order decides the callback: a contract container is checked before a utility
            // container, and any other non-null container goes to onContainerReceived. A null
            // extra calls nothing.
            when {
                container is BaseContractContainer<*> ->
                    callback?.onContractSelected(container)

                container is BaseUtilityContainer -> {
                    // A utility container becomes a ValueModel of its id and, only for icon-text
                    // cells, its text. Other utility kinds get an empty string.
                    callback?.onValueModelReceived(
                        ValueModel(
                            container.id,
                            if (container is IconTextCellUtilityContainer) container.text.toString() else ""
                        )
                    )
                }

                container != null -> callback?.onContainerReceived(container)
            }
        }
    }

    private fun handleValueModelResult(resultCode: Int, data: Intent?, callback: Callback?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            val model = data.getParcelableExtra<ValueModel>("KEY_VALUE_MODEL")
            // The model is passed on even when the extra is absent, so receivers must accept null.
            callback?.onValueModelReceived(model)
        }
    }

    /**
     * Вызвать для обработки результатов
     *
     * @param context - context
     * @param requestCode - request code
     * @param resultCode - result code
     * @param data - data
     * @param callback - callback
     */
    fun handleActivityResult(
        context: Context,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        callback: Callback?
    ): Boolean {
        // Returns true for every recognised request code, whatever the result code, so callers can
        // stop their own dispatch. Unknown codes return false.
        when (requestCode) {
            REQUEST_SCAN_CARD -> {
                handleCardScanResult(data, callback)
                return true
            }

            // OCR scanner sessions
            1011,
            1012,
            1013,
            REQUEST_SCAN_OCR_SNILS,
            1016,
            2122 -> {
                handleOcrResult(data, callback)
                return true
            }

            REQUEST_PHONE_BOOK -> {
                handlePhoneResult(context, resultCode, data, callback)
                return true
            }

            REQUEST_EMAIL -> {
                handleEmailResult(context, resultCode, data, callback)
                return true
            }

            REQUEST_ADD_CONTACT -> {
                handleContactResult(context, resultCode, data, callback)
                return true
            }

            REQUEST_CONTRACT_SELECT -> {
                handleContractResult(resultCode, data, callback)
                return true
            }

            REQUEST_OPTION_SELECT -> {
                handleValueModelResult(resultCode, data, callback)
                return true
            }

            else -> return false
        }
    }

    /**
     * Starts the picker only if some activity can handle the intent; otherwise nothing happens.
     * Its result arrives as REQUEST_ADD_CONTACT and goes to handleContactResult.
     */
    fun startContactPicker(activity: FragmentActivity) {
        val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
        intent.let {
            if (it.resolveActivity(activity.packageManager) != null) {
                activity.startActivityForResult(it, REQUEST_ADD_CONTACT)
            }
        }
    }

    fun startPhonePicker(fragment: Fragment) {
        // Asks for phone content so that handlePhoneResult can read NUMBER from the returned URI.
        // Unlike startContactPicker, it starts without checking for a handler.
        val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI).apply {
            type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
        }
        fragment.startActivityForResult(intent, REQUEST_PHONE_BOOK)
    }

    /**
     * Starts the scanner in card mode. The result returns under REQUEST_SCAN_CARD, where
     * handleCardScanResult reads the path back from CALLBACK_PATH.
     */
    fun startCardScanner(fragment: Fragment, path: String?, isScanExpire : Boolean) {
        Intent(fragment.context, OCRScannerActivity::class.java).apply {
            val session = SessionType.CARD_SESSION
            putExtra("OCR_TYPE", session)
            putExtra("CALLBACK_PATH", path)
            putExtra("isScanExpire", isScanExpire)
            fragment.startActivityForResult(this, REQUEST_SCAN_CARD)
        }
    }

    /**
     * Starts the scanner in SNILS mode. Its result goes through handleOcrResult, not through the
     * card handler.
     */
    fun startSnilsScanner(fragment: Fragment) {
        val ocrSnilsIntent = Intent(fragment.context, OCRScannerActivity::class.java).apply {
            putExtra("OCR_TYPE", SessionType.SNILS_SESSION)
        }
        fragment.startActivityForResult(ocrSnilsIntent,
            REQUEST_SCAN_OCR_SNILS)
    }

    /**
     * Receives decoded results. onValueModelReceived is reached from both contract-selection and
     * option-selection results.
     */
    interface Callback {
        /**
         * Колбек на получение имейла
         *
         * @param email - email
         */
        fun onEmailPicked(email: String)

        /**
         * Колбек на получение имени контакта
         *
         * @param name - имя контакта
         * @param phone - номер телефона контакта
         */
        fun onContactPicked(name: String, phone: String)

        /**
         * Колбек на выбор телефонного номера
         *
         * @param number - телефонный номер
         */
        fun onPhoneNumberPicked(number: String?)

        /**
         * Колбек на сканирование карты
         * Вернется, когда информация была получена как из CardIO, так и из [OCRScannerActivity]
         *
         * @param callbackPath путь для того, чтобы отловить результат ocr сессии, null в случае обычного скана
         * @param cardNumber   - номер сканированной карты
         * @param month        - месяц, до которого действует карта
         * @param year         - год, до которого действует карта
         */
        fun onCardScanned(callbackPath: String?, cardNumber: String, month: Int, year: Int)

        /**
         * Колбек на обработку результата сессии OCR
         *
         * @param sessionType  тип выполненной сессии
         * @param callbackPath путь для callback отловки результата
         * @param fields       полученные поля
         */
        fun onOcrSessionResult(sessionType: SessionType?, callbackPath: String?, fields: ArrayList<Field>?)

        /**
         * Колбек на получение контейнера со страницы контрактов
         *
         * @param container полученный контейнер
         */
        fun onContractSelected(container: BaseContractContainer<*>)

        /**
         * Колбек на получение value item
         *
         * @param model полученная модель
         */
        fun onValueModelReceived(model: ValueModel?)

        /**
         * Колбек на получение контейнера
         *
         * @param container полученный контейнер
         */
        fun onContainerReceived(container: BaseContainer)
    }

    /**
     * Empty implementations, so a subclass overrides only the callbacks for the requests it
     * starts.
     */
    abstract class SimpleCallback : Callback {
        override fun onEmailPicked(email: String) {}

        override fun onContactPicked(name: String, phone: String) {}

        override fun onPhoneNumberPicked(number: String?) {}

        override fun onCardScanned(callbackPath: String?, cardNumber: String, month: Int, year: Int) {}

        override fun onOcrSessionResult(sessionType: SessionType?, callbackPath: String?, fields: ArrayList<Field>?) {}

        override fun onContractSelected(container: BaseContractContainer<*>) {}

        override fun onValueModelReceived(model: ValueModel?) {}

        override fun onContainerReceived(container: BaseContainer) {}
    }
}
