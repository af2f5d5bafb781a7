/*
 * Drives a screen that creates, edits or deletes a subscription. On attach it picks a source: a
 * given SubscriptionPayment, an existing subscription by id, or a subscription service. From that
 * source it builds an Operation out of subData and attributes, then loads the service's payment
 * operation and merges its payment tool parameter and the stored payment tool id into it.
 * updateOperationFields rebuilds the shared maps (parametersByName, valueWrappers and the
 * inherited wrappers) that validation, field inclusion, binding payloads and submit all read. User
 * edits arrive through buildViewModel and setBooleanField, which revalidate and gate the submit
 * button by errorCount, while a debounced subject later writes per-field errors. submit sends the
 * collected values as a create or an update, and removeSubscription deletes.
 */
package ru.ralveno.ui.subscriptions.subscription

import android.util.Log
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.applogger.R
import ru.ralveno.data.api.error.HttpException
import ru.ralveno.data.models.postbankdbo.model.payments.operation.Attribute
import ru.ralveno.data.models.postbankdbo.model.payments.operation.BindingModel
import ru.ralveno.data.models.postbankdbo.model.payments.operation.InputMethodAttributeValue
import ru.ralveno.data.models.postbankdbo.model.payments.operation.InputMethodValue
import ru.ralveno.data.models.postbankdbo.model.payments.operation.MoneyWrapper
import ru.ralveno.data.models.postbankdbo.model.payments.operation.Operation
import ru.ralveno.data.models.postbankdbo.model.payments.operation.SubscriptionPayment
import ru.ralveno.data.models.postbankdbo.model.payments.operation.ValueWrapper
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentParameter
import ru.ralveno.data.models.postbankdbo.model.subscriptions.ServiceConfig
import ru.ralveno.data.repositories.OperationRepository
import ru.ralveno.data.repositories.PaymentsRepository
import ru.ralveno.data.repositories.SubscriptionsRepository
import ru.ralveno.ui.payments.current.focusedview.base.BaseFocusedWrapper
import ru.ralveno.ui.payments.current.focusedview.base.FocusedPresenter
import ru.ralveno.ui.payments.current.focusedview.base.FocusedViewType
import ru.ralveno.ui.payments.current.operation.helper.Helper
import ru.ralveno.ui.payments.current.operation.helper.Mapper
import ru.ralveno.ui.payments.current.operation.helper.Validation
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.resumeCompletableOnAuthError
import ru.ralveno.utils.subscribeLoadingSingle
import java.util.concurrent.TimeUnit

/**
 * The three constructor values choose the data source in loadServiceConfig: subscriptionPayment
 * wins, then subscriptionId (edit mode), then subscriptionServiceId (new subscription); with none
 * of them only an error dialog is shown.
 */
class SubscriptionPresenter(
        private val subscriptionServiceId: String?,
        private val subscriptionId: String?,
        private val subscriptionPayment: SubscriptionPayment?
) : FocusedPresenter<SubscriptionView, List<Pair<PaymentParameter<*>, ValueWrapper<*>>>>(), KoinComponent {

    /**
     * Handed to resumeCompletableOnAuthError by submit and removeSubscription.
     */
    val routing by inject<Routing>()

    /**
     * Set by applyServiceConfig or applyPayment before loadOperation, then replaced by
     * updateOperationFields; buildViewModel reads it, so reading it before the first assignment
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var operation: Operation
    /**
     * Number of errors from the last full validation; any non-zero value keeps submit disabled
     * through setSubmitEnabled.
     */
    private var errorCount: Int = 0
    private val operationRepository : OperationRepository by inject()
    private val paymentsRepository : PaymentsRepository by inject()
    private val subscriptionsRepository : SubscriptionsRepository by inject()
    /**
     * Filled only by updateOperationFields; a name missing here makes isIncluded return false and
     * getSortOrder return null.
     */
    private val parametersByName = HashMap<String, PaymentParameter<*>>()
    /**
     * Current value of each field by name, the source for every validation call and for the map
     * that submit sends; updateOperationFields replaces the whole map.
     */
    private var valueWrappers: MutableMap<String, ValueWrapper<*>> = HashMap()
    /**
     * Gets one signal per changed wrapper in buildViewModel; observeChanges debounces these
     * signals.
     */
    private val changeSubject: PublishSubject<Any> = PublishSubject.create()
    /**
     * Names of fields the user changed; names are only added, so once edited a field keeps
     * receiving errors from the debounced validation.
     */
    private val changedFields: MutableSet<String> = HashSet()
    private var changesDisposable: Disposable? = null

    override fun attachView(view: SubscriptionView) {
        super.attachView(view)

        loadServiceConfig()
        observeChanges()
    }

    /**
     * The argument only matters when errorCount is zero; with errors present the button is
     * disabled whatever is passed, so callers pass true to mean enable if valid.
     */
    private fun setSubmitEnabled(enable: Boolean) {
        if(errorCount == 0) {
            view?.setSubmitButtonEnabled(enable)
        } else {
            view?.setSubmitButtonEnabled(false)
        }
    }

    private fun observeChanges() {
        // Disposing the previous subscription keeps a second attachView from stacking two
        // listeners on the same subject.
        changesDisposable?.dispose()
        // Bursts of edits within 350 ms collapse into one pass; debounce emits on the main-thread
        // scheduler, so the validation inside flatMap runs there.
        changesDisposable = changeSubject
                .debounce(350, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .flatMap {
                    val parameters = parametersByName.values.toList()
                    val values = valueWrappers.mapValues { it.value.value }
                    val errors = Validation.validateWithPaymentTool(parameters, values)
                    wrappers.forEach {
                        val wrapper = it.value.value

                        // Only fields in changedFields get their error replaced, so untouched
                        // fields show no error before the user edits them; an edited field missing
                        // from the error map has its error reset to null.
                        if(changedFields.contains(it.key) && wrapper != null) {
                            wrapper.error = errors[it.key]
                        }

                        // Copies the wrapper's current value back into valueWrappers so later
                        // validation and submit see the same object.
                        if(wrapper != null) {
                            valueWrappers[it.key] = wrapper
                        }
                    }
                    // The emitted item is only a trigger for notifyValuesChanged.
                    Observable.just("")
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { Log.d(TAG, "Updating wrappers"); notifyValuesChanged() },
                        {e -> Log.e(TAG, "Exception during wrappers update", e)}
                ).also { addDisposable(it) }
    }

    private fun loadServiceConfig() {
        // New mode means there is no existing subscription to edit or delete.
        view?.setNewMode(subscriptionId == null)

        // A payment passed in already carries subData and attributes, so no config request is
        // made.
        if(subscriptionPayment != null) {
            applyPayment(subscriptionPayment)
            return
        }

        // An existing subscription takes precedence over a service id.
        val single: Single<ServiceConfig> = when {
            subscriptionId != null -> subscriptionsRepository.getSubscription(subscriptionId) as Single<ServiceConfig>
            subscriptionServiceId != null -> subscriptionsRepository.getSubscriptionService(subscriptionServiceId) as Single<ServiceConfig>
            else -> {
                view?.showDialog(R.string.dbo_alert_network_error)
                return
            }
        }

        addDisposable(subscribeLoadingSingle(
                single = single,
                onSuccess = this::applyServiceConfig,
                onSubscribe = { view?.showProgress() },
                onComplete = { view?.hideProgress() },
                onError = {
                    view?.hideProgress()
                    view?.showDialog(R.string.dbo_alert_network_error)
                }
        ))
    }

    /**
     * NOTE: Service flow:
     *
     * - Load subscription/service config
     * - Apply subData-based operation
     * - Load operation
     * - Update operation fields with values and attributes from subscription
     *
     */

    fun removeSubscription() {
        // Without an id there is nothing on the server to delete, so the call does nothing.
        val subscriptionId = this.subscriptionId ?: return

        // The same lambda serves the first call, made with null and therefore an empty first
        // argument, and is also passed to the auth-error handler.
        val function: (subscription:String?) -> Completable = { subscriptionsRepository.deleteSubscription(it.orEmpty(), subscriptionId) }

        view?.showProgress()
        addDisposable(function(null)
                .resumeCompletableOnAuthError(subscriptions, routing, function,
                        {
                            view?.hideProgress()
                        },
                        null
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            view?.hideProgress()
                            paymentsRepository.clearPaymentCache()
                            view?.finishScreen()
                        },
                        {
                            view?.hideProgress()
                            view?.showDialog(R.string.dbo_alert_network_error)
                        }
                )
        )
    }

    /**
     * Receives models from buildViewModel; updateOperation is false here, unlike the full rebuild
     * in updateOperationFields, and submit stays gated by the current errorCount.
     */
    override fun render(viewModel: List<Pair<PaymentParameter<*>, ValueWrapper<*>>>?) {
        Log.d(TAG, "Updating operation fields from computation thread")
        updateFields(viewModel ?: emptyList(), false)
        setSubmitEnabled(true)
    }

    fun submit() {
        val service = subscriptionsRepository
        paymentsRepository.clearPaymentCache()

        // Builds the request body: every value is sent as its string form, except MoneyWrapper
        // values, of which only maxSum is sent, as its amount. For example {maxSum: money 500,
        // limit: money 100, note: "a"} gives {maxSum: "500", note: "a"}.
        val function: (subscription:String?) -> Completable = {
            val values = HashMap<String, String>()
            valueWrappers.forEach { (name, value) ->
                when(value.value) {
                    is MoneyWrapper -> if(name == "maxSum") {
                        values[name] = (value.value as MoneyWrapper).sum?.amount.toString()
                    }
                    else -> values[name] = value.value.toString()
                }
            }

            if(valueWrappers.containsKey("paymentTool")) {
                // The payment tool value is sent a second time under paymentToolId, next to the
                // copy under its own name from the loop above.
                val paymentToolId = valueWrappers["paymentTool"]?.value
                values["paymentToolId"] = paymentToolId.toString()
            }

            if(subscriptionId == null) {
                // When creating, the id is the service id, or else the id of the passed payment's
                // result.
                values["id"] = subscriptionServiceId ?: subscriptionPayment?.result?.id.toString()
                service.createSubscription(it.orEmpty(),values)
            } else {
                service.updateSubscription(it.orEmpty(), subscriptionId, values)
            }
        }

        view?.showProgress()
        addDisposable(function(null)
                .resumeCompletableOnAuthError(subscriptions, routing, function,
                        {
                            view?.hideProgress()
                        },
                        null
                )
                .subscribe(
                        {
                            view?.hideProgress()
                            view?.finishScreen(true)
                        },
                        {
                            view?.hideProgress()
                            // Only the cause is inspected, not the error itself: a business
                            // message from an HttpException cause is shown as text, and anything
                            // else gets the generic dialog.
                            val cause = it.cause
                            val businessMessage = (cause as? HttpException)?.businessMessage
                            if(businessMessage != null) {
                                view?.showMessage(businessMessage)
                            } else {
                                view?.showDialog(R.string.dbo_alert_network_error)
                            }

                        }
                )
        )
    }

    override fun buildViewModel(wrapper: BaseFocusedWrapper<*>?): List<Pair<PaymentParameter<*>, ValueWrapper<*>>> {
        // A null wrapper yields an empty model.
        wrapper ?: return emptyList()

        val paymentParameter = parametersByName[wrapper.name]

        Log.d(TAG, "Wrapper updated. Name: ${wrapper.name}; isChanged: ${wrapper.isChanged()}")
        // Unchanged wrappers skip validation and only refresh the binding payload.
        if(wrapper.isChanged()) {
            changedFields.add(wrapper.name)
            // Stored in both maps so the debounced pass and submit see the edit.
            wrappers[wrapper.name] = wrapper
            wrapper.value?.let { valueWrappers[wrapper.name] = it }

            val parameters = parametersByName.values.toList()
            val values = valueWrappers.mapValues { it.value.value }
            // This immediate validation only sets errorCount for the submit button; per-field
            // error text is left to the debounced pass triggered on the next line.
            val errors = Validation.validateParameters(parameters, values)
            changeSubject.onNext(Any())

            wrapper.commitInitialValue()
            Log.d(TAG, "Value error count:" + errors.size)
            errorCount = errors.size
        }

        updateBindingModel(paymentParameter)

        // The model lists every field, not only the edited one, pairing each value with the
        // parameter looked up by name in the current operation.
        return valueWrappers.map { value -> operation.getParameterByName(value.key) to value.value }
    }

    fun setFieldValue(name: String, value: String) {}

    /**
     * Replaces the field's value while keeping its previous error, stores it in both maps and
     * revalidates everything; an unknown name skips the update but still revalidates and refreshes
     * the submit state.
     */
    fun setBooleanField(name: String, boolean: Boolean) {
        wrappers[name]?.also {
            it.value = ValueWrapper(boolean, it.value?.error)
            it.commitInitialValue()
            wrappers[name] = it
            it.value?.let { value -> valueWrappers[name] = value }
        }

        val parameters = parametersByName.values.toList()
        val values = valueWrappers.mapValues { it.value.value }
        val errors = Validation.validateParameters(parameters, values)

        errorCount = errors.size
        setSubmitEnabled(true)
    }

    override fun isIncluded(it: BaseFocusedWrapper<*>): Boolean {
        // Fields without a known parameter and BOOL fields are excluded; the rest are shown unless
        // another field's value hides them or makes them read-only through a relation.
        val paymentParameter = parametersByName[it.name] ?: return false

        if(it.getViewType() == FocusedViewType.BOOL) {
            return false
        }

        return !Validation.isHiddenByRelation(parametersByName.values.toList(), paymentParameter, valueWrappers.toMap()) &&
                !Validation.isReadOnlyByRelation(parametersByName.values.toList(),paymentParameter,valueWrappers.toMap())
    }

    override fun getSortOrder(it: BaseFocusedWrapper<*>): Int? {
        return parametersByName[it.name]?.sortOrder
    }

    private fun updateBindingModel(param: PaymentParameter<*>?) {
        var operatorBinder: BindingModel? = null
        val context = param?.name
        // Runs only when the parameter's primary input method has a DBO_BINDING attribute, whose
        // value names another field; that field's value is shown on this one.
        if(param?.primaryInputMethod?.attributeMap?.containsKey(InputMethodAttributeValue.DBO_BINDING.attr) == true) {
            val bindingFieldName = param.primaryInputMethod?.attributeMap?.get(InputMethodAttributeValue.DBO_BINDING.attr)?.value
            // A binding name with no known parameter ends the method with no payload.
            val bindingField = bindingFieldName?.let { parametersByName[it] } ?: return

            val wrapper = bindingFieldName.let{valueWrappers[it]}
            val isReadOnly: Boolean? = param?.let{Validation.isReadOnlyByRelation(parametersByName.values.toList(), it, valueWrappers.toMap())}
            // For a menu selector the bound value is a menu item id; the found item's display name
            // and image are used together with the bound field's display name.
            if(bindingField.primaryInputMethod?.name == InputMethodValue.MENU_SELECTOR) {
                val menuItemId = (wrapper?.value as? String)?.let { id -> bindingFieldName?.let { parametersByName[it]}?.findItemMenuById(id) }
                menuItemId?.let { operatorBinder= isReadOnly?.let { it1 -> BindingModel(it.displayName,bindingField.displayName, it.imageName, it1) } }
            } else if(bindingField.primaryInputMethod?.name == InputMethodValue.TEXT && wrapper != null) {
                operatorBinder= isReadOnly?.let { it1 -> BindingModel(Helper.formatValue(bindingField,wrapper), bindingField.displayName ,null, it1) }
            }
            // The model is attached as the operator payload of this parameter's own wrapper.
            operatorBinder?.let { wrappers[context]?.putPayload("operator", it) }
        }
    }

    /**
     * The operation argument is the freshly loaded payment operation; only its paymentTool
     * parameter is taken, while all other parameters and attributes come from the current
     * subscription-based operation.
     */
    private fun applyPaymentTool(operation: Operation) {
        val oldParameters: MutableList<PaymentParameter<*>> = mutableListOf()
        oldParameters.addAll(this.operation.parameters)
        val oldAttributes: MutableList<Attribute> = mutableListOf()
        oldAttributes.addAll(this.operation.attributes)

        val parameter = operation.getParameterByName("paymentTool")
        if(parameter != null) {
            oldParameters.add(parameter)
            this.operation.attributes.forEach {
                // A stored paymentToolId attribute becomes the value of the paymentTool parameter:
                // an earlier attribute keyed by the parameter's name is dropped, and a new one is
                // added with the stored value and step.
                if(it.key == "paymentToolId") {
                    // Drop only the first attribute already bound to the payment tool
                    run loop@{
                        oldAttributes.forEachIndexed {index, attribute ->
                            if(attribute.key == parameter.name) {
                                oldAttributes.removeAt(index)
                                // Leaving the loop right after removeAt matters, since continuing
                                // the ArrayList iterator after a removal would throw
                                // ConcurrentModificationException.
                                return@loop
                            }
                        }
                    }

                    oldAttributes.add(Attribute(parameter.name, it.value, it.step))
                }
            }
        }
        if(oldAttributes.isEmpty()){
            this.operation.attributes.forEach{
                if(it.key == "autopayment"){
                    run loop@{
                        oldAttributes.forEachIndexed { index, attribute ->
                            if(attribute.key == "autopayment"){
                                oldAttributes.removeAt(index)
                                return@loop
                            }
                        }
                    }
                    if(parameter != null) {
                        oldAttributes.add(Attribute(parameter.name,"true",it.step))
                    }
                }
            }}
        updateOperationFields(oldParameters, oldAttributes)
    }

    private fun applyServiceConfig(serviceConfig: ServiceConfig) {
        view?.showTitle(serviceConfig.name)
        view?.showIcon(serviceConfig.image)

        // Builds a provisional operation from the config; applyPaymentTool later reads its
        // parameters and attributes.
        operation = Operation(serviceConfig.subData, serviceConfig.attributes)

        loadOperation(serviceConfig.serviceId)
    }

    private fun applyPayment(subscriptionPayment: SubscriptionPayment) {
        view?.showTitle(subscriptionPayment.result?.name)
        view?.showIcon(subscriptionPayment.result?.image)

        operation = Operation(subscriptionPayment.result?.subData, subscriptionPayment.result?.attributes)

        loadOperation(subscriptionPayment.result?.serviceId.toString())
    }

    private fun loadOperation(serviceId: String) {
        // Results are moved to the main thread because applyOperation ends up updating the view.
        val single = operationRepository
                .createPaymentOperation(serviceId, null, true)
                .observeOn(AndroidSchedulers.mainThread())

        // doFinally hides the progress after both success and error.
        addDisposable(single.doOnSubscribe { view?.showProgress() }
                .doFinally { view?.hideProgress() }
                .subscribe(this::applyOperation,
                        {
                            view?.showDialog(R.string.dbo_alert_network_error)
                        }
                )
        )
    }

    private fun applyOperation(operation: Operation) {
        applyPaymentTool(operation)
    }

    private fun updateFields(fields: List<Any>, updateOperation: Boolean) {
        view?.showFields(fields, updateOperation)
    }

    private fun updateOperationFields(subData: List<PaymentParameter<*>>, attributes: List<Attribute>) {
        // Full rebuild: the operation and both name maps are replaced, so values from the previous
        // field set do not survive in valueWrappers.
        operation = Operation(subData, attributes)
        valueWrappers.clear()
        parametersByName.clear()

        val formatted = subData
                .map { Mapper.createParamValuePair(operation, it) }

        val parametersAndValues = formatted.map { Pair(it.first, it.second) }
        // The view receives the fields before valueWrappers and parametersByName are refilled.
        updateFields(parametersAndValues, true)

        // Keyed by parameter name; if two parameters share a name, the later one wins.
        valueWrappers = mutableMapOf(
                *parametersAndValues
                        .map { Pair(it.first.name, it.second) }
                        .toTypedArray())

        parametersAndValues.forEach {
            val parameter = it.first
            parametersByName[it.first.name] = parameter
        }

        // Focused wrappers are created in sortOrder order, with resolveValue given the existing
        // wrapper map; a parameter whose mapping throws UnsupportedOperationException is logged
        // and gets no wrapper.
        val wrappers = parametersAndValues
                .sortedBy { it.first.sortOrder }
                .mapNotNull {
                    try {
                        Mapper.createFocusedWrapper(
                                operation, it.first, Mapper.resolveValue(operation, it.first, this.wrappers)
                        )
                    } catch (e: UnsupportedOperationException) {
                        Log.e(TAG, "Error", e)
                        null
                    }
                }
        // Entries are added or replaced by name; the wrapper map is not cleared, so wrappers for
        // names absent from the new set remain.
        wrappers.forEach {
            this.wrappers[it.name] = it
        }

        val parameters = parametersByName.values.toList()
        val values = valueWrappers.mapValues { it.value.value }
        // This first validation decides whether submit starts enabled.
        val errors = Validation.validateParameters(parameters, values)

        errorCount = errors.size
        setSubmitEnabled(true)
    }

    companion object {
        private const val TAG = "SubscriptionPresenter"
    }

}
