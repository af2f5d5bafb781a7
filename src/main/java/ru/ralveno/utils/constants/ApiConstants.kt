/*
 * Empty singleton object; it declares no constants or members.
 */
package ru.ralveno.utils.constants

object ApiConstants {
}
