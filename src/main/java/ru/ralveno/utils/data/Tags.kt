/*
 * Empty interface whose companion object lets extensions be called through Tags.
 */
package ru.ralveno.utils.data

interface Tags {
    companion object
}
