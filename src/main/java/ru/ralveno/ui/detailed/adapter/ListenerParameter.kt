/*
 * Sealed base whose subclasses each wrap one nullable value type.
 */
package ru.ralveno.ui.detailed.adapter

sealed class ListenerParameter
