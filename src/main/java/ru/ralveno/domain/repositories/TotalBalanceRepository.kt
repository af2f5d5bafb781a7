/*
 * Declares the data contract behind the total-balance widgets. User settings load once as a Single
 * and widget state arrives as an Observable. Per-key collapsed flags are read and written
 * synchronously, while balance visibility and widget settings are saved as Completables.
 */
package ru.ralveno.domain.repositories

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import ru.ralveno.data.models.products.total_balance.TotalBalanceSettingsResponseModel
import ru.ralveno.data.models.widgets.WidgetsUserSettingsSaveModel

interface TotalBalanceRepository {

    fun loadUserSettings(): Single<TotalBalanceSettingsResponseModel>

    fun isWidgetCollapsed(savePrefsKey: String): Boolean

    fun observeWidgetsState(): Observable<Boolean>

    fun updateBalanceVisibility(isVisible: Boolean): Completable

    fun setWidgetCollapsed(savePrefsKey: String, isCollapsed: Boolean)

    fun saveWidgetsSettings(model: WidgetsUserSettingsSaveModel): Completable
}
