/*
 * Maps the type strings of dashboard header notifications to constants through Gson. Gson reads
 * and writes each constant by its @SerializedName value, and id holds the same string. Under
 * Gson's enum handling, a string that matches no value becomes null rather than a constant.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName

enum class DashboardHeaderNotificationType(val id: String) {
    @SerializedName("push")
    PUSH("push"),

    @SerializedName("update")
    UPDATE("update"),

    @SerializedName("invoices")
    INVOICES("invoices"),

    @SerializedName("bufferPaymentTransfer")
    BUFFERED_PAYMENT_TRANSFER("bufferPaymentTransfer"),

    @SerializedName("OnLoyaltyProgram")
    ON_LOYALTY_PROGRAM("OnLoyaltyProgram"),

    /**
     * Gson matches names exactly, so this constant is picked only when the escaped character
     * arrives unchanged in the JSON.
     */
    @SerializedName("\u0421ashbackLoyaltyProgram")
    CASHBACK_LOYALTY_PROGRAM("\u0421ashbackLoyaltyProgram"),

    /**
     * The MIGRATION_ constants from here on serialize under their unprefixed names, for example
     * Empty for MIGRATION_EMPTY.
     */
    @SerializedName("Empty")
    MIGRATION_EMPTY("Empty"),

    @SerializedName("New")
    MIGRATION_NEW("New"),

    @SerializedName("PersonalDocsSigned")
    MIGRATION_PERSONAL_DOCS_SIGNED("PersonalDocsSigned"),

    @SerializedName("ClientCreating")
    MIGRATION_CLIENT_CREATING("ClientCreating"),

    @SerializedName("ClientCreated")
    MIGRATION_CLIENT_CREATED("ClientCreated"),

    @SerializedName("MigrationCompleted")
    MIGRATION_COMPLETED("MigrationCompleted"),

    @SerializedName("MoneyTransferMasterAccountError")
    MIGRATION_MONEY_TRANSFER_MASTER_ACCOUNT_ERROR("MoneyTransferMasterAccountError"),

    @SerializedName("CardRebindingPBError")
    MIGRATION_CARD_REBINDING_PB_ERROR("CardRebindingPBError"),

    @SerializedName("MoneyTransferError")
    MIGRATION_MONEY_TRANSFER_ERROR("MoneyTransferError"),

    @SerializedName("StopMigration")
    MIGRATION_STOP_MIGRATION("StopMigration"),

    @SerializedName("RepeatMigration")
    MIGRATION_REPEAT_MIGRATION("RepeatMigration"),

    @SerializedName("ClientDocsTransferError")
    MIGRATION_CLIENT_DOCS_TRANSFER_ERROR("ClientDocsTransferError"),

    /**
     * The same exact-character rule as the escaped name above applies here.
     */
    @SerializedName("Personal\u0421onsentSigned")
    MIGRATION_PERSONAL_CONSENT_SIGNED("Personal\u0421onsentSigned"),

    @SerializedName("ClientCreatingTechError")
    MIGRATION_CLIENT_CREATING_TECH_ERROR("ClientCreatingTechError"),

    @SerializedName("MoneyTransferCompleted")
    MIGRATION_MONEY_TRANSFER_COMPLETED("MoneyTransferCompleted"),

    @SerializedName("ProductsDocsSigned")
    MIGRATION_PRODUCTS_DOCS_SIGNED("ProductsDocsSigned"),

    @SerializedName("MigrationClientCredit")
    MIGRATION_MIGRATION_CLIENT_CREDIT("MigrationClientCredit"),

    @SerializedName("replenishmentDeposit")
    REPLENISHMENT_DEPOSIT("replenishmentDeposit"),

    NONE("none");
}
