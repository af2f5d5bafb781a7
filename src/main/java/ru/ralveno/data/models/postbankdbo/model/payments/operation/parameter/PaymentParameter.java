/*
 * Holds one field of a payment operation as the server describes it (name, labels, value,
 * validation regexp and mask, visibility and read-only rules, input methods, menu items and a
 * typed descriptor T) and lets it cross Android component boundaries as a Parcelable. A JSON
 * object is turned into a concrete subclass by from, which reads the nested "type" object first
 * and then lets Gson fill the fields, with TypeModelDeserializer building the type descriptor.
 * Parcel transport is symmetric: writeToParcel and the Parcel constructor must visit the fields in
 * exactly the same order. equals and hashCode cover the same full field set, so two parameters are
 * equal only when every attribute matches.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import ru.ralveno.data.models.postbankdbo.model.payments.menu.ItemMenu;
import ru.ralveno.data.models.postbankdbo.model.payments.operation.Direction;
import ru.ralveno.data.models.postbankdbo.model.payments.operation.InputMethod;
import ru.ralveno.data.models.postbankdbo.model.payments.operation.InputMethodValue;
import ru.ralveno.data.models.postbankdbo.model.payments.operation.type.PaymentParameterType;
import ru.ralveno.data.models.postbankdbo.model.payments.operation.type.TypeModelDeserializer;
import ru.ralveno.utils.data.JsonUtils;

/**
 * T fixes the concrete descriptor kind a subclass carries; getType returns it without a cast and
 * getTypeValue reads its TypeValue.
 */
public abstract class PaymentParameter<T extends PaymentParameterType> implements Parcelable, Serializable {
    protected String name;
    protected String displayName;
    @Nullable
    protected String value;

    protected String description;
    protected String errorMessage;
    protected String mask;
    protected Direction direction;
    protected boolean refreshOnChange;
    /**
     * Gson fills this flag from either JSON key, so both server spellings mark a parameter as
     * required.
     */
    @SerializedName(value = "required", alternate = {"isRequired"})
    protected boolean required;
    protected boolean hidden;
    protected boolean readOnly;
    protected int sortOrder;
    protected T type;
    private String readOnlyParam;
    private String readOnlyParamValueRegExp;

    @Nullable
    protected String defaultValue;

    private String sendAt;
    private String regexp;
    /**
     * Starts as an empty list so iteration works when nothing assigns it, but setMenuItems or
     * deserialization can still leave it null, which is why findItemMenuById checks for null.
     */
    private List<ItemMenu> menuItems = Collections.emptyList();
    private boolean calculateFee;
    private Long id;
    private boolean disabled;
    private boolean printToChque;
    private boolean templated;
    private InputMethodValue inputMethod;
    private String hiddenRelationParam;
    private String hiddenRelationParamRegexp;
    private String readOnlyRelationParam;
    private String readOnlyRelationParamRegexp;
    private boolean determinative;
    /**
     * Read from the "inputMethods" key; list order matters because the first entry is treated as
     * the primary input method. It can be null after Parcel reading, so every reader checks for
     * null before use.
     */
    @SerializedName("inputMethods")
    @Nullable
    private final List<InputMethod> methods;

    public PaymentParameter() {
        methods = Collections.emptyList();
    }

    /**
     * Get {@link ItemMenu} by service id. Return null if not found.
     *
     * @param serviceId serviceId to search for.
     * @return {@link ItemMenu} found by service id or null
     */
    @Nullable
    public ItemMenu findItemMenuById(String serviceId) {
        // A null list means there are no menu items, so the lookup reports not found rather than
        // failing.
        if (menuItems == null) {
            return null;
        }
        for (ItemMenu itemMenu : menuItems) {
            // Returns the first item whose service id equals the argument, so among duplicate ids
            // only the earliest in list order is reachable; a null argument never matches a
            // non-null id.
            if (itemMenu.getServiceId().equals(serviceId)) {
                return itemMenu;
            }
        }
        return null;
    }

    @Nullable
    public String getDefaultValue() {
        return defaultValue;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    public Direction getDirection() {
        return direction;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Nullable
    public String getHiddenRelationParam() {
        return hiddenRelationParam;
    }

    @Nullable
    public String getHiddenRelationParamRegexp() {
        return hiddenRelationParamRegexp;
    }

    public long getId() {
        // Falls back to the hash of name without storing it, for example "ab" gives 97 * 31 + 98 =
        // 3105. name must be non-null while id is unset.
        if (id == null) {
            return (long) name.hashCode();
        }
        return id;
    }

    public InputMethodValue getInputMethod() {
        return inputMethod;
    }

    @Nullable
    public String getMask() {
        return mask;
    }

    public List<ItemMenu> getMenuItems() {
        return menuItems;
    }

    @Nullable
    protected List<InputMethod> getMethods() {
        return methods;
    }

    public String getName() {
        return name;
    }

    /**
     * Gets primary input method of this parameter
     *
     * @return first input method or null if there are none
     */
    @Nullable
    public InputMethod getPrimaryInputMethod() {
        // Both null and empty method lists give null, so callers should check
        // hasPrimaryInputMethod or handle null.
        if (methods != null && !methods.isEmpty()) {
            return methods.get(0);
        }
        return null;
    }

    public String getReadOnlyParam() {
        return readOnlyParam;
    }

    public String getReadOnlyParamValueRegExp() {
        return readOnlyParamValueRegExp;
    }

    @Nullable
    public String getReadOnlyRelationParam() {
        return readOnlyRelationParam;
    }

    /**
     * Get the regexp for read-only relation.
     *
     * @return regexp
     */
    @Nullable
    public String getReadOnlyRelationParamRegexp() {
        return readOnlyRelationParamRegexp;
    }

    @Nullable
    public String getRegexp() {
        return regexp;
    }

    public String getSendAt() {
        return sendAt;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public final T getType() {
        return type;
    }

    public final PaymentParameterType.TypeValue getTypeValue() {
        // Delegates to the descriptor, so type must be set before this is called or it throws
        // NullPointerException.
        return type.getTypeValue();
    }

    @Nullable
    public String getValue() {
        return value;
    }

    public boolean hasHiddenRelations() {
        // A hidden relation needs both the controlling parameter name and the regexp to test
        // against; either alone counts as no relation.
        return hiddenRelationParam != null && hiddenRelationParamRegexp != null;
    }

    public boolean hasInputMethod(@NonNull InputMethodValue inputMethod) {
        if (methods == null) {
            return false;
        }
        for (InputMethod method : methods) {
            // Linear scan that is true as soon as any method's name equals the requested value; a
            // null or empty list gives false.
            if (inputMethod.equals(method.getName()))
                return true;
        }
        return false;
    }

    public boolean hasMask() {
        // TextUtils.isEmpty treats both null and "" as no mask.
        return !TextUtils.isEmpty(mask);
    }

    public boolean hasPrimaryInputMethod() {
        if (methods == null) {
            return false;
        }
        return !methods.isEmpty();
    }

    /**
     * Check if parameter has relations to change read only attribute.
     *
     * @return true if both the relation param and its regexp are set, false if not.
     */
    public boolean hasReadOnlyRelations() {
        return readOnlyRelationParamRegexp != null && readOnlyRelationParam != null;
    }

    /**
     * Is need to calculate remote parameter fee.
     *
     * @return true if need to calculate fee, false otherwise
     */
    public boolean isCalculateFee() {
        return calculateFee;
    }

    public boolean isDeterminative() {
        return determinative;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isPrintToChque() {
        return printToChque;
    }

    /**
     * Gets read only flag of parameter
     *
     * @return true if parameter is read only, false otherwise
     */
    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isRefreshOnChange() {
        return refreshOnChange;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isTemplated() {
        return templated;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setMenuItems(List<ItemMenu> menuItems) {
        this.menuItems = menuItems;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every write here must stay in step with the read at the same position in the Parcel
        // constructor; inserting or reordering one field shifts all later reads and corrupts the
        // rebuilt object.
        dest.writeString(this.name);
        dest.writeString(this.displayName);
        dest.writeString(this.defaultValue);
        dest.writeString(this.value);
        dest.writeString(this.description);
        dest.writeString(this.regexp);
        dest.writeString(this.mask);
        dest.writeString(this.errorMessage);
        dest.writeString(this.sendAt);
        dest.writeSerializable(this.direction);
        // Each boolean takes one byte, 1 for true and 0 for false, and is read back as true for
        // any non-zero byte.
        dest.writeByte((byte) (this.refreshOnChange ? 1 : 0));
        dest.writeByte((byte) (this.required ? 1 : 0));
        dest.writeByte((byte) (this.printToChque ? 1 : 0));
        dest.writeByte((byte) (this.templated ? 1 : 0));
        dest.writeByte((byte) (this.hidden ? 1 : 0));
        dest.writeByte((byte) (this.determinative ? 1 : 0));
        dest.writeByte((byte) (this.readOnly ? 1 : 0));
        dest.writeInt(this.sortOrder);
        dest.writeSerializable(this.inputMethod);
        // writeTypedList records null distinctly, so a null methods list comes back as null rather
        // than as an empty list.
        dest.writeTypedList(this.methods);
        // The descriptor is written with its own concrete class so the reader can rebuild the
        // right PaymentParameterType subtype.
        dest.writeParcelable(this.type, flags);
        dest.writeString(this.hiddenRelationParam);
        dest.writeString(this.hiddenRelationParamRegexp);
        dest.writeString(this.readOnlyRelationParam);
        dest.writeString(this.readOnlyRelationParamRegexp);
        dest.writeString(this.readOnlyParam);
        dest.writeString(this.readOnlyParamValueRegExp);
        dest.writeByte((byte) (this.calculateFee ? 1 : 0));
        dest.writeByte((byte) (this.disabled ? 1 : 0));
        // writeValue keeps null, so an unset id stays null after transport and getId keeps falling
        // back to the name hash.
        dest.writeValue(this.id);
        // The cast requires the runtime list to implement Serializable; a list that does not makes
        // this throw ClassCastException.
        dest.writeSerializable((Serializable) this.menuItems);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; subclasses are expected to call
     * this and then read their own extra fields.
     */
    protected PaymentParameter(Parcel in) {
        this.name = in.readString();
        this.displayName = in.readString();
        this.defaultValue = in.readString();
        this.value = in.readString();
        this.description = in.readString();
        this.regexp = in.readString();
        this.mask = in.readString();
        this.errorMessage = in.readString();
        this.sendAt = in.readString();
        this.direction = (Direction) in.readSerializable();
        this.refreshOnChange = in.readByte() != 0;
        this.required = in.readByte() != 0;
        this.printToChque = in.readByte() != 0;
        this.templated = in.readByte() != 0;
        this.hidden = in.readByte() != 0;
        this.determinative = in.readByte() != 0;
        this.readOnly = in.readByte() != 0;
        this.sortOrder = in.readInt();
        this.inputMethod = (InputMethodValue) in.readSerializable();
        // Builds a new ArrayList with the InputMethod creator, or null when null was written.
        this.methods = in.createTypedArrayList(InputMethod.CREATOR);
        // Uses the descriptor base class's loader so the Parcel can find the concrete descriptor
        // subclass's creator.
        this.type = in.readParcelable(PaymentParameterType.class.getClassLoader());
        this.hiddenRelationParam = in.readString();
        this.hiddenRelationParamRegexp = in.readString();
        this.readOnlyRelationParam = in.readString();
        this.readOnlyRelationParamRegexp = in.readString();
        this.readOnlyParam = in.readString();
        this.readOnlyParamValueRegExp = in.readString();
        this.calculateFee = in.readByte() != 0;
        this.disabled = in.readByte() != 0;
        // readValue returns null for a null that was written, keeping the id optional.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        // Unchecked cast back to the list written by writeToParcel; the element type is not
        // checked here.
        this.menuItems = (List<ItemMenu>) in.readSerializable();
    }

    /**
     * Chooses the concrete class from the descriptor's type value and then lets Gson bind the
     * whole object to it; for example a type whose value is DECIMAL yields a MoneyParameter and
     * STRING yields a TextParameter. A new Gson with the descriptor adapter is built on each call,
     * so nested PaymentParameterType fields are read through TypeModelDeserializer.
     */
    public static PaymentParameter from(JsonObject parameterJson) {
        JsonObject typeJson = JsonUtils.getJsonObject(parameterJson, "type");
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(PaymentParameterType.class, new TypeModelDeserializer())
                .create();

        // The descriptor is read once here only to choose the subclass; Gson reads it again while
        // filling the chosen class.
        switch (PaymentParameterType.from(typeJson).getTypeValue()) {
            case PAYMENT_TOOL:
                return gson.fromJson(parameterJson, PaymentToolParameter.class);
            case DECIMAL:
                return gson.fromJson(parameterJson, MoneyParameter.class);
            case STRING:
                return gson.fromJson(parameterJson, TextParameter.class);
            case SUPPORT_VALUES:
                return gson.fromJson(parameterJson, SupportValueParameter.class);
            case BOOL:
                return gson.fromJson(parameterJson, BoolParameter.class);
            case DATE:
                return gson.fromJson(parameterJson, DateParameter.class);
            default:
                // Any type value with no matching branch is rejected with JsonParseException, so a
                // new parameter kind needs a case here before it can be read.
                throw new JsonParseException("Failed to parse payment parameter");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof lets instances of different subclasses compare equal when all shared fields
        // match, since subclass fields are not compared here.
        if (!(o instanceof PaymentParameter)) {
            return false;
        }
        PaymentParameter parameter = (PaymentParameter) o;

        return refreshOnChange == parameter.refreshOnChange &&
                required == parameter.required &&
                printToChque == parameter.printToChque &&
                templated == parameter.templated &&
                hidden == parameter.hidden &&
                determinative == parameter.determinative &&
                readOnly == parameter.readOnly &&
                calculateFee == parameter.calculateFee &&
                sortOrder == parameter.sortOrder &&
                disabled == parameter.disabled &&
                direction == parameter.direction &&
                Objects.equals(name, parameter.name) &&
                Objects.equals(displayName, parameter.displayName) &&
                Objects.equals(defaultValue, parameter.defaultValue) &&
                Objects.equals(value, parameter.value) &&
                Objects.equals(description, parameter.description) &&
                Objects.equals(regexp, parameter.regexp) &&
                Objects.equals(mask, parameter.mask) &&
                Objects.equals(errorMessage, parameter.errorMessage) &&
                Objects.equals(sendAt, parameter.sendAt) &&
                Objects.equals(id, parameter.id) &&
                inputMethod == parameter.inputMethod &&
                Objects.equals(hiddenRelationParam, parameter.hiddenRelationParam) &&
                Objects.equals(hiddenRelationParamRegexp, parameter.hiddenRelationParamRegexp) &&
                Objects.equals(readOnlyRelationParam, parameter.readOnlyRelationParam) &&
                Objects.equals(readOnlyRelationParamRegexp, parameter.readOnlyRelationParamRegexp) &&
                Objects.equals(readOnlyParam, parameter.readOnlyParam) &&
                Objects.equals(readOnlyParamValueRegExp, parameter.readOnlyParamValueRegExp) &&
                Objects.equals(methods, parameter.methods) &&
                Objects.equals(menuItems, parameter.menuItems) &&
                Objects.equals(type, parameter.type);
    }

    /**
     * Hashes the same fields that equals compares, so equal parameters always get equal hashes;
     * changing value, disabled or menuItems changes the hash, so mutate a parameter only while it
     * is outside hash-based collections.
     */
    @Override
    public int hashCode() {
        return Objects.hash(direction, name, displayName, defaultValue, value, description, regexp, mask, errorMessage, sendAt, id,
                inputMethod, refreshOnChange, required, printToChque, templated, hidden, hiddenRelationParam, hiddenRelationParamRegexp,
                determinative, readOnly, readOnlyRelationParam, readOnlyRelationParamRegexp, calculateFee, sortOrder, readOnlyParam,
                readOnlyParamValueRegExp, methods, menuItems, disabled, type);
    }

    @Override
    public int describeContents() {
        // Zero because none of the written fields carry file descriptors.
        return 0;
    }
}
