/*
 * Abstract class with no members; nothing in it constrains subclasses.
 */
package ru.ralveno.youtubeapi.embed;

public abstract class EmbedBase {
}
