/*
 * Creates and loads EC P-256 signing keys held in the Android Keystore, and converts DER-encoded
 * ECDSA signatures to plain r and s bytes. generateKeyPair stores a pair under an alias, and
 * loadPrivateKey fetches its private key by the same alias.
 */
package ru.ralveno.utils

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.io.IOException
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.UnrecoverableEntryException
import java.security.cert.CertificateException
import java.security.spec.ECGenParameterSpec
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.ASN1Sequence
import org.bouncycastle.crypto.signers.PlainDSAEncoding
import org.bouncycastle.math.ec.custom.sec.SecP256R1Curve

object CryptoUtil {

    fun generateKeyPair(alias: String): KeyPair {

        // The key may only sign, uses SHA-256, and needs no user authentication, so signing
        // involves no lock-screen or biometric prompt.
        val specBuilder = KeyGenParameterSpec.Builder(
            alias,
            KeyProperties.PURPOSE_SIGN
        ).setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
            .setDigests(KeyProperties.DIGEST_SHA256)
            .setInvalidatedByBiometricEnrollment(false)
            .setUserAuthenticationRequired(false)

        val kpg = KeyPairGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_EC,
            "AndroidKeyStore"
        )

        kpg.initialize(specBuilder.build())
        return kpg.generateKeyPair()
    }

    @Throws(
        IOException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableEntryException::class,
        CertificateException::class
    )
    fun loadPrivateKey(alias: String): PrivateKey {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // The Android Keystore must be loaded, with no stream or password, before entries can be
        // read.
        keyStore.load(null)
        // If the alias is missing or holds no private key entry, this cast throws.
        val privateKeyEntry = keyStore.getEntry(alias, null) as KeyStore.PrivateKeyEntry
        return privateKeyEntry.privateKey
    }

    fun derToPlainSignature(asn1EncodedSignature: ByteArray): ByteArray {
        val sequence: ASN1Sequence = ASN1Sequence.getInstance(asn1EncodedSignature)
        // Takes r and s from the two-element DER sequence and writes each as a fixed-width number
        // sized by the P-256 order, which gives 64 bytes.
        return PlainDSAEncoding.INSTANCE.encode(
            SecP256R1Curve().order,
            (sequence.getObjectAt(0) as ASN1Integer).value,
            (sequence.getObjectAt(1) as ASN1Integer).value
        )
    }
}
