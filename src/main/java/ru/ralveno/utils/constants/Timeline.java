/*
 * Declares an empty public class with no fields or methods.
 */
package ru.ralveno.utils.constants;

public class Timeline {
}
