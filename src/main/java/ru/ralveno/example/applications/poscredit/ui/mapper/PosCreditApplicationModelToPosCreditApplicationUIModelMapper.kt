/*
 * Turns a POS credit application container into the list item model used by the item delegate. The
 * title falls back to a string resource when the application has no name, and the amount is
 * formatted through the money builder. The application state picks three display values, and the
 * click URL is built from the configured id, the web link and the application id.
 */
package ru.ralveno.example.applications.poscredit.ui.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.PosCreditApplicationContainer
import ru.ralveno.data.models.pos_credit_app.PosApplicationState
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.example.applications.poscredit.ui.delegates.PosCreditApplicationItemDelegate
import ru.ralveno.products.R
import ru.ralveno.utils.MoneyUtils

class PosCreditApplicationModelToPosCreditApplicationUIModelMapper(
    private val resourceRepository: ResourceRepository,
    private val configRepository: ConfigRepository,
    private val moneyBuilder: MoneyUtils.MoneyStringBuilder
) : Mapper<PosCreditApplicationContainer, PosCreditApplicationItemDelegate.PosCreditApplicationItemAdapterType> {

    override fun map(model: PosCreditApplicationContainer): PosCreditApplicationItemDelegate.PosCreditApplicationItemAdapterType {
        val po = model.posCreditApplication

        val title = po.posApplicationName ?: resourceRepository.getString(R.string.f5)
        // A null amount gives an empty string rather than a formatted zero, so the item shows no
        // amount text.
        val amount = po.posCreditAmount?.let { moneyBuilder.setAmountFromString(it).build().toString() } ?: ""

        val clickable: Boolean
        val statusVisible: Boolean
        val statusText: String?

        when (po.posApplicationState) {
            // The two waiting states are the only branch that sets clickable to true; every other
            // branch sets it false.
            PosApplicationState.POS_CONTINUE_WAIT, PosApplicationState.POS_SIGN_WAIT -> {
                clickable = true
                statusVisible = false
                statusText = null
            }
            PosApplicationState.POS_CONTINUE_PREV_UPDATE, PosApplicationState.POS_CONTINUE_BKI_PREV_UPDATE,
            PosApplicationState.POS_CONTINUE, PosApplicationState.POS_CONTINUE_BKI -> {
                clickable = false
                statusVisible = true
                statusText = resourceRepository.getString(R.string.E5)
            }
            PosApplicationState.POS_SIGN, PosApplicationState.POS_SIGN_PREP, PosApplicationState.POS_SIGN_DOCS,
            PosApplicationState.POS_FINISH_WAIT -> {
                clickable = false
                statusVisible = true
                statusText = resourceRepository.getString(R.string.F5)
            }
            else -> {
                // Any state not listed above lands here, with both flags off and no status text.
                clickable = false
                statusVisible = false
                statusText = null
            }
        }

        // clickable, statusVisible and statusText go to statusVisibility,
        // buttonAcceptApplicationVisibility and buttonAcceptApplicationText, in that order. For
        // config id A, link /pos and application id 7, clickUrl becomes A/pos?appId=7.
        return PosCreditApplicationItemDelegate.PosCreditApplicationItemAdapterType(
            applicationId = po.posApplicationId,
            textNameApplication = title,
            textAmount = amount,
            statusVisibility = clickable,
            buttonAcceptApplicationVisibility = statusVisible,
            buttonAcceptApplicationText = statusText,
            imageName = po.posImageName,
            clickUrl = configRepository.getConfigId() + po.posWebViewLink + "?appId=${po.posApplicationId}",
            modelType = model.modelType,
            order = 0.1
        )
    }
}
