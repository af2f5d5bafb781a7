/*
 * Loads the current internal update from the interactor and publishes the mapped FAQ state through
 * LiveData.
 */
package ru.ralveno.update_app.ui.faq

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.update_app.domain.AppUpdateInteractor
import ru.ralveno.update_app.ui.faq.mapper.AppUpdateFaqMapper

internal class AppUpdateFaqViewModel(
    private val appUpdateInteractor: AppUpdateInteractor,
    private val faqMapper: AppUpdateFaqMapper
) : BaseViewModel() {

    private val _viewData = MutableLiveData<AppUpdateFaqViewState>()
    val viewData: LiveData<AppUpdateFaqViewState>
        get() = _viewData

    fun loadViewData() {
        // With no update, the function returns without setting a value, so observers are never
        // called.
        val currentUpdate = appUpdateInteractor.getInternalUpdate() ?: return
        _viewData.value = faqMapper.map(currentUpdate)
    }

}
