package ru.ralveno.data.models.statements

/** Unit of a statement period (Term, CertificateAvailability); written from its callers in statements. */
enum class FilterType {
    DAY, WEEK, MONTH, YEAR
}
