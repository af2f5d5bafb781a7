/*
 * Product page view model with only the shared base showcase behaviour.
 */
package ru.ralveno.products_showcase.ui.productPage

import ru.ralveno.products_showcase.common.BaseShowCaseViewModel

internal class ProductPageViewModel : BaseShowCaseViewModel()
