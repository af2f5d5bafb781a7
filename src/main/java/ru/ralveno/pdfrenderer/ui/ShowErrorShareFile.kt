/*
 * Singleton PdfRenderViewState with no fields, so it carries no details beyond its type.
 */
package ru.ralveno.pdfrenderer.ui

internal data object ShowErrorShareFile : PdfRenderViewState()
