/*
 * Shows a bottom sheet that lists the tags of a ChatTagsModel. Picking one passes the tag and its
 * argument list to the listener and then closes the sheet. Both values are public lateinit fields
 * set by create. If either is missing when the view is built, the sheet closes itself at once
 * instead of showing an empty list.
 */
package ru.ralveno.ui.chat.dialogs

import android.os.Bundle
import android.view.View
import ru.ralveno.chat.R
import ru.ralveno.chat.databinding.DialogChatTagsBinding
import ru.ralveno.data.models.chat.ChatLiteBaseContainer
import ru.ralveno.data.models.chat.ChatTag
import ru.ralveno.data.models.chat.ChatTagsModel
import ru.ralveno.ui.base.mvvm.BaseBottomSheetDialogFragment
import ru.ralveno.utils.extensions.setDebouncedClickListener
class TagsBottomDialog : BaseBottomSheetDialogFragment<DialogChatTagsBinding>(DialogChatTagsBinding::inflate) {

    lateinit var listener: (tag: ChatTag, argumentList: List<ChatLiteBaseContainer>) -> Unit
    lateinit var modelList: ChatTagsModel

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (::modelList.isInitialized && ::listener.isInitialized) {
            // The listener runs before the dismissal, so the caller handles the selection while
            // the dialog is still attached.
            binding.tagList.update(modelList) { tag, argumentList ->
                listener.invoke(tag, argumentList)
                dialog?.dismiss()
            }
        } else {
            // Unlike a plain dismiss, this variant does not throw if the fragment's state has
            // already been saved.
            dismissAllowingStateLoss()
        }
        // Closes the sheet without calling the listener.
        binding.icon.setDebouncedClickListener {
            dialog?.dismiss()
        }
    }

    companion object {

        fun create(
            modelList: ChatTagsModel,
            listener: (tag: ChatTag, argumentList: List<ChatLiteBaseContainer>) -> Unit
        ) = TagsBottomDialog().apply {
            this.modelList = modelList
            this.listener = listener
        }

    }
}
