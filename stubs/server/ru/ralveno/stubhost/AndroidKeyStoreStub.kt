/*
 * Stand-in for the device's "AndroidKeyStore" (the Android host, Robolectric, has none): a JCA provider under
 * that name over an in-memory store. A key pair generated through it (KeyGenParameterSpec: alias and algorithm
 * parameters) is kept under its alias, and KeyStore.getInstance("AndroidKeyStore") reads it back as a
 * private-key entry. The bank stand-in installs it when it starts (the program's start and the tests use it).
 */
package ru.ralveno.stubhost

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.PrivateKey
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap

object AndroidKeyStoreStub {
    const val NAME = "AndroidKeyStore"
    private val keys = ConcurrentHashMap<String, KeyPair>()

    @JvmStatic
    @Synchronized
    fun install() {
        if (Security.getProvider(NAME) == null) Security.addProvider(KeyStoreProvider())
    }

    class KeyStoreProvider : Provider(NAME, "1.0", "in-memory stand-in for the Android key store") {
        init {
            put("KeyPairGenerator.EC", EcGenerator::class.java.name)
            put("KeyPairGenerator.RSA", RsaGenerator::class.java.name)
            put("KeyStore.$NAME", Store::class.java.name)
        }
    }

    open class Generator(private val algorithm: String) : KeyPairGeneratorSpi() {
        private var alias: String? = null
        private var delegate: KeyPairGenerator = KeyPairGenerator.getInstance(algorithm)

        override fun initialize(keysize: Int, random: SecureRandom?) = delegate.initialize(keysize, random ?: SecureRandom())

        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            val spec = params as KeyGenParameterSpec
            alias = spec.keystoreAlias
            delegate = KeyPairGenerator.getInstance(algorithm)
            spec.algorithmParameterSpec?.let { delegate.initialize(it, random ?: SecureRandom()) }
                ?: delegate.initialize(if (spec.keySize > 0) spec.keySize else 2048, random ?: SecureRandom())
        }

        override fun generateKeyPair(): KeyPair = delegate.generateKeyPair().also { pair -> alias?.let { keys[it] = pair } }
    }

    class EcGenerator : Generator("EC")
    class RsaGenerator : Generator("RSA")

    /** A certificate that only carries the public key: what a private-key entry needs for its chain. */
    class KeyCertificate(private val key: PublicKey) : Certificate("X.509") {
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey) = Unit
        override fun verify(key: PublicKey, sigProvider: String?) = Unit
        override fun toString() = "certificate of ${key.algorithm} key"
        override fun getPublicKey(): PublicKey = key
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]?.private
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? =
            keys[alias]?.let { arrayOf<Certificate>(KeyCertificate(it.public)) }
        override fun engineGetCertificate(alias: String): Certificate? = keys[alias]?.let { KeyCertificate(it.public) }
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            keys[alias]?.let { KeyStore.PrivateKeyEntry(it.private, arrayOf<Certificate>(KeyCertificate(it.public))) }
        override fun engineGetCreationDate(alias: String): Date? = keys[alias]?.let { Date() }
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = KeyPair(chain?.firstOrNull()?.publicKey, key as PrivateKey)
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException("encoded keys are not kept")
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
            throw UnsupportedOperationException("certificates are not kept")
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? =
            keys.entries.firstOrNull { it.value.public == cert.publicKey }?.key
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }
}
