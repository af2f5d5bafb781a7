/*
 * Models one payment operation as read from JSON: the parameters of the form, the attribute values
 * entered for them, amounts, fee and status fields, plus names that point at particular
 * parameters. fromJson and the field's adapter route the parameter list through
 * ParameterModelDeserializer. Lookups tie the lists together: amountParameter and
 * paymentToolParameter name entries in parameters, attributes hold values keyed by parameter name,
 * and paymentToolId picks one tool out of the payment tool parameter. All name and id matching
 * ignores case, and every money getter wraps its double in a new MoneyModel in RUB.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.operation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import ru.ralveno.data.models.abstractdbo.MoneyModel;
import ru.ralveno.data.models.contract.antifraud.VerifyMethodModel;
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.MoneyParameter;
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.ParameterModelDeserializer;
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentParameter;
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentToolParameter;
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.SupportValueParameter;
import ru.ralveno.data.models.postbankdbo.model.payments.operation.type.PaymentParameterType;

public class Operation {

    /**
     * Final and null after every constructor here; a non-null value comes from Gson, which sets
     * fields reflectively.
     */
    private final String id;

    private String imageName;

    // Read as fromJson reads it, also where Retrofit's Gson reads an operation (the answers to PUT operation).
    @SerializedName("paymentParameters")
    @JsonAdapter(ParameterModelDeserializer.class)
    private List<PaymentParameter> parameters;

    private List<Attribute> attributes;

    private String templateId;

    private String paymentToolId;

    private String description;

    private AutoPayment autoPayment;

    private AutoPayment schedulePayment;

    private String serviceId;

    private String amountParameter;

    private String paymentToolParameter;

    private String warningParameter;

    private String saveTemplateParameter;

    @SerializedName("status")
    private PaymentStatus paymentStatus;

    private double amount;

    /**
     * Starts at -1 rather than 0. Gson runs the private no-arg constructor, so a response without
     * a fee keeps -1, and getFee then yields a MoneyModel of -1 RUB.
     */
    private double fee = -1;

    private double total;

    private double targetAmount;

    private boolean canSaveTemplate;

    private boolean feeFromTotalAllowed;

    private boolean feeFromTotal;

    private List<VerifyMethodModel> verificationMethods;

    @SerializedName("error")
    @Nullable
    private OperationError operationError;

    private String folderName;

    private String stateDisplayName;

    private String paymentToolDisplayName;

    private double paymentToolAmountBefore;

    private double paymentToolAmountAfter;

    @SerializedName("inaccessibilityMessage")
    @Nullable
    private String inaccessibilityMessage;

    /**
     * Gson instantiates through this constructor, so these defaults survive when the JSON omits
     * the keys. Both lists start as the shared immutable empty list, which the raw cast lets
     * attributes reuse, and loops over either list then see no elements instead of a null.
     */
    private Operation() {
        id = null;
        parameters = Collections.EMPTY_LIST;
        attributes = (List) parameters;
    }

    /**
     * Stores the given lists as they are; getParameters and getAttributes expose them only through
     * unmodifiable views.
     */
    public Operation(List<PaymentParameter> parameters, List<Attribute> attributes) {
        this();
        this.parameters = parameters;
        this.attributes = attributes;
    }


    /**
     * Builds a fresh Gson on each call with the list deserializer registered for
     * List<PaymentParameter>. Fields that Gson does not find in json keep the values the private
     * constructor set.
     */
    public static Operation fromJson(JsonObject json) {
        Type typeOfT = new TypeToken<List<PaymentParameter>>() {
        }.getType();
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(typeOfT, new ParameterModelDeserializer())
                .create();
        return gson.fromJson(json, Operation.class);
    }

    public MoneyModel getAmount() {
        return new MoneyModel(amount, "RUB");
    }

    public String getDescription() {
        return description;
    }

    @Nullable
    public MoneyParameter findAmountParameter() {
        for (PaymentParameter parameter : parameters) {
            // Both the name (ignoring case) and the DECIMAL type must match, and the match is then
            // cast to MoneyParameter, so DECIMAL parameters must be of that class. A null
            // amountParameter matches nothing and yields null.
            if (parameter.getName().equalsIgnoreCase(amountParameter) && parameter.getTypeValue() == PaymentParameterType.TypeValue.DECIMAL) {
                return (MoneyParameter) parameter;
            }
        }
        return null;
    }

    @Nullable
    public String getAttributeValue(@NonNull String name) {
        for (Attribute attribute : attributes) {
            // The first attribute whose key matches, ignoring case, wins; later duplicates are
            // never reached.
            if (attribute.getKey().equalsIgnoreCase(name)) return attribute.getValue();
        }
        return null;
    }

    @Nullable
    public String getAttributeValue(PaymentParameter parameter) {
        return getAttributeValue(parameter.getName());
    }

    /**
     * Returns the first parameter whose name matches ignoring case, or null when none does.
     */
    public PaymentParameter getParameterByName(@NonNull String name) {
        for (PaymentParameter parameter : parameters) {
            if (parameter.getName().equalsIgnoreCase(name)) return parameter;
        }
        return null;
    }

    @Nullable
    public String getSupportValueValue(SupportValueParameter parameter) {

        // Reads the raw value stored for this parameter and maps it through
        // parameter.getNameForValue; an absent value short-circuits to null. Example: an attribute
        // ("region", "77") leads to parameter.getNameForValue("77").
        String nameValue = getAttributeValue(parameter.getName());
        if (nameValue == null) {
            return null;
        }

        return parameter.getNameForValue(nameValue);
    }

    @Nullable
    public PaymentTool getCurrentPaymentTool() {
        // Works in two steps: find the parameter that lists the tools, then pick the tool whose id
        // equals paymentToolId ignoring case. A missing parameter, a null paymentToolId or no
        // match gives null.
        PaymentToolParameter paymentToolParameter = findPaymentToolParameter();
        if (paymentToolParameter == null) return null;

        for (PaymentTool paymentTool : paymentToolParameter.getPaymentTools()) {
            if (paymentTool.getToolId().equalsIgnoreCase(paymentToolId)) return paymentTool;
        }
        return null;
    }

    @Nullable
    public PaymentToolParameter findPaymentToolParameter() {
        for (PaymentParameter parameter : parameters) {
            // The PAYMENT_TOOL type check guards the cast below, as the DECIMAL check does in
            // findAmountParameter.
            if (parameter.getName().equalsIgnoreCase(paymentToolParameter) && parameter.getTypeValue() == PaymentParameterType.TypeValue.PAYMENT_TOOL) {
                return (PaymentToolParameter) parameter;
            }
        }
        return null;
    }

    @Nullable
    public PaymentTool findPaymentToolByToolId(String toolId) {
        // Same search as getCurrentPaymentTool, but for a caller-given id instead of the stored
        // paymentToolId.
        PaymentToolParameter paymentToolParameter = findPaymentToolParameter();
        if (paymentToolParameter == null) return null;

        for (PaymentTool paymentTool : paymentToolParameter.getPaymentTools()) {
            if (paymentTool.getToolId().equalsIgnoreCase(toolId)) return paymentTool;
        }
        return null;
    }

    public boolean isFeeFromTotalAllowed() {
        return feeFromTotalAllowed;
    }

    public boolean isFeeFromTotal() {
        return feeFromTotal;
    }


    public MoneyModel getFee() {
        return new MoneyModel(fee,"RUB");
    }

    public MoneyModel getTotal() {
        return new MoneyModel(total,"RUB");
    }

    public MoneyModel getTargetAmount() {
        return new MoneyModel(targetAmount,"RUB");
    }


    public String getServiceId() {
        return serviceId;
    }

    public boolean isCanSaveTemplate() {
        return canSaveTemplate;
    }

    @NonNull
    public List<VerifyMethodModel> getVerificationMethods() {
        // A missing list reads as the shared empty list, which is immutable. Only in that case is
        // the result read-only; otherwise the stored list itself is returned.
        if (verificationMethods == null) {
            return Collections.EMPTY_LIST;
        }
        return verificationMethods;
    }

    public String getImageName() {
        return imageName;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getWarningParameter() {
        return warningParameter;
    }

    public List<PaymentParameter> getParameters() {
        // A read-only view over the stored list, not a copy: later changes to that list show
        // through, and callers' add or remove attempts throw.
        return Collections.unmodifiableList(parameters);
    }

    public List<Attribute> getAttributes() {
        return Collections.unmodifiableList(attributes);
    }

    public String getId() {
        return id;
    }

    public PaymentStatus getPaymentStatus() {
        return paymentStatus;
    }

    public String getTemplateId() {
        return templateId;
    }

    public AutoPayment getAutoPayment() {
        return autoPayment;
    }

    public AutoPayment getSchedulePayment() {
        return schedulePayment;
    }

    @Nullable
    public OperationError getOperationError() {
        return operationError;
    }

    public String getPaymentToolId() {
        return paymentToolId;
    }

    public String getStateDisplayName() {
        return stateDisplayName;
    }

    public String getPaymentToolDisplayName() {
        return paymentToolDisplayName;
    }

    public MoneyModel getPaymentToolAmountBefore() {
        return new MoneyModel(paymentToolAmountBefore, "RUB");
    }

    public MoneyModel getPaymentToolAmountAfter() {
        return new MoneyModel(paymentToolAmountAfter, "RUB");
    }

    @Nullable
    public String getInaccessibilityMessage() {
        return inaccessibilityMessage;
    }

    /**
     * The only setter; it changes amount alone and leaves fee, total and targetAmount as they
     * were.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof Operation) {
            Operation operation = (Operation) o;

            // Every field takes part. Doubles go through Double.compare, so NaN equals NaN and 0.0
            // differs from -0.0. Objects.hash boxes the same doubles, whose hashes follow that
            // rule, which keeps hashCode consistent.
            return Double.compare(operation.amount, amount) == 0 &&
                    Double.compare(operation.fee, fee) == 0 &&
                    Double.compare(operation.total, total) == 0 &&
                    Double.compare(operation.targetAmount, targetAmount) == 0 &&
                    feeFromTotal == operation.feeFromTotal &&
                    feeFromTotalAllowed == operation.feeFromTotalAllowed &&
                    canSaveTemplate == operation.canSaveTemplate &&
                    Double.compare(operation.paymentToolAmountBefore, paymentToolAmountBefore) == 0 &&
                    Double.compare(operation.paymentToolAmountAfter, paymentToolAmountAfter) == 0 &&
                    Objects.equals(id, operation.id) &&
                    Objects.equals(parameters, operation.parameters) &&
                    Objects.equals(attributes, operation.attributes) &&
                    Objects.equals(paymentToolId, operation.paymentToolId) &&
                    Objects.equals(description, operation.description) &&
                    Objects.equals(amountParameter, operation.amountParameter) &&
                    Objects.equals(paymentToolParameter, operation.paymentToolParameter) &&
                    Objects.equals(warningParameter, operation.warningParameter) &&
                    Objects.equals(saveTemplateParameter, operation.saveTemplateParameter) &&
                    Objects.equals(imageName, operation.imageName) &&
                    Objects.equals(folderName, operation.folderName) &&
                    Objects.equals(operationError, operation.operationError) &&
                    paymentStatus == operation.paymentStatus &&
                    Objects.equals(autoPayment, operation.autoPayment) &&
                    Objects.equals(schedulePayment, operation.schedulePayment) &&
                    Objects.equals(templateId, operation.templateId) &&
                    Objects.equals(serviceId, operation.serviceId) &&
                    Objects.equals(verificationMethods, operation.verificationMethods) &&
                    Objects.equals(paymentToolDisplayName, operation.paymentToolDisplayName) &&
                    Objects.equals(stateDisplayName, operation.stateDisplayName) &&
                    Objects.equals(inaccessibilityMessage, operation.inaccessibilityMessage);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same 30 fields that equals compares, so a field added to the class must go
        // into both.
        return Objects.hash(id,
                parameters,
                attributes,
                paymentToolId,
                description,
                amount,
                fee,
                total,
                targetAmount,
                feeFromTotal,
                amountParameter,
                paymentToolParameter,
                warningParameter,
                saveTemplateParameter,
                feeFromTotalAllowed,
                imageName,
                folderName,
                operationError,
                paymentStatus,
                autoPayment,
                schedulePayment,
                canSaveTemplate,
                templateId,
                serviceId,
                verificationMethods,
                paymentToolDisplayName,
                paymentToolAmountBefore,
                paymentToolAmountAfter,
                stateDisplayName,
                inaccessibilityMessage);
    }
}
