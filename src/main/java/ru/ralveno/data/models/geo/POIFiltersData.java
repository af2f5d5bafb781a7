/*
 * Holds the state of a point filter: two fixed groups of type and ATM toggles keyed by POIType, a
 * caller-supplied list of operation groups, and five boolean flags. The default constructor seeds
 * six toggles, all disabled. Callers then flip them through setEnabledPOITypes or through each
 * group's items, and isNotFiltered reports whether anything is actually narrowed. equals and
 * hashCode cover every field, while isEqual compares only the groups and ignores the flags.
 * Instances cross Parcel boundaries as one JSON string that the nested Serializer writes and reads
 * with Gson, falling back to the default filter on malformed input.
 */
package ru.ralveno.data.models.geo;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class POIFiltersData implements Parcelable {

    /**
     * Parcelable requires this public static field. It also does the writing, so writeToParcel and
     * createFromParcel share one Gson instance and one format.
     */
    public static final Serializer CREATOR = new Serializer();
    public static final String ATM_TYPES_ID = "atmTypes";
    public static final String TYPES_FILTER_ID = "officesTypes";
    /**
     * Passing null selects the (String name, String id) constructor, because null cannot be an
     * int. The constant therefore becomes the group's name and the id stays null.
     */
    private final FilterGroup<FilterPOIType> typeFilters = new FilterGroup<>(TYPES_FILTER_ID, null);
    private final FilterGroup<FilterPOIAtm> atmFilters = new FilterGroup<>(ATM_TYPES_ID, null);
    /**
     * Empty until addOperationFiltersGroup is called; the ids of the operations inside each group
     * come from the caller.
     */
    private final List<FilterGroup<FilterPOIOperation>> operationGroupList = new ArrayList<>();
    private boolean workNow = false;
    private boolean workWeekend = false;
    private boolean isAllOperationChecked;
    private boolean isGetCashChecked;
    private boolean isPushCashChecked;

    /**
     * Each toggle starts disabled. kMiniOffice, kBusinessPartner and kMfc get no toggle, so
     * setEnabledPOITypes has nothing to switch for them.
     */
    public POIFiltersData() {

        atmFilters.items.add(new FilterPOIAtm(POIType.kAtmPb));
        atmFilters.items.add(new FilterPOIAtm(POIType.kAtmVTB));

        typeFilters.items.add(new FilterPOIType(POIType.kClientCenter));
        typeFilters.items.add(new FilterPOIType(POIType.kBankEmployeeInPostOffice));
        typeFilters.items.add(new FilterPOIType(POIType.kPostEmployeeInPostOffice));
        typeFilters.items.add(new FilterPOIType(POIType.kTerminal));
    }

    /**
     * Copies item and group references, not the items themselves, so toggling an item in the copy
     * also toggles it in the source. The five boolean flags keep their default false here.
     */
    public POIFiltersData(POIFiltersData data) {
        atmFilters.items.addAll(data.getAtmFilters().items);
        typeFilters.items.addAll(data.getTypeFilters().items);
        operationGroupList.addAll(data.operationGroupList);
    }

    /**
     * Item equality includes each enabled flag and list order, so this is true only when both
     * filters hold the same types in the same order with the same on/off state.
     */
    private boolean physPointsEquals(POIFiltersData poiFiltersData) {
        return atmFilters.equals(poiFiltersData.atmFilters) &&
                typeFilters.equals(poiFiltersData.typeFilters);
    }

    /**
     * Compares the two lists element by element in order, using FilterGroup.equals for each group.
     */
    private boolean services(POIFiltersData poiFiltersData) {
        List<FilterGroup<FilterPOIOperation>> receivedGroup = poiFiltersData.getOperationGroupList();
        return operationGroupList.equals(receivedGroup);
    }

    /**
     * Appends without checking for duplicates. Calling it twice with the same list doubles the
     * groups, which changes the results of equals and isEqual.
     */
    public void addOperationFiltersGroup(List<FilterGroup<FilterPOIOperation>> operationsGroups) {
        operationGroupList.addAll(operationsGroups);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof POIFiltersData)) return false;
        POIFiltersData that = (POIFiltersData) o;
        return workNow == that.workNow &&
                workWeekend == that.workWeekend &&
                isAllOperationChecked == that.isAllOperationChecked &&
                isGetCashChecked == that.isGetCashChecked &&
                isPushCashChecked == that.isPushCashChecked &&
                Objects.equals(typeFilters, that.typeFilters) &&
                Objects.equals(atmFilters, that.atmFilters) &&
                Objects.equals(operationGroupList, that.operationGroupList);
    }

    /**
     * Scans only the type toggles. An ATM type such as kAtmPb, or any type without a toggle,
     * yields null.
     */
    public FilterPOIType findTypeFilter(POIType poiType) {
        for (FilterPOIType it : typeFilters.items) {
            if (it.getType() == poiType) {
                return it;
            }
        }
        return null;
    }

    public FilterGroup<FilterPOIAtm> getAtmFilters() {
        return atmFilters;
    }

    /**
     * Returns the live list, so callers that add or remove groups change this filter directly.
     */
    public List<FilterGroup<FilterPOIOperation>> getOperationGroupList() {
        return operationGroupList;
    }

    public FilterGroup<FilterPOIType> getTypeFilters() {
        return typeFilters;
    }

    @Override
    public int hashCode() {
        return Objects.hash(typeFilters, atmFilters, operationGroupList, workNow, workWeekend, isAllOperationChecked, isGetCashChecked, isPushCashChecked);
    }

    public boolean isAllOperationChecked() {
        return isAllOperationChecked;
    }

    /**
     * Unlike equals, this ignores workNow, workWeekend and the three operation flags. Two filters
     * that differ only in those flags still count as equal here.
     */
    public boolean isEqual(POIFiltersData poiFiltersData) {
        return physPointsEquals(poiFiltersData)
                && services(poiFiltersData);
    }

    public boolean isGetCashChecked() {
        return isGetCashChecked;
    }

    /**
     * Returns false at the first operation group that has a disabled item. Empty groups count as
     * fully enabled, and the three operation flags are not consulted.
     */
    public boolean isNotFiltered() {
        for (FilterGroup<FilterPOIOperation> group : operationGroupList) {
            if (!group.isAllEnabled()) return false;
        }
        return getTypeFilters().isAllEnabled() &&
                getAtmFilters().isAllEnabled() &&
                !isWorkNow() &&
                !isWorkWeekend();
    }

    public boolean isPushCashChecked() {
        return isPushCashChecked;
    }

    public boolean isWorkNow() {
        return workNow;
    }

    public boolean isWorkWeekend() {
        return workWeekend;
    }

    public void setAllOperationChecked(boolean allOperationChecked) {
        isAllOperationChecked = allOperationChecked;
    }

    public POIFiltersData setEnabledPOIOperations(String... operation) {
        ArrayList<String> ldTypes = new ArrayList<>();
        Collections.addAll(ldTypes, operation);
        return this;
    }

    /**
     * Enables exactly the toggles whose POIType is among the arguments and disables every other
     * toggle in both groups; operation groups and flags are untouched. Example: (kAtmPb,
     * kTerminal) turns on kAtmPb and kTerminal and turns off kAtmVTB and the other three types,
     * while kMfc would be ignored. Returns this for chaining.
     */
    public POIFiltersData setEnabledPOITypes(POIType... poiType) {
        Collection<POIType> pointTypes = new ArrayList<>();
        Collections.addAll(pointTypes, poiType);

        for (FilterPOIType type : typeFilters.items) {
            type.setEnabled(pointTypes.contains(type.getType()));
        }

        for (FilterPOIAtm atm : atmFilters.items) {
            atm.setEnabled(pointTypes.contains(atm.getType()));
        }

        return this;
    }

    /**
     * Follows the same rule as the varargs overload. An empty collection disables every type and
     * ATM toggle.
     */
    public POIFiltersData setEnabledPOITypes(Collection<POIType> poiTypes) {
        Collection<POIType> pointTypes = new ArrayList<>();
        pointTypes.addAll(poiTypes);

        for (FilterPOIType type : typeFilters.items) {
            type.setEnabled(pointTypes.contains(type.getType()));
        }

        for (FilterPOIAtm atm : atmFilters.items) {
            atm.setEnabled(pointTypes.contains(atm.getType()));
        }

        return this;
    }

    public void setGetCashChecked(boolean getCashChecked) {
        isGetCashChecked = getCashChecked;
    }

    public void setPushCashChecked(boolean pushCashChecked) {
        isPushCashChecked = pushCashChecked;
    }

    public void setWorkNow(boolean isWorkNow) {
        workNow = isWorkNow;
    }

    public void setWorkWeekend(boolean workWeekend) {
        this.workWeekend = workWeekend;
    }

    /**
     * Replaces all three collections and copies all five flags, so afterwards this filter equals
     * the source, and items and groups are shared by reference. Clearing first keeps the old
     * toggles from staying ahead of the new ones, since the final groups cannot be reassigned.
     */
    public void updateFrom(POIFiltersData poiFiltersData) {
        typeFilters.items.clear();
        typeFilters.items.addAll(poiFiltersData.getTypeFilters().items);

        atmFilters.items.clear();
        atmFilters.items.addAll(poiFiltersData.getAtmFilters().items);

        operationGroupList.clear();
        for(FilterGroup<FilterPOIOperation> group: poiFiltersData.getOperationGroupList()){
            operationGroupList.add(group);
        }

        workNow = poiFiltersData.workNow;
        workWeekend = poiFiltersData.workWeekend;
        isAllOperationChecked = poiFiltersData.isAllOperationChecked;
        isGetCashChecked = poiFiltersData.isGetCashChecked;
        isPushCashChecked = poiFiltersData.isPushCashChecked;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, only a string.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        // Writes exactly one JSON string, which createFromParcel reads back as a single string.
        CREATOR.writeToParcel(parcel, this);
    }

    /**
     * A named list of toggles of one kind. The group's own enabled flag is separate from its
     * items' flags, and isAllEnabled never reads it.
     */
    public static class FilterGroup<T extends FilterItem> {
        private final List<T> items = new ArrayList<>();
        /**
         * -1 means no resource id was given; only the package-private (id, nameResId) constructor
         * sets it.
         */
        private int nameResId = -1;
        private String name;
        private String id;
        private boolean enabled = false;

        public FilterGroup() {
        }

        /**
         * Takes the name first and then the id, whereas the package-private constructor takes the
         * id first.
         */
        public FilterGroup(String name, String id) {
            this.name = name;
            this.id = id;
        }

        FilterGroup(String id, int nameResId) {
            this.nameResId = nameResId;
            this.id = id;
        }

        public void addItem(T filterItem) {
            this.items.add(filterItem);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof FilterGroup)) return false;
            FilterGroup<?> that = (FilterGroup<?>) o;
            // Compares items in order, including each item's enabled flag, so two groups are equal
            // only if their selections also match.
            return nameResId == that.nameResId &&
                    enabled == that.enabled &&
                    Objects.equals(items, that.items) &&
                    Objects.equals(name, that.name) &&
                    Objects.equals(id, that.id);
        }

        public String getId() {
            return id;
        }

        /**
         * Exposes the live list, so adding through it has the same effect as addItem.
         */
        public Collection<T> getItems() {
            return items;
        }

        public String getName() {
            return name;
        }

        @Override
        public int hashCode() {
            return Objects.hash(items, nameResId, name, id, enabled);
        }

        /**
         * True when no item is disabled, which includes an empty group; the loop stops at the
         * first disabled item.
         */
        public boolean isAllEnabled() {
            boolean result = true;
            for (T item : getItems()) {
                if (!item.isEnabled()) {
                    result = false;
                    break;
                }
            }

            return result;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        /**
         * Lists only a partial selection. Returns "" when every item is enabled, none is, or the
         * group is empty. Example: kAtmPb enabled and kAtmVTB disabled gives "atmRalveNo".
         */
        @Override
        public String toString() {
            StringBuilder strings = new StringBuilder();
            boolean containEnabled = false;
            boolean containDisabled = false;
            for (T t : getItems()) {
                if (t.isEnabled()) {
                    strings.append(t.toString());
                    strings.append(",");
                    containEnabled = true;
                } else {
                    containDisabled = true;
                }
            }
            if (containEnabled && containDisabled) {
                strings.delete(strings.length() - 1, strings.length());   //delete last comma
                return strings.toString();
            }
            return "";
        }
    }

    public interface FilterItem {
        int getDrawableId();
        String getName();
        boolean isEnabled();
        void setEnabled(boolean enabled);
    }

    /**
     * A toggle for one operation identified by a caller-supplied id. getType and toString both
     * return that id, so FilterGroup.toString lists operation ids.
     */
    public static class FilterPOIOperation implements FilterItem {

        private boolean enabled = false;
        private String poiOperationId;
        private String poiOperationName;

        public FilterPOIOperation() {
        }

        public FilterPOIOperation(String poiOperationName, String poiOperationId) {
            this.poiOperationName = poiOperationName;
            this.poiOperationId = poiOperationId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof FilterPOIOperation)) return false;
            FilterPOIOperation that = (FilterPOIOperation) o;
            // Equality also covers enabled, so the same operation in a different state counts as a
            // different element when lists are compared.
            return enabled == that.enabled &&
                    Objects.equals(poiOperationName, that.poiOperationName) &&
                    Objects.equals(poiOperationId, that.poiOperationId);
        }

        @Override
        public int getDrawableId() {
            // No icon is supplied; all three item classes return 0 here.
            return 0;
        }

        public String getName() {
            return poiOperationName;
        }

        public String getType() {
            return poiOperationId;
        }

        @Override
        public int hashCode() {
            return Objects.hash(poiOperationName, poiOperationId, enabled);
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public String toString() {
            return poiOperationId;
        }
    }

    /**
     * A toggle for one branch POIType, compared by enum identity and enabled state.
     */
    public static class FilterPOIType implements FilterItem {
        private boolean enabled = false;
        private POIType poiType;

        public FilterPOIType() {
        }

        public FilterPOIType(POIType poiType) {
            this.poiType = poiType;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof FilterPOIType)) return false;
            FilterPOIType type = (FilterPOIType) o;
            return enabled == type.enabled &&
                    poiType == type.poiType;
        }

        @Override
        public int getDrawableId() {
            return 0;
        }

        public String getName() {
            return "";
        }

        public POIType getType() {
            return poiType;
        }

        @Override
        public int hashCode() {
            return Objects.hash(poiType, enabled);
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public String toString() {
            // Yields the POIType key, so kTerminal gives "terminal". This needs poiType to be set,
            // which the no-arg constructor does not do.
            return poiType.toString();
        }
    }

    /**
     * Has the same fields and behaviour as FilterPOIType, but as a separate class an ATM toggle
     * never equals a type toggle with the same POIType.
     */
    public static class FilterPOIAtm implements FilterItem {
        private boolean enabled = false;
        private POIType poiType;

        public FilterPOIAtm() {
        }

        public FilterPOIAtm(POIType poiType) {
            this.poiType = poiType;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof FilterPOIAtm)) return false;
            FilterPOIAtm filterPOIAtm = (FilterPOIAtm) o;
            return enabled == filterPOIAtm.enabled &&
                    poiType == filterPOIAtm.poiType;
        }

        @Override
        public int getDrawableId() {
            return 0;
        }

        public String getName() {
            return "";
        }

        public POIType getType() {
            return poiType;
        }

        @Override
        public int hashCode() {
            return Objects.hash(poiType, enabled);
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public String toString() {
            return poiType.toString();
        }
    }

    /**
     * Gson maps fields by reflection, so the nested groups, items and all five flags go into the
     * JSON, while static fields such as CREATOR are skipped.
     */
    private static class Serializer implements Parcelable.Creator<POIFiltersData> {

        private final Gson gson = new Gson();

        @Override
        public POIFiltersData createFromParcel(Parcel parcel) {
            String json = parcel.readString();
            POIFiltersData filtersData;
            // Malformed JSON is logged together with the raw input and replaced by a default
            // filter, so the caller gets an object instead of an exception.
            try {
                filtersData = gson.fromJson(json, POIFiltersData.class);
            } catch (JsonSyntaxException e) {
                Log.e("POIFiltersData", "Deserialization error. input: " + json, e);
                filtersData = new POIFiltersData();
            }
            return filtersData;
        }

        @Override
        public POIFiltersData[] newArray(int size) {
            return new POIFiltersData[size];
        }

        public void writeToParcel(Parcel parcel, POIFiltersData poiFiltersData) {
            parcel.writeString(gson.toJson(poiFiltersData));
        }
    }
}
