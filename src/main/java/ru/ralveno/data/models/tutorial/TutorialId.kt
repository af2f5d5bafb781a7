/*
 * Four fixed tutorial identifiers; each constant's name is its only data.
 */
package ru.ralveno.data.models.tutorial

enum class TutorialId {
    MACRO_TEMPLATES,
    PAYMENTS,
    MULTIBONUS_CONVERSION,
    MACRO_TEMPLATE_SERVICES
}
