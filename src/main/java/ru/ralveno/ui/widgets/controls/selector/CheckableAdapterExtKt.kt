package ru.ralveno.ui.widgets.controls.selector

import ru.ralveno.ui.widgets.controls.selector.ControlAdapter.ControlItem
import ru.ralveno.ui.widgets.controls.selector.ControlAdapter.Item

/*
 * Расширения для работы с [SingleControlAdapter] и [MultipleControlAdapter]
 */

/**
 * Расширение для быстрой установки [ControlAdapter]
 * с автоматической подстановкой элементов для отображения на экран
 *
 * @param [onChecked] слушатель выбора элементов (множественный выбор)
 */
fun MultipleControlAdapter.setupMultipleItems(
    list: List<CharSequence>,
    onChecked: ((List<CharSequence?>) -> Unit)?
) {
    setItems(list.map { ControlItem(it) })
    // A null onChecked sets the items only. Each call adds another listener, and earlier ones stay
    // registered.
    onChecked?.let { block ->
        addCheckedChangeListener { checkedItems -> block.invokeWithTitles(checkedItems) }
    }
}

/**
 * Расширение для быстрой установки [ControlAdapter]
 * с автоматической подстановкой элементов для отображения на экран
 *
 * @param [onChecked] слушатель выбора элементов (единственный выбор)
 */
fun SingleControlAdapter.setupSingleItems(
    list: List<CharSequence>,
    onChecked: ((CharSequence?) -> Unit)?
) {
    setItems(list.map { ControlItem(it) })
    // A null onChecked sets the items only. Each call adds another listener, and earlier ones stay
    // registered.
    onChecked?.let { block ->
        addCheckedChangeListener { checked -> block.invokeWithTitle(checked) }
    }
}

/**
 * Передаёт заголовок выбранного
 * элемента списка
 */
private fun ((CharSequence?) -> Unit).invokeWithTitle(item: Item.Control?) {
    // Clearing the selection reaches the listener as a null title.
    invoke(item?.title)
}

/**
 * Передаёт заголовки выбранных
 * элементов списка
 */
private fun ((List<CharSequence?>) -> Unit).invokeWithTitles(checkedItems: List<Item.Control>) {
    invoke(checkedItems.map { it.title })
}
