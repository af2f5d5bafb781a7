package ru.ralveno.more.ui.delegate

import java.util.UUID
import ru.ralveno.ui.recyclerview.AdapterType

/**
 * Заглушка для блока действий в разделе Еще
 * @property id - идентификатор позиции, для различия в адаптере. По умолчанию используется UUID.randomUUID
 * @property showDivider - показывать разделитель между блоками
 */
data class ItemMoreActionPlaceholderAdapterType(
    val id: String = UUID.randomUUID().toString(),
    val showDivider: Boolean = true
) : AdapterType {
    /**
     * The random default id keeps placeholders unequal under data class equality, so several of
     * them in one list stay distinct.
     */
    companion object {
        val VIEW_TYPE = AdapterType.nextId()
    }

    override fun viewType(): Int = VIEW_TYPE
}
