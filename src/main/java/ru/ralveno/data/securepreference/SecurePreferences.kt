package ru.ralveno.data.securepreference

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import android.util.Log
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * SharedPreferences aналог, который использует 256 битное шифрование
 */
@SuppressLint("GetInstance")
class SecurePreferences
/**
 * Constructor for the SecurePreferences class
 *
 * @param context         The Context of the current application state
 * @param preferenceName  The name of the preference file
 * @param secureKey       The private key used to encode the prefences
 * @param encryptKeys     Whether or not the keys of the preferences will be encrypted
 */
(context: Context, preferenceName: String?, secureKey: String, encryptKeys: Boolean) {
    // If the constructor fails partway, fields set so far stay as they are. If preferences is
    // still null, reads return null or the default, contains is false, and writes do nothing.
    private var preferences: SharedPreferences? = null
    private var encryptCipher: Cipher? = null
    private var decryptCipher: Cipher? = null
    private var KeyCipher: Cipher? = null
    // Set only after the ciphers and preferences are ready. Until then keys are used as given.
    private var encryptKeys: Boolean = false

    init {
        try {
            encryptCipher = Cipher.getInstance(PREFERENCE_ENCRYPTION_ALGORITHM)
            decryptCipher = Cipher.getInstance(PREFERENCE_ENCRYPTION_ALGORITHM)
            // Ключи шифруются детерминированно, чтобы по ним можно было искать
            KeyCipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            // Ciphers are set up before the preferences file is opened, so a cipher failure leaves
            // preferences null.
            initCiphers(secureKey)
            preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
            this.encryptKeys = encryptKeys
        } catch (e: GeneralSecurityException) {
        } catch (e: UnsupportedEncodingException) {
        }
    }

    /**
     * Stores the value in the preferences file, in an encrypted form
     *
     * @param key     The name of the preference to modify
     * @param value   The value to store in the file (will be encrypted)
     */
    private fun storeValue(key: String?, value: String) {
        // If encryption fails, encodedValue is null, and putString with null removes the entry
        // rather than storing text.
        val encodedValue = encryptValue(value, encryptCipher)
        preferences?.edit()?.putString(key, encodedValue)?.apply()
    }

    /**
     * Encrypts the key
     *
     * @param plainText The value to encrypt
     * @return Encrypted value or the original if it should it shouldn't encrypt it
     */
    private fun encryptKey(plainText: String): String? {
        return if (this.encryptKeys) {
            // Without an IV, the same key name always encrypts to the same Base64 string. That is
            // what lets contains and getString find a stored entry.
            encryptValue(plainText, KeyCipher)
        } else plainText

    }

    /**
     * Clear all of the preferences
     */
    fun clear() {
        val editor = preferences?.edit()
        editor?.clear()?.apply()
    }

    /**
     * Check to see if the preference contains a key
     *
     * @param key The key to check
     * @return True if the preference exists (false otherwise)
     */
    operator fun contains(key: String): Boolean {
        // Returns false when the preferences file could not be opened.
        return preferences?.let { it.contains(encryptKey(key)) } ?: false
    }

    /**
     * Hashes the given string for the AES256 key
     *
     * @param input The string to hash
     * @return the SHA256 hashed value of the input string's UTF-8 encoded string value
     */
    @Throws(NoSuchAlgorithmException::class)
    protected fun digestKey(input: String): ByteArray {
        // SHA-256 always yields 32 bytes, which selects AES-256 whatever the length of the secure
        // key.
        val messageDigest = MessageDigest.getInstance("SHA-256")
        messageDigest.reset()
        return messageDigest.digest(input.toByteArray(Charset.forName(UNICODE_FORMAT)))
    }

    /**
     * Decrypts a previously encrypted value with the decryptCipher
     *
     * @param securedEncodedValue   The encrypted value
     * @return The decrypted value as a string
     */
    protected fun decryptValue(securedEncodedValue: String?): String? {
        var securedValue: ByteArray?
        securedValue = try {
            // Null or malformed Base64 is logged and gives null.
            Base64.decode(securedEncodedValue, Base64.NO_WRAP)
        } catch (e: Exception) {
            Log.e("SecurePreferences", "SecurePreferences: " + e.message)
            return null
        }

        // A wrong key or bad padding makes runCipher return null, so this also returns null.
        val value = runCipher(decryptCipher, securedValue!!)
        return if (value != null) {
            try {
                String(value, Charset.forName(UNICODE_FORMAT))
            } catch (e: UnsupportedEncodingException) {
                null
            }
        } else {
            null
        }
    }

    /**
     * Encrypts the value
     *
     * @param value The value to encrypt
     * @param writer The reader to use when storing the encrypted value
     * @return  Base64 encoded value or null if this should not encrypt it
     */
    protected fun encryptValue(value: String, writer: Cipher?): String? {
        try {
            val secureValue = runCipher(writer, value.toByteArray(Charset.forName(UNICODE_FORMAT)))

            try {
                // A null result from runCipher makes encodeToString throw NullPointerException,
                // which becomes null here.
                return Base64.encodeToString(secureValue, Base64.NO_WRAP)
            } catch (e: NullPointerException) {
                return null
            }

        } catch (e: UnsupportedEncodingException) {
            return null
        }

    }
    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        // Values are stored as the strings "true" and "false". parseBoolean gives false for null
        // or any other text, so a value that cannot be decrypted reads as false, not as
        // defaultValue.
        return if (preferences?.contains(encryptKey(key)) == true) {
            val encryptedValue = preferences?.getString(encryptKey(key), "")
            val value = decryptValue(encryptedValue)
            java.lang.Boolean.parseBoolean(value)
        } else {
            defaultValue
        }
    }

    /**
     * Creates the Initial Vector specification
     *
     * @return The <code>IvParameterSpec</code> for the initial vector
     */
    protected fun createIvSpec(): IvParameterSpec? {
        if (encryptCipher == null) return null

        val blockSize = encryptCipher?.blockSize
        // The AES block size is 16, so only the first 16 UTF-8 bytes of INITIAL_VECTOR are used.
        // The copy needs the string to be at least blockSize bytes long.
        val ivSpecValue = ByteArray(blockSize!!)
        System.arraycopy(INITIAL_VECTOR.toByteArray(Charsets.UTF_8), 0, ivSpecValue, 0, blockSize)

        return IvParameterSpec(ivSpecValue)
    }

    /**
     * Creates the key specification
     *
     * @param secureKey The private key used to encrypt the values
     * @return The <code>SecretKeySpec</code> for the private key
     */
    @Throws(NoSuchAlgorithmException::class)
    protected fun createKeySpec(secureKey: String): SecretKeySpec? {
        val digestOfKey = digestKey(secureKey)

        return SecretKeySpec(digestOfKey, PREFERENCE_ENCRYPTION_ALGORITHM)
    }

    /**
     * Retrieves the value corresponding to the key from the preferences file.
     *
     * @param key The name of the preference to retrieve
     * @return The decrypted value corresponding to the key (null if the preference does not exist)
     */
    fun getString(key: String): String? {
        // Returns null both for a missing key and for a value that cannot be decrypted; callers
        // cannot tell the two apart.
        if (preferences?.contains(encryptKey(key)) == true) {
            val encryptedValue = preferences?.getString(encryptKey(key), "")
            return decryptValue(encryptedValue)
        }

        return null
    }

    /**
     * Initializes the decryptCipher and encryptCipher
     */
    @Throws(InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class)
    protected fun initCiphers(secureKey: String) {
        // Key and IV are derived again on every construction. The same secureKey gives the same
        // key, so values written by earlier instances still decrypt.
        val ivSpec = createIvSpec()
        val keySpec = createKeySpec(secureKey)

        encryptCipher?.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
        decryptCipher?.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
        // The key cipher is initialised without an IV and only ever encrypts.
        KeyCipher?.init(Cipher.ENCRYPT_MODE, keySpec)
    }

    /**
     * Stores a boolean value in the preferences file
     *
     * @param key       The name of the preference to modify
     * @param value     The new value for the preference
     */
    fun putBoolean(key: String, value: Boolean?) {
        // A null value removes the entry instead of storing it.
        if (value == null) {
            val editor = preferences?.edit()
            editor?.remove(encryptKey(key))?.apply()
        } else {
            // The boolean is stored as encrypted text, so it must be read back with getBoolean,
            // not as a native boolean.
            storeValue(encryptKey(key), value.toString())
        }
    }

    /**
     * Store a String value in the preferences file
     *
     * @param key       The name of the preference to modify
     * @param value     The new stringValue for the preference
     */
    fun putString(key: String, value: String?) {
        if (value == null) {
            val editor = preferences?.edit()
            editor?.remove(encryptKey(key))?.apply()
        } else {
            storeValue(encryptKey(key), value)
        }
    }

    companion object {
        private val UNICODE_FORMAT = "UTF-8"
        /**
         * Only the first cipher block of these characters is used; see createIvSpec.
         */
        private val INITIAL_VECTOR = StringBuilder()
                .append("41")
                .append("02")
                .append("70")
                .append("19")
                .append("38")
                .append("52")
                .append("11")
                .append("05")
                .append("55").append("96").append("44")
                .append("62").append("29").append("48")
                .append("95").append("49").append("30")
                .append("38").append("19").append("64")
                .append("42").append("88")
                .append("10").append("97").append("56")
                .append("65").append("92").append("33")
                .append("44").append("61").append("28")
                .append("47").append("56").append("48")
                .append("23").append("37").append("86")
                .append("78").append("31").append("65")
                .append("27").append("12").append("01")
                .append("9").append("09").append("14")
                .append("56").append("48").append("56")
                .append("69").append("23").append("46")
                .append("03").append("48").append("61")
                .append("04").append("54").append("32")
                .append("66").append("48").append("21")
                .append("33").append("93").append("60").append("72").append("60").toString()
        private val PREFERENCE_ENCRYPTION_ALGORITHM = "AES/CBC/PKCS5Padding"


        /**
         * A null cipher gives null, and so does any exception from doFinal.
         */
        private fun runCipher(cipher: Cipher?, input: ByteArray?): ByteArray? {
            try {
                return cipher?.doFinal(input)
            } catch (e: Exception) {
                return null
            }

        }
    }
}
