/*
 * A view state that carries a card UUID and its reissue info, with equality defined by those two
 * fields.
 */
package ru.lantero.Prometheus.ui.fragment.screen.authentication

import ru.ralveno.data.models.card_order.ReissueInfoModel

class ShowCardReissueScreen(val cardUuid: String, val reissueInfoModel: ReissueInfoModel) :
    SuccessReusableViewState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowCardReissueScreen) return false

        if (cardUuid != other.cardUuid) return false
        if (reissueInfoModel != other.reissueInfoModel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cardUuid.hashCode()
        // equals and hashCode use the same two fields, so equal states hash alike; the hash is 31
        // times the UUID's hash plus the info's hash.
        result = 31 * result + reissueInfoModel.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShowCardReissueScreen(cardUuid=$cardUuid, reissueInfoModel=$reissueInfoModel)"
    }

}
