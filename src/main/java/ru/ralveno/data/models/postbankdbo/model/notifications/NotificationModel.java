/*
 * Holds one notification parsed from server JSON and lets callers pick one of its format variants
 * and fill text templates from that variant's parameters. The static parsers deserialize each
 * notification with plain Gson, then flatten every format's parameter list into the params map,
 * keyed by format group id joined with format id plus the parameter name. Groups and formats are
 * indexed and sorted lazily on first access. The selected group and format default to the
 * lowest-numbered ones unless copyWith sets them. getParameter and the text methods read only the
 * selected format's parameters, and the model moves between components as a Parcelable.
 */
package ru.ralveno.data.models.postbankdbo.model.notifications;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.ralveno.data.models.abstractdbo.BaseModel;
import ru.ralveno.utils.data.ParcelUtils;
import ru.ralveno.utils.text.AdvancedTxtUtils;

public class NotificationModel extends BaseModel {

    private NotificationType type;
    private String           status;
    @Nullable
    private String           dateFrom;
    @Nullable
    private String           dateTo;
    private String           created;
    @Nullable
    private String           description;
    private FormModel        form;
    private ValueModel       value;
    private String           channel;
    private String           groupId;
    private String           notificationId;

    /**
     * Built by the JSON parsers after Gson fills the other fields; the key text is the format
     * group id concatenated with the format id, e.g. group "1" and format "2" give "12", paired
     * with the parameter name.
     */
    @Nullable
    private HashMap<ParameterKey, String> params;

    private boolean isClosable;
    private boolean isViewed;

    @Nullable
    private Integer priority;

    /**
     * Selected format group and format; when empty, getFormatGroupId and getFormatId fall back to
     * the lowest-numbered group and that group's lowest-numbered format.
     */
    private String mFormatGroupId;
    private String mFormatId;
    private String formatCode;
    private String templateCode;

    public NotificationModel() {
    }

    public static List<NotificationModel> getNotificationsFromJson(JsonArray json) {
        Gson gson = new GsonBuilder().registerTypeAdapter(NotificationModel.class, new JsonDeserializer<NotificationModel>() {
            @Override
            public NotificationModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                // A plain Gson is used here because calling the Gson that has this adapter
                // registered would recurse back into this same adapter.
                NotificationModel model = new Gson().fromJson(json, NotificationModel.class);
                List<FormatCode> formats = model.getForm().getFormat().getFormats();
                HashMap<ParameterKey, String> params = new HashMap<>();
                for (FormatCode code : formats) {
                    // Formats without a parameter list contribute nothing; a later entry with the
                    // same group, format and name overwrites an earlier one.
                    if (code.getParameterList() == null) continue;
                    for (Param param : code.getParameterList()) {
                        params.put(new ParameterKey(code.getFormatGroupId() + code.getFormatId(), param.getName()), param.getValue());
                    }
                }
                model.setParams(params);
                return model;
            }
        }).create();
        // TypeToken keeps the generic ArrayList<NotificationModel> type, which a class literal
        // would erase.
        Type type = new TypeToken<ArrayList<NotificationModel>>() {}.getType();
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            // Any JsonParseException yields an empty list rather than a partially parsed one.
            return Collections.emptyList();
        }
    }

    /**
     * Lazy index built by initFormateCodeMap: group ids in ascending numeric order and, per group
     * id, its formats sorted by numeric format id. Neither is parceled, compared in equals or
     * hashed.
     */
    private List<String> mGroups;
    private Map<String, List<FormatCode>> mFormatCodesMap;

    /**
     * Rebuilds both caches from the form's format list. Both comparators parse ids with
     * Integer.parseInt, so non-numeric ids throw NumberFormatException, and numeric order puts "2"
     * before "10", unlike string order. Example: formats (group "2", id "1"), (group "1", id "3"),
     * (group "1", id "2") give groups [1, 2] and group 1 as [2, 3].
     */
    private void initFormateCodeMap() {
        mGroups = new ArrayList<>();
        mFormatCodesMap = new HashMap<>();
        List<FormatCode> formatCodes = form.getFormat().getFormats();
        for (FormatCode code : formatCodes) {
            List<FormatCode> list = mFormatCodesMap.get(code.getFormatGroupId());
            if (list == null) {
                list = new ArrayList<>();
                mFormatCodesMap.put(code.getFormatGroupId(), list);
            }
            list.add(code);
        }

        // Keys come out of a HashMap in no set order, which is why the group list is sorted
        // afterwards.
        for (Map.Entry<String, List<FormatCode>> entry : mFormatCodesMap.entrySet()) {
            mGroups.add(entry.getKey());

            Collections.sort(entry.getValue(), new Comparator<FormatCode>() {
                @Override
                public int compare(FormatCode formatCode, FormatCode t1) {
                    int formatId0 = Integer.parseInt(formatCode.getFormatId());
                    int formatId1 = Integer.parseInt(t1.getFormatId());
                    if (formatId0 < formatId1) {
                        return -1;
                    } else if (formatId0 == formatId1) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            });
        }

        Collections.sort(mGroups, new Comparator<String>() {
            @Override
            public int compare(String formatGroupId0, String formatGroupId1) {
                int id0 = Integer.parseInt(formatGroupId0);
                int id1 = Integer.parseInt(formatGroupId1);
                if (id0 < id1) {
                    return -1;
                } else if (id0 == id1) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
    }

    @NonNull
    public String getNotificationId() {
        return notificationId;
    }

    public String getGroupId() {
        return groupId;
    }

    public FormModel getForm() {
        return form;
    }

    public String getStatus() {
        return status;
    }

    public NotificationType getType() {
        return type;
    }

    @Nullable
    public String getCreated() {
        return created;
    }

    @Nullable
    public String getDateTo() {
        return dateTo;
    }

    @Nullable
    public String getDateFrom() {
        return dateFrom;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    public Map<String, List<FormatCode>> getFormatCodesMap() {
        // An empty map counts as unbuilt, so a notification with no formats rescans its list on
        // every call.
        if (mFormatCodesMap == null || mFormatCodesMap.isEmpty()) initFormateCodeMap();
        return mFormatCodesMap;
    }

    public List<String> getGroups() {
        // Rebuilding here also resets the format map, since both caches are rebuilt together.
        if (mGroups == null || mGroups.isEmpty()) initFormateCodeMap();
        return mGroups;
    }

    /**
     * With no groups at all, get(0) throws IndexOutOfBoundsException.
     */
    public String getFormatGroupId() {
        if (TextUtils.isEmpty(mFormatGroupId)) {
            return getGroups().get(0);
        }
        return mFormatGroupId;
    }

    public String getFormatId() {
        if (TextUtils.isEmpty(mFormatId)) return getFormatCodesMap().get(getFormatGroupId()).get(0).getFormatId();
        return mFormatId;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public String getFormatCode() {
        return formatCode;
    }

    /**
     * Example: notification id "N7" with default group "1" and format "2" gives "N7.1.2".
     */
    public String getFullId() {
        return String.format("%s.%s.%s", notificationId, getFormatGroupId(), getFormatId());
    }

    /**
     * The non-greedy pattern captures each bracketed name separately, e.g. "Pay [sum] by [date]"
     * tests "sum" then "date". Returns true as soon as one name resolves to non-empty text for the
     * selected format.
     */
    public boolean isExistParameter(String likeText) {
        Pattern pat = Pattern.compile("\\[(.*?)\\]");
        Matcher mat = pat.matcher(likeText);
        while (mat.find()) {
            if (!TextUtils.isEmpty(getParameter(mat.group(1)))) return true;
        }
        return false;
    }

    public ValueModel getValue() {
        return value;
    }

    /**
     * Copies through a Parcel round trip, then overrides the selected group, format, format code
     * and template code. The caches are not parceled, so the copy rebuilds them for its own
     * selection. setDataPosition(0) rewinds so reading starts where writing began, and the parcel
     * is recycled only after the copy is fully read. A null groupId or formatId makes the copy use
     * the default lowest-numbered choice.
     */
    public NotificationModel copyWith(String groupId, String formatId, @Nullable String formatCode, @Nullable String templateCode) {
        Parcel parcel = Parcel.obtain();
        writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        NotificationModel copy = NotificationModel.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        copy.mFormatGroupId = groupId;
        copy.mFormatId = formatId;
        copy.formatCode = formatCode;
        copy.templateCode = templateCode;
        return copy;
    }

    /**
     * Null when the selected group id is not a key of the map.
     */
    public List<FormatCode> getCurrentGroupFormatCodes() {
        return getFormatCodesMap().get(getFormatGroupId());
    }

    /**
     * Matches format ids case-insensitively within the selected group. If none matches, it falls
     * back to the first format of the unsorted form list, not the first of the group.
     */
    public FormatCode getCurrentFormatCode() {
        List<FormatCode> list = getCurrentGroupFormatCodes();
        for (FormatCode code : list) {
            if (code.getFormatId().equalsIgnoreCase(getFormatId()))
                return code;
        }
        return getForm().getFormat().getFormats().get(0);
    }

    /**
     * The matcher scans the original text, so substituted values are never rescanned for brackets.
     * replace swaps every occurrence of a placeholder, and names with no value or an empty value
     * stay bracketed. Example: "[sum] to [acc]" with only sum=500 gives "500 to [acc]". With the
     * flag set, the substituted string goes through AdvancedTxtUtils.formatRubleText with false;
     * otherwise it is returned as is.
     */
    public CharSequence processText(String likeText, boolean withMarkdownFormat) {
        CharSequence chars = likeText;
        Pattern pat = Pattern.compile("\\[(.*?)\\]");
        Matcher mat = pat.matcher(likeText);
        while (mat.find()) {
            String parameter = mat.group(1);
            String value = getParameter(parameter);
            if (!TextUtils.isEmpty(value)) {
                likeText = likeText.replace("[" + parameter + "]", value);
                chars = likeText;
            }
        }
        return withMarkdownFormat ? AdvancedTxtUtils.formatRubleText(likeText, false) : chars;
    }

    /**
     * Same substitution as processText but without formatting; null input returns null.
     */
    public String processParameter(String likeText) {
        if (likeText == null) return null;
        Pattern pat = Pattern.compile("\\[(.*?)\\]");
        Matcher mat = pat.matcher(likeText);
        while (mat.find()) {
            String parameter = mat.group(1);
            String value = getParameter(parameter);
            if (!TextUtils.isEmpty(value)) {
                likeText = likeText.replace("[" + parameter + "]", value);
            }
        }
        return likeText;
    }

    /**
     * Looks up only the selected format's parameters, building the key the same way the JSON
     * parsers did. Returns null when params is unset or the key is absent.
     */
    @Nullable
    public String getParameter(String key) {
        if (params != null && params.containsKey(new ParameterKey(getFormatGroupId() + getFormatId(), key))) {
            return params.get(new ParameterKey(getFormatGroupId() + getFormatId(), key));
        }
        return null;
    }

    @Nullable
    public String getPersonalId() {
        // Null when there is no value or no offer.
        OfferModel offer = value != null ? value.getOffer() : null;
        if (offer != null) {
            return offer.getOfferId();
        } else {
            return null;
        }
    }

    @Nullable
    public String getActionCode() {
        if (value != null && value.getOffer() != null) {
            return value.getOffer().getActionCode();
        } else {
            return null;
        }
    }

    /**
     * True only for an offer whose action code equals TopUpCashNewAgreement, ignoring case, and
     * whose contract amount is positive. The top-up getters below return 0 or null otherwise, so
     * they never reach into a missing offer.
     */
    public boolean isTopUpLoan() {
        return value != null && value.getOffer() != null
                && getActionCode() != null
                && getActionCode().equalsIgnoreCase("TopUpCashNewAgreement")
                && value.getOffer().getContract().getAmount() > 0;
    }

    public float getTopUpAmount() {
        return isTopUpLoan() ? value.getOffer().getContract().getAmount() : 0;
    }

    public String getTopUpAccountNum() {
        return isTopUpLoan() ? value.getOffer().getContract().getAgreeNum() : null;
    }

    public String getTopUpDate() {
        return isTopUpLoan() ? value.getOffer().getContract().getDate() : null;
    }

    /**
     * Reads the selected format's isBig parameter; only the exact lowercase string "true" counts.
     */
    public boolean isBig() {
        String param = getParameter("isBig");
        return param != null && param.equals("true");
    }

    public boolean isClosable() {
        return isClosable;
    }

    public void setClosable(boolean closable) {
        isClosable = closable;
    }

    public boolean isViewed() {
        return isViewed;
    }

    @Nullable
    public Integer getPriority() {
        return priority;
    }

    public String getChannel() {
        return channel;
    }

    @Nullable
    public HashMap<ParameterKey, String> getParams() {
        return params;
    }

    /**
     * The format selection and parsed params are compared too, so two copyWith results from one
     * notification with different selections are unequal. The lazy caches are left out, so
     * building them does not change equality.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NotificationModel that = (NotificationModel) o;
        return Objects.equals(priority, that.priority) &&
                isClosable == that.isClosable &&
                isViewed == that.isViewed &&
                type == that.type &&
                Objects.equals(status, that.status) &&
                Objects.equals(dateFrom, that.dateFrom) &&
                Objects.equals(dateTo, that.dateTo) &&
                Objects.equals(description, that.description) &&
                Objects.equals(form, that.form) &&
                Objects.equals(value, that.value) &&
                Objects.equals(channel, that.channel) &&
                Objects.equals(groupId, that.groupId) &&
                Objects.equals(notificationId, that.notificationId) &&
                Objects.equals(params, that.params) &&
                Objects.equals(mFormatGroupId, that.mFormatGroupId) &&
                Objects.equals(mFormatId, that.mFormatId) &&
                Objects.equals(formatCode, that.formatCode) &&
                Objects.equals(templateCode, that.templateCode) &&
                Objects.equals(created, that.created);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, status, dateFrom, dateTo, description, form, value, channel, groupId, notificationId, params, mFormatGroupId, mFormatId, formatCode, templateCode, priority, isClosable, isViewed, created);
    }

    /**
     * Replaces the whole map; the lookups build their keys from the current selection.
     */
    public void setParams(HashMap<ParameterKey, String> params) {
        this.params = params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly. type is written by enum name, so
     * it must be non-null. params goes through Java serialization, so its keys and values must be
     * Serializable. The selection fields and priority are each preceded by a presence flag from
     * ParcelUtils.writeBoolean, whose result decides whether the value itself is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type.name());
        dest.writeString(this.status);
        dest.writeString(this.dateFrom);
        dest.writeString(this.dateTo);
        dest.writeString(this.created);
        dest.writeString(this.description);
        dest.writeParcelable(this.form, flags);
        dest.writeParcelable(this.value, flags);
        dest.writeString(this.channel);
        dest.writeString(this.groupId);
        dest.writeString(this.notificationId);
        dest.writeSerializable(this.params);
        if (ParcelUtils.writeBoolean(dest, mFormatGroupId != null)) {
            dest.writeString(this.mFormatGroupId);
        }
        if (ParcelUtils.writeBoolean(dest, mFormatId != null)) {
            dest.writeString(this.mFormatId);
        }
        if (ParcelUtils.writeBoolean(dest, formatCode != null)) {
            dest.writeString(this.formatCode);
        }
        if (ParcelUtils.writeBoolean(dest, templateCode != null)) {
            dest.writeString(this.templateCode);
        }
        if (ParcelUtils.writeBoolean(dest, priority != null)) {
            dest.writeInt(this.priority);
        }
        // Each boolean takes one byte, and the constructor reads any non-zero byte as true.
        dest.writeByte(this.isClosable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isViewed ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Each presence flag decides
     * whether the next value is read, so absent values stay null. The caches stay null and are
     * rebuilt lazily.
     */
    protected NotificationModel(Parcel in) {
        this.type = NotificationType.valueOf(in.readString());
        this.status = in.readString();
        this.dateFrom = in.readString();
        this.dateTo = in.readString();
        this.created = in.readString();
        this.description = in.readString();
        this.form = in.readParcelable(FormModel.class.getClassLoader());
        this.value = in.readParcelable(ValueModel.class.getClassLoader());
        this.channel = in.readString();
        this.groupId = in.readString();
        this.notificationId = in.readString();
        this.params = (HashMap<ParameterKey, String>) in.readSerializable();
        if (ParcelUtils.readBoolean(in)) {
            this.mFormatGroupId = in.readString();
        }
        if (ParcelUtils.readBoolean(in)) {
            this.mFormatId = in.readString();
        }
        if (ParcelUtils.readBoolean(in)) {
            this.formatCode = in.readString();
        }
        if (ParcelUtils.readBoolean(in)) {
            this.templateCode = in.readString();
        }
        if (ParcelUtils.readBoolean(in)) {
            this.priority = in.readInt();
        }
        this.isClosable = in.readByte() != 0;
        this.isViewed = in.readByte() != 0;
    }

    /**
     * Used by Android and by copyWith to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<NotificationModel> CREATOR = new Parcelable.Creator<NotificationModel>() {
        @Override
        public NotificationModel createFromParcel(Parcel source) {
            return new NotificationModel(source);
        }

        @Override
        public NotificationModel[] newArray(int size) {
            return new NotificationModel[size];
        }
    };

    /**
     * Accepts three JSON shapes: an object with a notification array, a single notification object
     * wrapped into a one-element array, or a bare array. Returns null when the input parses to
     * null. Unlike the JsonArray overload, it does not catch JsonParseException, and a top-level
     * primitive makes getAsJsonArray throw.
     */
    public static List<NotificationModel> getNotificationsFromJson(String json) {
        Gson gson = new GsonBuilder().registerTypeAdapter(NotificationModel.class, new JsonDeserializer<NotificationModel>() {
            @Override
            public NotificationModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                // Same flattening of format parameters into params as the JsonArray overload.
                NotificationModel model = new Gson().fromJson(json, NotificationModel.class);
                List<FormatCode> formats = model.getForm().getFormat().getFormats();
                HashMap<ParameterKey, String> params = new HashMap<>();
                for (FormatCode code : formats) {
                    if (code.getParameterList() == null) continue;
                    for (Param param : code.getParameterList()) {
                        params.put(new ParameterKey(code.getFormatGroupId() + code.getFormatId(), param.getName()), param.getValue());
                    }
                }
                model.setParams(params);
                return model;
            }
        }).create();
        JsonElement element = gson.fromJson(json, JsonElement.class);
        if (element == null) return null;

        JsonArray array;
        if (element.isJsonObject()) {
            if (element.getAsJsonObject().has("notification")) {
                array = element.getAsJsonObject().get("notification").getAsJsonArray();
            } else {
                array = new JsonArray();
                array.add(element.getAsJsonObject());
            }
        } else {
            array = element.getAsJsonArray();
        }
        Type type = new TypeToken<ArrayList<NotificationModel>>() {}.getType();
        return gson.fromJson(array, type);
    }
}
