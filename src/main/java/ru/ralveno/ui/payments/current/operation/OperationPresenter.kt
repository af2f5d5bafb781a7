/*
 * Drives a multi-step payment form. It loads a service operation, turns its parameters into
 * focusable field wrappers, and sends the user's values back as confirmation requests (refresh,
 * fee, next, back); each response replaces the current operation and rebuilds the form. Three maps
 * keyed by parameter name are kept in step: parameters holds the field definitions, values the
 * current inputs and wrappers the views. Edits arrive through buildViewModel, which validates all
 * values and pushes names or ticks into Rx subjects. The debounced subscriptions started in
 * attachView turn these into server calls or error passes on the main thread, and the submit
 * button follows a running error count and the compare flag.
 */
package ru.ralveno.ui.payments.current.operation

import android.Manifest
import android.annotation.SuppressLint
import android.util.Log
import com.google.gson.JsonObject
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.reactivestreams.Publisher
import ru.ralveno.data.models.phone.PhoneContact
import ru.ralveno.data.models.postbankdbo.model.payments.menu.MenuWrapper
import ru.ralveno.data.models.postbankdbo.model.payments.operation.BindingModel
import ru.ralveno.data.models.postbankdbo.model.payments.operation.ConfirmationType
import ru.ralveno.data.models.postbankdbo.model.payments.operation.InputMethodAttributeValue
import ru.ralveno.data.models.postbankdbo.model.payments.operation.InputMethodValue
import ru.ralveno.data.models.postbankdbo.model.payments.operation.MoneyWrapper
import ru.ralveno.data.models.postbankdbo.model.payments.operation.Operation
import ru.ralveno.data.models.postbankdbo.model.payments.operation.PaymentStatus
import ru.ralveno.data.models.postbankdbo.model.payments.operation.ValueWrapper
import ru.ralveno.data.models.postbankdbo.model.payments.operation.updateCurrency
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.MoneyParameter
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentParameter
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentToolParameter
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.SupportValueParameter
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContactsRepository
import ru.ralveno.data.repositories.OperationRepository
import ru.ralveno.data.repositories.PaymentsRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.data.repository.TimelineRepository
import ru.ralveno.ui.payments.current.focusedview.base.BaseFocusedWrapper
import ru.ralveno.ui.payments.current.focusedview.base.FocusedPresenter
import ru.ralveno.ui.payments.current.focusedview.base.FocusedViewType
import ru.ralveno.ui.payments.current.operation.helper.Consts
import ru.ralveno.ui.payments.current.operation.helper.Helper
import ru.ralveno.ui.payments.current.operation.helper.Mapper
import ru.ralveno.ui.payments.current.operation.helper.Validation
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.resumeObservableOnAuthError

/**
 * Presenter for one payment service identified by serviceId, which is passed unchanged to
 * loadServiceOperation, including when it is null.
 */
@SuppressLint("CheckResult")
class OperationPresenter(private val serviceId: String?)
    : FocusedPresenter<OperationView, List<Pair<PaymentParameter<*>?, ValueWrapper<*>>>>(), KoinComponent {

    /**
     * Parameter names the server uses for the amount, payment tool and confirmation fields, plus
     * the payload keys stored on wrappers.
     */
    companion object {
        private const val TAG = "OperationPresenter"
        private const val MSG_DEFAULT_ERROR = "Произошла ошибка, попробуйте позже"
        private const val ACTION_NAME_DEFAULT = "Далее"
        private const val AMOUNT_NAME = "amount"
        private const val PAYMENT_TOOL_NAME = "paymentTool"
        private const val CONFIRMATION_NAME = "confirmation"
        private const val KEY_UPDATE_FEE = "update_fee"
        private const val KEY_OPERATOR = "operator"
        private const val sCompare = "compare"
    }

    /**
     * Set only by applyOperation. findConfirmationParameter checks isInitialized first, while the
     * request lambdas and setFields read it directly and so need a loaded operation.
     */
    private lateinit var operation: Operation

    /**
     * Field definitions by name. parseMetaData clears and refills it on every non-final response,
     * while applyMenu may add an entry before the first rebuild.
     */
    private val parameters: MutableMap<String, PaymentParameter<*>> = HashMap()

    /**
     * Current input values by name, used to build every request body. parseMetaData replaces it
     * with a fresh map, and buildViewModel and the error passes update it from the wrappers.
     */
    private var values: MutableMap<String, ValueWrapper<*>> = HashMap()

    /**
     * Names of fields whose change needs a server refresh; subscribeRefresh consumes them after a
     * 1000 ms quiet period.
     */
    private val nameChanges: PublishSubject<String> = PublishSubject.create()

    /**
     * Ticks that ask for a fee recalculation. The item itself is ignored, and only the last tick
     * in a 1000 ms window leads to a request.
     */
    private val feeUpdates: PublishSubject<Any> = PublishSubject.create()

    /**
     * Serialized so emissions reach the 300 ms debounced error pass in subscribeUpdates one at a
     * time; that pass does not read the Boolean.
     */
    private val enabledSubject: Subject<Boolean> = PublishSubject.create<Boolean>().toSerialized()

    /**
     * Ticks for the error pass that runs without a delay, used for selection-style fields and
     * empty text.
     */
    private val wrapperUpdates: PublishSubject<Any> = PublishSubject.create()

    /**
     * Last state of the amount switch reported by onCheckedChanged. It is passed to every
     * loading-state update.
     */
    private var amountFocused = false

    /**
     * Size of the last validation map; the button can be enabled only while this is zero.
     */
    private var valueErrorCount = 0

    /**
     * Names of fields the user has set to a non-empty value at least once. Only these get
     * validation errors written back, so untouched fields show no error text. Names are never
     * removed.
     */
    private val errorFields = HashSet<String>()

    /**
     * Result of the compare check from the last change to a field carrying the compare attribute;
     * starts true.
     */
    private var valid = true

    /**
     * Permissions already requested, so the contacts prompt is raised at most once per presenter.
     */
    private val permissions = HashSet<String>()

    private val operationRepository: OperationRepository by inject()
    private val timelineRepository: TimelineRepository by inject()
    private val contactsRepository: ContactsRepository by inject()
    private val paymentsRepository: PaymentsRepository by inject()
    private val configRepository: ConfigRepository by inject()
    private val resourceRepository: ResourceRepository by inject()
    private val routing: Routing by inject()

    /**
     * The other subscriptions read operation lazily inside their lambdas, so they can be set up
     * before loadOperation's result arrives.
     */
    override fun attachView(view: OperationView) {
        super.attachView(view)
        loadOperation()
        subscribeRefresh()
        subscribeFeeUpdates()
        subscribeUpdates()
    }

    private fun loadOperation() {
        // Loads the operation, lets resolveMenu attach menu items, then hands it to
        // applyOperation. Progress is shown from subscription until the chain terminates.
        operationRepository.loadServiceOperation(serviceId)
            .flatMap {
                // Resolve menu
                resolveMenu(it)
            }
            .doOnSubscribe {
                view?.showProgress()
            }
            .doFinally {
                view?.hideProgress()
            }
            .doOnDispose {
                // If the chain is disposed before it terminates, the same blocking error is shown
                // as for a failure.
                view?.showError(MSG_DEFAULT_ERROR, true)
            }.subscribe(
                {
                    applyOperation(it)
                },
                {
                    view?.showError(MSG_DEFAULT_ERROR, true)
                    Log.e(TAG, "Error", it)
                }
            ).let {
                addDisposable(it)
            }
    }

    private fun subscribeRefresh() {
        // The name of the field that triggered the current refresh. It is set once a change passes
        // the debounce so that the lock step, the later stages and the result handler can use it.
        var name = ""
        // Reads operation.id when invoked, so each refresh targets the step that is current at
        // that moment. The String argument is null on the first call, and the same lambda is
        // handed to resumeObservableOnAuthError.
        val fetchRefresh: (String?) -> Observable<Operation> = {
            operationRepository.confirmOperation(it, operation.id, buildConfirmation(ConfirmationType.REFRESH))
        }
        // Only the last name in a 1000 ms quiet period is sent, and switchMap drops the response
        // of an earlier refresh still in flight when a new name arrives.
        nameChanges
            .debounce(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .doOnNext {
                name = it
                wrappers[name]?.enabled = true
                // While the request runs, the changed field is unlocked and every other field
                // locked. For example, with fields a and b and a change in b, a gets valid = true
                // and isDisabled = true, while b gets valid = false and isDisabled = false.
                wrappers.values.forEach { wrapper ->
                    wrapper.valid = wrapper.name != name
                }
                parameters.values.forEach { parameter ->
                    parameter.isDisabled = parameter.name != name
                }
            }
            .switchMap {
                name = it
                fetchRefresh(null)
            }
            .resumeObservableOnAuthError(
                subscriptions,
                getKoin().get<Routing>(),
                fetchRefresh,
                {},
                resourceRepository.getString(2132017589)
            )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Clearing loading flips
                wrappers[name]?.enabled = false
                wrappers.values.forEach {
                    it.valid = false
                }
                parameters.values.forEach {
                    it.isDisabled = false
                }
            }
            .doOnError {
                // A failed refresh undoes the same flags before the error handler below runs.
                wrappers[name]?.enabled = false
                wrappers.values.forEach {
                    it.valid = false
                }
                parameters.values.forEach {
                    it.isDisabled = false
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ op ->
                Log.d(TAG, "Refresh on change $name")
                // applyOperation rebuilds the wrappers, so the lookup on the next line gets the
                // wrapper created for the new step.
                applyOperation(op)
                wrappers[name]?.let { onWrapperUpdated(it) }
                op.inaccessibilityMessage?.let {
                    view?.showInfoMessage(it)
                }
                // Fields are shown again from the rebuilt values; each value is paired with its
                // parameter, and names without one are dropped.
                setFields(values
                    .mapNotNull { entry ->
                        parameters[entry.key]?.let { it to entry.value }
                    }, false
                )
                notifyValuesChanged()
            }, {
                Log.d(TAG, "Refresh on change onError", it)
                view?.showError(MSG_DEFAULT_ERROR, true)
                // An error ends this chain, so a fresh subscription is made. Because nameChanges
                // is a PublishSubject, the new subscription receives only names emitted after this
                // point.
                subscribeRefresh()
            }).let {
                subscriptions.add(it)
            }
    }

    private fun subscribeFeeUpdates() {
        val fetchFee: (String?) -> Observable<Operation> = {
            operationRepository.confirmOperation(it, operation.id, buildConfirmation(ConfirmationType.FEE))
        }
        // The loading state is switched on after the 1000 ms debounce, and switchMap discards the
        // answer of an older fee request once a newer one starts.
        feeUpdates
            .debounce(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .doOnNext {
                view?.updateLoadingState(true, amountFocused)
            }
            .switchMap {
                fetchFee(null)
            }
            .resumeObservableOnAuthError(
                subscriptions,
                getKoin().get<Routing>(),
                fetchFee,
                {},
                resourceRepository.getString(2132017589)
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The bank's fee and total for the amount go to the amount's value; the rebind below shows them.
                (values[AMOUNT_NAME]?.value as? MoneyWrapper)?.apply { fee = it.fee; total = it.total; targetAmount = it.targetAmount }
                // The funds check reads that total: the count and the amount's error follow it.
                valueErrorCount = Validation.validateWithPaymentTool(parameters.values.toList(), values.mapValues { it.value.value }).size
                updateSubmitEnabled()
                // Schedules the 300 ms error pass so the amount field shows an error that follows
                // the new total.
                enabledSubject.onNext(false)
                view?.updateLoadingState(false, amountFocused)
                it.inaccessibilityMessage?.let { message ->
                    view?.showInfoMessage(message)
                }
            }, {
                // On failure only the loading state is cleared; fee, total and error count keep
                // their earlier values.
                view?.updateLoadingState(false, amountFocused)
            }).let {
                addDisposable(it)
            }
    }

    private fun subscribeUpdates() {
        // Each Boolean from the operations stream becomes the enable argument, which still leaves
        // the button disabled while errors remain.
        operationRepository
            .getOperationsStream()
            .subscribe { updateSubmitEnabled(it) }
            .let { addDisposable(it) }
        // LATEST keeps only the newest pending signal. After 300 ms without new signals,
        // toUpdatePublisher writes errors into values and one notifyValuesChanged follows.
        enabledSubject.toFlowable(BackpressureStrategy.LATEST)
            .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .flatMap { toUpdatePublisher(enabledSubject) }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.d(TAG, "Updating wrappers")
                notifyValuesChanged()
            }, {
                Log.e(TAG, "Exception during wrappers update", it)
            }).let {
                addDisposable(it)
            }
        // Even with a 0 ms debounce, the pass runs as a later main-thread task after the current
        // buildViewModel call returns, and bursts posted in the same turn are folded into one.
        wrapperUpdates
            .debounce(0, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .flatMap { updateWrappersErrors(it) }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.d(TAG, "Updating wrappers fast")
                notifyValuesChanged()
            }, {
                Log.e(TAG, "Exception during wrappers update", it)
            }).let {
                addDisposable(it)
            }
    }

    /**
     * A parameter is null when a value's name has no parameter in the operation; those pairs are
     * dropped before display.
     */
    override fun render(viewModel: List<Pair<PaymentParameter<*>?, ValueWrapper<*>>>?) {
        Log.d(TAG, "Updating operation fields from computation thread")
        val fields = viewModel
            ?.filter { it.first != null }
            ?: emptyList()
        setFields(fields, false)
        updateSubmitEnabled()
    }

    private fun setFields(fields: List<Pair<PaymentParameter<*>?, ValueWrapper<*>>>, updateOperation: Boolean) {
        // The amount field is cast to MoneyParameter and takes the operation's
        // isFeeFromTotalAllowed, so operation must already be set here.
        fields.firstOrNull { it.first?.name == AMOUNT_NAME }?.let {
            val parameter = it.first as MoneyParameter
            parameter.isFeeFromTotalAllowed = operation.isFeeFromTotalAllowed
        }
        if (view != null) {
            // Confirmation fields are not shown as inputs. Instead, the first allowed value of the
            // confirmation parameter names the button, falling back to ACTION_NAME_DEFAULT.
            view?.showFields(
                fields.filter { !it.first!!.hasInputMethod(InputMethodValue.CONFIRMATION) },
                updateOperation
            )
            val confirmationName = findConfirmationParameter()
                ?.type
                ?.allowedValues
                ?.getOrNull(0)
                ?.name
                ?: ACTION_NAME_DEFAULT
            view?.setButtonText(confirmationName)
        }
    }

    /**
     * Null before the first operation is applied, or when the step has no confirmation parameter
     * of this type.
     */
    private fun findConfirmationParameter(): SupportValueParameter? =
        if (this::operation.isInitialized) {
            operation.getParameterByName(CONFIRMATION_NAME) as? SupportValueParameter
        } else {
            null
        }

    override fun notifyItemChanged(name: String) {
        super.notifyItemChanged(name)
        // Raises the contacts prompt the first time any parameter offers an address-book input;
        // later calls find the permission already recorded.
        val needContactsPermission = operation.parameters.any { it.hasInputMethod(InputMethodValue.ADDRESS_BOOK) }
        if (needContactsPermission && permissions.contains(
                Manifest.permission.READ_CONTACTS).not()) {
            view?.onContactsPermissionNeeded()
            permissions.add(Manifest.permission.READ_CONTACTS)
        }
    }

    /**
     * Receives the wrapper that just changed and records it and its value. When the wrapper
     * reports a change, it revalidates all values, queues refresh, fee and error work, and
     * recomputes the compare flag. It always returns every stored value paired with the
     * operation's parameter of the same name, which may be null.
     */
    @SuppressLint("CheckResult")
    override fun buildViewModel(wrapper: BaseFocusedWrapper<*>?): List<Pair<PaymentParameter<*>?, ValueWrapper<*>>> {
        if (wrapper == null) {
            return emptyList()
        }
        val wrapperName = wrapper.name
        val isAmount = wrapperName == AMOUNT_NAME
        val isPaymentTool = wrapperName == PAYMENT_TOOL_NAME
        val parameter = parameters[wrapperName]
        Log.d(TAG, "Wrapper updated. Name: ${wrapper.name}; isChanged: ${wrapper.isChanged()}")
        wrappers[wrapperName] = wrapper
        wrapper.value?.let { values[wrapperName] = it }
        if (wrapper.isChanged()) {
            // An empty string does not mark the field, so clearing a field that was never filled
            // shows no error. Any other value, including a non-string one, marks it.
            if (wrapper.value?.value is String && (wrapper.value?.value as String).isNotEmpty()) {
                errorFields.add(wrapperName)
            } else if (wrapper.value?.value !is String) {
                errorFields.add(wrapperName)
            }
            // Validation covers all parameters, so errors holds an entry for every invalid field,
            // not only this one.
            val errors = Validation.validateWithPaymentTool(
                parameters.values.toList(), values.mapValues { it.value.value }
            )
            // Address-book fields refresh as soon as the entered string passes isValueValid. Other
            // fields refresh only when flagged isRefreshOnChange and free of errors, and a field
            // without a parameter never refreshes.
            val mustCheckFocus = if (parameters[wrapperName]?.primaryInputMethod?.name == InputMethodValue.ADDRESS_BOOK) {
                parameters[wrapperName]
                    ?.let { Validation.isValueValid(it, values[wrapperName]?.value as? String) }
                    ?: false
            } else {
                parameter
                    ?.isRefreshOnChange
                    ?.and(errors[wrapperName] == null)
                    ?: false
            }
            if (mustCheckFocus) {
                nameChanges.onNext(wrapperName)
            }
            // Only the amount reads the update_fee payload, defaulting to true when it is absent;
            // every other field always allows a fee request.
            val updateFee = if (isAmount) {
                wrapper.getPayload(KEY_UPDATE_FEE) as? Boolean ?: true
            } else true
            // Invalid fields, the payment tool and relation parameters get an error pass;
            // checkWrapperFocus chooses the immediate one or the 300 ms one.
            if (errors[wrapperName] != null || isPaymentTool ||
                Helper.isRelationParam(wrapperName, parameters.values.toList())
            ) {
                checkWrapperFocus(wrapper)
            }
            // The payment tool's value is taken as a tool id. The matching tool's currency, or
            // null when the id is unknown, is passed to the amount value's updateCurrency.
            if (isPaymentTool) {
                val amount = values[AMOUNT_NAME] as? ValueWrapper<MoneyWrapper>
                amount?.let {
                    val paymentToolParam = parameters[wrapperName] as PaymentToolParameter
                    val paymentTool = paymentToolParam.getPaymentToolById(wrapper.value?.value as String)
                    it.updateCurrency(paymentTool?.getCurrency())
                }
            }
            // Fields that affect the fee are those listed in Consts.paramNames or flagged
            // isCalculateFee.
            if ((Consts.paramNames.contains(wrapperName) ||
                        (parameter?.isCalculateFee == true)) && updateFee) {

                // Once an amount wrapper exists, the handled wrapper's update_fee payload is set
                // to false. Only the amount reads that payload, so further amount changes send no
                // fee request while it stays false.
                if (wrappers[AMOUNT_NAME] != null) {
                    wrapper.putPayload(KEY_UPDATE_FEE, false)
                }
                feeUpdates.onNext(Any())
            }
            // A change to a field with the compare attribute rechecks all compare pairs; valid is
            // true only when getChangedCompareParams returns none.
            val mustCheckCompareParam = parameter?.primaryInputMethod?.attributeMap?.containsKey(sCompare) == true
            if (mustCheckCompareParam) {
                val changedCompareParams = values
                    .mapNotNull { entry -> parameters[entry.key]?.let { it to entry.value } }
                    .toMap()
                valid = Validation.getChangedCompareParams(changedCompareParams).isEmpty()
            }
            wrapper.commitInitialValue()
            Log.d(TAG, "Value error count:" + errors.size)
            // Stored here so that updateSubmitEnabled, run from render, reflects this change.
            valueErrorCount = errors.size
        }
        // Runs on every call, whether or not the wrapper changed, so the bound operator model
        // follows the current values.
        updateBinding(parameter)
        return values
            .map {
                operation.getParameterByName(it.key) to it.value
            }
    }

    private fun checkWrapperFocus(wrapper: BaseFocusedWrapper<*>) {
        // Empty text always takes the immediate path, so its error clears or appears at once.
        // Otherwise selection-type views go immediate and typed input waits for the 300 ms
        // debounce.
        if (wrapper.value?.value is String) {
            val text = wrapper.value?.value as? String
            if (text.isNullOrEmpty()) {
                wrapperUpdates.onNext(Any())
                return
            }
        }
        when (wrapper.getViewType()) {
            FocusedViewType.ADDRESS_BOOK,
            FocusedViewType.MENU_SELECT,
            FocusedViewType.SELECT_VALUE,
            FocusedViewType.PAYMENT_TOOL -> {
                wrapperUpdates.onNext(Any())
            }
            else -> {
                enabledSubject.onNext(false)
            }
        }
    }

    /**
     * Validates all values and copies each wrapper's current value into values, writing an error
     * only for names in errorFields; a field outside that set keeps whatever error it had. The
     * single emitted item only triggers notifyValuesChanged.
     */
    private fun updateWrappersErrors(event: Any): Observable<String> {
        val errors = Validation.validateWithPaymentTool(
            parameters.values.toList(), values.mapValues { it.value.value }
        )
        wrappers.forEach { (name, wrapper) ->
            val value = wrapper.value
            if (errorFields.contains(name) && value != null) {
                value.error = errors[name]
            }
            if (value != null) {
                values[name] = value
            }
        }
        return Observable.just("")
    }

    /**
     * Does the same pass as updateWrappersErrors for the debounced path; the returned Flowable
     * emits one Unit.
     */
    private fun toUpdatePublisher(subject: Subject<Boolean>): Publisher<Unit> {
        val errors = Validation.validateWithPaymentTool(
            parameters.values.toList(), values.mapValues { it.value.value }
        )
        wrappers.forEach { (name, wrapper) ->
            val value = wrapper.value
            if (errorFields.contains(name) && value != null) {
                value.error = errors[name]
            }
            if (value != null) {
                values[name] = value
            }
        }
        return Flowable.fromCallable { }
    }

    /**
     * Builds a display model for a field from another field that it names through its DBO_BINDING
     * attribute, and stores it under the operator payload of the field's wrapper.
     */
    private fun updateBinding(param: PaymentParameter<*>?) {
        var model: BindingModel? = null
        val bindingAttribute = InputMethodAttributeValue.DBO_BINDING
        if (param == null || param.primaryInputMethod?.attributeMap?.containsKey(bindingAttribute.attr) != true) {
            return
        }
        val name = param.name
        val bindingName = param.primaryInputMethod?.attributeMap?.get(bindingAttribute.attr)?.value ?: return
        val parameter = parameters[bindingName] ?: return
        val valueWrapper = values[bindingName]
        val isReadOnly = Validation.isReadOnlyByRelation(parameters.values.toList(), parameter, values.toMap())
        val isHidden = Validation.isHiddenByRelation(parameters.values.toList(), parameter, values.toMap())
        // The bound field's input method decides the model. For a menu selector, the bound value
        // is a menu item id whose name and image are used once this field's own formatted value
        // passes validation. For text, the bound field's formatted value is used when it is not
        // empty.
        when (parameter.primaryInputMethod?.name) {
            InputMethodValue.MENU_SELECTOR -> {
                val menu = (values[bindingName]?.value as? String)?.let { parameters[bindingName]?.findItemMenuById(it) }
                val current = values[name]
                if (current != null && Validation.isValueValid(param, Helper.formatValue(param, current)) &&
                    menu != null
                ) {
                    model = BindingModel(menu.displayName, parameter.displayName, menu.imageName, isReadOnly)
                }
            }
            InputMethodValue.TEXT -> {
                if (valueWrapper != null) {
                    val text = Helper.formatValue(parameter, valueWrapper)
                    if (text.isNotEmpty()) {
                        model = BindingModel(text, parameter.displayName, null, isReadOnly)
                    }
                }
            }
            else -> {}
        }
        // The model is stored first and then removed again when the bound field is hidden by a
        // relation, so a hidden binding leaves no operator payload; a missing model also clears an
        // earlier one.
        if (model != null) {
            wrappers[name]?.putPayload(KEY_OPERATOR, model)
        }
        if (model == null || isHidden) {
            wrappers[name]?.removePayload(KEY_OPERATOR)
        }
    }

    /**
     * Has three outcomes. Pending verification methods open the antifraud screen and leave the
     * form as it is. A PROCESSING status clears the timeline cache and shows the final screen. Any
     * other status rebuilds the form, shows the step error if there is one and recounts errors for
     * the button.
     */
    private fun applyOperation(operation: Operation) {
        this.operation = operation
        val verificationMethods = operation.verificationMethods
        if(verificationMethods.isNotEmpty()) {
            view?.showAntifraud(operation.id, verificationMethods)
        } else {
            if (operation.paymentStatus != PaymentStatus.PROCESSING) {
                parseMetaData()
                showOperationError()
                view?.loadIcon(operation.imageName)
                view?.setScreenTitle(operation.description ?: "Оплата")
                valueErrorCount = Validation.validateWithPaymentTool(
                    parameters.values.toList(), values.mapValues { it.value.value }
                ).size
                updateSubmitEnabled()
            } else {
                timelineRepository.clearCache()
                view?.showFinalScreen(operation)
            }
        }
    }

    /**
     * Rebuilds parameters, values and wrappers from the current operation, carrying over menu
     * items and wrapper payloads under matching names.
     */
    private fun parseMetaData() {
        // Every key gets the menu items of the first menu selector
        val menuItems = parameters.mapValues {
            parameters.values.firstOrNull { parameter ->
                parameter.hasInputMethod(InputMethodValue.MENU_SELECTOR)
            }?.menuItems
        }
        // Payloads such as contacts, operator and update_fee are saved by name so the new wrappers
        // get them back below.
        val payloads = wrappers.mapValues { it.value.payloads }
        // The menu items were captured above, before this clear, so items set by applyMenu reach
        // the new parameter objects that have the same names.
        values.clear()
        parameters.clear()
        val fields = operation.parameters
            .map { Mapper.createParamValuePair(operation, it) }
            .map { it.first to it.second }
        // Called before parameters is refilled; setFields reads only operation and the fields
        // passed in.
        setFields(fields, true)
        values = mutableMapOf(*fields.map { it.first.name to it.second }.toTypedArray())
        fields.forEach {
            val parameter = it.first
            if (menuItems.containsKey(parameter.name)) {
                parameter.menuItems = menuItems[parameter.name]
            }
            parameters[it.first.name] = parameter
        }
        // Wrappers are built in sortOrder. When a wrapper cannot be created, the
        // UnsupportedOperationException message goes to the view and that parameter is skipped.
        fields.sortedBy { it.first.sortOrder }
            .mapNotNull {
                try {
                    Mapper.createFocusedWrapper(
                        operation,
                        it.first,
                        Mapper.resolveValue(operation, it.first, wrappers)
                    )
                } catch (e: UnsupportedOperationException) {
                    view?.showUnsupportedError(e.message)
                    null
                }
            }
            .forEach { wrapper ->
                payloads[wrapper.name]?.let { wrapper.payloads = it }
                wrappers[wrapper.name] = wrapper
            }
    }

    private fun showOperationError() {
        val operationError = operation.operationError
        // Uses the server's message when present, otherwise the default text, together with the
        // server's isFatal flag.
        if (operationError != null) {
            view?.showError(
                operationError.message ?: MSG_DEFAULT_ERROR,
                operationError.isFatal
            )
        }
    }

    private fun showDefaultError() {
        view?.showError(MSG_DEFAULT_ERROR, true)
    }

    override fun shouldRunAsync(): Boolean {
        return false
    }

    /**
     * A field takes part in focus order only when it is known, not hidden or read-only by
     * relation, and not a carousel.
     */
    override fun isIncluded(it: BaseFocusedWrapper<*>): Boolean {
        val field = parameters[it.name] ?: return false
        return Validation.isHiddenByRelation(
            parameters.values.toList(),
            field,
            values.toMap()
        ).not() &&
        Validation.isReadOnlyByRelation(
            parameters.values.toList(),
            field,
            values.toMap()
        ).not() &&
        field.hasInputMethod(InputMethodValue.CAROUSEL)
            .not()
    }

    override fun getSortOrder(it: BaseFocusedWrapper<*>): Int? {
        return parameters[it.name]?.sortOrder
    }

    /**
     * Sends the NEXT confirmation with all current values, and the response goes through
     * applyOperation. The callback given to resumeObservableOnAuthError hides progress and shows a
     * non-blocking error.
     */
    fun onNextClicked() {
        val confirmNext: (String?) -> Observable<Operation> = {
            val body = buildConfirmation(ConfirmationType.NEXT)
            operationRepository.confirmOperation(it, operation.id, body)
        }
        view?.showProgress()
        confirmNext(null)
            .resumeObservableOnAuthError(
                subscriptions,
                routing,
                confirmNext,
                {
                    view?.hideProgress()
                    view?.showError(MSG_DEFAULT_ERROR, false)
                },
                null
            )
            .subscribe({
                view?.hideProgress()
                applyOperation(it)
                it.inaccessibilityMessage?.let { message ->
                    view?.showInfoMessage(message)
                }
            }, {
                view?.hideProgress()
                showDefaultError()
            }).let {
                addDisposable(it)
            }
    }

    /**
     * The amount switch only sets amountFocused and asks for a new fee; no value is stored for it.
     * Other switches store the Boolean as their value, keep the previous error, and recount errors
     * only when the field has the compare attribute.
     */
    fun onCheckedChanged(name: String, checked: Boolean) {
        if (name == AMOUNT_NAME) {
            amountFocused = checked
            feeUpdates.onNext(Any())
            return
        }
        wrappers[name]
            ?.let {
                it.value = ValueWrapper<Any?>(checked, it.value?.error)
                it.commitInitialValue()
                wrappers[name] = it
                it.value?.let { value -> values[name] = value }
            }
        parameters[name]?.let { field ->
            if (field.primaryInputMethod?.attributeMap?.containsKey(sCompare) == true) {
                val errors = Validation.validateWithPaymentTool(
                    parameters.values.toList(),
                    values.mapValues { it.value.value }
                )
                valueErrorCount = errors.size
            }
        }
        updateSubmitEnabled()
    }

    /**
     * Stores the chosen string, keeping the wrapper's error, and hands the wrapper to
     * onWrapperUpdated. For a name without a wrapper, only the button is refreshed.
     */
    fun onValueSelected(name: String, sValue: String) {
        wrappers[name]
            ?.let {
                val value = ValueWrapper<Any?>(sValue, it.value?.error)
                it.value = value
                wrappers[name] = it
                values[name] = value
                onWrapperUpdated(it)
            }
        updateSubmitEnabled()
    }

    fun onBackPressed() {
        // Going back is offered only when the confirmation parameter has a name for the BACK
        // argument, and a non-null name means operation is loaded. A PROCESSING operation, or no
        // back option, closes the screen.
        val backButtonName = findConfirmationParameter()
            ?.getNameForValue(ConfirmationType.BACK.arg)
        backButtonName?.let {
            if (operation.paymentStatus != PaymentStatus.PROCESSING) {
                goBackStep()
            } else {
                view?.closeScreen()
            }
        } ?: run { view?.closeScreen() }
    }

    fun onPrivacyPolicyClicked() {
        configRepository.getCommonConfig()
            .privacyPolicyUrl
            .let {
                view?.showPrivacyPolicy(it)
            }
    }

    fun loadContacts() {
        // Only the first address-book parameter receives contacts, and nothing is loaded when
        // there is none. The list is read on the IO scheduler and applied on the main thread.
        val addressBookParam = parameters.values.find { it.hasInputMethod(InputMethodValue.ADDRESS_BOOK) }
        addressBookParam?.let { field ->
            contactsRepository.loadContacts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    applyContacts(field, it as List<PhoneContact>)
                }, {
                    Log.d(TAG, "Failed to get contacts", it)
                }).let {
                    addDisposable(it)
                }
        }
    }

    private fun applyContacts(field: PaymentParameter<*>, contacts: List<PhoneContact>) {
        Log.d(TAG, "Fetch contacts")
        // Contacts are keyed by number; when a number repeats, the last contact wins.
        val payload = contacts.associateBy { it.number }
        val wrapper = wrappers[field.name]
        if (wrapper != null) {
            wrapper.putPayload("contacts", payload)
            // checkWrapperFocus then schedules an error pass and a view refresh for this wrapper.
            checkWrapperFocus(wrapper)
        }
    }

    /**
     * Does nothing without a view. Otherwise the button takes enable only while the error count is
     * zero and valid holds, and is off in every other case.
     */
    private fun updateSubmitEnabled(enable: Boolean = true) {
        if (view != null) {
            if (valueErrorCount == 0 && valid) {
                view?.setButtonEnabled(enable)
            } else {
                view?.setButtonEnabled(false)
            }
        }
    }

    /** Asks the server for the previous step, the same way onNextClicked asks for the next one. */
    private fun goBackStep() {
        // The callback given to resumeObservableOnAuthError only hides progress; no error text is
        // shown on that path.
        val confirmBack: (String?) -> Observable<Operation> = {
            operationRepository.confirmOperation(it, operation.id, buildConfirmation(ConfirmationType.BACK))
        }
        view?.showProgress()
        confirmBack(null)
            .resumeObservableOnAuthError(
                subscriptions,
                routing,
                confirmBack,
                { view?.hideProgress() },
                null
            )
            .subscribe({
                view?.hideProgress()
                applyOperation(it)
            }, {
                view?.hideProgress()
                showDefaultError()
            }).let {
                addDisposable(it)
            }
    }

    private fun resolveMenu(operation: Operation): Single<Operation> {
        // Only the first menu-selector parameter is used, and its input method hint is sent as the
        // menu id. An operation without such a parameter passes through unchanged.
        val qrParam = operation.parameters.find { it.hasInputMethod(InputMethodValue.MENU_SELECTOR) }
        return if (qrParam != null) {
            paymentsRepository.getGridMenu(menuId = qrParam.primaryInputMethod?.hint)
                .flatMap { applyMenu(qrParam, operation, it) }
        } else {
            Single.just(operation)
        }
    }

    private fun applyMenu(qrParam: PaymentParameter<*>, operation: Operation, menu: MenuWrapper): Single<Operation> {
        // Keeps the existing entry for the name if there is one, otherwise adds qrParam, and sets
        // its items from the menu's payments, or an empty list when there are none. The operation
        // is returned unchanged.
        parameters.getOrPut(qrParam.name) { qrParam }.menuItems = menu.payments?.items ?: emptyList()
        return Single.just(operation)
    }

    /**
     * Values without a parameter of the same name are left out of the body. operation is read at
     * call time, so the request targets the current step.
     */
    private fun buildConfirmation(confType: ConfirmationType): JsonObject {
        return Helper.buildRequestBody(
            operation,
            confType,
            values
                .mapNotNull { parameters[it.key]?.let { param -> param to it.value } }
                .toMap()
        )
    }
}
