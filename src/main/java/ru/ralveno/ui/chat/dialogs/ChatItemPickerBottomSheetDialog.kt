/*
 * Shows a bottom sheet that lists items through a supplied adapter and passes the chosen one to a
 * callback. Callers build it through create or the secondary constructor, and both only store
 * their values in fields. onViewCreated then copies the preselected item into the adapter, sets
 * the texts and attaches the list. The done button reads the adapter's current selection back out.
 */
package ru.ralveno.ui.chat.dialogs

import android.os.Bundle
import android.view.View
import ru.ralveno.chat.databinding.DialogChatItemPickerBinding
import ru.ralveno.data.models.ChatLiteBaseModelContainer
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.ui.widget.chat.itempicker.ChatBaseModelContainerAdapter
import ru.ralveno.utils.extensions.setDebouncedClickListener
internal class ChatItemPickerBottomSheetDialog() :
    BaseBottomSheetDialog<DialogChatItemPickerBinding>(DialogChatItemPickerBinding::inflate) {

    private var title: String = ""
    private var buttonText: String = ""
    private lateinit var adapterModel: ChatBaseModelContainerAdapter
    /**
     * This is only the starting selection, pushed into the adapter when the view is created. After
     * that, the adapter's own selectedItem, not this field, decides what the done button returns.
     */
    private var selectedItem: ChatLiteBaseModelContainer? = null
    private var buttonDoneAction: (selectedItem: ChatLiteBaseModelContainer?) -> Unit = {}

    constructor(
        title: String,
        buttonText: String,
        adapterModel: ChatBaseModelContainerAdapter,
        selectedItem: ChatLiteBaseModelContainer?,
        buttonDoneAction: (selectedItem: ChatLiteBaseModelContainer?) -> Unit,
    ) : this() {
        this.title = title
        this.buttonText = buttonText
        this.adapterModel = adapterModel
        this.selectedItem = selectedItem
        this.buttonDoneAction = buttonDoneAction
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter and the callback are plain fields, not arguments, so a dialog rebuilt by the
        // system has none of them and closes itself.
        if (!::adapterModel.isInitialized) return dismissAllowingStateLoss()

        with(binding) {
            titleText.text = title
            doneButton.text = buttonText

            // This is assigned before the list receives the adapter below, so the list first binds
            // with the preselection already in place.
            adapterModel.selectedItem = selectedItem

            doneButton.setDebouncedClickListener {
                // The safe cast gives null when the adapter holds no selection or holds a value
                // that is not a ChatLiteBaseModelContainer, so the callback must accept null.
                buttonDoneAction.invoke(adapterModel.selectedItem as? ChatLiteBaseModelContainer)
                dialog?.dismiss()
            }

            closeIcon.setDebouncedClickListener {
                dialog?.dismiss()
            }

            itemList.adapter = adapterModel
        }
    }

    companion object {
        /**
         * Unlike the constructor, this factory requires a non-null initial selection.
         */
        @JvmStatic
        fun create(
            title: String,
            buttonText: String,
            adapterModel: ChatBaseModelContainerAdapter,
            selectedItem: ChatLiteBaseModelContainer,
            buttonDoneAction: (selectedItem: ChatLiteBaseModelContainer?) -> Unit,
        ) = ChatItemPickerBottomSheetDialog(title, buttonText, adapterModel, selectedItem, buttonDoneAction)
    }
}
