/*
 * Closed set of screen states that the archive fragment renders.
 */
package ru.ralveno.ui.products.archive

sealed class ArchiveProductsViewState
