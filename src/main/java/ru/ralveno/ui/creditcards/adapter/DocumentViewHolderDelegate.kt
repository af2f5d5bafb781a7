/*
 * Shows one document as a row in a recycler list. createDelegate pairs the view type id of
 * DocumentAdapterType with a factory that inflates the row and builds a holder bound to the given
 * click callback. bind puts the document name in the row and passes the document path to that
 * callback on tap.
 */
package ru.ralveno.ui.creditcards.adapter

import android.view.ViewGroup
import ru.ralveno.data.models.agreement.Document
import ru.ralveno.products.databinding.ItemDocumentCreditBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding

/**
 * Адаптер документов
 */
class DocumentViewHolderDelegate(
    private val binding: ItemDocumentCreditBinding,
    private val click: (String) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<DocumentViewHolderDelegate.DocumentAdapterType>(binding.root) {

    companion object {
        /**
         * Создание делегата с событием при нажатии на документ
         */
        fun createDelegate(click: (String) -> Unit) =
            DocumentAdapterType.getViewType() to { parent: ViewGroup ->
                createViewHolder(click, parent)
            }

        private fun createViewHolder(
            click: (String) -> Unit, parent: ViewGroup
        ): DocumentViewHolderDelegate {
            val binding = parent.createBinding(ItemDocumentCreditBinding::inflate)

            return DocumentViewHolderDelegate(binding, click)
        }
    }

    override fun bind(item: DocumentAdapterType) {
        super.bind(item)
        binding.nameText.setText(item.document.name)
        // The listener is set again on every bind, so a reused holder reports the path of the item
        // it shows now.
        binding.root.setOnClickListener {
            click(item.document.path)
        }
    }

    /**
     * Тип делегата, нужен для обработки списка
     * @param document документ
     */
    data class DocumentAdapterType(
        val document: Document
    ) : AdapterType {
        override fun viewType() = typeId

        companion object {
            /**
             * Taken once, when the companion is first loaded, so every DocumentAdapterType shares
             * this id and it matches the key made by createDelegate.
             */
            private val typeId = AdapterType.nextId()
            fun getViewType() = typeId
        }
    }
}
