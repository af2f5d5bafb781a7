package ru.ralveno.core.sources.biometry

/**
 * Product type of biometric identification
 */
enum class SourceType {
    /**
     * Declaration order fixes each ordinal, so reordering alters any ordinal-based comparison or
     * storage.
     */
    REGISTRATION,
    CREDIT,
    TARGET_CREDIT,
    PAYMENT,
    DEPOSIT,
    REGISTRATION_NEW
}
