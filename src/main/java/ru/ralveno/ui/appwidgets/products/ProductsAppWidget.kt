/*
 * Renders a home-screen products widget from stored product data and per-widget selections. Every
 * action arrives through onReceive, which builds fresh ProductsRemoteViews for each widget id,
 * moves the stored list position for next/previous, binds content and pushes the views to
 * AppWidgetManager. onUpdate reaches onReceive by a direct call, so system updates are bound on
 * the same path. bindWidget reads products, the selection and the position from WidgetRepository,
 * falls back to the total when a selection is absent or stale, and loads a background image.
 * Enabling and disabling schedule or cancel the background worker and enqueue a log event.
 */
package ru.ralveno.ui.appwidgets.products

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.content.res.Configuration

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.AppWidgetTarget

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.ralveno.R
import ru.ralveno.applogger.api.model.EventCategory
import ru.ralveno.applogger.api.model.EventSubType
import ru.ralveno.data.models.appwidgets.SelectedWidgetProduct
import ru.ralveno.data.models.appwidgets.WidgetProduct
import ru.ralveno.data.models.appwidgets.WidgetProductSelectionType
import ru.ralveno.data.models.appwidgets.WidgetProductType
import ru.ralveno.data.models.widgets.WidgetProducts
import ru.ralveno.data.repositories.AppWidgetRepository
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.WidgetRepository
import ru.ralveno.ui.appwidgets.utils.SendWidgetLogsWorker

/**
 * KoinComponent is needed for the inject delegate in onReceive.
 */
class ProductsAppWidget : AppWidgetProvider(), KoinComponent {

    /**
     * Binds the product at the widget's stored position, repairing the stored selection when it
     * points at data that no longer exists; early returns skip the image load at the end.
     */
    private fun bindWidget(
        context: Context,
        appWidgetId: Int,
        views: ProductsRemoteViews,
        repository: WidgetRepository,
        configRepository: ConfigRepository
    ) {
        val widgetProducts = repository.getWidgetProducts()
        val widgetSettings = repository.getWidgetSettings()
        val selectedProduct = widgetSettings[appWidgetId]
        val currentPosition = repository.getWidgetListId(appWidgetId)
        // The image name is the config title with the chosen product's imageName appended
        // directly, with no separator, before ".png" is added.
        var imageName = configRepository.getConfigTitle()

        if (widgetProducts != null) {
            if (selectedProduct == null) {
                // No selection stored yet for this id: the total becomes the selection and the
                // method returns without loading a background.
                selectTotal(appWidgetId, views, repository, widgetProducts)
                return
            } else {
                when {
                    // Only an empty groups list shows the error; null groups fall to the else
                    // branch, where contract and card lookups find nothing.
                    widgetProducts.groups?.isEmpty() == true -> views.showErrorState()
                    else -> {
                        // getOrNull turns a stored position beyond the selection list into null,
                        // which is handled by the total fallback below.
                        val product = selectedProduct.product?.getOrNull(currentPosition)
                        if (product != null) {
                            when (product.type) {
                                WidgetProductType.TOTAL -> {
                                    imageName += widgetProducts.totals?.imageName
                                    views.bindTotal(widgetProducts.totals, product)
                                }
                                WidgetProductType.CONTRACT -> {
                                    // Contracts from all groups are searched, matching both
                                    // contractId and cardId.
                                    val contract = widgetProducts.groups
                                        ?.flatMap { it.contracts.orEmpty() }
                                        ?.find { it.contractId == product.contractId && it.cardId == product.cardId }
                                    if (contract != null) {
                                        imageName += contract.imageName
                                        views.bindContract(contract, product)
                                    } else {
                                        // With several selected products the missing one is
                                        // dropped, the position reset to 0 and binding restarted;
                                        // each pass removes one entry, so recursion ends. Example:
                                        // three selected, the third gone, leaves two and shows the
                                        // first.
                                        if ((selectedProduct.product?.size ?: 0) > 1) {
                                            val listWithoutCurrentProduct = selectedProduct.product?.filter { it != product }
                                            repository.setSelectedProduct(appWidgetId, selectedProduct.copy(product = listWithoutCurrentProduct))
                                            repository.setWidgetList(appWidgetId, 0)
                                            bindWidget(context, appWidgetId, views, repository, configRepository)
                                            return
                                        } else {
                                            imageName += widgetProducts.totals?.imageName
                                            // The last remaining selection is missing, so the
                                            // total replaces it.
                                            selectTotal(appWidgetId, views, repository, widgetProducts)
                                        }
                                    }
                                }
                                WidgetProductType.CARD -> {
                                    // The first contract with a matching contractId is taken, then
                                    // its cards are searched by cardId.
                                    val card = widgetProducts.groups
                                        ?.flatMap { it.contracts.orEmpty() }
                                        ?.find { it.contractId == product.contractId }
                                        ?.cards
                                        ?.find { it.cardId == product.cardId }
                                    if (card != null) {
                                        imageName += card.imageName
                                        views.bindCard(card, product)
                                    } else {
                                        if ((selectedProduct.product?.size ?: 0) > 1) {
                                            val listWithoutCurrentProduct = selectedProduct.product?.filter { it != product }
                                            repository.setSelectedProduct(appWidgetId, selectedProduct.copy(product = listWithoutCurrentProduct))
                                            repository.setWidgetList(appWidgetId, 0)
                                            bindWidget(context, appWidgetId, views, repository, configRepository)
                                            return
                                        } else {
                                            imageName += widgetProducts.totals?.imageName
                                            selectTotal(appWidgetId, views, repository, widgetProducts)
                                        }
                                    }
                                }
                            }
                        } else {
                            // Position out of range: the total is selected and shown.
                            imageName += widgetProducts.totals?.imageName
                            selectTotal(appWidgetId, views, repository, widgetProducts)
                        }
                    }
                }
            }
        } else {
            // No product data at all, so the default state is shown and no image is requested.
            views.showDefaultState()
            return
        }

        // Glide loads the bitmap into the widget's container view by widget id, showing the
        // placeholder until it arrives; this runs for every bound product, including total
        // fallbacks.
        Glide.with(context)
            .load("$imageName.png")
            .asBitmap()
            .placeholder(R.drawable.bg_product_widget_default)
            .diskCacheStrategy(DiskCacheStrategy.RESULT)
            .into(AppWidgetTarget(context, views, R.id.containerProductWidget, appWidgetId))

    }

    /**
     * Stores a selection of type ALL holding one TOTAL product with null contract and card ids,
     * then binds it. The stored position is left as is; a later bind with a position above 0 finds
     * nothing in this one-item list and lands here again.
     */
    private fun selectTotal(appWidgetId: Int,
                            views: ProductsRemoteViews,
                            repository: WidgetRepository,
                            widgetProducts: WidgetProducts
    ) {
        val totalProduct = WidgetProduct(
            widgetProducts.totals?.displayName.orEmpty(),
            null,
            null,
            WidgetProductType.TOTAL
        )
        repository.setSelectedProduct(
            appWidgetId,
            SelectedWidgetProduct(
                WidgetProductSelectionType.ALL,
                listOf(totalProduct)
            )
        )
        views.bindTotal(widgetProducts.totals, totalProduct)
    }

    /**
     * Calls onReceive directly instead of broadcasting, so the show-product handling runs
     * synchronously inside the current callback.
     */
    private fun sendShowProduct(context: Context, appWidgetIds: IntArray?) {
        Intent(context, ProductsAppWidget::class.java).apply { // создаем intent с действием
            action = ACTION_SHOW_PRODUCT_AFTER_UPDATE
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
        }.also {
            onReceive(context, it)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray?) {
        // The removed widget ids are passed to AppWidgetRepository.updateWidgets before the base
        // handling.
        AppWidgetRepository.getOrCreateRepository(context, null).updateWidgets(appWidgetIds)
        super.onDeleted(context, appWidgetIds)
    }

    override fun onDisabled(context: Context) {
        // Called when the last instance of this widget is removed: the worker is cancelled and an
        // OFF event is logged.
        ProductsAppWidgetWorker.cancel(context)
        SendWidgetLogsWorker.enqueue(context, EventSubType.OFF.key, EventCategory.PRODUCT_WIDGET.key)
        super.onDisabled(context)
    }

    override fun onEnabled(context: Context) {
        // Called when the first instance is added: the worker is scheduled and an ON event is
        // logged.
        ProductsAppWidgetWorker.schedule(context)
        SendWidgetLogsWorker.enqueue(context, EventSubType.ON.key, EventCategory.PRODUCT_WIDGET.key)
        super.onEnabled(context)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // For system broadcasts, super dispatches to onUpdate, onDeleted and the others. The
        // update action is skipped below, because onUpdate has already pushed bound views.
        super.onReceive(context, intent)
        // Intents without widget ids get only the base dispatch; nothing is rebuilt or pushed.
        val widgetIds: IntArray? = intent?.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)
        val action = intent?.action

        if (widgetIds != null) {

            val repository = AppWidgetRepository.getOrCreateRepository(context, null)
            // Resolved lazily, on its first use inside bindWidget.
            val configRepository: ConfigRepository by inject()

            for (widgetId in widgetIds) {

                // Night mode is read from the current configuration so views match the system
                // theme.
                val isDarkTheme = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                val views = ProductsRemoteViews(context, widgetId, isDarkTheme)
                when (action) {
                    // Refresh only schedules the worker; the fresh views are still pushed below.
                    ACTION_REFRESH -> ProductsAppWidgetWorker.schedule(context)
                    ACTION_SHOW_LOADING -> views.showLoadingState()
                    ACTION_SHOW_AUTH -> views.showDefaultState()
                    // continue skips the updateAppWidget call for this id.
                    AppWidgetManager.ACTION_APPWIDGET_UPDATE -> continue
                    ACTION_SHOW_PRODUCT_AFTER_UPDATE, ACTION_NEXT_PRODUCT, ACTION_PREV_PRODUCT -> {
                        if (action == ACTION_NEXT_PRODUCT) {
                            val widgetSettings = repository.getWidgetSettings()[widgetId]
                            val targetListIndex = repository.getWidgetListId(widgetId)
                            val targetList = widgetSettings?.product
                            // Next wraps to the start. Example with three products: index 1 moves
                            // to 2, index 2 fails 2 > 2 and resets to 0.
                            if (((targetList?.size ?: 0) - 1) > targetListIndex) {
                                repository.setWidgetList(widgetId,targetListIndex + 1)
                            } else {
                                repository.setWidgetList(widgetId, 0)
                            }
                        }

                        if (action == ACTION_PREV_PRODUCT) {
                            val widgetSettings = repository.getWidgetSettings()[widgetId]
                            val targetListIndex = repository.getWidgetListId(widgetId)
                            val targetList = widgetSettings?.product
                            // Previous wraps to the end. Example with three products: index 0
                            // moves to 2. Without a stored selection the size defaults to 1,
                            // giving 0.
                            if (targetListIndex <= 0) {
                                repository.setWidgetList(
                                    widgetId,
                                    (targetList?.size ?: 1) - 1
                                )
                            } else {
                                repository.setWidgetList(widgetId,targetListIndex - 1)
                            }
                        }

                        // For the show-product action the stored position is kept unchanged.
                        bindWidget(context, widgetId, views, repository, configRepository)
                    }
                }

                val appWidgetManager = AppWidgetManager.getInstance(context)
                // Every action except the update action ends here, pushing this id's views.
                appWidgetManager.updateAppWidget(widgetId, views)
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        // Binding is done before the base call, via the direct onReceive path.
        sendShowProduct(context, appWidgetIds)
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    companion object {
        /**
         * Action strings matched in onReceive; a broadcast carrying one of them also needs
         * EXTRA_APPWIDGET_IDS to have any effect.
         */
        const val ACTION_SHOW_PRODUCT_AFTER_UPDATE = "SHOW_PRODUCT"
        const val ACTION_REFRESH = "REFRESH_ACTION"
        const val ACTION_SHOW_LOADING = "SHOW_LOADING"
        const val ACTION_SHOW_AUTH = "SHOW_AUTH"
        const val ACTION_NEXT_PRODUCT = "SHOW_NEXT"
        const val ACTION_PREV_PRODUCT = "SHOW_PREV"
    }

}
