/*
 * Builds the UI item for one master-account row from an AccountContainer paired with its collapsed
 * flag. It maps the product, picks a wallet icon, derives card flags, and reads the interactor's
 * contract map on every call.
 */
package ru.ralveno.example.master_account.ui.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.mappers.ProductMapper
import ru.ralveno.data.models.containers.contracts.AccountContainer
import ru.ralveno.example.master_account.domain.MasterAccountInteractor
import ru.ralveno.example.master_account.ui.delegates.MasterAccountItemDelegate.MasterAccountItemAdapterType
import ru.ralveno.products.R
import ru.ralveno.utils.MoneyUtils

class MasterAccountModelToMasterAccountUIModelMapper(
    private val moneyBuilder: MoneyUtils.MoneyStringBuilder,
    private val masterAccountInteractor: MasterAccountInteractor
) : Mapper<Pair<AccountContainer, Boolean>, MasterAccountItemAdapterType> {

    fun toUiModel(model: Pair<AccountContainer, Boolean>): MasterAccountItemAdapterType {
        val (accountContainer, isCollapsed) = model

        val isCollapsedMap = hashMapOf(accountContainer.uuid to isCollapsed)
        val product = ProductMapper(moneyBuilder, isCollapsedMap).map(accountContainer)

        // The first matching flag wins: with isGpayEnabled and isSpayEnabled both true, s1 is
        // used; with none set, the icon is null.
        val digitalWalletIcon: Int? = when {
            accountContainer.isGpayEnabled -> R.drawable.s1
            accountContainer.isSpayEnabled -> R.drawable.u1
            accountContainer.isMpayEnabled -> R.drawable.t1
            else -> null
        }

        // True only with two or more cards and at least one neither hidden nor primary; one
        // primary plus one hidden card gives false.
        val isEditCard = accountContainer.cards.size > 1 &&
                accountContainer.cards.any { !it.isHidden && !it.isPrimary }

        // cardCollapsed is true only for an entry equal to true under contractId, so a missing key
        // counts as false; collapsed is then set from the passed flag.
        return MasterAccountItemAdapterType(
            accountKey = accountContainer.accountKey,
            contractId = accountContainer.contractId,
            cardId = accountContainer.cardId,
            imageName = accountContainer.imageName,
            childImageName = accountContainer.childImageName,
            hasActiveCard = accountContainer.isHasActiveCard,
            hasCardDetailsService = accountContainer.hasService("cardDetails"),
            product = product,
            isHidden = accountContainer.isHidden,
            isArchived = accountContainer.isArchived,
            isActive = accountContainer.isActive,
            mobilePayIcon = digitalWalletIcon,
            displayName = accountContainer.displayName,
            hasCard = accountContainer.cards.size > 0,
            cardPaymentSystem = accountContainer.cardPaymentSystem,
            isPrimary = accountContainer.isPrimary,
            hasVisibleCard = isEditCard,
            cardCollapsed = masterAccountInteractor.getContractsMap()[accountContainer.contractId] == true,
            modelType = accountContainer.modelType,
            order = accountContainer.sortOrder
        ).apply { collapsed = isCollapsed }
    }
}
