/*
 * Declares an empty abstract class with no members, so it cannot be instantiated.
 */
package ru.ralveno.utils.extensions;

public abstract class ContextExtensions {
}
