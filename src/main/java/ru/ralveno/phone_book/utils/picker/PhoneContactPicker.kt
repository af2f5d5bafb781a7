/*
 * Declares an empty public class that has no members.
 */
package ru.ralveno.phone_book.utils.picker

class PhoneContactPicker
