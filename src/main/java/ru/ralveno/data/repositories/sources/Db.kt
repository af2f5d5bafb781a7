/*
 * Wraps the StorageDB instance and stores values under group-and-key pairs in three groups:
 * applications, configuration and macro templates. Some methods read or write directly on the
 * calling thread. Others submit a task to storage, and their callbacks fire from the task's
 * onResult or onComplete. Configuration is saved per endpoint under a key built by
 * configurationKey, and resetConfiguration wipes that group before recording a new data version.
 */
package ru.ralveno.data.repositories.sources

import java.io.Serializable
import ru.ralveno.data.db.DbPutParcelableTask
import ru.ralveno.data.db.DbReadParcelableListTask
import ru.ralveno.data.db.DbReadParcelableTask
import ru.ralveno.data.db.DbTask
import ru.ralveno.data.db.StorageDB
import ru.ralveno.data.models.DebitCardApplication
import ru.ralveno.data.models.config.Dbo2SettingsModel
import ru.ralveno.data.models.config.PostConfigurationModel
import ru.ralveno.data.models.deposit.order.DepositApplicationModel
import ru.ralveno.data.models.loan.dbo.loan.order.LoanApplicationInfoModel
import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplatesModel

class Db {

    /**
     * Obtained once when the object is built. If it is null, every write is skipped, every direct
     * read returns null and no async callback is ever invoked.
     */
    private val storage = StorageDB.obtainInstance()

    /**
     * Reads directly on the caller's thread. Deposit, debit card and loan applications share this
     * group with the "#"-prefixed index keys, so application keys must not reuse those names.
     */
    fun getDepositApplication(depositKey: String): DepositApplicationModel? =
        storage?.getParcelable(
            GROUP_NAME__APPLICATIONS,
            depositKey,
            DepositApplicationModel.CREATOR
        )

    /**
     * The key combines the prefix and the tag, so the tag "main" gives
     * "DB_KEY_STORED_CONFIGURATION:main" in the configuration group.
     */
    fun getPostConfiguration(endpointTag: String): PostConfigurationModel? =
        storage?.getParcelable(GROUP_NAME__CONFIGURATION,
            configurationKey(endpointTag), PostConfigurationModel.CREATOR)

    /**
     * The same lookup as getPostConfiguration, but it is run as a submitted task and its result is
     * passed on from onResult.
     */
    fun getConfigurationModelAsync(endpointTag: String, onFinish: (PostConfigurationModel?) -> Unit) {
        storage?.submit(object : DbReadParcelableTask<PostConfigurationModel>(
                GROUP_NAME__CONFIGURATION,
                configurationKey(endpointTag), PostConfigurationModel.CREATOR
        ) {
            override fun onResult(obj: PostConfigurationModel?) {
                onFinish(obj)
            }
        })
    }

    /**
     * Gives back the stored value only when it is a String. A missing entry or any other type
     * yields null.
     */
    fun getDataVersion(): String? {
        val id = storage?.getSerializable(GROUP_NAME__CONFIGURATION, KEY_NAME__DATA_VERSION)
        return when (id) {
            is String -> {
                id
            }
            else -> {
                null
            }
        }
    }

    /**
     * The read runs in execute and is kept in a task field until onComplete passes it on. It reads
     * through the captured storage, not the storageDB argument.
     */
    fun loadDbo2Settings(onDbo2Loaded: (Dbo2SettingsModel?) -> Unit) {
        storage?.submit(object : DbTask() {

            private var dbo2Settings: Dbo2SettingsModel? = null

            override fun execute(storageDB: StorageDB?) {
                dbo2Settings = storage?.getParcelable(
                        GROUP_NAME__CONFIGURATION,
                        KEY_NAME__DBO2_SETTINGS,
                        Dbo2SettingsModel.CREATOR
                )
            }

            override fun onComplete() {
                onDbo2Loaded(dbo2Settings)
            }

        })
    }

    /**
     * Returns the raw Serializable stored by putApplicationIndex, so the caller must cast it back.
     */
    fun getApplicationIndex(): Serializable? =
        storage?.getSerializable(GROUP_NAME__APPLICATIONS, KEY_NAME__APPLICATION_INDEX_ID)

    fun getMacroTemplates(callback: (List<MacroTemplatesModel.MacroTemplate>?) -> Unit) {
        storage?.submit(object : DbReadParcelableListTask<MacroTemplatesModel.MacroTemplate>(
                GROUP_NAME__MACRO_TEMPLATES,
                KEY_NAME__MACRO_TEMPLATES,
                MacroTemplatesModel.MacroTemplate.CREATOR
        ) {
            override fun onResult(obj: List<MacroTemplatesModel.MacroTemplate>?) {
                callback(obj)
            }
        })

    }

    /**
     * Deletes only this one key; the index entries in the same group stay as they are.
     */
    fun removeDepositApplication(depositKey: String) {
        storage?.remove(GROUP_NAME__APPLICATIONS, depositKey)
    }

    /**
     * Drops the macro template entry and the whole applications group, which includes every
     * application and all three index lists. Configuration stays.
     */
    fun clearCache() {
        storage?.remove(GROUP_NAME__MACRO_TEMPLATES, KEY_NAME__MACRO_TEMPLATES)
        storage?.removeGroup(GROUP_NAME__APPLICATIONS)
    }

    /**
     * The group is removed before the version is written, because the reverse order would delete
     * the new version too. This wipes every endpoint configuration and the Dbo2 settings, since
     * they live in the same group.
     */
    fun resetConfiguration(dataVersion: String) {
        storage?.removeGroup(GROUP_NAME__CONFIGURATION)
        storage?.putSerializable(GROUP_NAME__CONFIGURATION, KEY_NAME__DATA_VERSION, dataVersion)
    }

    /**
     * Unlike putDbo2Settings, this write is queued through submit rather than done directly.
     */
    fun putConfiguration(endpointTag: String, config: PostConfigurationModel) {
        storage?.submit(DbPutParcelableTask(
                GROUP_NAME__CONFIGURATION,
                configurationKey(endpointTag),
                config
        ))
    }

    fun putDbo2Settings(config: Dbo2SettingsModel) {
        storage?.putParcelable(
                GROUP_NAME__CONFIGURATION,
                KEY_NAME__DBO2_SETTINGS,
                config
        )
    }

    /**
     * The write happens inside a task with an empty onComplete, so the caller gets no notice when
     * it finishes. A null list is passed to storage unchanged.
     */
    fun putMacroTemplates(macroTemplates: List<MacroTemplatesModel.MacroTemplate>?) {
        storage?.submit(object : DbTask() {
            override fun execute(storageDB: StorageDB?) {
                storage?.putParcelableList(
                        GROUP_NAME__MACRO_TEMPLATES,
                        KEY_NAME__MACRO_TEMPLATES,
                        macroTemplates
                )
            }

            override fun onComplete() {}
        })
    }

    /**
     * Stored in the applications group, so clearCache removes this index together with the
     * applications.
     */
    fun putDebitCardApplicationIndex(applicationIdList: Serializable) {
        storage?.putSerializable(
                GROUP_NAME__APPLICATIONS,
                KEY_NAME__DEBIT_CARD_APPLICATION_INDEX_ID,
                applicationIdList
        )
    }

    fun putDebitCardApplication(
        key: String,
        debitCardApplication: DebitCardApplication
    ) {
        storage?.putParcelable(
                GROUP_NAME__APPLICATIONS,
                key,
                debitCardApplication
        )
    }

    fun putApplicationIndex(applicationIdList: Serializable) {
        storage?.putSerializable(
                GROUP_NAME__APPLICATIONS,
                KEY_NAME__APPLICATION_INDEX_ID,
                applicationIdList
        )
    }

    fun putDepositApplication(key: String, depositApplicationModel: DepositApplicationModel) {
        storage?.putParcelable(
                Db.GROUP_NAME__APPLICATIONS,
                key,
                depositApplicationModel
        )
    }

    fun putLoanApplicationIndex(applicationIdList: Serializable) {
        storage?.putSerializable(
                GROUP_NAME__APPLICATIONS,
                KEY_NAME__LOAN_APPLICATION_INDEX_ID,
                applicationIdList
        )
    }

    fun putLoanApplication(key: String, loanApplicationInfoModel: LoanApplicationInfoModel) {
        storage?.putParcelable(
                Db.GROUP_NAME__APPLICATIONS,
                key,
                loanApplicationInfoModel
        )
    }

    /**
     * Keys starting with "#" mark index and settings entries.
     */
    companion object {
        private const val GROUP_NAME__APPLICATIONS = "DB_APPLICATIONS_GROUP"
        private const val GROUP_NAME__CONFIGURATION = "DB_CONFIGURATION_GROUP"
        private const val GROUP_NAME__MACRO_TEMPLATES = "DB_MACRO_TEMPLATES_GROUP"

        private const val KEY_NAME__DATA_VERSION = "DB_KEY_DATA_VERSION"
        private const val KEY_NAME__DBO2_SETTINGS = "#DB_KEY_DBO2_CONFIG"
        private const val KEY_NAME__APPLICATION_INDEX_ID = "#APPLICATION_INDEX_ID"
        private const val KEY_NAME__MACRO_TEMPLATES = "DB_KEY_MACRO_TEMPLATES_CACHE"
        private const val KEY_NAME__DEBIT_CARD_APPLICATION_INDEX_ID =
                "#DEBIT_CARD_APPLICATION_INDEX_ID"
        private const val KEY_NAME__LOAN_APPLICATION_INDEX_ID = "#LOAN_APPLICATION_INDEX_ID"
        private const val KEY_NAME__STORED_CONFIGURATION = "DB_KEY_STORED_CONFIGURATION"
    }


    // Key of the configuration stored for the given endpoint
    private fun configurationKey(endpointTag: String) =
            "$KEY_NAME__STORED_CONFIGURATION:$endpointTag"

}
