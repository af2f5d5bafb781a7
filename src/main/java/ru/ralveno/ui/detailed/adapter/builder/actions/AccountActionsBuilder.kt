/*
 * Builds the ordered action rows for an account's detail menu from the account container's
 * contract data, the hidden-balance flag, the spare-wallet fetch result and the feature config.
 * buildMenuItems first adds a fixed-order block filtered through ConditionalList. It then appends
 * the card-reserve wallet rows, the honor package row, a self-employed row, and the salary-project
 * and termination rows, and ends with an optional "Дополнительно" block. The two private helpers
 * append straight into the caller's list, so the order in which they are called sets the row
 * order. Feature config is re-read from configRepository for each check, and a null config leaves
 * out every row it gates.
 */
package ru.ralveno.ui.detailed.adapter.builder.actions

import ru.ralveno.data.models.containers.contracts.AccountContainer
import ru.ralveno.data.models.containers.contracts.ApplicationStatus
import ru.ralveno.data.models.containers.contracts.HonorPackageStatus
import ru.ralveno.data.models.containers.contracts.ServiceInfoType
import ru.ralveno.data.models.postbankdbo.model.selfemployed.SelfEmployedIsSelfEmployedResponse.Statuses
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.ui.detailed.adapter.builder.AbstractMenuBuilder
import ru.ralveno.ui.detailed.adapter.builder.SpareWalletInfoModel
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.ui.detailed.model.holders.ActionItem
import ru.ralveno.ui.detailed.model.holders.ExtraSpareWalletItem
import ru.ralveno.ui.detailed.model.holders.HeaderItem
import ru.ralveno.ui.detailed.model.holders.ViewHolderItem
import ru.ralveno.utils.ConditionalList
import ru.ralveno.utils.MoneyUtils

class AccountActionsBuilder(
        moneyBuilder: MoneyUtils.MoneyStringBuilder,
        item: AccountContainer,
        private val isHiddenBalance: Boolean,
        private val spareWalletInfoModel: SpareWalletInfoModel,
        private val configRepository: ConfigRepository
) : AbstractMenuBuilder<AccountContainer>(moneyBuilder, item) {

    /**
     * Adds the info row only when the honor package feature is enabled, the product type is not
     * "ACC" and the package status parses to something other than UNKNOWN. A null config, a
     * missing service info, a null status or an UNKNOWN parse each add nothing.
     */
    private fun addHonorPackageAction(items: MutableList<ViewHolderItem<*>>) {
        val featureConfig = configRepository.getFeatureConfig() ?: return
        val isEnabled = featureConfig.honorPackage?.enabled ?: false
        if (!isEnabled) return
        if (item.contractDbo2Model.productType == "ACC") return
        val status = item.contractDbo2Model.getServiceInfo(ServiceInfoType.HONOR_PACKAGE)
                ?.additionalParameters?.packageStatus
                ?.let { HonorPackageStatus.parse(it) }
        val detailedAction = if (status != null && status != HonorPackageStatus.UNKNOWN) {
            DetailedAction.ACTION_HONOR_PACKAGE_INFO
        } else {
            null
        }
        detailedAction?.let { items += ActionItem(it) }
    }

    /**
     * Appends wallet rows only when the last spare-wallet fetch had no errors. An active service
     * adds ACTION_ACTIVE_WALLET. An available service with a non-null application status adds one
     * status-specific row, so a service that is both active and available yields two rows.
     */
    private fun addCardReserveActions(items: MutableList<ViewHolderItem<*>>) {
        val featureConfig = configRepository.getFeatureConfig() ?: return
        val isEnabled = featureConfig.cardReserve?.enabled ?: false
        if (!isEnabled) return
        // CARD_RESERVE_1 service info is preferred, and CARD_RESERVE is used only when the first
        // lookup returns null.
        val serviceInfo = item.contractDbo2Model?.run {
            getServiceInfo(ServiceInfoType.CARD_RESERVE_1) ?: getServiceInfo(ServiceInfoType.CARD_RESERVE)
        }
        val isActiveService = serviceInfo?.isActive ?: false
        val noError = spareWalletInfoModel.noErrorsOnFetch
        if (isActiveService && noError) {
            items += ActionItem(DetailedAction.ACTION_ACTIVE_WALLET, ExtraSpareWalletItem(spareWalletInfoModel))
        }
        val isAvailableService = serviceInfo?.isAvailable ?: false
        val isSpareWalletApplicationStatus = spareWalletInfoModel.walletApplicationStatus

        if (isAvailableService && isSpareWalletApplicationStatus != null && noError) {
            when (isSpareWalletApplicationStatus) {
                ApplicationStatus.NEW -> {
                    items += ActionItem(DetailedAction.ACTION_AVAILABLE_WALLET_NEW, ExtraSpareWalletItem(spareWalletInfoModel))
                }
                ApplicationStatus.IN_PROGRESS -> {
                    items += ActionItem(DetailedAction.ACTION_AVAILABLE_WALLET_IN_PROGRESS, ExtraSpareWalletItem(spareWalletInfoModel))
                }
                // A NOTIFICATION status deliberately adds no wallet row.
                ApplicationStatus.NOTIFICATION -> Unit
                ApplicationStatus.CONTINUE ->{
                    items += ActionItem(DetailedAction.ACTION_AVAILABLE_WALLET_CONTINUE, ExtraSpareWalletItem(spareWalletInfoModel))
                }
                ApplicationStatus.WAITING -> {
                    items += ActionItem(DetailedAction.ACTION_AVAILABLE_WALLET_WAITING, ExtraSpareWalletItem(spareWalletInfoModel))
                }
            }
        }
    }

    /**
     * Row order is the first block, wallet rows, honor package, self-employed, salary project,
     * termination, then the second block.
     */
    override fun buildMenuItems(): List<ViewHolderItem<*>> {
        val items = listOf<ViewHolderItem<*>>().toMutableList()

        val firstBlockActions = ConditionalList<DetailedAction>().apply {
            add(DetailedAction.FILL_ACCOUNT)
            add(DetailedAction.PAY_AND_TRANSFER)
            addIf(item.hasContractProperty("getBarCode"), DetailedAction.WITHDRAWAL_CASH)
            addIf(item.hasService("smsNotificationsAvailable")
                    || item.hasService("smsNotificationsActive"), DetailedAction.CONNECT_SMS_INFO)
            add(DetailedAction.RENAME)
            // Exactly one toggle is offered, the opposite of the current state: a hidden balance
            // yields SHOW_BALANCE and a visible one yields HIDE_BALANCE.
            add(if (isHiddenBalance) DetailedAction.SHOW_BALANCE else DetailedAction.HIDE_BALANCE)
            add(DetailedAction.HIDE_ACCOUNT)
            // Only plain "ACC" and "ACC_BOX" product types get the close-account action.
            addIf(listOf("ACC", "ACC_BOX").contains(item.contractDbo2Model.productType), DetailedAction.CLOSE_ACCOUNT)
            addIf(item.contractDbo2Model.ipsSBPay, DetailedAction.DELETE_SBPAY)
        }.map { ActionItem(it) }

        items.addAll(firstBlockActions)
        addCardReserveActions(items)
        addHonorPackageAction(items)
        // Maps each self-employed status to its action. A missing contract model, service info or
        // status all fall into the null branch, which adds no row.
        val selfEmployedAction = when (item.contractDbo2Model?.getServiceInfo(ServiceInfoType.SELF_EMPLOYED)?.selfEmployedStatus) {
            Statuses.NEW -> DetailedAction.ACTION_NOT_ACTIVE_SELF_EMPLOYED
            Statuses.IN_PROGRESS -> DetailedAction.ACTION_IN_PROGRESS_SELF_EMPLOYED
            Statuses.COMPLETED -> DetailedAction.ACTION_ACTIVE_SELF_EMPLOYED
            Statuses.NEED_TO_ACCEPT -> DetailedAction.ACTION_NEED_TO_ACCEPT
            Statuses.FAILED -> DetailedAction.ACTION_ERROR_REGISTRATION_SELF_EMPLOYED
            Statuses.TECH_FAILED -> DetailedAction.ACTION_NOT_AVAILABLE_SELF_EMPLOYED
            null -> null
        }
        // Self-employed rows also need the feature config to set actions to true; a missing config
        // or flag counts as false.
        val isAllowSelfEmployedActions = configRepository.getFeatureConfig()?.selfEmployed?.actions ?: false
        if (selfEmployedAction != null && isAllowSelfEmployedActions) {
            items.add(ActionItem(selfEmployedAction))
        }

        // The salary-project row needs the IZP lookup to report its type as IZP and isAvailable as
        // exactly true; a null isAvailable does not qualify.
        if (item.contractDbo2Model.getServiceInfo(ServiceInfoType.IZP)?.serviceType == ServiceInfoType.IZP) {
            if (item.contractDbo2Model.getServiceInfo(ServiceInfoType.IZP)?.isAvailable == true) {
                items.add(ActionItem(DetailedAction.INDIVIDUAL_SALARY_PROJECT))
            }
        }

        // The termination-scenario row is added only when CLOSE_CONTRACT service info exists and
        // reports isAvailable as true.
        if (item.contractDbo2Model.getServiceInfo(ServiceInfoType.CLOSE_CONTRACT)?.isAvailable == true) {
            items.add(ActionItem(DetailedAction.CLOSE_CARD_TERMINATION_SCENARIO))
        }

        val itemsSecondBlock = emptyList<ViewHolderItem<*>>().toMutableList()

        val secondBlockActions = ConditionalList<DetailedAction>().apply {
            // The header is always the first entry, which is why the later size check needs more
            // than one entry before showing the block.
            itemsSecondBlock.add(HeaderItem("Дополнительно"))
            if (item.hasService("individualDesignCard")) {
                itemsSecondBlock.add(ActionItem(DetailedAction.INDIVIDUAL_DESIGN))
            }
            itemsSecondBlock.add(ActionItem(DetailedAction.STATEMENTS))
            // Only the first loyalty coded "MULTIBONUS" is checked. Its status must be
            // "CONNECTABLE_CAN_SPEND" or "CONNECTABLE"; null loyalties, a missing entry or a null
            // status add nothing.
            this@AccountActionsBuilder.item.loyalties?.firstOrNull { it.loyaltyCode == "MULTIBONUS" }?.status?.let {
                if (it == "CONNECTABLE_CAN_SPEND" || it == "CONNECTABLE") {
                    itemsSecondBlock.add(ActionItem(DetailedAction.CONNECT_MULTIBONUS))
                }
            }
        }.map { ActionItem(it) }

        itemsSecondBlock.addAll(secondBlockActions)
        // The second block is shown only when it holds more than its header
        if (itemsSecondBlock.size > 1) {
            items.addAll(itemsSecondBlock)
        }

        return items
    }
}
