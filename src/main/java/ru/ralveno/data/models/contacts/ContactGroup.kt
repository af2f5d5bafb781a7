package ru.ralveno.data.models.contacts

/**
 * Модель списка групп контактов.
 *
 */
enum class ContactGroup {
    /**
     * Only two groups; adding one affects every exhaustive when over this enum.
     */
    CALL, SOCIAL
}
