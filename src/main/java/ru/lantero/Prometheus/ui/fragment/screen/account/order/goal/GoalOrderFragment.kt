/*
 * Drives a screen where the user either creates a new savings goal or edits an existing goal
 * contract. onCreate fills the model fields from the argument bundle and then overwrites them from
 * saved state, and onViewCreated either builds the default state or replays the saved calculator
 * through GoalOrderViewHolder, which reports user edits back through ViewListener. On submit, edit
 * mode updates the goal account and then renames the contract, while create mode requests OTP
 * parameters and shows StandaloneOtpFragment. The OTP result returns as a sticky EventBus event,
 * so the fragment registers on the bus in onAttach and unregisters in onDetach.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.order.goal

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import de.greenrobot.event.EventBus
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.app.Preferences
import ru.lantero.Prometheus.app.context.ContextManager
import ru.lantero.Prometheus.app.manager.ImageManager
import ru.lantero.Prometheus.databinding.IncludeGoalOrderBinding
import ru.lantero.Prometheus.ui.activity.common.BrowserActivity
import ru.lantero.Prometheus.ui.activity.common.InitialActivity
import ru.lantero.Prometheus.ui.fragment.BaseApplicationFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.verification.StandaloneOtpFragment
import ru.lantero.Prometheus.ui.widget.goalCalculator.GoalCalculator
import ru.ralveno.applogger.api.model.ScreenId
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel
import ru.ralveno.data.api.error.HttpException
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.events.StandaloneOtpResultEvent
import ru.ralveno.data.exceptions.entity.OtpVerificationModel
import ru.ralveno.data.models.containers.contracts.GoalContractModel
import ru.ralveno.data.models.deposit.order.AvailableDepositModel
import ru.ralveno.data.models.deposit.order.AvailableDepositsModel
import ru.ralveno.data.models.deposit.order.DepositApplicationModel
import ru.ralveno.data.models.deposit.order.GoalParamModel
import ru.ralveno.data.models.deposit.order.GoalParamsInfoModel
import ru.ralveno.data.models.postbankdbo.model.deposits.order.OtpParamsModel
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseBlurDialogFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.ThreadUtils
import ru.ralveno.utils.exceptions.InaccessibilityException
import ru.ralveno.utils.extractRequestError

/**
 * Экран заполнения информации в мечте (заявке)
 */
class GoalOrderFragment :
        BaseApplicationFragment<IncludeGoalOrderBinding>(IncludeGoalOrderBinding::inflate) {
    /**
     * Koin-injected router, used only by handleInaccessibility to show a generic error screen with
     * a retry action.
     */
    private val routingLazy: Routing by inject()
    /**
     * Resolves the contract from its id in onCreate, performs the create, update and rename calls,
     * and has its loan cache and contract state cleared after a successful save.
     */
    private val contractsRepository: ru.ralveno.data.repositories.ContractsRepository by inject()

    // Модели, загружаемые с сервера и приходящие из бандла
    private var goals: List<GoalParamModel>? = null
    /**
     * Read only in onCreate to derive goals; it is not written to saved state, so after recreation
     * only goals is available.
     */
    private var goalsInfo: GoalParamsInfoModel? = null
    /**
     * A non-null value means edit mode: it selects the button text, the toolbar title and the
     * submit path.
     */
    private var contractModel: GoalContractModel? = null
    /**
     * Used only in onCreate, to pick the first available deposit into depositModel.
     */
    private var depositModels: AvailableDepositsModel? = null
    private var depositModel: AvailableDepositModel? = null
    /**
     * Can be set back to null by updateDepositState when the application's product is not among
     * the deposit items.
     */
    private var application: DepositApplicationModel? = null

    // UI контроллер
    private var viewHolder: GoalOrderViewHolder? = null

    // Сохранённое состояние калькулятора
    private var calculator: GoalCalculator? = null

    /**
     * Holds the create-order subscription; clearing it in onDestroyView disposes it, so its
     * callbacks no longer run once the view is gone.
     */
    private val disposables = CompositeDisposable()

    /**
     * Implemented as an anonymous object in onCreateView and handed to GoalOrderViewHolder, which
     * calls back into the fragment through it.
     */
    interface ViewListener {
        fun onUrlClick(url: String?)
        fun onNameChanged(name: String)
        fun onAmountChanged(amount: Long)
        fun onGoalSelected(goal: GoalParamModel, title: String)
        fun onActiveChanged(active: Boolean)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The isRegistered guard is needed because EventBus throws when the same subscriber is
        // registered twice, for example on a second attach.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Получаем данные из бандла для первичной настройки экрана
        val args: Bundle? = arguments
        if (args != null) {
            application = args.getParcelable<DepositApplicationModel>("EXTRA_APPLICATION_MODEL")
            // The contract arrives as an id string and is resolved through the repository; the
            // safe cast leaves contractModel null when the key is absent or the resolved contract
            // is not a GoalContractModel.
            contractModel =
                    args.getString("EXTRA_CONTRACT_MODEL")?.let {
                        contractsRepository.getContractDbo2(it)
                    } as? GoalContractModel
            goalsInfo = args.getParcelable<GoalParamsInfoModel>("EXTRA_GOALS_LIST")
            if (goalsInfo != null) goals = goalsInfo?.getGoalsParamList()
            depositModels = args.getParcelable<AvailableDepositsModel>("EXTRA_DEPOSIT_MODEL")
            // Only the first available deposit is taken; an empty or missing list leaves
            // depositModel null.
            if (depositModels != null && depositModels?.getAvailableDepositsInfo() != null) {
                val deposit: AvailableDepositModel? =
                        depositModels?.getAvailableDepositsInfo()?.firstOrNull()
                if (deposit != null) depositModel = deposit
            }
        }

        // Если экран пересоздался, то восстанавливаем значения из сохранённого состояния
        if (savedInstanceState != null) {
            // Saved values replace the bundle values even when they are null, because
            // onSaveInstanceState always writes application, contractModel and deposit, including
            // null ones.
            application = savedInstanceState.getParcelable<DepositApplicationModel>("application")
            contractModel = savedInstanceState.getParcelable<GoalContractModel>("contractModel")
            depositModel = savedInstanceState.getParcelable<AvailableDepositModel>("deposit")
            // goals is saved only when it was non-null, so a missing key here yields null, and
            // bindViewHolder then falls back to loadInitialState.
            goals = savedInstanceState.getParcelableArrayList<GoalParamModel>("goals")
            // The nullable cast accepts a missing key or a null calculator that was stored in the
            // saved state.
            calculator = savedInstanceState.getSerializable("calculator") as GoalCalculator?
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The view that super returns is ignored; the screen uses the root of the binding that is
        // handed to the holder.
        super.onCreateView(inflater, container, savedInstanceState)
        viewHolder =
                GoalOrderViewHolder(
                        binding,
                        object : ViewListener {
                            override fun onNameChanged(name: String) {
                                // The toolbar title follows the goal name as it is typed.
                                setTitle(name)
                            }

                            override fun onAmountChanged(amount: Long) {
                                // no-op
                            }

                            override fun onGoalSelected(goal: GoalParamModel, title: String) {
                                // Hides the keyboard before the toolbar switches to the selected
                                // goal's title.
                                ActivityUtils.hideKeyboard(activity, true)
                                setHolderTitle(title)
                            }

                            override fun onActiveChanged(active: Boolean) {
                                // The holder's active flag drives the submit button; onViewCreated
                                // starts the button disabled.
                                viewHolder?.getBinding()?.button?.setEnabled(active)
                            }

                            override fun onUrlClick(url: String?) {
                                // A null url opens the browser with an empty link.
                                BrowserActivity.Builder(requireContext())
                                        .link(url ?: "")
                                        .title("Тарифы и условия")
                                        .enableToolbar(true)
                                        .needCloseButton(true)
                                        .jsEnable(true)
                                        .screenId(javaClass.simpleName)
                                        .start()
                            }
                        }
                )
        return viewHolder?.getBinding()?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val holder = viewHolder
        if (holder != null) {
            holder.getBinding().button.setOnClickListener(
                    View.OnClickListener { view -> onSubmitClick(view) }
            )
            // Stays disabled until the holder reports onActiveChanged(true).
            holder.getBinding().button.setEnabled(false)
            // The button label depends on mode: a non-null contractModel means the user is saving
            // edits to an existing goal.
            holder.getBinding().button.setText(
                    if (contractModel != null) "Сохранить изменения" else "Вперед к мечте"
            )
            // A first creation builds the default state; a recreation restores goals, deposit and
            // the saved calculator through bindViewHolder.
            if (savedInstanceState == null) {
                loadInitialState()
            } else {
                bindViewHolder(holder)
            }
        }
        // Logs a screen-load event with error code 0 every time the view is created.
        val log: OldLoggerModel =
                AppLogMessageBuilder(screenName, null)
                        .setUserId(userId)
                        .setName("Load_")
                        .setErrorCode(0)
                        .build()
        appLogger.log(log)
    }

    override fun onDestroyView() {
        // Disposes the create-order request before the view is torn down.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with the registration in onAttach, so no OTP event reaches a detached fragment.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Установка состояния по умолчанию
     */
    private fun loadInitialState() {
        // Вставляем список всех актуальных мечт
        viewHolder?.setGoals(
                goals ?: emptyList(),
                application,
                contractModel,
                true
        )

        // Если мы редактируем существующую мечту, то выводим её название в заголовок
        val model = contractModel
        // Edit mode dismisses any shown dialog and titles the screen with the contract name;
        // create mode goes on to updateDepositState, which may redirect to the not-found screen.
        if (model != null) {
            // Устанавливаем заголовок
            dialogManager?.dismissDialog()
            setTitle(model.getDisplayNameWithoutPrefix())
        } else updateDepositState()
    }

    /**
     * Восстановление вью после пересоздания экрана
     *
     * @param holder UI контроллер
     */
    private fun bindViewHolder(holder: GoalOrderViewHolder) {
        // Without restored goals, the full default setup runs instead of a restore.
        val currentGoals = goals
        if (currentGoals == null) {
            loadInitialState()
            return
        }
        // Create mode has three outcomes: no deposit gives default goals plus updateDepositState;
        // a deposit without a saved calculator gives default goals plus the deposit; both present
        // reselect the saved goal and reapply the calculator. Edit mode follows from the line
        // after this branch.
        val model = contractModel
        if (model == null) {
            val deposit = depositModel
            if (deposit == null) {
                holder.setGoals(currentGoals, application, model, true)
                updateDepositState()
                return
            }
            val savedCalculator = calculator
            if (savedCalculator == null) {
                holder.setGoals(currentGoals, application, model, true)
                holder.setupDeposit(deposit, application)
                return
            }
            // The last argument is false only on this path, where the saved goal is selected right
            // afterwards by its id, background image name and user name.
            holder.setGoals(currentGoals, application, model, false)
            holder.selectGoalById(
                    savedCalculator.goalId,
                    application,
                    savedCalculator.backgroundImageName,
                    savedCalculator.usersGoalName
            )
            holder.setupDeposit(deposit, application)
            // setCalculator runs after selectGoalById and setupDeposit, so the saved values
            // are applied to the calculator that was just shown.
            holder.setCalculator(savedCalculator)
            return
        }
        // In edit mode setupDeposit is not called; only the goals, the title and, when one was
        // saved, the calculator are restored.
        holder.setGoals(currentGoals, application, model, true)
        setTitle(model.getDisplayNameWithoutPrefix())
        val savedCalculator = calculator
        if (savedCalculator != null) {
            holder.selectGoalById(
                    savedCalculator.goalId,
                    application,
                    savedCalculator.backgroundImageName,
                    savedCalculator.usersGoalName
            )
            holder.setCalculator(savedCalculator)
        }
    }

    /**
     * Сохранение состояния экрана
     *
     * @param outState бандл состояния
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Null models are written as well, so on restore they read back as null and override the
        // bundle arguments.
        outState.putParcelable("application", application)
        outState.putParcelable("contractModel", contractModel)
        outState.putParcelable("deposit", depositModel)
        val currentGoals = goals
        if (currentGoals != null) {
            // Copied into an ArrayList because putParcelableArrayList accepts only that type.
            outState.putParcelableArrayList("goals", ArrayList(currentGoals))
        }
        if (viewHolder != null) {
            val calculator: GoalCalculator? = viewHolder?.getCalculator()
            // The goal name and id are stamped onto the calculator before it is saved, just as in
            // submitGoal; goalId falls back to 0 when no goal is selected.
            if (calculator != null) {
                calculator.usersGoalName = viewHolder?.goalTitle
                calculator.goalId = viewHolder?.getSelectedGoal()?.goalId ?: 0
            }
            // When the holder has no calculator, null is stored, and onCreate later reads it back
            // as null.
            outState.putSerializable("calculator", calculator)
        }
    }

    /**
     * Проверяем истечение сессии и обновляем вью калькулятора
     */
    override fun onResume() {
        super.onResume()
        // On an expired session, logs the difference between elapsedRealtime and getRemainingTime
        // as a decimal string, for example 500000 − 200000 gives "300000", and then starts
        // InitialActivity.
        if (ContextManager.isExpired()) {
            if (ContextManager.isExpired()) {
                val builder =
                        AppLogMessageBuilder("LogoutByTimer", null)
                                .setUserId(userId)
                                .setName("LogoutByTimer")
                val log: OldLoggerModel =
                        builder.setValue(
                                        String.format(
                                                "%d",
                                                SystemClock.elapsedRealtime() - ContextManager.getRemainingTime()
                                        )
                                )
                                .build()
                appLogger.log(log)
            }
            InitialActivity.startInitialActivity(requireActivity())
        }
        // Each resume schedules a calculator recalculation one second later through ThreadUtils.
        ThreadUtils.postDelayed(
                Runnable { this.refreshCalculatorView() },
                1000L
        )
    }

    /**
     * Обработка нажатия кнопки отправки
     *
     * @param view нажатая вью
     */
    private fun onSubmitClick(view: View) {
        submitGoal()
    }

    /**
     * Обновить вью калькулятора
     */
    private fun refreshCalculatorView() {
        // Every step goes through null-safe calls, so the recalculation is skipped when the
        // holder, binding or calculator view is null.
        if (viewHolder?.getBinding() != null && viewHolder?.getBinding()?.goalCalculator != null)
                viewHolder
                        ?.getBinding()
                        ?.goalCalculator
                        ?.recalculate()
    }

    /**
     * Обновление вью вклада
     */
    private fun updateDepositState() {
        if (viewHolder != null) {
            // The calculator is hidden first; the deposit view is then set up from the current
            // depositModel and application.
            viewHolder?.hideCalculator()

            // Обновляем состояние вклада если есть модель заявки и продукты вклада
            if (application != null && depositModel != null && depositModel?.getItems() != null) {
                val ourDeposit =
                        depositModel?.getItems()?.firstOrNull { item ->
                            application?.getProduct2Code() == item.getProduct2Code()
                        }

                // Если продукт заявки не найден среди продуктов вклада - то переходим на экран
                // не найден
                if (ourDeposit == null) {
                    // With no matching product, the application is dropped before
                    // openNotFoundScreen, so setupDeposit below receives null.
                    application = null
                    openNotFoundScreen()
                }
            }
            viewHolder?.setupDeposit(depositModel, application)
        }
    }

    private fun setTitle(name: String) {
        viewHolder?.setToolbarTitle(name)
    }

    /**
     * Результат ввода Отп кода
     */
    fun onEventMainThread(standaloneOtpResultEvent: StandaloneOtpResultEvent) {
        // Only events carrying this fragment's request code are handled; removing the sticky event
        // keeps it from being delivered again on a later registration.
        if (standaloneOtpResultEvent.requestId == REQUEST_STANDALONE_OTP) {
            EventBus.getDefault().removeStickyEvent(standaloneOtpResultEvent)
            when (standaloneOtpResultEvent.resultState) {
                StandaloneOtpResultEvent.ResultState.SUCCESS -> {
                    // On success the final screen is started and the host activity is finished;
                    // FORBIDDEN, CANCELED and BAD_REQUEST leave the screen unchanged.
                    openFinalScreen(GoalFinalFragment.Result.SUCCESS)
                    requireActivity().finish()
                }

                StandaloneOtpResultEvent.ResultState.FORBIDDEN,
                StandaloneOtpResultEvent.ResultState.CANCELED,
                StandaloneOtpResultEvent.ResultState.BAD_REQUEST -> {
                    // no-op
                }
            }
        }
    }

    /**
     * Отображаем экран мечта не найдена
     */
    private fun openNotFoundScreen() {
        openFinalScreen(GoalFinalFragment.Result.NOT_FOUND)
    }

    /**
     * Отображаем финальный экран
     */
    private fun openFinalScreen(result: GoalFinalFragment.Result) {
        // Если мы уже вышли с экрана - то отрубаем все нафиг
        if (viewHolder == null) return
        val currentActivity: FragmentActivity? = activity
        if (currentActivity != null) {
            // The final screen is hosted in LeafHolderActivity with the action bar hidden and LEAF
            // animation; its arguments carry the holder's current goal title and the result, with
            // null as the second value.
            val leafBuilder: LeafHolderActivity.IntentBuilder =
                    LeafHolderActivity.IntentBuilder(currentActivity)
                            .hideActionBar(true)
                            .animationType(LeafHolderActivity.AnimationType.LEAF)
            val args: Bundle? =
                    GoalFinalFragment.Companion.createArguments(
                            viewHolder?.goalTitle,
                            null,
                            result
                    )
            // Started through ActivityUtils.startActivitySafely rather than a direct startActivity
            // call.
            ActivityUtils.startActivitySafely(
                    currentActivity,
                    leafBuilder.build(GoalFinalFragment::class.java, args)
            )
        }
    }

    /**
     * Успешное сохранение текущей мечты
     */
    private fun onSaveSuccess() {
        // Runs only while the holder exists and the fragment is added; it clears the repository's
        // loan cache and contract state, then finishes the host activity.
        if (viewHolder != null && isAdded) {
            contractsRepository.clearLoanCache()
            contractsRepository.clearContractsState()
            if (activity != null) activity?.finish()
        }
    }

    /**
     * Ошибка при сохранении текущей мечты
     */
    private fun onSaveError(throwable: Throwable) {
        if (viewHolder != null && isAdded) {
            // The error is turned into a RequestError with extractRequestError before it is shown.
            if (dialogManager != null) {
                val error: RequestError? = throwable.extractRequestError()
                dialogManager?.showRequestError(error)
            }
        }
    }

    /**
     * Screen id used as the screen name in the load and button-tap logs.
     */
    private val screenName: String = ScreenId.Goal.CREATE

    private val userId: String?
        get() {
            // Read again from userRepository on every access rather than cached.
            return userRepository.getUserId()
        }

    private fun submitGoal() {
        // Nothing happens when the view holder is gone.
        val holder: GoalOrderViewHolder = viewHolder ?: return
        val calculator: GoalCalculator? = holder.getCalculator()
        // The calculator gets the goal name and the selected goal id, or 0, before either path,
        // because both send calculator.toJson().
        if (calculator != null) calculator.usersGoalName = viewHolder?.goalTitle
        if (calculator != null)
                calculator.goalId = viewHolder?.getSelectedGoal()?.goalId ?: 0

        // Обычное редактирование меняет контракт
        if (contractModel != null) {
            // Edit mode returns here, so the tap log and createOrder run only when creating a
            // goal.
            submitGoalChange(calculator)
            return
        }
        val log: OldLoggerModel =
                UserLogMessageBuilder.buildLogUserTapButton(screenName, "btnSubmit", userId)
        appLogger.log(log)
        // The initial call passes null metaUrl and bitmap data; a retry passes the same values
        // again.
        createOrder(calculator, null, null)
    }

    /**
     * Сохранение редактирования мечты
     */
    private fun submitGoalChange(calculator: GoalCalculator?) {
        val model = contractModel ?: return
        // Stored goal stages are cleared whenever the sum differs, which also happens when the
        // calculator is null. For example, a contract sum of 100000 against a calculator sum of
        // 150000 clears them.
        if (calculator?.goalSum != model.getGoalSum()) {
            Preferences.clearGoalStages(model.getId())
        }

        if (contractModel != null && calculator != null) {
            // The update sends the calculator JSON for the contract id; on success saveGoal
            // renames the contract.
            val stageProgressSingle: Single<JsonObject> =
                    contractsRepository.updateGoalAccount(
                            model.getId(),
                            calculator.toJson()
                    )
            stageProgressSingle.subscribe(
                    { onGoalLoaded(calculator, it) },
                    { onGoalError(it) }
            )
        }
    }

    private fun onGoalLoaded(calculator: GoalCalculator?, stageProgress: JsonObject?) {
        // The returned stage-progress JSON is not used; a successful update only leads to the
        // rename.
        saveGoal(calculator)
    }

    private fun onGoalError(throwable: Throwable) {
        if (viewHolder != null && isAdded) {
            // Only RequestError messages are shown; other failures, or a detached fragment,
            // produce no message.
            if (throwable is RequestError) {
                dialogManager?.showTextMessage(throwable.message)
            }
        }
    }

    /**
     * Создание новой мечты
     */
    private fun createOrder(
            calculator: GoalCalculator?,
            metaUrl: String?,
            largeBitmapData: ByteArray?
    ) {
        // Precondition: a null calculator throws IllegalArgumentException synchronously, inside
        // the click handling.
        if (calculator == null) throw IllegalArgumentException("calculator is null")
        // Progress is shown on subscribe and dismissed in doFinally, which runs after success,
        // error or disposal.
        disposables.add(
                contractsRepository.createGoalAccount(calculator.toJson())
                        .doOnSubscribe { disposable: Disposable -> showOrderProgress(disposable) }
                        .doFinally { hideOrderProgress() }
                        .subscribe(
                                { onOtpParamsLoaded(largeBitmapData, it) },
                                { handleOrderError(calculator, metaUrl, largeBitmapData, it) }
                        )
        )
    }

    private fun showOrderProgress(disposable: Disposable) {
        dialogManager?.showProgress()
    }

    private fun hideOrderProgress() {
        dialogManager?.dismissDialog()
    }

    private fun onOtpParamsLoaded(largeBitmapData: ByteArray?, response: OtpParamsModel?) {
        dialogManager?.dismissDialog()
        // The progress dialog is dismissed first; the result is then ignored if the fragment has
        // lost its holder or is no longer added.
        if (viewHolder == null || !isAdded) return
        // Если клиент не наш
        if (response == null || response.operationId.length == 0) {
            // Отображаем экран не нашего клиента
            openFinalScreen(GoalFinalFragment.Result.NOT_CLIENT)
            requireActivity().finish()
            return
        }
        // Copies the OTP limits from the response into the verification model, with an empty
        // string as the third value.
        val otpModel =
                OtpVerificationModel(
                        response.ttl,
                        response.attempts,
                        "",
                        response.mask,
                        response.resendAttempts,
                        response.resendAfter
                )
        // The OTP dialog's outcome returns later through onEventMainThread, matched by
        // REQUEST_STANDALONE_OTP.
        showOtpDialog(response.operationId, otpModel)
        // With bitmap data the image is cached under a fixed key, and without it that key is
        // evicted; the shown callers always pass null, so the key is evicted.
        if (largeBitmapData == null)
                ImageManager.getInstance()
                        ?.evictImage("urn:mediarium:shared:extra.GOAL_BITMAP_BG")
        else
                ImageManager.getInstance()
                        ?.cacheBytes("urn:mediarium:shared:extra.GOAL_BITMAP_BG", largeBitmapData)
    }

    private fun handleOrderError(
            calculator: GoalCalculator?,
            metaUrl: String?,
            largeBitmapData: ByteArray?,
            throwable: Throwable
    ) {
        dialogManager?.dismissDialog()
        // Inaccessibility errors are handled first: the routing error screen is shown with a retry
        // that reruns createOrder with the same arguments.
        if (handleInaccessibility(throwable) { retryOrder(calculator, metaUrl, largeBitmapData) })
                return
        // HTTP 400 shows the message built by the exception, 401 shows the common bad-response
        // string, and any other HTTP or non-HTTP cause goes to showRequestError; throwables that
        // are not RequestError show nothing.
        if (throwable is RequestError) {
            val e = throwable.cause
            if (e is HttpException) {
                if (e.statusCode == 400) {
                    dialogManager?.showTextMessage(e.buildMessage(requireContext(), e))
                } else if (e.statusCode == 401) {
                    dialogManager?.showMessage(R.string.common_bad_response)
                } else {
                    dialogManager?.showRequestError(throwable)
                }
            } else {
                dialogManager?.showRequestError(throwable)
            }
        }
    }

    private fun retryOrder(calculator: GoalCalculator?, metaUrl: String?, largeBitmapData: ByteArray?
    ) {
        createOrder(calculator, metaUrl, largeBitmapData)
    }

    private fun showOtpDialog(operationId: String?, otpModel: OtpVerificationModel?) {
        val args =
                StandaloneOtpFragment.Companion.newArguments(
                        operationId,
                        otpModel,
                        REQUEST_STANDALONE_OTP
                )
        // Adds the ShowConfirmOtpButton flag with the value "openGoal" to the arguments built for
        // the OTP fragment.
        args.putString("ShowConfirmOtpButton", "openGoal")
        val otpFragment: BaseBlurDialogFragment<*> = StandaloneOtpFragment.Companion.newInstance(args)
        // The dialog is built first but shown only while the fragment is added, in the child
        // fragment manager under the class's simple name.
        if (!isAdded) return
        otpFragment.show(
                childFragmentManager,
                otpFragment.javaClass.getSimpleName()
        )
    }

    /**
     * Обработка недоступности сервиса
     */
    private fun handleInaccessibility(
            error: Throwable,
            onRetryAction: () -> Unit
    ): Boolean {
        // Returns true only for InaccessibilityException, after passing its messageText and the
        // retry callback to the router, and callers stop handling the error on true.
        val inaccessibilityException: InaccessibilityException? = error as? InaccessibilityException
        if (inaccessibilityException == null) {
            return false
        }
        routingLazy.genericError(
                childFragmentManager,
                null,
                inaccessibilityException.messageText,
                null,
                null,
                null,
                true,
                null,
                null,
                null,
                null
        ) { onRetryAction() }
        return true
    }

    /**
     * Сохранение изменений мечты
     */
    private fun saveGoal(calculator: GoalCalculator?) {
        if (calculator != null) {
            // Renames the contract using its id, or an empty string when contractModel is null,
            // and the calculator's user goal name, or an empty string when that is null; success
            // finishes the activity.
            contractsRepository.renameCard(
                            contractModel?.getId() ?: "",
                            null,
                            calculator.usersGoalName.orEmpty()
                    )
                    .doOnSubscribe { disposable: Disposable -> showSaveProgress(disposable) }
                    .doFinally { hideSaveProgress() }
                    .subscribe({ onSaveSuccess() }, { onSaveError(it) })
        }
    }

    private fun showSaveProgress(disposable: Disposable) {
        if (dialogManager != null) dialogManager?.showProgress()
    }

    private fun hideSaveProgress() {
        if (dialogManager != null) dialogManager?.dismissDialog()
    }

    private fun setHolderTitle(title: String) {
        viewHolder?.setToolbarTitle(title)
    }

    companion object {
        /**
         * Request code that onEventMainThread checks to accept only this screen's OTP results.
         */
        private const val REQUEST_STANDALONE_OTP: Int = 2002

        /**
         * Создание фрагмента
         *
         * @param extras бандл параметров
         * @return новый фрагмент
         */
        @JvmStatic
        fun createFragment(extras: Bundle?): Fragment {
            return newInstance(extras)
        }

        /**
         * Создание аргументов для экрана с идентификатором контракта
         *
         * @param contractDbo2Id идентификатор контракта вклада
         * @param goalsModel     модель мечт доступных для редактированиях
         * @param depositModel   модель вкладов
         */
        fun createArgs(
                contractDbo2Id: String?,
                goalsModel: GoalParamsInfoModel?,
                depositModel: AvailableDepositsModel?
        ): Bundle {
            // Edit-mode arguments: the contract id is stored only when it is non-empty, so an
            // empty id opens the screen in create mode.
            val bundle = Bundle()

            if (goalsModel != null)
                    bundle.putParcelable("EXTRA_GOALS_LIST", goalsModel)

            if (depositModel != null)
                    bundle.putParcelable("EXTRA_DEPOSIT_MODEL", depositModel)
            if (contractDbo2Id != null && contractDbo2Id.length > 0)
                    bundle.putString("EXTRA_CONTRACT_MODEL", contractDbo2Id)
            return bundle
        }

        /**
         * Создание аргументов для экрана вклада (начальное состояние)
         *
         * @param applicationModel модель заявки
         * @param goalsModel       модель мечт доступных для редактирования
         * @param depositModel     модель вкладов
         */
        fun createApplicationArgs(
                applicationModel: DepositApplicationModel?,
                goalsModel: GoalParamsInfoModel?,
                depositModel: AvailableDepositsModel?
        ): Bundle {
            // Create-mode arguments: there is no contract id, so onCreate leaves contractModel
            // null.
            val bundle = Bundle()

            // Заявка
            if (applicationModel != null)
                    bundle.putParcelable(
                            "EXTRA_APPLICATION_MODEL",
                            applicationModel
                    )

            if (goalsModel != null)
                    bundle.putParcelable("EXTRA_GOALS_LIST", goalsModel)

            if (depositModel != null)
                    bundle.putParcelable("EXTRA_DEPOSIT_MODEL", depositModel)
            return bundle
        }

        /**
         * Билдер фрагмента
         *
         * @param extras бандл параметров
         * @return новый фрагмент
         */
        fun newInstance(extras: Bundle?): Fragment {
            val fragment: Fragment = GoalOrderFragment()
            // Null extras are replaced with an empty Bundle, so the arguments are always set.
            fragment.setArguments(extras ?: Bundle())
            return fragment
        }
    }
}
