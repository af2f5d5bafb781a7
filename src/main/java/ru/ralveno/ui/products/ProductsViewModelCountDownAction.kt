package ru.ralveno.ui.products

internal class ProductsViewModelCountDownAction(
    private val receiver: ProductsViewModel
) : Function0<Unit> {
    /**
     * Delegates to updateNoProductsBanner and keeps no state of its own.
     */
    public override fun invoke() {
      this.receiver.updateNoProductsBanner()
    }
}
