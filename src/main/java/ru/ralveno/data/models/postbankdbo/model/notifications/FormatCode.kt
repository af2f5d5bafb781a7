/*
 * Holds a parcelable format entry: format and template codes, an optional Param list, and group
 * and format ids. All fields are mutable and have defaults, so it can be built with no arguments.
 * The nested FormatCodeArea only groups string constants that name display areas.
 */
package ru.ralveno.data.models.postbankdbo.model.notifications

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class FormatCode(
    var formatCode: String = "",
    var templateCode: String = "",
    var parameterList: List<Param>? = null,
    var formatGroupId: String = "",
    var formatId: String = ""
) : Parcelable, BaseModel() {
    /**
     * SOURCE retention drops the annotation after compilation, so at runtime only its companion
     * constants are used.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class FormatCodeArea {
        companion object {
            const val banner = "banner"
            const val timelineBanner = "timeline_banner"
            const val story = "story"
            const val forYou = "forYou"
            const val operationsBlock = "operations_block"
            const val dashboardBanner = "dashboard_banner"
            const val dashboardCard = "dashboard_card"
            /**
             * The Closable variants add a "_Closable" suffix with a capital C; any string check
             * against these values is case-sensitive.
             */
            const val dashboardBannerClosable = "dashboard_banner_Closable"
            const val timelineBannerClosable = "timeline_banner_Closable"
            const val operationsBlockClosable = "operations_block_Closable"
            const val dashboardPopup = "dashboard_popup"
            const val dashboardPopupClosable = "dashboard_popup_Closable"
            const val cardBar = "card_bar"
        }
    }
}
