/*
 * Class with an empty companion object, so it exposes no members.
 */
package ru.ralveno.utils.constants

class Esia {
    companion object {
    }
}
