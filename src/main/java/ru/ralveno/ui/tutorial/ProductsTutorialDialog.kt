/*
 * Builds an eleven-page tutorial that walks through the product list, QR payment, the bank chat
 * and the main sections, handing the pages to BaseTutorialDialog through pageStates. Each page is
 * a TutorialViewState that pairs a target view id with an image, a title and a description. Only
 * the first and last pages use a button, whose handler calls goToNextPage; the pages between them
 * use dots. Each time the dialog resumes, it writes the biometry hint flag through an injected
 * SettingsRepository.
 */
package ru.ralveno.ui.tutorial

import com.facebook.stetho.R
import org.koin.android.ext.android.inject
import ru.ralveno.data.repositories.SettingsRepository

class ProductsTutorialDialog : BaseTutorialDialog() {

    /**
     * Koin's inject returns a Lazy, so the repository is not resolved until settingsRepository is
     * first read, which in this class happens in onResume; the getter returns that single resolved
     * instance on every later access.
     */
    private val settingsRepositoryLazy = inject<SettingsRepository>()
    private val settingsRepository: SettingsRepository get() = settingsRepositoryLazy.value

    /**
     * The opening page is driven by a button rather than dots, and its trailing lambda is the
     * button action that advances the tutorial through the base class's goToNextPage.
     */
    private val welcomeStep = TutorialViewState(
        viewId = 0,
        image = 2131232865,
        title = "Добро пожаловать в Северный Онлайн",
        description = "Мы учли все ваши пожелания и сделали новый интерфейс так, чтобы вам было приятно пользоваться нашим приложением.",
        manageMode = ManageMode.BUTTON,
        buttonName = "ДАЛЕЕ"
    ) { goToNextPage() }

    /**
     * This and the next two steps leave out highlightMode, so they take TutorialViewState's
     * default, while the steps from qrPaymentStep through otherFeaturesStep ask for CIRCLE.
     */
    private val productsStep = TutorialViewState(
        viewId = R.id.content,
        image = 2131232853,
        title = "Список продуктов",
        description = "Теперь все ваши продукты находятся на одном экране в вертикальном списке, что облегчает поиск",
        manageMode = ManageMode.DOTS
    )

    private val nestedProductsStep = TutorialViewState(
        viewId = 2131364050,
        image = 2131232864,
        title = "Вложенные продукты",
        description = "Продукты, которые привязаны к другим счетам или картам, можно сворачивать и разворачивать",
        manageMode = ManageMode.DOTS
    )

    private val moreInfoStep = TutorialViewState(
        viewId = R.id.content,
        image = 2131232869,
        title = "Нужно больше информации?",
        description = "Просто выберите продукт из списка и вам отобразится подробная информация, действия и история операций по нему",
        manageMode = ManageMode.DOTS
    )

    /**
     * This step and bankChatStep each target their own view with a circular highlight, unlike the
     * list steps before them, which share a view id.
     */
    private val qrPaymentStep = TutorialViewState(
        viewId = 2131363948,
        highlightMode = HighlightMode.CIRCLE,
        image = 2131232870,
        title = "Оплата по QR-коду",
        description = "Если в вашей квитанции на оплату имеется QR-код, отсканируйте его. Все реквизиты заполнятся автоматически, вам лишь останется выбрать продукт, с которого будет проведена оплата",
        manageMode = ManageMode.DOTS
    )

    private val bankChatStep = TutorialViewState(
        viewId = 2131363944,
        highlightMode = HighlightMode.CIRCLE,
        image = 2131232857,
        title = "Чат с Банком",
        description = "Возникли вопросы? Напишите их в чат и сотрудник Банка поможет их решить",
        manageMode = ManageMode.DOTS
    )

    private val mainStep = TutorialViewState(
        viewId = 2131366386,
        highlightMode = HighlightMode.CIRCLE,
        image = 2131232873,
        title = "Главная",
        description = "В данном разделе отображаются все ваши продукты, предложения от Банка, шаблоны оплаты и привилегии",
        manageMode = ManageMode.DOTS
    )

    private val forYouStep = TutorialViewState(
        viewId = 2131366390,
        highlightMode = HighlightMode.CIRCLE,
        image = 2131232876,
        title = "Для Вас",
        description = "Просматривайте и оформляйте новые продукты: карты, счета, кредиты, вклады и инвестиции",
        manageMode = ManageMode.DOTS
    )

    private val paymentsStep = TutorialViewState(
        viewId = 2131366389,
        highlightMode = HighlightMode.CIRCLE,
        image = 2131232875,
        title = "Платежи",
        description = "Совершайте переводы людям и организациям, оплачивайте услуги более 26000 поставщиков," +
                " создавайте шаблоны, подключайте автооплату и просматривайте новые выставленные счета",
        manageMode = ManageMode.DOTS
    )

    private val operationHistoryStep = TutorialViewState(
        viewId = 2131366381,
        highlightMode = HighlightMode.CIRCLE,
        image = 2131232872,
        title = "История операций",
        description = "Просматривайте историю списаний и зачислений по вашим продуктам",
        manageMode = ManageMode.DOTS
    )

    /**
     * As the final entry in pageStates, it is the only other button page and uses the same
     * goToNextPage handler as the welcome step.
     */
    private val otherFeaturesStep = TutorialViewState(
        viewId = 2131366388,
        highlightMode = HighlightMode.CIRCLE,
        image = 2131232874,
        title = "А что Еще?",
        description = "Настройки профиля и безопасности," +
                " чат с банком, просмотр отделений, банкоматов, уведомлений и многое другое.",
        manageMode = ManageMode.BUTTON,
        buttonName = "Всё понятно!"
    ) { goToNextPage() }

    /**
     * The list order is the page order. The getter builds a new list on each read, but it holds
     * the same step objects every time.
     */
    override val pageStates: List<TutorialViewState>
        get() = listOf(
            welcomeStep,
            productsStep,
            nestedProductsStep,
            moreInfoStep,
            qrPaymentStep,
            bankChatStep,
            mainStep,
            forYouStep,
            paymentsStep,
            operationHistoryStep,
            otherFeaturesStep
        )

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not just the first showing, so the flag is written as false
        // again each time the dialog comes back to the foreground.
        settingsRepository.setBiometryHintShown(false)
    }

}
