/*
 * Singleton PdfRenderViewState with no fields; being a data object, every reference is the same
 * instance.
 */
package ru.ralveno.pdfrenderer.ui

internal data object ShowErrorLoadDocument : PdfRenderViewState()
