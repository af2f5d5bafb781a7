/*
 * Tracks a card order application on a waiting screen: it polls the repository for the
 * application's status until it gets a final answer, then passes a result description to routing.
 * startTracking must be called first, because it sets productType and the active flag that every
 * poll checks. A "virtual" product type is polled through getApplicationStatus, using a fixed
 * 65-second progress bar and CountDownTimer re-polls. Any other type is polled through
 * getApplicationDetails, with server-supplied delays posted on a Handler. Every outcome ends in
 * navigateToResult, which clears active so that pending re-polls do nothing, and emits StopTimer
 * on viewData.
 */
package ru.ralveno.card_order.ui.waiting

import android.os.CountDownTimer
import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.card_order.R
import ru.ralveno.data.models.ButtonClick
import ru.ralveno.data.models.MakeOrderResponse
import ru.ralveno.data.models.OrderResponseType
import ru.ralveno.data.models.StatusesV2
import ru.ralveno.data.models.Title
import ru.ralveno.data.repositories.OrderCardRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing

class WaitingViewModel(
        private val orderCardRepository: OrderCardRepository,
        private val routing: Routing) : BaseViewModel() {

    /**
     * True only from startTracking until navigateToResult runs. requestOrderStatus does nothing
     * while it is false, which in effect cancels any scheduled or timer-driven re-poll.
     */
    private var active = false
    /**
     * Lets at most one response start the progress timer. It is never reset, so tracking again on
     * the same instance will not start the timer a second time.
     */
    private var timerStarted = false
    /**
     * Set only by a virtual SUCCESS response. Running CountDownTimers check it on every tick and
     * stop re-polling once it is true.
     */
    private var orderSucceeded = false
    /**
     * Assigned in startTracking right after active becomes true and before the first poll reads
     * it.
     */
    private lateinit var productType: String
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the ViewModel, so
     * delayed re-polls run on that thread.
     */
    private val handler = Handler()

    /**
     * Carries StartTimer and StopTimer values for the screen's progress timer. It is typed Any, so
     * observers must check the value's type.
     */
    private val _viewData = MutableLiveData<Any>()

    val viewData: LiveData<Any>
        get() = _viewData

    /**
     * Chooses the request by productType. Exactly "virtual" uses getApplicationStatus; any other
     * value, including a null type passed to startTracking, uses getApplicationDetails. Each
     * request is subscribed with a success handler and an error handler.
     */
    private fun requestOrderStatus(applicationId: String) {
        if (active) {
            if (productType == "virtual") {
                subscribeLoadingSingleSource(
                        orderCardRepository.getApplicationStatus(applicationId),
                        { response -> handleVirtualOrderResponse(applicationId, response) },
                        { e -> handleVirtualOrderError(e) }
                )
            } else {
                subscribeLoadingSingleSource(
                        orderCardRepository.getApplicationDetails(applicationId),
                        { response -> handleOrderResponse(applicationId, response) },
                        { e -> handleOrderError(e) }
                )
            }
        }
    }

    private fun handleVirtualOrderResponse(applicationId: String,
                                           response: MakeOrderResponse) {
        // The screen configuration with order 0, or null when the list is null or nothing matches.
        // In that case the SUCCESS and FAILED screens get null texts and buttons.
        val currentScreenConfiguration =
                response.screenConfigurationList?.find { it.order == 0 }
        // Virtual orders always use a 65000 ms progress bar, the same length as the re-poll timer
        // below.
        if (!timerStarted) startProgressTimer(65000)
        when (response.status) {
            StatusesV2.IN_PROCESS.key -> {
                // Each IN_PROCESS response starts its own 65 s timer that ticks every 1000 ms. The
                // windows below are 1001 ms wide, so with one-second ticks each window catches
                // about one tick; for example, a tick at 59980 ms remaining triggers a poll.
                object : CountDownTimer(65000, 1000) {
                    override fun onFinish() {}

                    override fun onTick(millisUntilFinished: Long) {
                        // requestOrderStatus also checks active, so ticks stop polling after any
                        // navigation, not only after success.
                        if (!orderSucceeded) {
                            // Poll the status again at about 60, 40, 20 and 1 seconds before the end
                            when (millisUntilFinished.toInt()) {
                                in 59000..60000,
                                in 39000..40000,
                                in 19000..20000,
                                in 1000..2000 -> {
                                    requestOrderStatus(applicationId)
                                }
                            }
                        }
                    }
                }.start()
            }
            StatusesV2.SUCCESS.key -> {
                val type = OrderResponseType(
                        icon = R.drawable.g,
                        title = currentScreenConfiguration?.header,
                        subtitles = currentScreenConfiguration?.titleList,
                        subtitleColor = R.color.f,
                        mainButtonTitle = currentScreenConfiguration?.button?.buttonTitle,
                        mainButtonAction = currentScreenConfiguration?.button?.buttonClick,
                        nextCard = currentScreenConfiguration?.button?.nextCard,
                        additionalControlList = currentScreenConfiguration?.additionalControlList
                )
                // Set before navigating so that the ticks of timers still running stop re-polling.
                orderSucceeded = true
                navigateToResult(response, type)
            }
            // FAILED uses a different icon and subtitle colour, and passes no response to routing.
            StatusesV2.FAILED.key -> {
                val type = OrderResponseType(
                        icon = R.drawable.m,
                        title = currentScreenConfiguration?.header,
                        subtitles = currentScreenConfiguration?.titleList,
                        subtitleColor = R.color.h,
                        mainButtonTitle = currentScreenConfiguration?.button?.buttonTitle,
                        mainButtonAction = currentScreenConfiguration?.button?.buttonClick,
                        nextCard = currentScreenConfiguration?.button?.nextCard,
                        additionalControlList = currentScreenConfiguration?.additionalControlList
                )
                navigateToResult(null, type)
            }
            else -> {
                // Any other status, including null, ends tracking with fixed text and a dashboard
                // button instead of polling again.
                val type = OrderResponseType(
                        icon = R.drawable.g,
                        title = "Заявка на выпуск виртуальной карты принята",
                        subtitles = listOf(Title(0, "Благодарим вас за ожидание. Нам нужно больше времени для принятия решения. Ожидайте смс-сообщение со статусом заявки или следите в приложении.")),
                        subtitleColor = R.color.f,
                        mainButtonTitle = "Понятно",
                        mainButtonAction = ButtonClick.DASHBOARD.key,
                        nextCard = null,
                        additionalControlList = null
                )
                navigateToResult(null, type)
            }
        }
    }

    /**
     * Any failure of the status request ends tracking at once with a fixed error screen and a
     * dashboard button.
     */
    private fun handleVirtualOrderError(e: Throwable) {
        val type = OrderResponseType(
                icon = R.drawable.m,
                title = "Не удалось обработать заявление",
                subtitles = listOf(Title(0, "Произошла ошибка. Пожалуйста, повторите попытку позднее.")),
                subtitleColor = R.color.f,
                mainButtonTitle = "Понятно",
                mainButtonAction = ButtonClick.DASHBOARD.key,
                nextCard = null,
                additionalControlList = null
        )
        navigateToResult(null, type)
    }

    /**
     * Non-virtual path: the server response sets both the progress bar length and the delay before
     * the next poll.
     */
    private fun handleOrderResponse(applicationId: String,
                                    response: MakeOrderResponse) {
        val currentScreenConfiguration =
                response.screenConfigurationList?.find { it.order == 0 }
        // prgbarTimeout is in seconds; for example, 30 becomes a StartTimer of 30000 ms. If
        // prgbarTimeout is absent, this response starts no timer.
        response.prgbarTimeout?.let{
            if (!timerStarted) startProgressTimer(it.toInt() * 1000)
        }
        when (response.status) {
            StatusesV2.IN_PROCESS.key -> {
                response.timeout?.let {
                    // Re-polls after timeout seconds; for example, 5 becomes a 5000 ms delay. The
                    // posted callback stays queued after navigation, but requestOrderStatus
                    // ignores it once active is false.
                    handler.postDelayed({
                        requestOrderStatus(applicationId)
                    }, (it.toInt() * 1000).toLong())
                }
                        ?: run {
                            // With no timeout there is no time for the next poll, so tracking ends
                            // with the fixed "accepted, wait for SMS" screen.
                            val type = OrderResponseType(
                                    icon = R.drawable.g,
                                    title = "Заявка на выпуск виртуальной карты принята",
                                    subtitles = listOf(Title(0, "Благодарим вас за ожидание. Нам нужно больше времени для принятия решения. Ожидайте смс-сообщение со статусом заявки или следите в приложении.")),
                                    subtitleColor = R.color.f,
                                    mainButtonTitle = "Понятно",
                                    mainButtonAction = ButtonClick.DASHBOARD.key,
                                    nextCard = null,
                                    additionalControlList = null
                            )
                            return navigateToResult(null, type)
                        }
            }
            // SUCCESS is the only status whose response object is forwarded to routing.
            StatusesV2.SUCCESS.key -> {
                val type = OrderResponseType(
                        icon = R.drawable.g,
                        title = currentScreenConfiguration?.header,
                        subtitles = currentScreenConfiguration?.titleList,
                        subtitleColor = R.color.f,
                        mainButtonTitle = currentScreenConfiguration?.button?.buttonTitle,
                        mainButtonAction = currentScreenConfiguration?.button?.buttonClick,
                        nextCard = currentScreenConfiguration?.button?.nextCard,
                        additionalControlList = currentScreenConfiguration?.additionalControlList
                )
                navigateToResult(response, type)
            }
            StatusesV2.FAILED.key -> {
                val type = OrderResponseType(
                        icon = R.drawable.m,
                        title = currentScreenConfiguration?.header,
                        subtitles = currentScreenConfiguration?.titleList,
                        subtitleColor = R.color.h,
                        mainButtonTitle = currentScreenConfiguration?.button?.buttonTitle,
                        mainButtonAction = currentScreenConfiguration?.button?.buttonClick,
                        nextCard = currentScreenConfiguration?.button?.nextCard,
                        additionalControlList = currentScreenConfiguration?.additionalControlList
                )
                return navigateToResult(null, type)
            }
            else -> {
                val type = OrderResponseType(
                        icon = R.drawable.g,
                        title = "Заявка на выпуск виртуальной карты принята",
                        subtitles = listOf(Title(0, "Благодарим вас за ожидание. Нам нужно больше времени для принятия решения. Ожидайте смс-сообщение со статусом заявки или следите в приложении.")),
                        subtitleColor = R.color.f,
                        mainButtonTitle = "Понятно",
                        mainButtonAction = ButtonClick.DASHBOARD.key,
                        nextCard = null,
                        additionalControlList = null
                )
                return navigateToResult(null, type)
            }
        }
    }

    /**
     * Like the virtual error handler, any request failure ends tracking with the same fixed error
     * screen.
     */
    private fun handleOrderError(e: Throwable) {
        val type = OrderResponseType(
                icon = R.drawable.m,
                title = "Не удалось обработать заявление",
                subtitles = listOf(Title(0, "Произошла ошибка. Пожалуйста, повторите попытку позднее.")),
                subtitleColor = R.color.f,
                mainButtonTitle = "Понятно",
                mainButtonAction = ButtonClick.DASHBOARD.key,
                nextCard = null,
                additionalControlList = null
        )
        navigateToResult(null, type)
    }

    /**
     * Single exit for every outcome. It clears active first so that pending polls stop, then sends
     * StopTimer to the view, then gives routing the response (non-null only on SUCCESS) along with
     * the screen description.
     */
    private fun navigateToResult(makeOrderResponse: MakeOrderResponse?,
                                 responseType: OrderResponseType) {
        active = false
        _viewData.value = StopTimer
        routing.orderCardScenarioResponse(makeOrderResponse, responseType)
    }

    /**
     * Takes milliseconds. It sets timerStarted so that later responses do not emit another
     * StartTimer.
     */
    private fun startProgressTimer(prgbarTimeout: Int) {
        _viewData.value = StartTimer(prgbarTimeout)
        timerStarted = true
    }

    /**
     * Entry point; it runs the first poll immediately. A null productType is stored as a value
     * other than "virtual", so it selects the details endpoint.
     */
    fun startTracking(applicationId: String, productType: String?) {
        active = true
        this.productType = productType?: ""
        requestOrderStatus(applicationId)
    }

    /**
     * Stops polling, disposes the base class's subscriptions, then navigates with the same fixed
     * "accepted" screen used for an unknown status.
     */
    fun stopTracking() {
        active = false
        subscriptions.dispose()
        val orderResponseType = OrderResponseType(
                icon = R.drawable.g,
                title = "Заявка на выпуск виртуальной карты принята",
                subtitles = listOf(Title(0, "Благодарим вас за ожидание. Нам нужно больше времени для принятия решения. Ожидайте смс-сообщение со статусом заявки или следите в приложении.")),
                subtitleColor = R.color.f,
                mainButtonTitle = "Понятно",
                mainButtonAction = ButtonClick.DASHBOARD.key,
                nextCard = null,
                additionalControlList = null
        )
        navigateToResult(null, orderResponseType)
    }

}
