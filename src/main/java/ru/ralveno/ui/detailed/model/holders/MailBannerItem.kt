/*
 * Banner row that carries an InfoResponse as is, tagged with the MAIL_BANNER view type.
 */
package ru.ralveno.ui.detailed.model.holders

import ru.ralveno.data.models.info.InfoResponse

class MailBannerItem(
    val data: InfoResponse
) : ContractDetailedItem() {

    override val viewHolder: DetailedViewType = DetailedViewType.MAIL_BANNER

}
