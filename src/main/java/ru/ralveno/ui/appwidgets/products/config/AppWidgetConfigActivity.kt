/*
 * Runs the configuration screen for a home-screen products widget. The screen reads the widget id
 * from the launching intent and closes at once if the id is missing. Otherwise the view model is
 * built with that id through Koin parameters, and its state LiveData drives the layout: the
 * loader, the auth layout, the product list with its all-products switch, or completion. The save
 * button passes the switch value and the adapter's selection to the view model. On completion a
 * SHOW_PRODUCT broadcast goes to ProductsAppWidget, and a configure launch also gets a RESULT_OK
 * result.
 */
package ru.ralveno.ui.appwidgets.products.config

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import ru.lantero.Prometheus.databinding.ActivityAppwidgetConfigBinding
import ru.lantero.Prometheus.ui.activity.common.InitialActivity
import ru.ralveno.applogger.api.model.EventCategory
import ru.ralveno.applogger.api.model.EventSubType
import ru.ralveno.applogger.api.model.EventType
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.ralveno.data.models.appwidgets.WidgetProduct
import ru.ralveno.ui.appwidgets.products.ProductsAppWidget
import ru.ralveno.ui.appwidgets.products.config.adapter.AppWidgetSelectProductAdapter
import ru.ralveno.utils.PopUpWindowSetting
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.extensions.show

class AppWidgetConfigActivity : AppCompatActivity() {
    private val logger: IAppLogger by inject()

    /**
     * Binding is created on first access in setContentView and only touched on the main thread, so
     * no lazy locking is needed.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAppwidgetConfigBinding.inflate(layoutInflater)
    }

    /**
     * The parameter lambda passes widgetId to the constructor. The first access comes after the
     * invalid-id check, so an invalid launch never builds the view model or starts loading.
     */
    private val viewModel: AppWidgetConfigViewModel by viewModel { createViewModelParams() }

    /**
     * A missing extra yields INVALID_APPWIDGET_ID, which onCreate treats as a reason to finish.
     */
    private val widgetId by lazy {
        intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
    }

    /**
     * A null action, or any action other than configure, sends finishConfig into its branch that
     * returns no result.
     */
    private val action by lazy {
        intent?.action
    }

    /**
     * The adapter owns the selection list that showProducts seeds and saveSelection reads back.
     */
    private val productsAdapter = AppWidgetSelectProductAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Finishing before viewModel is touched avoids any repository or network work for a launch
        // without a widget.
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        binding.button.setDebouncedClickListener { this@AppWidgetConfigActivity.startAuth() }
        PopUpWindowSetting.create(this@AppWidgetConfigActivity).showIfXiaomi()
        binding.secondButton.setDebouncedClickListener { this@AppWidgetConfigActivity.onSelectClick() }

        // LiveData dispatches only once the activity is started, so the adapter below is attached
        // before the first state is rendered.
        viewModel.getState()
            .observe(this) { state -> renderState(binding, state) }
        binding.recyclerView.adapter = productsAdapter
    }

    private fun AppWidgetConfigActivity.startAuth() {
        InitialActivity.startInitialActivity(this)
    }

    private fun AppWidgetConfigActivity.onSelectClick() {
        saveSelection()
    }

    private fun AppWidgetConfigActivity.saveSelection() {
        val isAll = binding.enabledSwitch.isChecked
        viewModel.saveSelection(isAll, productsAdapter.getSelectedProducts())
    }

    private fun AppWidgetConfigActivity.createViewModelParams(): ParametersHolder {
        return parametersOf(this.widgetId)
    }

    private fun renderState(
        binding: ActivityAppwidgetConfigBinding,
        state: AppWidgetConfigViewState
    ) {
        // Exhaustive over the sealed state, so a new state subclass must get a branch here.
        when (state) {
            is ShowLoading -> binding.loaderView.setVisible(state.isShow)
            is ShowAuth -> {
                // Auth state swaps the config layout for the content layout that holds the auth
                // button.
                binding.configLayout.hide()
                binding.contentLayout.show()
            }
            is SuccessProductsList -> showProducts(
                state.selectedItem,
                state.isSwitchChecked,
                state.sortedProductList
            )
            is DoneAction -> finishConfig()
        }
    }

    private fun AppWidgetConfigActivity.finishConfig() {
        // A configure launch means the host is waiting for a result, so it gets RESULT_OK with the
        // widget id.
        if (action == AppWidgetManager.ACTION_APPWIDGET_CONFIGURE) {
            logger.log(
                NewLoggerModel(
                    EventType.CLICK.key,
                    EventSubType.ON.key,
                    EventCategory.PRODUCT_WIDGET.key
                )
            )
            // Broadcast to the widget provider with this widget's id so it redraws using the saved
            // selection.
            val i = Intent(this@AppWidgetConfigActivity, ProductsAppWidget::class.java)
            i.action = "SHOW_PRODUCT"
            i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            sendBroadcast(i)
            val resultValue = Intent()
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            setResult(RESULT_OK, resultValue)
            finish()
        } else {
            // Any other launch skips setting a result and only refreshes the widget before
            // closing.
            val i = Intent(this@AppWidgetConfigActivity, ProductsAppWidget::class.java)
            i.action = "SHOW_PRODUCT"
            i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            sendBroadcast(i)
            finish()
        }
    }

    private fun AppWidgetConfigActivity.showProducts(
        selectedItems: List<WidgetProduct>,
        isSwitchChecked: Boolean,
        sortedProducts: ArrayList<Any>
    ) {
        // The listener is set before isChecked, so a change in the switch value toggles the list
        // visibility immediately.
        binding.enabledSwitch.setOnCheckedChangeListener { _, isChecked -> binding.onAllProductsToggled(isChecked) }
        binding.enabledSwitch.isChecked = isSwitchChecked
        (productsAdapter.getSelectedProducts() as MutableList).addAll(selectedItems)
        productsAdapter.setItems(sortedProducts)
    }

    /**
     * When all products are chosen, the individual list is hidden.
     */
    private fun ActivityAppwidgetConfigBinding.onAllProductsToggled(isAll: Boolean) {
        recyclerView.setVisible(!isAll)
    }
}
