/*
 * Root of the closed set of states the fragment's renderState handles.
 */
package ru.ralveno.pdfrenderer.ui

sealed class PdfRenderViewState
