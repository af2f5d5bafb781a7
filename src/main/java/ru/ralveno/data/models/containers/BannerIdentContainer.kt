/*
 * Wraps a possibly null user model for parcelling and tags it as the identification banner
 * container type.
 */
package ru.ralveno.data.models.containers

import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.postbankdbo.model.client.UserModel

@Parcelize
data class BannerIdentContainer(
        val userModel: UserModel?
) : BaseModelContainer<UserModel>(userModel) {

    override val modelType get() = ContainerType.BANNER_IDENT
}
