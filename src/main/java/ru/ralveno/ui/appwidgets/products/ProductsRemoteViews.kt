/*
 * Builds the home-screen widget view for one product, shown as a card, a contract or a total
 * depending on which bind method the caller invokes. The constructor picks the dark or light
 * layout and wires the fixed controls (settings, refresh, next, previous, header, empty-state
 * button) to pending intents keyed by the widget id. Each bind method sets the product click
 * target, the amount text, the description and card number, then places up to four action buttons
 * right-aligned and finally switches to the default state. Each of the four show*State methods
 * makes one of the progress, body, empty and error containers visible and hides the other three.
 */
package ru.ralveno.ui.appwidgets.products

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import ru.lantero.Prometheus.ui.activity.common.InitialActivity
import ru.ralveno.applogger.R
import ru.ralveno.data.models.appwidgets.WidgetProduct
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.models.widgets.WidgetProductAvailableLimitAmount
import ru.ralveno.data.models.widgets.WidgetProductButton
import ru.ralveno.data.models.widgets.WidgetProductContract
import ru.ralveno.data.models.widgets.WidgetProductContractCard
import ru.ralveno.data.models.widgets.WidgetProductTotal
import ru.ralveno.push.notification.NotificationActivity
import ru.ralveno.ui.appwidgets.products.config.AppWidgetConfigActivity
import ru.ralveno.utils.CommonUtilities
import ru.ralveno.utils.MoneyUtils

/**
 * Every pending-intent request code built here is widgetId, or widgetId plus a button's hash.
 * isDarkMode fixes the layout, the button icons and the amount colours for the whole life of an
 * instance.
 */
class ProductsRemoteViews(
    private val context: Context,
    private val widgetId: Int,
    private val isDarkMode: Boolean
) : RemoteViews(
    context.packageName,
    if (isDarkMode) R.layout.widget_product_dark else R.layout.widget_product_light
) {

    /**
     * Matches the type string against each ReferenceType's toString value. Types with no entry,
     * such as the empty-state "CATALOGUE" type, fall back to ic_catalogue, which has no dark
     * variant.
     */
    private fun getButtonIconRes(buttonType: String): Int {
        return if (isDarkMode) {
            when (buttonType) {
                ReferenceType.PAYMENT_WITH_ATTR.toString() -> R.drawable.ic_to_scan_dark
                ReferenceType.PAY_AND_TRANSFER.toString() -> R.drawable.ic_payment_or_transfer_dark
                ReferenceType.TIMELINE.toString() -> R.drawable.ic_my_operations_dark
                ReferenceType.CHATS.toString() -> R.drawable.ic_chats_dark
                ReferenceType.REQUISITES.toString() -> R.drawable.ic_requisites_dark
                ReferenceType.PAYMENT_SCHEDULE.toString() -> R.drawable.ic_payment_schedule_dark
                ReferenceType.EARLY_REPAYMENT.toString() -> R.drawable.ic_early_repayment_dark
                ReferenceType.TEMPLATES.toString() -> R.drawable.ic_templates_dark
                else -> R.drawable.ic_catalogue
            }
        } else {
            when (buttonType) {
                ReferenceType.PAYMENT_WITH_ATTR.toString() -> R.drawable.ic_to_scan
                ReferenceType.PAY_AND_TRANSFER.toString() -> R.drawable.ic_payment_or_transfer
                ReferenceType.TIMELINE.toString() -> R.drawable.ic_my_operations
                ReferenceType.CHATS.toString() -> R.drawable.ic_chats
                ReferenceType.REQUISITES.toString() -> R.drawable.ic_requisites
                ReferenceType.PAYMENT_SCHEDULE.toString() -> R.drawable.ic_payment_schedule
                ReferenceType.EARLY_REPAYMENT.toString() -> R.drawable.ic_early_repayment
                ReferenceType.TEMPLATES.toString() -> R.drawable.ic_templates
                else -> R.drawable.ic_catalogue
            }
        }
    }

    /**
     * The integer part is white in dark mode and main_dark_main in light mode. The fraction and
     * the currency symbol always use main_dark_60 in both themes, so they read as secondary text.
     */
    private fun formatLimitAmount(availableLimitAmount: WidgetProductAvailableLimitAmount): CharSequence {
        val smallColor: Int = ContextCompat.getColor(context, R.color.main_dark_60)

        val mainColor: Int = if (isDarkMode) {
            ContextCompat.getColor(context, R.color.main_white)
        } else {
            ContextCompat.getColor(context, R.color.main_dark_main)
        }
        return MoneyUtils.MoneyStringBuilder()
            .setAmountFromString(availableLimitAmount.amount)
            .setCurrencyCode(availableLimitAmount.currencyCode)
            .setFontId(R.font.roboto_medium)
            .setIntegerSize(R.font.roboto_medium)
            .setFractionSize(R.font.roboto_regular)
            .setSuffixSize(R.font.roboto_regular)
            .setBoldCurrency(false)
            .setAccentColor(mainColor)
            .setPrimaryColor(mainColor)
            .setFractionColor(smallColor)
            .setSymbolColor(smallColor)
            .build()
    }

    /**
     * Launches NotificationActivity with the button's own intent. position is the button's index
     * in its list and buttonsCount is the list size, both supplied by bindButtons.
     */
    private fun bindButton(
        button: WidgetProductButton,
        position: Int,
        buttonsCount: Int
    ) {
        val intent = NotificationActivity.createWidgetIntent(context, button)
        // The request code adds the button's hash to widgetId, so buttons with different content
        // get different request codes and do not share one pending intent.
        val btnPendingIntent = PendingIntent.getActivity(
            context,
            widgetId + button.hashCode(),
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val drawableRes = getButtonIconRes(button.type)

        // buttons are aligned to the right slot, so fewer buttons start at a later slot
        when (position + (4 - buttonsCount)) {
            // Slot 3 is btn4, the rightmost slot and the only one with a counter badge. Example
            // with two buttons: index 0 maps to 0+2=2 (btn3) and index 1 maps to 3 (btn4).
            3 -> {
                setTextViewText(R.id.btn4_text, button.title)

                // The badge value comes from the parameter named "count". If that parameter is
                // missing or its value is not an integer, the result is null and the badge is
                // hidden.
                val count = button.params?.find { item -> item.name == "count" }?.value?.toIntOrNull()

                // A count of zero also hides the badge. Counts from 1 to 99 are shown as they are,
                // and 100 or more is shown as "99+". For example, 150 is shown as "99+".
                if (count != null && count != 0){
                    if (count < 100) {
                        setViewVisibility(R.id.btn4_counter, View.VISIBLE)
                        setTextViewText(R.id.btn4_counter, "$count")
                    } else {
                        setViewVisibility(R.id.btn4_counter, View.VISIBLE)
                        setTextViewText(R.id.btn4_counter, "99+")
                    }
                }else{
                    setViewVisibility(R.id.btn4_counter, View.GONE)
                }

                setImageViewResource(R.id.btn4_icon, drawableRes)
                setOnClickPendingIntent(R.id.btn4, btnPendingIntent)
            }
            2 -> {
                setTextViewText(R.id.btn3_text, button.title)
                setImageViewResource(R.id.btn3_icon, drawableRes)
                setOnClickPendingIntent(R.id.btn3, btnPendingIntent)
            }
            1 -> {
                setTextViewText(R.id.btn2_text, button.title)
                setImageViewResource(R.id.btn2_icon, drawableRes)
                setOnClickPendingIntent(R.id.btn2, btnPendingIntent)
            }
            0 -> {
                setTextViewText(R.id.btn1_text, button.title)
                setImageViewResource(R.id.btn1_icon, drawableRes)
                setOnClickPendingIntent(R.id.btn1, btnPendingIntent)
            }
        }
    }

    /**
     * Hides the unused left-hand slots with INVISIBLE rather than GONE. INVISIBLE keeps their
     * space in the layout, so the buttons that remain stay in the right-hand positions. A null
     * list, or a size outside 0 to 4, matches no branch and leaves visibility as it was.
     */
    private fun bindButtons(buttons: List<WidgetProductButton>?) {
        when (buttons?.size) {
            4 -> {
                setViewVisibility(R.id.btn1, View.VISIBLE)
                setViewVisibility(R.id.btn2, View.VISIBLE)
                setViewVisibility(R.id.btn3, View.VISIBLE)
                setViewVisibility(R.id.btn4, View.VISIBLE)
            }
            3 -> {
                setViewVisibility(R.id.btn1, View.INVISIBLE)
                setViewVisibility(R.id.btn2, View.VISIBLE)
                setViewVisibility(R.id.btn3, View.VISIBLE)
                setViewVisibility(R.id.btn4, View.VISIBLE)
            }
            2 -> {
                setViewVisibility(R.id.btn1, View.INVISIBLE)
                setViewVisibility(R.id.btn2, View.INVISIBLE)
                setViewVisibility(R.id.btn3, View.VISIBLE)
                setViewVisibility(R.id.btn4, View.VISIBLE)
            }
            1 -> {
                setViewVisibility(R.id.btn1, View.INVISIBLE)
                setViewVisibility(R.id.btn2, View.INVISIBLE)
                setViewVisibility(R.id.btn3, View.INVISIBLE)
                setViewVisibility(R.id.btn4, View.VISIBLE)
            }
            0 -> {
                setViewVisibility(R.id.btn1, View.INVISIBLE)
                setViewVisibility(R.id.btn2, View.INVISIBLE)
                setViewVisibility(R.id.btn3, View.INVISIBLE)
                setViewVisibility(R.id.btn4, View.INVISIBLE)
            }
        }
        // Binding runs after the visibility pass. bindButton then shifts each index right by the
        // number of empty slots.
        buttons?.forEachIndexed { index, button ->
            bindButton(button, index, buttons.size)
        }
    }

    /**
     * Makes the whole product body open the product card. It builds an OPEN_PRODUCT_CARD button
     * with an empty title, and adds contractId and cardId as parameters only when they are
     * non-null. The button goes through the same NotificationActivity route as the action buttons.
     */
    private fun bindProductClick(widgetProduct: WidgetProduct) {
        val params: MutableList<Parameter> = mutableListOf()
        widgetProduct.contractId?.let { params.add(Parameter("contractId", it)) }
        widgetProduct.cardId?.let { params.add(Parameter("cardId", it)) }

        val btn = WidgetProductButton(
            type = ReferenceType.OPEN_PRODUCT_CARD.toString(),
            title = "",
            params = params
        )

        val cardIntent = NotificationActivity.createWidgetIntent(context, btn)
        val cardPendingIntent = PendingIntent.getActivity(
            context,
            widgetId + btn.hashCode(),
            cardIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        setOnClickPendingIntent(R.id.layout_body, cardPendingIntent)
    }

    /**
     * Every bind method ends by calling showDefaultState. To show another state after binding,
     * call its method after the bind call.
     */
    fun showErrorState() {
        setViewVisibility(R.id.progress_view, View.INVISIBLE)
        setViewVisibility(R.id.body, View.INVISIBLE)
        setViewVisibility(R.id.empty_view, View.INVISIBLE)
        setViewVisibility(R.id.error_view, View.VISIBLE)
    }

    fun showEmptyState() {
        setViewVisibility(R.id.progress_view, View.INVISIBLE)
        setViewVisibility(R.id.body, View.INVISIBLE)
        setViewVisibility(R.id.empty_view, View.VISIBLE)
        setViewVisibility(R.id.error_view, View.INVISIBLE)
    }

    fun showLoadingState() {
        setViewVisibility(R.id.progress_view, View.VISIBLE)
        setViewVisibility(R.id.body, View.INVISIBLE)
        setViewVisibility(R.id.empty_view, View.INVISIBLE)
        setViewVisibility(R.id.error_view, View.INVISIBLE)
    }

    fun showDefaultState(){
        setViewVisibility(R.id.progress_view, View.INVISIBLE)
        setViewVisibility(R.id.body, View.VISIBLE)
        setViewVisibility(R.id.empty_view, View.INVISIBLE)
        setViewVisibility(R.id.error_view, View.INVISIBLE)
    }

    /**
     * Lays out a single amount: 18dp text with 16dp top padding, the same values bindTotal uses
     * for one amount. The card number is removed with GONE when panTail is null.
     */
    fun bindCard(card: WidgetProductContractCard, widgetProduct: WidgetProduct) {
        bindProductClick(widgetProduct)

        // Padding and text size are set explicitly here because bindTotal gives this same view
        // other values when it shows two or three amounts.
        setViewPadding(R.id.card_amount, 0, CommonUtilities.dpToPx(16f, context), 0, 0)
        setTextViewTextSize(R.id.card_amount, TypedValue.COMPLEX_UNIT_DIP, 18f)
        setTextViewText(R.id.card_amount, formatLimitAmount(card.availableLimitAmount))

        setTextViewText(R.id.card_description, card.displayName)

        if (card.panTail != null) {
            setViewVisibility(R.id.card_num, View.VISIBLE)
            setTextViewText(R.id.card_num, card.panTail)
        } else {
            setViewVisibility(R.id.card_num, View.GONE)
        }

        bindButtons(card.buttons)
        showDefaultState()
    }

    /**
     * Works like bindCard, and also rescales every button parameter named "amount" before the
     * buttons are bound.
     */
    fun bindContract(contract: WidgetProductContract, widgetProduct: WidgetProduct) {
        bindProductClick(widgetProduct)

        setViewPadding(R.id.card_amount, 0, CommonUtilities.dpToPx(16f, context), 0, 0)
        setTextViewTextSize(R.id.card_amount, TypedValue.COMPLEX_UNIT_DIP, 18f)
        setTextViewText(R.id.card_amount, formatLimitAmount(contract.availableLimitAmount))

        setTextViewText(R.id.card_description, contract.displayName)

        if (contract.panTail != null) {
            setViewVisibility(R.id.card_num, View.VISIBLE)
            setTextViewText(R.id.card_num, contract.panTail)
        } else {
            setViewVisibility(R.id.card_num, View.GONE)
        }

        // amounts come in minor units and are converted to major units
        contract.buttons.forEach {
            it.params = it.params?.map { parameter ->
                if(parameter.name == "amount") {
                    val value: Double = (parameter.value.toDouble())/100.0
                    Parameter(
                        parameter.name,
                        value.toString()
                    )
                } else {
                    parameter
                }
            }
        }

        bindButtons(contract.buttons)
        showDefaultState()
    }

    /**
     * total may be null. In that case the amount text is empty, the description is null and
     * bindButtons receives null, so button visibility is left as it was.
     */
    fun bindTotal(total: WidgetProductTotal?, widgetProduct: WidgetProduct) {
        bindProductClick(widgetProduct)

        val totalText = SpannableStringBuilder()

        // Appends each currency amount followed by a line break, so every amount gets its own
        // line.
        total?.availableLimitAmount?.forEach {
            totalText.append(formatLimitAmount(it)).append("\n")
        }

        // Text shrinks as more lines are added: one amount uses 18dp with 16dp padding, two use
        // 16dp with 16dp padding, and three use 14dp with 4dp padding. Any other count, null
        // included, keeps whatever padding and size the view already has.
        when (total?.availableLimitAmount?.size) {
            1 -> {
                setViewPadding(R.id.card_amount, 0, CommonUtilities.dpToPx(16f, context), 0, 0)
                setTextViewTextSize(R.id.card_amount, TypedValue.COMPLEX_UNIT_DIP, 18f)
            }
            2 -> {
                setViewPadding(R.id.card_amount, 0, CommonUtilities.dpToPx(16f, context), 0, 0)
                setTextViewTextSize(R.id.card_amount, TypedValue.COMPLEX_UNIT_DIP, 16f)
            }
            3 -> {
                setViewPadding(R.id.card_amount, 0, CommonUtilities.dpToPx(4f, context), 0, 0)
                setTextViewTextSize(R.id.card_amount, TypedValue.COMPLEX_UNIT_DIP, 14f)
            }
        }

        // drop the trailing line break
        setTextViewText(R.id.card_amount, totalText.dropLast(1))

        setTextViewText(R.id.card_description, total?.displayName)

        // A total always hides the card-number line.
        setViewVisibility(R.id.card_num, View.GONE)

        bindButtons(total?.buttons)

        showDefaultState()
    }

    init {

        // Every fixed control below uses an immutable pending intent, so the widget host cannot
        // fill in or change the intent.
        val innerFlags: Int = PendingIntent.FLAG_IMMUTABLE

        // SET ON SETTINGS CLICK

        val settingsIntent = Intent(context, AppWidgetConfigActivity::class.java)
        // The config activity reads this extra to know which widget it is editing.
        settingsIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Settings and header both use widgetId as request code with getActivity. Their intents
        // target different activities, so they stay separate pending intents.
        val settingsPendingIntent = PendingIntent.getActivity(context, widgetId, settingsIntent, innerFlags)
        setOnClickPendingIntent(R.id.iv_settings, settingsPendingIntent)

        // SET ON REFRESH CLICK

        val refreshIntent = Intent(context, ProductsAppWidget::class.java)
        // Refresh, next and previous all share the widgetId request code and the same receiver.
        // Only the action string keeps their broadcasts from resolving to one pending intent.
        refreshIntent.action = "REFRESH_ACTION"
        // Only this widget's id is sent, as a one-element array.
        refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
        val refreshPendingIntent = PendingIntent.getBroadcast(context, widgetId, refreshIntent, innerFlags)
        setOnClickPendingIntent(R.id.iv_refresh, refreshPendingIntent)

        // SET ON NEXT CLICK

        val nextIntent = Intent(context, ProductsAppWidget::class.java)
        nextIntent.action = "SHOW_NEXT"
        nextIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
        val nextPendingIntent = PendingIntent.getBroadcast(context, widgetId, nextIntent, innerFlags)
        setOnClickPendingIntent(R.id.iv_next, nextPendingIntent)

        // SET ON PREV CLICK

        val prevIntent = Intent(context, ProductsAppWidget::class.java)
        prevIntent.action = "SHOW_PREV"
        prevIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
        val prevPendingIntent = PendingIntent.getBroadcast(context, widgetId, prevIntent, innerFlags)
        setOnClickPendingIntent(R.id.iv_prev, prevPendingIntent)

        // SET ON HEADER CLICK

        val openAppIntent = Intent(context, InitialActivity::class.java)
        // The header opens InitialActivity with no extras.
        val openAppPendingIntent = PendingIntent.getActivity(context, widgetId, openAppIntent, innerFlags)
        setOnClickPendingIntent(R.id.widget_body_header_title, openAppPendingIntent)

        // SET ON EMPTY BUTTON CLICK

        val btn = WidgetProductButton(type = "CATALOGUE", title = "", params = null)
        val intent = NotificationActivity.createWidgetIntent(context, btn)
        val btnPendingIntent = PendingIntent.getActivity(context, widgetId + btn.hashCode(), intent, innerFlags)
        setOnClickPendingIntent(R.id.empty_view_button, btnPendingIntent)
    }

}
