/*
 * Lists the attribute names that have a known kind; fromString does a linear, case-sensitive exact
 * match and returns null for any other name, such as an unprefixed hint flag.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.operation

enum class InputMethodAttributeValue(val attr: String) {
    DBO_LABEL("dbo:label"),
    DBO_HEADER("dbo:header"),
    DBO_COLLAPSED("dbo:collapsed"),
    DBO_RELATION("dbo:relation"),
    DBO_SCANNABLE("dbo:scannable"),
    DBO_HIDDEN("dbo:hidden"),
    DBO_STYLE("dbo:style"),
    DBO_BINDING("dbo:binding"),
    DBO_AUTOSCAN("dbo:autoscan");

    companion object {
        fun fromString(name: String): InputMethodAttributeValue? {
            for (type in values()) {
                if (type.attr == name) {
                    return type
                }
            }
            return null
        }
    }
}
