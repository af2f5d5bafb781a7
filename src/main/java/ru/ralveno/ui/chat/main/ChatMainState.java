/*
 * Declares an empty abstract class with no fields or methods.
 */
package ru.ralveno.ui.chat.main;

public abstract class ChatMainState {
}
