/*
 * Empty singleton object; it declares no keys or other members.
 */
package ru.ralveno.utils.data

object JsonKeys {
}
