/*
 * Extension helpers on Context for reading device state and content providers, and for small UI
 * chores. Clipboard copies and string-resource toasts go through the toast helpers at the end.
 * Contact avatars are decoded by the private getBitmapFromUri, and getFileName passes content URIs
 * to getFileDisplayName. Each provider query opens and closes its own cursor. Most failures become
 * a null, false, empty or fallback result instead of an exception.
 */
package ru.ralveno.utils.extensions

import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.TelephonyManager
import android.util.Log
import android.util.TypedValue
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment

import java.io.File

import ru.ralveno.utils.Config

/**
 * Выдает флаг включена ли геолокация на устройстве
 *
 *  @return Boolean
 */
fun Context.isLocationEnabled(): Boolean {
    // The safe cast gives null when the service is unavailable, and the null-safe checks below
    // then make the result false.
    val manager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    // Either provider is enough: with GPS off but network location on, this still returns true.
    return manager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true
            || manager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true
}

/**
 * Получить текст из [ClipboardManager]
 */
@Suppress("DEPRECATION")
fun Context.getClipboardText(): String {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    // Only the first clip item is read. A missing service, an empty clipboard or a non-text item
    // all give an empty string.
    return clipboard?.primaryClip?.getItemAt(0)?.text?.toString() ?: ""
}

/**
 * Скопировать текст в буфер
 */
fun Context.copyToClipboard(copiedText: String, label: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    val data = ClipData.newPlainText(label, copiedText)

    // The confirmation toast appears only when the clipboard service was obtained, so no toast
    // means nothing was copied.
    clipboard?.run {
        setPrimaryClip(data)
        showShortToast("Текст скопирован в буфер обмена")
    }
}

/**
 * Конвертация из Dp (density-independent-pixel) в пиксели.
 */
fun Context.dpToPx(sizeInDp: Float): Int {
    // toInt truncates toward zero: 10 dp at density 2.75 gives 27.5 and returns 27.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        sizeInDp,
        resources.displayMetrics
    ).toInt()
}

@Suppress("deprecation")
@RequiresApi(Build.VERSION_CODES.KITKAT)
private fun getBitmapFromUri(uri: Uri, contentResolver: ContentResolver): Bitmap {
    // Below API 28 the deprecated MediaStore loader is used, and from 28 on ImageDecoder reads the
    // same URI. Decoding errors are thrown to the caller, and getContactAvatars catches them.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        MediaStore.Images.Media.getBitmap(contentResolver, uri)
    } else {
        val source = ImageDecoder.createSource(contentResolver, uri)
        ImageDecoder.decodeBitmap(source)
    }
}

//Функция принимает массив телефонов, ищет и возвращает мапу с аватарами, которые там найдены. Если аватар не найден, помещает в мапу нулл.
@RequiresApi(Build.VERSION_CODES.KITKAT)
fun Context.getContactAvatars(numbers: Array<String>): Map<String, Bitmap?> {
    // Every input number gets a key, mapped to null when no photo was found or decoded. An empty
    // array gives an empty map, and repeated numbers share one entry.
    val bitmapMap = mutableMapOf<String, Bitmap?>()
    val contentResolver = this.contentResolver
    numbers.forEach {
        // The number is URI-encoded and appended to the phone lookup filter URI, so the provider
        // matches it against stored numbers.
        val contactUri = Uri.withAppendedPath(
            ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
            Uri.encode(it)
        )
        val cursor = contentResolver.query(contactUri, null, null, null, null)
        var bitmap: Bitmap? = null
        if (cursor != null) {
            // All matching rows are visited, and each decoded photo overwrites the previous one,
            // so the last row with a usable photo wins.
            while (cursor.moveToNext()) {
                val uriIndex = cursor.getColumnIndexOrThrow(ContactsContract.Contacts.PHOTO_URI)
                val uriString = cursor.getString(uriIndex)
                if (uriString != null) {
                    try {
                        val uri = Uri.parse(uriString)
                        bitmap = getBitmapFromUri(uri, contentResolver)
                    } catch (e: Exception) {
                        // A failed decode is only logged and leaves bitmap as an earlier row set
                        // it.
                        Log.e("", "Can't get avatar: $e")
                    }
                }
            }
            cursor.close()
        }
        bitmapMap[it] = bitmap
    }
    return bitmapMap
}


/**
 * Простое конвертирование из векторной или растровой графики во [Bitmap]
 */
fun Context.drawableToBitmap(drawableId: Int): Bitmap? {
    val drawable = ContextCompat.getDrawable(this, drawableId) ?: return null
    // The bitmap takes the drawable's intrinsic pixel size, so a 24 dp vector at density 3 becomes
    // 72 x 72.
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth,
        drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    ) ?: return null

    val canvas = Canvas(bitmap)
    // Bounds cover the whole canvas, so the drawable fills the bitmap when drawn.
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)

    return bitmap
}

/**
 * Получить цвет, сокращенный метод вызова [ContextCompat.getColor]
 */
@ColorInt
fun Context.getColor(@ColorRes id: Int): Int {
    return ContextCompat.getColor(this, id)
}

/**
 *
 * Метод запрашивает данные из книги контактов android пользователя.
 * @return [List] [Triple] содержит элементы:
 * fist - Имя пользователя,
 * second - Его номер телефона,
 * third - Фото профиля пользователя ([String])
 * */
fun Context.getPhoneContacts(): MutableList<Triple<String, String, String?>> {
    // NORMALIZED_NUMBER is read as the key for removing duplicates, while NUMBER is what the
    // caller receives.
    val phones = arrayOf(
        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
        ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER,
        ContactsContract.CommonDataKinds.Phone.NUMBER,
        ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,
        ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI
    )

    // Without contacts permission the query throws SecurityException. It becomes a null cursor,
    // and the method returns an empty list.
    val cursor = try {
        contentResolver.query(
            CommonDataKinds.Phone.CONTENT_URI,
            phones,
            null,
            null,
            null
        )
    } catch (e: SecurityException) {
        null
    }

    val contacts = mutableListOf<Triple<String, String, String?>>()

    // Any exception while reading rows is caught, so the caller gets the triples collected up to
    // that point, and finally closes the cursor in every case.
    try {
        cursor?.apply {
            // Holds the normalized numbers already added, so a number listed in several rows
            // yields only its first triple.
            val phoneSet = hashSetOf<String>()
            val phoneNumberIndex =
                getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER)
            val phoneName = getColumnIndex(CommonDataKinds.Phone.DISPLAY_NAME)
            val contactNumber =
                getColumnIndex(CommonDataKinds.Phone.NUMBER)
            val photoUri =
                getColumnIndex(CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI)
            val hasPhoneNumber =
                getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER)

            while (moveToNext()) {
                // Rows without the phone flag or without a normalized number are skipped.
                if (getInt(hasPhoneNumber) > 0 && !isNull(phoneNumberIndex)) {
                    val phoneNumber = getString(phoneNumberIndex)
                    // add returns false for a number already seen, so a second row with that
                    // number is dropped even if its name differs.
                    if (phoneSet.add(phoneNumber)) {
                        contacts.add(
                            Triple(
                                getString(phoneName),
                                getString(contactNumber),
                                getString(photoUri)
                            )
                        )
                    }
                }
            }
        }
    } catch (e: Exception) {
    } finally {
        cursor?.close()
    }
    return contacts

}

/**
 * runCatching turns any exception from the query or column lookup into null. A null cursor also
 * gives null, and use closes the cursor afterwards.
 */
@SuppressLint("Recycle")
private fun Context.getFileDisplayName(uri: Uri): String? = runCatching {
    contentResolver.query(uri, null, null, null, null)?.use {

        it.moveToFirst()
        it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
    }
}.getOrNull()

/**
 * Получить имя браузера по умолчанию, если он не найден вернет "браузер".
 * @return String
 */
fun Context.getDefaultBrowserName(): String {

    // A bare http URI with ACTION_VIEW resolves to the activity set to handle web links by
    // default.
    val browserIntent = Intent(Intent.ACTION_VIEW, "http://".toUri())

    val resolveInfo = packageManager?.resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY)

    // With no resolved default handler, the package is null and the fixed fallback word is
    // returned.
    val packageName = resolveInfo?.activityInfo?.packageName

    if (packageName != null) {
        // The last dot-separated segment becomes the name: org.example.viewer gives viewer, then
        // Viewer. A name without dots is used whole.
        var appName = packageName.split(".").last()
        if (appName.isNotEmpty()) {
            appName = appName[0].let { firstLetter ->
                ((if (firstLetter.isLowerCase()) {
                    // Title-casing uses Config.RU_LOCALE.
                    firstLetter.titlecase(Config.RU_LOCALE)
                } else {
                    firstLetter.toString()
                }) + appName.substring(1))
            }
        }
        return appName
    }
    return "браузер"
}

/**
 * Получить ресурс drawable через его имя
 */
fun Context.getDrawableByName(drawableResourceName: String): Drawable? {
    // An unknown name gives null here instead of a thrown exception.
    return getDrawableResourceId(drawableResourceName)?.let { drawableId -> ContextCompat.getDrawable(this, drawableId) }
}

/**
 * Сокращенный метод для получение ресурса drawable по AppCompat
 */
fun Context.getDrawableCompat(@DrawableRes id: Int) = AppCompatResources.getDrawable(this, id)

/**
 * Получить Id ресурса drawable через его имя
 */
@SuppressWarnings("deprecation", "InternalInsetResource", "DiscouragedApi")
fun Context.getDrawableResourceId(drawableResourceName: String): Int? {
    val id = resources.getIdentifier(drawableResourceName, "drawable", packageName)
    // getIdentifier returns 0 when this package has no drawable of that name, and 0 is mapped to
    // null.
    return if (id != 0) id else null
}

fun Context.getFileName(uri: Uri): String? = when (uri.scheme) {
    ContentResolver.SCHEME_CONTENT -> getFileDisplayName(uri)
    else -> uri.path?.let(::File)?.name
}

/**
 * Reads the platform dimension navigation_bar_height and returns 0 when that resource is not
 * found.
 */
fun Context.getNavigationBarHeight(): Int {
    var result = 0
    val resourceId =
        resources.getIdentifier("navigation_bar_height", "dimen", "android")
    if (resourceId > 0) {
        result = resources.getDimensionPixelSize(resourceId)
    }
    return result
}
/**
 * Returns a signal indicator for the current network, or null. From API 29 it is the raw value
 * NetworkCapabilities reports, not scaled to the 0..100 range of the older branches.
 */
@Suppress("DEPRECATION")
@SuppressLint("MissingPermission")
fun Context.getSignalStrength(): Int? {
    val connectivityManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)?.signalStrength
    } else {
        // When there is no active network, the mobile network's info is used instead.
        val activeNetworkInfo = connectivityManager?.activeNetworkInfo ?: connectivityManager?.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        when (activeNetworkInfo?.type) {
            ConnectivityManager.TYPE_WIFI -> {
                val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
                wifiManager?.connectionInfo?.let {
                    val numberOfLevels = 4
                    // Four levels give 0..3, so the result is 0, 33, 66 or 100. For example, level
                    // 3 gives 300 / 3 = 100.
                    val wifiLevel = WifiManager.calculateSignalLevel(it.rssi, numberOfLevels)
                    wifiLevel * 100 / (numberOfLevels - 1)
                }
            }
            ConnectivityManager.TYPE_MOBILE -> {
                // Если нет разрешения, то телефон не будет проинициализирован
                val cellInfo: CellInfo? = if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED ) {
                        val telephonyManager = applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                        // Only the first entry of allCellInfo is inspected. A null or empty list
                        // leaves cellInfo null.
                        telephonyManager
                            ?.allCellInfo
                            ?.takeIf { it.isNotEmpty() }
                            ?.get(0)
                } else {
                    null
                }

                // Each recognised cell type maps its 0..4 level to 0..100 in steps of 25, so level
                // 3 gives 75. Other types give null.
                when (cellInfo) {
                    is CellInfoWcdma -> {
                        cellInfo.cellSignalStrength.run {
                            level * 25
                        }
                    }
                    is CellInfoGsm -> {
                        cellInfo.cellSignalStrength.run {
                            level * 25
                        }
                    }
                    is CellInfoLte -> {
                        cellInfo.cellSignalStrength.run {
                            level * 25
                        }
                    }
                    is CellInfoCdma -> {
                        cellInfo.cellSignalStrength.run {
                            level * 25
                        }
                    } else -> null
                }

            }
            else -> null // Something else
        }
    }
}



fun Context.isPackageInstalled(packageName: String): Boolean {
    try {
        // getPackageInfo throws when the package is unknown. That exception, or any other, gives
        // false.
        this.packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        return true
    } catch (e: Exception) {
        return false
    }
}

/**
 * Сокращенный метод вызова короткого [Toast] сообщения
 */
fun Context.showShortToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * Сокращенный метод вызова длинного [Toast] сообщения по id ресурса.
 */
fun Context.showLongToastResource(@StringRes resId: Int) {
    // Resolves the string resource, then shows it through showLongToast.
    val message = getString(resId)
    showLongToast(message)
}

/**
 * Сокращенный метод вызова длинного [Toast] сообщения
 */
fun Context.showLongToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

/**
 * Сокращенный метод вызова длинного [Toast] сообщения из [Fragment]
 */
fun Fragment.showFragmentToast(message: String) {
    // When the fragment is not attached, its context is null and no toast is shown.
    context?.showLongToast(message)
}
