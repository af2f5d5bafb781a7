/*
 * Turns a profile configuration into the item lists shown on each profile tab, keyed by
 * ProfileTabType. map goes through every tab type and builds a fresh list of adapter items for it.
 * The private build helpers turn single widgets and document items into banners whose status
 * depends on the user's personal data, the ESIA account status and the flags passed to the
 * constructor. Items whose enabled flag is not true never reach a list: most are filtered out up
 * front, and the helpers return null for the rest, which map then removes.
 */
package ru.ralveno.profile.data.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.config.profile.ClientProfileRedesign
import ru.ralveno.data.models.config.profile.Item
import ru.ralveno.data.models.config.profile.Widget
import ru.ralveno.data.models.tariffActive.EnergyModel
import ru.ralveno.esia.data.models.response.EsiaAccountStatusResponse
import ru.ralveno.profile.R
import ru.ralveno.profile.data.models.DocumentType
import ru.ralveno.profile.data.models.OptionalWithError
import ru.ralveno.profile.data.models.UserPersonalData
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileAppVersionViewHolder
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileBannerDocsViewHolder
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileBannerViewHolder
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileHeaderViewHolder
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileRowViewHolder
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileStarsViewHolder
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileUpdateButtonViewHolder
import ru.ralveno.profile.ui.profile.adapter.viewholder.RowClickModel
import ru.ralveno.profile.ui.profile.adapter.viewholder.UpdateStatus
import ru.ralveno.profile.ui.profile.menu.BannerItemType
import ru.ralveno.profile.ui.profile.menu.BannerStatus
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.utils.app.BaseApp

/**
 * Each data source arrives wrapped in OptionalWithError, so a failed or absent value is read as
 * null through valueOrNull. A null value pushes banners into their error or pending states instead
 * of failing. energyModel is the exception: it is checked with hasError before requireValue is
 * used.
 */
class ConfigProfileMapper(
    private val userPersonalData: OptionalWithError<UserPersonalData>,
    private val esiaStatus: OptionalWithError<EsiaAccountStatusResponse>,
    private val energyModel: OptionalWithError<EnergyModel>,
    private val ibEsiaEnabled: Boolean,
    private val shouldShowRating: Boolean
) : Mapper<ClientProfileRedesign, Map<ProfileTabType, List<AdapterType>>> {

    /**
     * Filled by map with one entry per tab type and returned as is. A later call to map on the
     * same instance replaces entries with the same keys.
     */
    private val tabItems = HashMap<ProfileTabType, List<AdapterType>>()

    /**
     * The status is error unless confirmationEsiaAvailable is true and ibEsiaEnabled is set. Past
     * that gate, a consentType containing "DigitalProfile" gives success. Otherwise the result is
     * pending unless the ESIA status equals "trusted". Example: the gate passes, consent lacks
     * "DigitalProfile" and the status is null; null != "trusted", so the banner is pending.
     */
    private fun buildEsiaBanner(item: Widget): ProfileBannerViewHolder.BannerItem? {
        if (item.enabled != true) return null
        val error = BannerStatus.Error(R.string.v)
        val pending = BannerStatus.Pending(R.string.H)
        val success = BannerStatus.Success(R.string.K)
        val status = when {
            // When the personal data is missing, the safe call yields null and null == true is
            // false, so the branch falls to error.
            userPersonalData.valueOrNull?.confirmationEsiaAvailable == true && ibEsiaEnabled -> when {
                userPersonalData.valueOrNull?.consentType?.contains("DigitalProfile") == true -> success
                esiaStatus.valueOrNull?.status != "trusted" -> pending
                else -> success
            }
            else -> error
        }
        return ProfileBannerViewHolder.BannerItem(
            title = item.title,
            subtitle = item.subtitle ?: "",
            image = item.iconName,
            type = BannerItemType.ESIA,
            status = status,
            pointEnabled = item.pointEnabled ?: false
        )
    }

    /**
     * This uses the same gate as the ESIA banner but never looks at esiaStatus, so a missing
     * "DigitalProfile" consent always gives pending. It also uses its own pending and success
     * strings.
     */
    private fun buildCreditBanner(item: Widget): ProfileBannerViewHolder.BannerItem? {
        if (item.enabled != true) return null
        val error = BannerStatus.Error(R.string.v)
        val pending = BannerStatus.Pending(R.string.G)
        val success = BannerStatus.Success(R.string.J)
        val status = when {
            userPersonalData.valueOrNull?.confirmationEsiaAvailable == true && ibEsiaEnabled -> when {
                userPersonalData.valueOrNull?.consentType?.contains("DigitalProfile") == true -> success
                else -> pending
            }
            else -> error
        }
        return ProfileBannerViewHolder.BannerItem(
            title = item.title,
            subtitle = item.subtitle ?: "",
            image = item.iconName,
            type = BannerItemType.CREDIT,
            status = status,
            pointEnabled = item.pointEnabled ?: false
        )
    }

    /**
     * The first PASSPORT document in list order is used. The banner is pending when there is no
     * such document or when both number and series are null or empty. Otherwise it succeeds with
     * "series number" as its text.
     */
    private fun buildPassportDocument(item: Item): ProfileBannerDocsViewHolder.BannerDocsItem? {
        if (item.enabled != true) return null
        val document = userPersonalData.valueOrNull?.documents
            ?.firstOrNull { document -> document.docType == DocumentType.PASSPORT }
        val status = when {
            document == null ||
                    (document.docNumber.isNullOrEmpty() && document.docSeries.isNullOrEmpty()) -> BannerStatus.Pending(R.string.u)

            else -> BannerStatus.Success(null, "${document.docSeries} ${document.docNumber}")
        }
        return ProfileBannerDocsViewHolder.BannerDocsItem(
            title = item.title,
            subtitle = item.subtitle ?: "",
            image = item.iconName,
            type = BannerItemType.PASSPORT,
            status = status,
            pointEnabled = item.pointEnabled ?: false
        )
    }

    /**
     * Unlike the passport and SNILS helpers, the pending state here is reached only when an INN
     * document exists with no number and no series. The success text is the number alone.
     */
    private fun buildInnDocument(item: Item): ProfileBannerDocsViewHolder.BannerDocsItem? {
        if (item.enabled != true) return null
        // No banner at all when the user has no INN document
        val document = userPersonalData.valueOrNull?.documents
            ?.find { document -> document.docType == DocumentType.INN }
            ?: return null

        val status = when {
            document.docNumber.isNullOrEmpty() && document.docSeries.isNullOrEmpty() -> BannerStatus.Pending(R.string.u)
            else -> BannerStatus.Success(null, document.docNumber.toString())
        }
        return ProfileBannerDocsViewHolder.BannerDocsItem(
            title = item.title,
            subtitle = item.subtitle ?: "",
            image = item.iconName,
            type = BannerItemType.INN,
            status = status,
            pointEnabled = item.pointEnabled ?: false
        )
    }

    /**
     * Either SNILS type matches, and whichever comes first in the document list wins. A missing
     * document gives pending rather than dropping the banner.
     */
    private fun buildSnilsDocument(item: Item): ProfileBannerDocsViewHolder.BannerDocsItem? {
        if (item.enabled != true) return null
        val document = userPersonalData.valueOrNull?.documents
            ?.firstOrNull { document ->
                document.docType == DocumentType.SNILS || document.docType == DocumentType.EMPTY_SNILS
            }
        val status = when {
            document == null ||
                    (document.docNumber.isNullOrEmpty() && document.docSeries.isNullOrEmpty()) -> BannerStatus.Pending(
                R.string.u
            )

            else -> BannerStatus.Success(null, document.docNumber.toString())
        }
        return ProfileBannerDocsViewHolder.BannerDocsItem(
            title = item.title,
            subtitle = item.subtitle ?: "",
            image = item.iconName,
            type = BannerItemType.SNILS,
            status = status,
            pointEnabled = item.pointEnabled ?: false
        )
    }

    /**
     * Tab types are visited in their declared order, and each branch writes its own key, so every
     * tab gets an entry, even an empty list when the matching config section is null.
     */
    override fun map(model: ClientProfileRedesign): Map<ProfileTabType, List<AdapterType>> {
        ProfileTabType.entries.forEach { type ->
            when (type) {
                ProfileTabType.GENERAL -> {
                    val generalData: MutableList<AdapterType> = mutableListOf()
                    // The first widget is the ESIA banner, the rest are credit banners
                    generalData.addAll(
                        (model.general?.widget?.mapIndexed { index, widget ->
                            when (index) {
                                // Indexing runs before null filtering. A disabled first widget is
                                // therefore dropped rather than letting the second widget take the
                                // ESIA role.
                                0 -> buildEsiaBanner(widget)
                                else -> buildCreditBanner(widget)
                            }
                        } ?: listOf()).filterNotNull()
                    )

                    // Only enabled action items become rows, each carrying its action type and
                    // parameters for click handling.
                    generalData.addAll(
                        model.general?.actions?.items?.filter { item -> item.enabled == true }?.map { item ->
                            ProfileRowViewHolder.RowItem(
                                title = item.title,
                                subtitle = item.subtitle,
                                image = item.iconName,
                                pointEnabled = item.pointEnabled ?: false,
                                clickModel = RowClickModel(
                                    actionType = item.actionType,
                                    params = item.parameters
                                )
                            )
                        } ?: listOf()
                    )

                    // The help section exists only when actionsHelp is non-null. Its header is
                    // added even if none of its items are enabled.
                    model.general?.actions?.actionsHelp?.let { actionsHelp ->
                        generalData.add(
                            ProfileHeaderViewHolder.HeaderItem(
                                title = actionsHelp.title,
                            )
                        )

                        generalData.addAll(actionsHelp.items?.filter { item -> item.enabled == true }
                            ?.map { item ->
                                ProfileRowViewHolder.RowItem(
                                    title = item.title,
                                    subtitle = item.subtitle,
                                    image = item.iconName,
                                    pointEnabled = item.pointEnabled ?: false,
                                    clickModel = RowClickModel(
                                        actionType = item.actionType,
                                        params = item.parameters
                                    )
                                )
                            } ?: listOf())
                    }

                    // These trailing items are always appended, after the rows and in this order:
                    // version, optional rating stars, then the update button.
                    generalData.add(
                        ProfileAppVersionViewHolder.VersionItem(
                            version = BaseApp.getAppId()
                        )
                    )
                    // When shown, the stars always start at a fixed rating of 4.
                    if (shouldShowRating) {
                        generalData.add(
                            ProfileStarsViewHolder.StarsItem(
                                rating = 4f
                            )
                        )
                    }
                    // The update button always starts in the CHECK state.
                    generalData.add(
                        ProfileUpdateButtonViewHolder.UpdateButtonItem(
                            status = UpdateStatus.CHECK
                        )
                    )

                    tabItems[type] = generalData
                }

                ProfileTabType.DOCUMENTS -> {
                    val documentsData: MutableList<AdapterType> = mutableListOf()
                    // The client documents header appears whenever the section exists, even if
                    // every item in it is disabled.
                    model.documents?.clientDocuments?.let { clientDocuments ->
                        documentsData.add(
                            ProfileHeaderViewHolder.HeaderItem(
                                title = clientDocuments.title,
                            )
                        )

                        // Client documents are expected in the order: passport, INN, SNILS
                        documentsData.addAll(
                            (clientDocuments.items?.filter { item -> item.enabled == true }
                                ?.mapIndexed { index, item ->
                                    when (index) {
                                        // The filter runs before mapIndexed, so the index counts
                                        // enabled items only. Example: if the first configured
                                        // item is disabled, the next one lands at index 0 and is
                                        // built by buildPassportDocument. Every index from 2
                                        // upward goes to the SNILS builder.
                                        0 -> buildPassportDocument(item)
                                        1 -> buildInnDocument(item)
                                        else -> buildSnilsDocument(item)
                                    }
                                }
                                ?: listOf()).filterNotNull()
                        )
                    }

                    // Bank documents become plain rows under their own header. The header is added
                    // as soon as the section exists.
                    model.documents?.bankDocuments?.let { bankDocuments ->
                        documentsData.add(
                            ProfileHeaderViewHolder.HeaderItem(
                                title = bankDocuments.title,
                            )
                        )

                        documentsData.addAll(
                            bankDocuments.items?.filter { item -> item.enabled == true }
                                ?.mapIndexed { index, item ->
                                ProfileRowViewHolder.RowItem(
                                    title = item.title,
                                    subtitle = when {
                                        // Only the first enabled bank item can take its subtitle
                                        // from the tariff in energyModel, and only when that value
                                        // has no error. Every other case keeps the configured
                                        // subtitle.
                                        index == 0 && !energyModel.hasError -> energyModel.requireValue.tariff
                                        else -> item.subtitle
                                    },
                                    image = item.iconName,
                                    pointEnabled = item.pointEnabled ?: false,
                                    clickModel = RowClickModel(
                                        actionType = item.actionType,
                                        params = item.parameters
                                    )
                                )
                            } ?: listOf()
                        )
                    }

                    // Stored even when empty, when neither document section is present.
                    tabItems[type] = documentsData
                }

                ProfileTabType.SETTINGS -> {
                    val clientSettings: MutableList<AdapterType> = mutableListOf()
                    // Settings have no header or banners: each enabled item maps straight to a
                    // row.
                    clientSettings.addAll(
                        model.settings?.items?.filter { item -> item.enabled == true }?.map { item ->
                            ProfileRowViewHolder.RowItem(
                                title = item.title,
                                subtitle = item.subtitle,
                                image = item.iconName,
                                pointEnabled = item.pointEnabled ?: false,
                                clickModel = RowClickModel(
                                    actionType = item.actionType,
                                    params = item.parameters
                                )
                            )
                        } ?: listOf()
                    )
                    tabItems[type] = clientSettings
                }
            }
        }

        // The shared field itself is returned, not a copy.
        return@map tabItems
    }

    companion object
}
