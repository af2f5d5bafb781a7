/*
 * Enumerates point types, each tied to a string key that toString returns, and parses keys back
 * without regard to case. fromString also records every type it resolves in a static set.
 * getAllDefaultTypesForSelectableList turns that set into a selectable map led by kAllTypes.
 */
package ru.ralveno.data.models.geo;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * POIType
 * Поддерживаемые типы точек
 */
public enum POIType {

    /**
     * kUndefined and kAllTypes both use the no-arg constructor, so they share the key
     * ALL_POINTS_TYPE.
     */
    kUndefined,
    kAllTypes,
    kAtmPb("atmRalveNo"),            // банкомат почта банка
    kAtmVTB("atmVTB"),                  // банкомат втб
    kClientCenter("clientCenter"),      // Клиентский центр
    kBankEmployeeInPostOffice("bankEmployeeInPostOffice"),   // Офис сотрудника банка в отделении почты
    kMiniOffice("miniOffice"),          // Мини офис
    kPostEmployeeInPostOffice("postEmployeeInPostOffice"),   // Офис сотрудника почты в отделении
    kBusinessPartner("businessPartner"),        // Офис бизнес партнера
    kTerminal("terminal"),              // Терминал
    kMfc("mfc");                        // МФЦ

    private String mSingularTypeName = "";         //	Название типа в единственном числе
    private String mPluralTypeName = "";           // Название типа в множественном числе

    // для всех поинтов
    private static final String ALL_POINTS_TYPE = "ALL_POINTS_TYPE";

    private final String mKey;

    /**
     * Built lazily on the first fromString call; it maps lower-cased keys to values.
     */
    private static Map<String, POIType> mValuesMap;

    /**
     * Grows with each type that fromString resolves and is never cleared here, so its contents
     * depend on what was parsed earlier in the process.
     */
    private static Set<POIType> mLoadedValuesSet = new HashSet<>();

    POIType() {
        this(ALL_POINTS_TYPE);
    }

    POIType(String key) {
        mKey = key;
    }

    private static void addToLoadedTypesSet(POIType poiType) {
        if (poiType != null) mLoadedValuesSet.add(poiType);
    }

    public static POIType fromString(String string) {
        if (mValuesMap == null) {
            mValuesMap = new HashMap<>();
            // The order of values() matters for the shared key: kAllTypes is put after kUndefined
            // and overwrites it, so fromString("all_points_type") returns kAllTypes.
            for (POIType value : values()) {
                // поиск без учета регистра
                mValuesMap.put(value.mKey.toLowerCase(), value);
            }
        }
        // A null or empty string gives kUndefined, which is then recorded as loaded. An unknown
        // key gives null here, is not recorded, and still returns kUndefined.
        POIType poiType = TextUtils.isEmpty(string) ? kUndefined : mValuesMap.get(string.toLowerCase());
        addToLoadedTypesSet(poiType);
        return poiType == null ? kUndefined : poiType;
    }

    public static Set<POIType> fromStringKeyCollection(@NonNull Collection<String> stringKeyCollection) {
        Set<POIType> poiTypeSet = new HashSet<>();
        for (String stringKey : stringKeyCollection) {
            poiTypeSet.add(POIType.fromString(stringKey));
        }
        return poiTypeSet;
    }

    public static LinkedHashMap<POIType, Boolean> getAllDefaultTypesForSelectableList() {
        LinkedHashMap<POIType, Boolean> poiTypeSelectableMap = new LinkedHashMap<>();

        // Put first so that it leads the iteration order; re-putting it from the loaded set keeps
        // that position. The loaded types follow in HashSet order.
        poiTypeSelectableMap.put(POIType.kAllTypes, Boolean.TRUE);

        if (mLoadedValuesSet != null && !mLoadedValuesSet.isEmpty()) {
            for (POIType poiType : mLoadedValuesSet) {
                poiTypeSelectableMap.put(poiType, Boolean.TRUE);
            }
        }
        return poiTypeSelectableMap;
    }

    @Override
    @NonNull
    public String toString() {
        return mKey;
    }
}
