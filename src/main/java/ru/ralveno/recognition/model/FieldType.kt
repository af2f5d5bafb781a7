/*
 * Lists recognizable document fields, each with a lowercase key; toString returns that key, so
 * ISSUE_DATE prints as "issue_date".
 */
package ru.ralveno.recognition.model

enum class FieldType (private val mKey: String) {
    FULL_NUMBER("full_number"),
    NUMBER("number"),
    SERIES("series"),
    BIRTH_DATE("birth_date"),
    GENDER_PREDICTED("gender_predicted"),
    ISSUE_DAY("issue_day"),
    ISSUE_MONTH("issue_month"),
    ISSUE_YEAR("issue_year"),
    ISSUE_DATE("issue_date"),
    NAME("name"),
    SURNAME("surname"),
    PATRONYMIC("patronymic"),
    NAME_AND_PATRONYMIC("name_and_patronymic");

    override fun toString(): String {
        return mKey
    }
}
