package ru.ralveno.domain.repositories

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import ru.ralveno.data.models.widgets.WidgetsUserSettingsModel
import ru.ralveno.data.models.widgets.WidgetsUserSettingsSaveModel

/**
 * Collapse state is read and written synchronously per savePrefsKey. Loading, observing and saving
 * settings go through Rx types instead.
 */
interface TotalBalanceRepository {

    fun loadUserSettings(): Single<WidgetsUserSettingsModel>

    fun isWidgetCollapsed(savePrefsKey: String): Boolean

    fun observeWidgetsState(): Observable<WidgetsUserSettingsModel>

    fun updateBalanceVisibility(isVisible: Boolean): Completable

    fun setWidgetCollapsed(savePrefsKey: String, isCollapsed: Boolean)

    fun saveWidgetsSettings(model: WidgetsUserSettingsSaveModel): Completable
}
