/*
 * Three order kinds; Gson writes each one by its constant name.
 */
package ru.ralveno.data.model

enum class OrderType {
    INNER, OUTER, SELF
}
