/*
 * Enumerates deposit analytics events, each carrying the exact event name string it exposes
 * through the MetricEvent interface.
 */
package ru.ralveno.utils.deposit

import ru.ralveno.utils.MetricEvent

internal enum class DepositEvents(override val eventName: String) : MetricEvent {
    /**
     * Showcase screen events: which deposit card or calculator was picked, plus leaving the
     * screen.
     */
    DEPOSIT_SHOWCASE_DEP_ACC("Deposit_Showcase_Dep_Acc"),
    DEPOSIT_SHOWCASE_HOTSEASON("Deposit_Showcase_HotSeason"),
    DEPOSIT_SHOWCASE_SAVING("Deposit_Showcase_Saving"),
    DEPOSIT_SHOWCASE_WELCOME("Deposit_Showcase_Welcome"),
    DEPOSIT_SHOWCASE_CALCUL("Deposit_Showcase_Calcul"),
    DEPOSIT_SHOWCASE_BACK("Deposit_Showcase_Back"),


    /**
     * Calculator screen events, one per action offered there.
     */
    DEPOSIT_CALCUL_ADD("Deposit_Сalcul_Add"),
    DEPOSIT_CALCUL_HOTSEASON("Deposit_Сalcul_HotSeason"),
    DEPOSIT_CALCUL_SAVING("Deposit_Сalcul_Saving"),


    /**
     * HotSeason deposit events, from autoreplenishment and document steps through opening and
     * confirmation to success or error.
     */
    DEPOSIT_HOTSEASON_AUTOREPLENISHMENT("Deposit_HotSeason_Autoreplenishment"),
    DEPOSIT_HOTSEASON_CONTRACT("Deposit_HotSeason_Contract"),
    DEPOSIT_HOTSEASON_AGREE("Deposit_HotSeason_Agree"),
    DEPOSIT_HOTSEASON_OPEN("Deposit_HotSeason_Open"),
    DEPOSIT_HOTSEASON_BACK("Deposit_HotSeason_Back"),
    DEPOSIT_HOTSEASON_CONFIRM("Deposit_HotSeason_Confirm"),
    DEPOSIT_HOTSEASON_SUCCESS("Deposit_HotSeason_Success"),
    DEPOSIT_HOTSEASON_ERROR("Deposit_HotSeason_Error"),


    /**
     * The Saving group repeats the HotSeason group's eight steps with its own prefix.
     */
    DEPOSIT_SAVING_AUTOREPLENISHMENT("Deposit_Saving_Autoreplenishment"),
    DEPOSIT_SAVING_CONTRACT("Deposit_Saving_Contract"),
    DEPOSIT_SAVING_AGREE("Deposit_Saving_Agree"),
    DEPOSIT_SAVING_OPEN("Deposit_Saving_Open"),
    DEPOSIT_SAVING_BACK("Deposit_Saving_Back"),
    DEPOSIT_SAVING_CONFIRM("Deposit_Saving_Confirm"),
    DEPOSIT_SAVING_SUCCESS("Deposit_Saving_Success"),
    DEPOSIT_SAVING_ERROR("Deposit_Saving_Error");
}
