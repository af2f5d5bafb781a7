/*
 * Fetches the grid menu once when the view model is created and exposes it as LiveData, together
 * with a dialog event and item click logging. The fetch runs on the io scheduler, where the result
 * is also filtered and wrapped, and is then delivered on the main thread. The subscription is
 * registered with the base view model. Errors are ignored, so on failure menuItems never gets a
 * value.
 */
package ru.ralveno.ui.macrotemplates.categories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.data.models.postbankdbo.model.payments.menu.ItemMenu
import ru.ralveno.data.models.postbankdbo.model.payments.menu.MenuWrapper
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.PaymentsRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.utils.PaymentsMarketingLoggingHandler

class CategoriesViewModel(
    private val configRepository: ConfigRepository,
    private var paymentsMarketingHandler: PaymentsMarketingLoggingHandler,
    paymentsRepository: PaymentsRepository,
    userRepository: UserRepository
) : BaseViewModel() {

  private val dialogEvent = SingleLiveEvent<CategoriesDialogViewState>()
  val dialogData: LiveData<CategoriesDialogViewState> = dialogEvent

  private val menuItemsData = MutableLiveData<CategoriesViewState.UpdateMenuItemsViewSate>()
  val menuItems: LiveData<CategoriesViewState.UpdateMenuItemsViewSate> = menuItemsData

  init {
    // The region code is the user's region kladr when a region exists, otherwise null.
    paymentsRepository.getGridMenu(
        parentId = null,
        query = "",
        ids = null,
        regionCode = userRepository.getRegion()?.kladr
    )
        .subscribeOn(Schedulers.io())
        .map { mapToMenuItemsState(it) }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            {
              menuItemsData.value = it
            },
            {
              ignoreError(it)
            }
        ).also {
          addToSubscription(it)
        }
  }

  private fun mapToMenuItemsState(response: MenuWrapper): CategoriesViewState.UpdateMenuItemsViewSate {
    // Keeps only entries without a serviceId. For example, three items where one has a serviceId
    // yield a list of two.
    val menuItems = response.menu.items.filter { it.serviceId == null }
    return CategoriesViewState.UpdateMenuItemsViewSate(menuItems)
  }

  private fun ignoreError(e: Throwable) {
    //DON'T ACQUIRE ERRORS
  }

  fun showLockDialog() {
    // The config is read on each call, so every lock dialog carries the flag value current at that
    // moment.
    dialogEvent.value = CategoriesDialogViewState.LockDialogViewSate(
        configRepository.getCommonConfig().isEbsOpenAccountEnabled
    )
  }

  /**
   * Forwards the clicked item and the given screen size string to the marketing handler unchanged.
   */
  fun logItemClick(itemMenu: ItemMenu, screenSize: String) {
    paymentsMarketingHandler.logMenuItemEvent(itemMenu, screenSize)
  }

}
