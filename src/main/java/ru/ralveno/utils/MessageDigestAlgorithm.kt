package ru.ralveno.utils

/**
 * MessageDigest
 */
object MessageDigestAlgorithm
