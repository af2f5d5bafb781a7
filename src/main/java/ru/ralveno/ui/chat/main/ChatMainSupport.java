/*
 * Declares an empty abstract class that has no members at all.
 */
package ru.ralveno.ui.chat.main;

public abstract class ChatMainSupport {
}
