/*
 * Wraps a ChatLiteBaseContainer as a BaseModelContainer with container type NONE. Equality and
 * hash add the wrapped model to whatever the base class already compares.
 */
package ru.ralveno.data.models

import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.chat.ChatLiteBaseContainer
import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.data.models.containers.ContainerType

@Parcelize
class ChatLiteBaseModelContainer(val chatLiteBaseContainerModel: ChatLiteBaseContainer) :
    BaseModelContainer<ChatLiteBaseContainer>(chatLiteBaseContainerModel){
    override val modelType = ContainerType.NONE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatLiteBaseModelContainer) return false
        // The base check runs first, so two wrappers are equal only if the base class and the
        // wrapped models both agree.
        if (!super.equals(other)) return false

        if (chatLiteBaseContainerModel != other.chatLiteBaseContainerModel) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the wrapped model's hash into the base hash, matching equals; for example, a base
        // hash of 7 and a model hash of 3 give 31 times 7 plus 3, which is 220.
        var result = super.hashCode()
        result = 31 * result + chatLiteBaseContainerModel.hashCode()
        return result
    }


}
