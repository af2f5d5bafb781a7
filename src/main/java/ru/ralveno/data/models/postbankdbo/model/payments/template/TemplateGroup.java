/*
 * Models a group of payment templates, created from a server JSON object, from a Parcel, or as one
 * of four built-in groups that use negative string ids. The static factories call a private
 * constructor that fills in a fixed name, sort order and type for each built-in id. The JSON
 * constructor substitutes defaults for missing keys and builds each GroupAttribute from its own
 * object. Every field except selected is final, and selected travels through parcels and counts in
 * equals and hashCode. isAddToGroup, isAllGroup, isSettingsGroup, isSubscriptionsGroup and
 * isHardcodedGroup only compare id against the built-in constants.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Objects;

import ru.ralveno.utils.data.JsonUtils;
import ru.ralveno.utils.data.ParcelUtils;

public final class TemplateGroup implements Parcelable, Serializable {

    /**
     * These two ids are public so callers can recognise those groups; the other two built-in ids
     * are reachable only through the factories and predicates.
     */
    public static final String ALL_GROUP_ID = "-1";
    public static final String SUBSCRIPTIONS = "-4";

    /* Hardcoded groups which exists in the beginning */
    private static final String SETTINGS_GROUP_ID = "-2";
    private static final String ADD_TO_GROUP = "-3";

    public static final Creator<TemplateGroup> CREATOR = new Creator<TemplateGroup>() {
        @Override
        public TemplateGroup createFromParcel(Parcel in) {
            return new TemplateGroup(in);
        }

        @Override
        public TemplateGroup[] newArray(int size) {
            return new TemplateGroup[size];
        }
    };

    /**
     * Each factory call returns a fresh object, so two calls never share selected state.
     */
    public static TemplateGroup addToGroup() {
        return new TemplateGroup(ADD_TO_GROUP);
    }

    public static TemplateGroup allGroup() {
        return new TemplateGroup(ALL_GROUP_ID);
    }

    public static TemplateGroup settingsGroup() {
        return new TemplateGroup(SETTINGS_GROUP_ID);
    }

    public static TemplateGroup subscriptionsGroup() {
        return new TemplateGroup(SUBSCRIPTIONS);
    }

    private final String id;
    private final String name;
    private final String color;
    private final int sortOrder;
    private final String createdDate;
    private final String updatedDate;
    private final String deletedDate;
    private final GroupAttribute[] groupAttributes;
    private final String[] links;
    private final boolean editable;
    private final GroupType type;

    /**
     * Not read from JSON. It starts false and changes only through setSelected, and because equals
     * and hashCode include it, toggling it on an instance held in a hash-based collection changes
     * its hash.
     */
    private boolean selected = false;

    /**
     * Mirror of writeToParcel, so reads must follow the same order, including the serialized
     * GroupType and the trailing selected flag.
     */
    private TemplateGroup(Parcel in) {
        id = in.readString();
        name = in.readString();
        color = in.readString();
        sortOrder = in.readInt();
        createdDate = in.readString();
        updatedDate = in.readString();
        deletedDate = in.readString();
        groupAttributes = in.createTypedArray(GroupAttribute.CREATOR);
        links = in.createStringArray();
        editable = ParcelUtils.readBoolean(in);
        type = (GroupType) in.readSerializable();
        selected = ParcelUtils.readBoolean(in);
    }

    /**
     * Called only by the four factories. SETTINGS_GROUP_ID gets sortOrder Integer.MAX_VALUE, so an
     * ascending sort on sortOrder places it at or after every other group, while the other
     * built-ins use 0. Any other id falls to the default branch with a generic name and sortOrder
     * 1.
     */
    private TemplateGroup(String id) {
        this.id = id;

        switch (id) {
            case ALL_GROUP_ID:
                name = "Все";
                sortOrder = 0;
                type = GroupType.ALL;
                break;
            case ADD_TO_GROUP:
                name = "Добавить в группу";
                sortOrder = 0;
                type = GroupType.COMMON;
                break;
            case SETTINGS_GROUP_ID:
                name = "Настройки";
                sortOrder = Integer.MAX_VALUE;
                type = GroupType.COMMON;
                break;
            case SUBSCRIPTIONS:
                name = "С поиском счетов";
                sortOrder = 0;
                type = GroupType.SUBSCRIPTIONS;
                break;
            default:
                type = GroupType.COMMON;
                name = "Группа";
                sortOrder = 1;
                break;
        }

        // Every built-in group gets the same values below. The three dates hold the current time
        // as Date.toString text, so two otherwise identical groups made at different moments may
        // not be equal.
        color = "#707d8f";
        createdDate = new Date().toString();
        updatedDate = new Date().toString();
        deletedDate = new Date().toString();
        groupAttributes = new GroupAttribute[]{};
        links = new String[]{};
        // Built-in groups are never editable, whereas groups from JSON default to editable.
        editable = false;
    }

    /**
     * Each missing key falls back to a default: an empty id and empty dates, a fixed default name,
     * the same grey color as built-ins, no links, sortOrder 0 and editable true. The sort order is
     * read from the orderId key.
     */
    public TemplateGroup(JsonObject object) {
        id = JsonUtils.getStringOrDefault(object, "id", "");
        name = JsonUtils.getStringOrDefault(object, "name", "Шаблон");
        createdDate = JsonUtils.getStringOrDefault(object, "createdDate", "");
        updatedDate = JsonUtils.getStringOrDefault(object, "updatedDate", "");
        deletedDate = JsonUtils.getStringOrDefault(object, "deletedDate", "");
        color = JsonUtils.getStringOrDefault(object, "color", "#707d8f");
        links = JsonUtils.getStringListOrDefault(object, "links", Collections.<String>emptyList())
            .toArray(new String[0]);
        sortOrder = JsonUtils.getIntOrDefault(object, "orderId", 0);

        // A missing groupAttributes key yields an empty array. Each element that is present must
        // be a JSON object, because getAsJsonObject throws for any other element type.
        JsonArray attributes = JsonUtils.getJsonArrayOrDefault(object, "groupAttributes", new JsonArray());

        groupAttributes = new GroupAttribute[attributes.size()];
        for (int i = 0; i < attributes.size(); i++) {
            groupAttributes[i] = new GroupAttribute(attributes.get(i).getAsJsonObject());
        }

        editable = JsonUtils.getBooleanOrDefault(object, "editable", true);
        // Unlike the other keys, type is read without a default, so a missing value is left for
        // GroupType.fromString to handle.
        type = GroupType.fromString(JsonUtils.getString(object, "type"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(color);
        dest.writeInt(sortOrder);
        dest.writeString(createdDate);
        dest.writeString(updatedDate);
        dest.writeString(deletedDate);
        // The order of these writes defines the Parcel layout that the private Parcel constructor
        // reads back.
        dest.writeTypedArray(groupAttributes, flags);
        dest.writeStringArray(links);
        ParcelUtils.writeBoolean(dest, editable);
        dest.writeSerializable(type);
        ParcelUtils.writeBoolean(dest, selected);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Compares every field, including selected, and compares the two arrays by content with
        // Arrays.equals.
        if (obj instanceof TemplateGroup) {
            TemplateGroup rhs = (TemplateGroup) obj;
            return Objects.equals(id, rhs.id)
                && Objects.equals(name, rhs.name)
                && Objects.equals(color, rhs.color)
                && sortOrder == rhs.sortOrder
                && Objects.equals(createdDate, rhs.createdDate)
                && Objects.equals(updatedDate, rhs.updatedDate)
                && Objects.equals(deletedDate, rhs.deletedDate)
                && Arrays.equals(groupAttributes, rhs.groupAttributes)
                && Arrays.equals(links, rhs.links)
                && editable == rhs.editable
                && Objects.equals(type, rhs.type)
                && selected == rhs.selected;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The arrays are kept out of Objects.hash and added with Arrays.hashCode, because
        // Objects.hash would hash them by identity and break consistency with the content-based
        // equals.
        int result = Objects.hash(id, name, color, sortOrder, createdDate, updatedDate, deletedDate,
            editable, type, selected);
        result = 31 * result + Arrays.hashCode(groupAttributes);
        return 31 * result + Arrays.hashCode(links);
    }

    public String getColor() {
        return color;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDeletedDate() {
        return deletedDate;
    }

    public GroupAttribute[] getGroupAttributes() {
        return groupAttributes;
    }

    public String getId() {
        return id;
    }

    public String[] getLinks() {
        return links;
    }

    public String getName() {
        return name;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public GroupType getType() {
        return type;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public boolean isAddToGroup() {
        return id.equals(ADD_TO_GROUP);
    }

    public boolean isAllGroup() {
        return id.equals(ALL_GROUP_ID);
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * True for all four built-in ids, and also for a JSON group whose id happens to equal one of
     * them.
     */
    public boolean isHardcodedGroup() {
        return id.equals(ALL_GROUP_ID)
            || id.equals(SETTINGS_GROUP_ID)
            || id.equals(ADD_TO_GROUP)
            || id.equals(SUBSCRIPTIONS);
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isSettingsGroup() {
        return id.equals(SETTINGS_GROUP_ID);
    }

    public boolean isSubscriptionsGroup() {
        return id.equals(SUBSCRIPTIONS);
    }

    /**
     * Also changes this group's equality and hash code, as described on the selected field.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
