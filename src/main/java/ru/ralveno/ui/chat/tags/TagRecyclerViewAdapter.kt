/*
 * Binds each tag of a ChatTagsModel to a TagViewHolder, together with the model's products whose
 * productType is listed in that tag's message filters.
 */
package ru.ralveno.ui.chat.tags

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.chat.databinding.ItemChatTagBinding
import ru.ralveno.data.models.chat.ChatLiteBaseContainer
import ru.ralveno.data.models.chat.ChatTag
import ru.ralveno.data.models.chat.ChatTagsModel
import ru.ralveno.utils.extensions.createBinding

class TagRecyclerViewAdapter(
    private val chatTagsModel: ChatTagsModel,
    private val listener: (ChatTag, List<ChatLiteBaseContainer>) -> Unit
) :
    RecyclerView.Adapter<TagViewHolder>() {

    /**
     * A null tags list gives zero items, so no binding happens.
     */
    override fun getItemCount(): Int = chatTagsModel.tags?.size ?: 0

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val tag = chatTagsModel.tags?.get(position)
        // For example, a tag filtering types [A] over products of types A, B, A gets the two A
        // products; a tag without filters gets an empty list, and null products give null.
        val products = chatTagsModel.products?.filter { chatLiteContainer ->
            chatTagsModel.tags?.get(position)?.message?.productTypeFilters.orEmpty().contains(chatLiteContainer.productType)
        }
        holder.setup(tag, products, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        return TagViewHolder(
            binding = parent.createBinding(ItemChatTagBinding::inflate)
        )
    }
}
