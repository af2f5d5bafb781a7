/*
 * Turns a detail response into the ordered, flat list of UI items that the detail list shows. Each
 * visible parameter becomes a Parameter item, then an optional sub-value Text item, then a 24
 * spacer. If there are documents, a spaced title and one Document item per document follow. The
 * resource repository supplies every color and the title string.
 */
package ru.ralveno.ezp.presentation.detail.models.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.ezp.R
import ru.ralveno.ezp.data.models.EzpDetailResponseModel
import ru.ralveno.ezp.presentation.detail.models.EzpUiItem
import ru.ralveno.models.resource.ImageSource
import ru.ralveno.utils.extensions.colorRange

class EzpDetailResponseToUiContentItemsMapper(
    private val resourceRepository: ResourceRepository
) : Mapper<EzpDetailResponseModel, List<EzpUiItem>> {

    // Parameter types that are not shown as detail items
    private val hiddenTypes = arrayOf(
        EzpDetailResponseModel.Parameter.Type.PAYMENT_BUTTON
    )

    /**
     * Read once when the mapper is built. It is used both for value color names that match no
     * other case and for every sub-value.
     */
    private val defaultColor = resourceRepository.getColor(R.color.ezp_detail_value_default)

    override fun map(model: EzpDetailResponseModel): List<EzpUiItem> {
        val detail = mutableListOf<EzpUiItem>()

        model.parameters
            .filter {
                // Only PAYMENT_BUTTON parameters are dropped. All other parameters keep the order
                // the response gives them.
                it.type !in hiddenTypes
            }
            .forEach { parameter ->
                val value = when (parameter.type) {
                    EzpDetailResponseModel.Parameter.Type.POST_OFFICE_CONTACTS -> {
                        // For example, "Street 1,Mon-Fri" becomes "Street 1\nMon-Fri". trim acts
                        // only on the ends of the whole string, not on each line.
                        parameter.value.replace(",", "\n").trim()
                    }
                    EzpDetailResponseModel.Parameter.Type.PAYMENT_DESCRIPTION -> {
                        "${parameter.value} ₽"
                    }
                    else -> parameter.value
                }

                // The match is exact and case-sensitive. Any name other than "red" or "green" gets
                // the default color.
                val valueColor = when (parameter.valueColorName) {
                    "red" -> resourceRepository.getColor(R.color.ezp_detail_value_red)
                    "green" -> resourceRepository.getColor(R.color.ezp_detail_value_green)
                    else -> defaultColor
                }

                // Every parameter row is built with expandable set to true.
                detail += EzpUiItem.Parameter(
                    title = parameter.label,
                    value = value.colorRange(valueColor),
                    expandable = true
                )

                // A sub-value line is added only when subValue is non-null, and it sits directly
                // under its parameter.
                parameter.subValue?.let {
                    val subValue = it.colorRange(defaultColor)
                    detail += EzpUiItem.Text(text = subValue, style = R.style.EzpDetailSubValue)
                }

                // A spacer follows every parameter, the last one too. So the 42 gap before the
                // documents comes after a 24 gap.
                detail += EzpUiItem.VerticalSpace(24)

            }

        if (model.documents.isNotEmpty()) {
            // This branch runs only for a non-empty list, so the singular title means exactly one
            // document.
            val documentsTitle = if(model.documents.size <= 1){
                R.string.ezp_detail_document_title
            }else{
                R.string.ezp_detail_documents_title
            }

            detail += EzpUiItem.VerticalSpace(42)
            detail += EzpUiItem.Text(resourceRepository.getString(documentsTitle), R.style.EzpDetailDocumentsTitle)
            detail += EzpUiItem.VerticalSpace(13)

            model.documents.forEachIndexed { i, document ->
                detail += EzpUiItem.Document(
                    title = document.name,
                    url = document.url,
                    iconSource = ImageSource.Resource(R.drawable.ezp_ic_document)
                )
                // Spacers go between documents, never after the last one. With 3 documents,
                // indexes 0 and 1 get a spacer, which gives 2 in total.
                if(model.documents.size > 1 && i < (model.documents.size - 1)){
                    detail += EzpUiItem.VerticalSpace(4)
                }
            }
        }
        return detail
    }
}
