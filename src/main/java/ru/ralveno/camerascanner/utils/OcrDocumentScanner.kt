/*
 * Declares an OcrDocumentScanner class with no members and an empty companion object.
 */
package ru.ralveno.camerascanner.utils

class OcrDocumentScanner {
    companion object
}
