/*
 * Wraps either a BaseContractContainer or the special all-products choice, and is Parcelable
 * through Parcelize using its two constructor properties. The derived getters read through the
 * container, so they give null when there is none. The exception is name, which gives a fixed
 * label in the all-products case.
 */
package ru.ralveno.data.models.timeline

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.contracts.BaseContractContainer

@Parcelize
class ProductItem(
    val isAllProduct: Boolean = false,
    val baseContractContainer: BaseContractContainer<*>? = null
) : Parcelable {

    companion object {
        fun createAllProductItem() = ProductItem(true)

        fun createProductItem(baseContractContainer: BaseContractContainer<*>?) =
            ProductItem(isAllProduct = false, baseContractContainer = baseContractContainer)
    }

    val isAllProductsModel: Boolean get() = isAllProduct
    val contractContainer: BaseContractContainer<*>? get() = baseContractContainer
    val agreementId: String?
        get() = contractContainer?.contractId
    val cardUId: String?
        get() = contractContainer?.takeIf { it.hasCard() }?.cardId
    val modelType: ContainerType?
        get() = contractContainer?.modelType
    val name: String?
        get() = if (isAllProductsModel) {
            "Все\nпродукты"
        } else
            contractContainer?.displayName

    /**
     * Equality uses agreementId, cardUId and name rather than the container itself. isAllProduct
     * is not compared directly, but it shows up through the fixed name.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as ProductItem
        if (agreementId != that.agreementId) return false
        return if (cardUId != that.cardUId) false else name == that.name
    }

    /**
     * cardUId is left out, which still agrees with equals because equal items share agreementId
     * and name.
     */
    override fun hashCode(): Int {
        var result = if (agreementId != null) agreementId.hashCode() else 0
        result = 31 * result + if (name != null) name.hashCode() else 0
        return result
    }
}
