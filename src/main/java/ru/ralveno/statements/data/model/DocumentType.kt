/*
 * Source-retained annotation with an empty companion object, discarded after compilation.
 */
package ru.ralveno.statements.data.model

@Retention(AnnotationRetention.SOURCE)
internal annotation class DocumentType {
    companion object
}
