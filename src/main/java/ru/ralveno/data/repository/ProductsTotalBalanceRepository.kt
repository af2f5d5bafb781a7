/*
 * Holds the total-balance widget's visibility flag and each widget's collapsed flag, and wraps the
 * total-balance API calls. Visibility is read from SharedPreferences into a BehaviorSubject at
 * construction, and updateBalanceVisibility persists it and pushes it to observers. Collapsed
 * flags live only in an in-memory map, which loadUserSettings fills from the fetched settings
 * before emitting them.
 */
package ru.ralveno.data.repository

import android.content.SharedPreferences
import androidx.core.content.edit
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import ru.ralveno.data.api.TotalBalanceApi
import ru.ralveno.data.models.products.total_balance.TotalBalanceProductType
import ru.ralveno.data.models.products.total_balance.TotalBalanceSettingsResponseModel
import ru.ralveno.data.models.widgets.WidgetsUserSettingsSaveModel
import ru.ralveno.domain.repositories.TotalBalanceRepository

class ProductsTotalBalanceRepository(
    private val totalBalanceApi: TotalBalanceApi,
    private val preferences: SharedPreferences
) : TotalBalanceRepository {

    /**
     * Seeded with the stored flag, defaulting to visible when nothing is saved, so every new
     * subscriber gets a value at once.
     */
    private val visibilitySubject = BehaviorSubject.createDefault(preferences.getBoolean(PREF_TOTAL_BALANCE_IS_VISIBLE, true))

    /**
     * Keyed by balance id, or by balance id plus a currency code for per-currency groups; not
     * persisted, so it starts empty for each instance.
     */
    private val collapsedStates = mutableMapOf<String, Boolean>()

    override fun updateBalanceVisibility(isVisible: Boolean): Completable =
        Completable.fromAction {
            saveVisibility(isVisible)
        }
            .subscribeOn(Schedulers.io())

    override fun observeWidgetsState(): Observable<Boolean> = visibilitySubject.distinctUntilChanged().hide()


    // устанавливаем для всех категорий и саб категорий свойство isCollapsed, зависящее от продукта
    private fun markCollapsedBalances(settings: TotalBalanceSettingsResponseModel): TotalBalanceSettingsResponseModel =
        settings.run {
            // Missing categories count as empty lists, so settings without either category pass
            // through unchanged.
            val balancesList = (mainCategory?.balances ?: emptyList()) + (subCategory?.balances ?: emptyList())
            for (item in balancesList) {
                when (item.type) {
                    TotalBalanceProductType.CURRENCY.value -> {
                        // A currency item with id c whose items use currencies A and B yields keys
                        // c, cA and cB, all set to true.
                        setWidgetCollapsed(item.id, true)
                        // определяем свернуты ли итемы для каждой валюты
                        item.items.groupBy { widget -> widget.amount.currencyCode }.forEach { (currencyCode, _) ->
                            setWidgetCollapsed(item.id + currencyCode, true)
                        }
                    }

                    // Debit is the only type marked expanded.
                    TotalBalanceProductType.DEBIT.value -> { setWidgetCollapsed(item.id, false)  }

                    else -> setWidgetCollapsed(item.id, true)
                }
            }
            // The same settings object is returned; only the map has changed.
            this
        }

    /**
     * The map step runs after the response arrives, so collapsed states are set before any
     * subscriber sees the settings.
     */
    override fun loadUserSettings(): Single<TotalBalanceSettingsResponseModel> =
        totalBalanceApi.fetchTotalBalanceSettings()
            .subscribeOn(Schedulers.io())
            .map(::markCollapsedBalances)


    override fun setWidgetCollapsed(id: String, collapsed: Boolean) {
        collapsedStates[id] = collapsed
    }

    /**
     * Unknown ids count as collapsed, matching the default for every type but debit.
     */
    override fun isWidgetCollapsed(id: String): Boolean = collapsedStates[id] ?: true

    override fun saveWidgetsSettings(model: WidgetsUserSettingsSaveModel): Completable =
        totalBalanceApi.changeUserSettings(model)
            .subscribeOn(Schedulers.io())

    private fun saveVisibility(isVisible: Boolean) {
        preferences.edit {
            putBoolean(PREF_TOTAL_BALANCE_IS_VISIBLE, isVisible)
        }
        // Emitted after the preference write is queued; observeWidgetsState drops repeats of the
        // same value.
        visibilitySubject.onNext(isVisible)
    }

    companion object {
        private const val PREF_TOTAL_BALANCE_IS_VISIBLE = "totalBalanceIsVisible"
    }
}
