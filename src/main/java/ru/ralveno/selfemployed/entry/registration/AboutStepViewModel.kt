/*
 * Holds the static content of the self-employment info step and exposes it as LiveData. One index
 * records which expandable section is open. toggleExpanded changes that index and rebuilds the
 * entire list with buildItems, so the expand flags are always derived from the index. No cell's
 * state is ever changed in place.
 */
package ru.ralveno.selfemployed.entry.registration

import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.selfemployed.BaseSelfEmployedViewModel
import ru.ralveno.selfemployed.R
import ru.ralveno.ui.recyclerview.AdapterType

class AboutStepViewModel : BaseSelfEmployedViewModel() {
    /**
     * This is the id of the open expandable section, or -1 when none is open. Each section's
     * expand flag is computed as id == selectedIndex, so at most one section can be open at a
     * time.
     */
    private var selectedIndex = -1

    /**
     * The first list is built with -1, so both sections start collapsed.
     */
    private val mutableItems = MutableLiveData(buildItems(selectedIndex))

    /**
     * Observers get a read-only view, and only this class posts new lists.
     */
    val items: LiveData<List<AdapterType>> = mutableItems

    /**
     * The flat list has 15 entries. The regrouping below always returns three: the title, section
     * 0, and section 1, which wraps the remaining 13 entries.
     */
    private fun buildItems(selected: Int): List<AdapterType> = listOf<AdapterType>(
        TitleCell.Data("Что вы получаете, став самозанятым?"),
        ExpandCell.Data(
            id = 0,
            expand = selected == 0,
            title = "Преимущества самозанятых",
            items = listOf(
                PlainTextCell.Data(
                    "",
                    HtmlCompat.fromHtml(
                        "Самозанятым доступны дополнительные выгодные условия на продукты Компании Пример и оплату услуг. " +
                                "<a href=\"https://www.bank.example/service/salary-project-plus\">Подробнее</a>",
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                )
            )
        ),
        PlainTextCell.Data(
            text = "После регистрации вам будет доступен специальный налоговый режим для самозанятых - Налог на профессиональный доход."
        ),
        PlaintTextHeaderCell.Data(
            text = "Самозанятым можно стать если:"
        ),
        PlainTextPunct.Data("Вы работаете на себя: оказываете услуги или реализуете собственные товары."),
        PlainTextPunct.Data("У вас нет сотрудников, оформленных по трудовым договорам."),
        PlainTextPunct.Data("Ваш ежегодный доход не превышает 2 400 000 р. (без учёта официальной зарплаты)"),
        PlaintTextHeaderCell.Data(
            text = "Для вас будут доступны:"
        ),
        PunctItem.Data(
            text = "Льготная ставка налога на доходы",
            secondText = "4% – доходы от физлиц,\n6% – доходы от юрлиц и ИП.",
            icon = R.drawable.item_id___view_type_idCell
        ),
        PunctItem.Data(
            text = "Не нужна регистрация в качестве ИП",
            icon = R.drawable.item_id___view_type_expandableCell
        ),
        PunctItem.Data(
            text = "Можно совмещать с работой по трудовому договору",
            secondText = "Зарплата не учитывается при расчете налога для самозанятого",
            icon = R.drawable.item_id___view_type_listCell
        ),
        PunctItem.Data(
            text = "Налоговый вычет",
            secondText = "На сумму до 10 000 ₽",
            icon = R.drawable.item_id___view_type_radioCell
        ),
        PunctItem.Data(
            text = "Доход подтверждается справкой из приложения",
            icon = R.drawable.item_id___view_type_radioCell
        ),
        PunctItem.Data(
            text = "Не нужно оплачивать страховые взносы",
            icon = R.drawable.item_id___view_type_radioCell
        ),
        PlainTextCell.Data(
            text = "",
            hyperlink = HtmlCompat.fromHtml(
                "<a href=\"https://npd.nalog.ru/\">Подробная информация</a> о налоговом режиме для самозанятых",
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        )
    ).let {
        // Everything after the title and the first section goes into the second expandable section
        listOf(
            it.first(),
            it[1],
            ExpandCell.Data(
                id = 1,
                expand = (1) == selected,
                title = "Специальный налоговый режим для самозанятых",
                items = it.drop(2)
            )
        )
    }

    fun toggleExpanded(data: ExpandCell.Data) {
        // Tapping the open section closes it. Tapping the other section opens it and closes the
        // first. For example, from 0, tapping id 0 gives -1, while tapping id 1 gives 1, and
        // section 0's flag becomes false on rebuild.
        this.selectedIndex = if (data.id == selectedIndex) {
            -1
        } else {
            data.id
        }
        // postValue hands the new list to the main thread asynchronously. If several toggles are
        // posted before it is dispatched, observers get only the last one.
        mutableItems.postValue(buildItems(selectedIndex))
    }
}
