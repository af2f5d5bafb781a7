package ru.ralveno.data.models.statements

/** Unit of a statement period (Term, CertificateAvailability); used in statements. */
enum class FilterType {
    DAY, WEEK, MONTH, YEAR
}
