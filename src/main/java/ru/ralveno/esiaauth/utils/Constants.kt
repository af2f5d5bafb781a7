/*
 * An internal singleton object that declares no members.
 */
package ru.ralveno.esiaauth.utils

internal object Constants {

}
