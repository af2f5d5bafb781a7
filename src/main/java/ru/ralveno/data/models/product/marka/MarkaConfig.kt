/*
 * Gson-mapped, Parcelable config whose JSON "pagesUrl" list fills pages; getPageUrl looks up a
 * page's URL by its MarkaPageType.
 */
package ru.ralveno.data.models.product.marka

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class MarkaConfig(
    var isFullMenu: Boolean = false,
    var commonUrl: String = "",
    @SerializedName("pagesUrl")
    var pages: List<MarkaPage>? = null
) : BaseModel(), Parcelable {

    fun getPageUrl(pageType: MarkaPageType?): String? {
        // The first match in list order wins; null pages or no match returns null, while a null
        // pageType matches a page with no type.
        pages?.forEach { page ->
            if (page.page == pageType) {
                return page.pageUrl
            }
        }
        return null
    }
}
