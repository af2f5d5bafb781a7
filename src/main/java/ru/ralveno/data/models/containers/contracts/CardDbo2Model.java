/*
 * Holds one card's data and the checks built on it. An instance is built from a server JSON object
 * through JsonUtils, or restored from an Android Parcel, and it is written back by writeToParcel.
 * The Parcel constructor and writeToParcel must read and write the same fields in the same order,
 * so a change to one must be made to the other. Most fields are final. State, the two mobile
 * payment statuses, the limit amount and the second-card and install flags can change after
 * construction through setters. The isCan*Enable methods combine state, the debit flag and both
 * statuses to decide whether a wallet can still be switched on.
 */
package ru.ralveno.data.models.containers.contracts;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.ralveno.data.models.abstractdbo.BaseModel;
import ru.ralveno.data.models.abstractdbo.MoneyModel;
import ru.ralveno.data.models.config.MobilePayServicesModel;
import ru.ralveno.data.models.containers.contracts.card.CardState;
import ru.ralveno.data.models.containers.contracts.card.IssuePlastic;
import ru.ralveno.data.models.shoppers.ShopperCardView;
import ru.ralveno.utils.data.JsonUtils;
import ru.ralveno.utils.data.validator.JsonValidationException;

/**
 * The class overrides equals and hashCode, and both use the same field set, so equal cards hash
 * equally.
 */
public class CardDbo2Model extends BaseModel {
    /**
     * Key of the optional JSON array that the JSON constructor turns into LoyaltyModel entries.
     */
    private static final String KEY_LOYALTIES = "loyalties";
    /**
     * Compared with coBrandCode by hasPyterochkaBonus; isGreenTreeCard does the same with the next
     * constant.
     */
    private static final String PYATEROCHKA_BONUS = "TS5";
    private static final String GREEN_TREE_KEY = "gt";
    /**
     * Product type that marks the child-card pair: a non-primary card with it is the child, a
     * primary card with it is the parent.
     */
    private static final String CHILD_CARD_PRODUCT_TYPE = "Visa Classic Child";
    private final boolean isPrimary;
    private final long bonusPoints;
    @Nullable
    private final ShopperCardView shopperCard;
    @Nullable
    private IssuePlastic issuePlastic;
    @Nullable
    private MoneyModel availableLimitAmount;
    /**
     * The JSON constructor starts this list empty, so a card with no loyalty array still has a
     * list to iterate in getLoyalty.
     */
    private final List<LoyaltyModel> loyaltyList;
    private final String contractId;
    private final String cardId;
    /**
     * Raw type string, "" when absent from JSON; getCardType maps it to CardType on every call.
     */
    @NonNull
    private final String cardType;
    private final String number;
    private String paymentSystem;
    private final String expiryDate;
    @NonNull
    private final String imageName;
    private final String backgroundImageName;
    private final String name;
    private final String displayName;
    private final String prefixDisplayName;
    /**
     * From JSON this is whatever CardState.fromString returns. From a Parcel it is null when -1
     * was written.
     */
    private CardState state;
    private final boolean debitOperationsAllowed;
    private final boolean isPermanentlyBlocked;
    private final boolean hidden;
    private final boolean allowPinReset;
    private final boolean allowPermanentBlock;
    private final List<String> properties;
    private final List<String> services;
    private final String currency;
    private final String coBrandCode;
    private final String cardProductType;
    /**
     * -1 when the JSON has no sortOrder.
     */
    private final int sortOrder;
    private final String loyaltyId;
    private final String rateUrl;
    /**
     * Starts as NONE, but setters and a Parcel carrying -1 can make either status null, and every
     * method that switches on them checks for null first.
     */
    private MobilePayServicesModel.Status availableMobilePayment = MobilePayServicesModel.Status.NONE;
    private MobilePayServicesModel.Status activatedMobilePayment = MobilePayServicesModel.Status.NONE;
    /**
     * Set only through setSecondCard. It is neither parceled nor compared in equals.
     */
    private boolean isSecondCard = false;
    /**
     * Raised only through setNeedsMirPayInstallation and cleared by needsMirPayInstallation(). It
     * is not parceled, but equals and hashCode include it.
     */
    private boolean needsMirPayInstallation = false;

    /**
     * Required keys are read with getRequired* calls, which can throw JsonValidationException.
     * Optional keys fall back to the given defaults, so most missing strings become "" rather than
     * null.
     */
    public CardDbo2Model(JsonObject cardJson) throws JsonValidationException {
        Gson gson = new Gson();
        cardId = JsonUtils.getRequiredString(cardJson, "id");
        loyaltyList = new ArrayList<>();
        // A null default means a missing array skips the loop. Each element must be a JSON object,
        // or Gson's getAsJsonObject throws.
        final JsonArray loyaltiesArray = JsonUtils.getOptionalArray(cardJson, KEY_LOYALTIES, null);
        if (loyaltiesArray != null) {
            for (final JsonElement e : loyaltiesArray) {
                loyaltyList.add(new LoyaltyModel(e.getAsJsonObject()));
            }
        }
        contractId = JsonUtils.getRequiredString(cardJson, "contractId");
        cardType = JsonUtils.getOptionalString(cardJson, "cardType", "");
        number = JsonUtils.getRequiredString(cardJson, "number");
        isPrimary = JsonUtils.getRequiredBoolean(cardJson, "isPrimary");
        // A missing bonusPoints reads as 0.
        bonusPoints = JsonUtils.getOptionalLong(cardJson, "bonusPoints", 0L);
        paymentSystem = JsonUtils.getRequiredString(cardJson, "paymentSystem");
        expiryDate = JsonUtils.getRequiredString(cardJson, "expiryDate");
        imageName = JsonUtils.getOptionalString(cardJson, "imageName", "");
        backgroundImageName = JsonUtils.getOptionalString(cardJson, "backgroundImageName", "");
        availableLimitAmount = getOptionalMoneyField(cardJson, "availableLimitAmount");
        paymentSystem = JsonUtils.getRequiredString(cardJson, "paymentSystem");
        JsonObject shopperCardObj = JsonUtils.getOptionalObject(cardJson, "shopperCardView", null);
        if (shopperCardObj != null) {
            shopperCard = new ShopperCardView(shopperCardObj);
        } else {
            shopperCard = null;
        }
        name = JsonUtils.getOptionalString(cardJson, "name", "");
        displayName = JsonUtils.getOptionalString(cardJson, "displayName", "");
        prefixDisplayName = JsonUtils.getOptionalString(cardJson, "prefixDisplayName", "");
        // A missing state passes "" to CardState.fromString, so that method decides the state of
        // an unknown card.
        state = CardState.fromString(JsonUtils.getOptionalString(cardJson, "state", ""));
        // Debit operations default to allowed, unlike the other flags, which default to false. A
        // card without the key can therefore pass the debit check in the isCan* methods.
        debitOperationsAllowed = JsonUtils.getOptionalBoolean(cardJson, "debitOperationsAllowed", true);
        hidden = JsonUtils.getOptionalBoolean(cardJson, "hidden", false);
        allowPinReset = JsonUtils.getOptionalBoolean(cardJson, "allowPinReset", false);
        allowPermanentBlock = JsonUtils.getOptionalBoolean(cardJson, "allowPermanentBlock", false);
        isPermanentlyBlocked = JsonUtils.getOptionalBoolean(cardJson, "isPermanentlyBlocked", false);
        currency = JsonUtils.getOptionalString(cardJson, "currency", "");
        properties = new ArrayList<>();
        // An empty JsonArray default makes the loop run zero times. Each element is read with
        // getAsString, so only primitive entries fit.
        JsonArray propertiesArray = JsonUtils.getOptionalArray(cardJson, "properties", new JsonArray());
        for (JsonElement e : propertiesArray) properties.add(e.getAsString());
        services = new ArrayList<>();
        JsonArray servicesArray = JsonUtils.getOptionalArray(cardJson, "services", new JsonArray());
        for (JsonElement e : servicesArray) services.add(e.getAsString());
        coBrandCode = JsonUtils.getOptionalString(cardJson, "coBrandCode", "");
        loyaltyId = JsonUtils.getOptionalString(cardJson, "loyaltyID", "");
        cardProductType = JsonUtils.getOptionalString(cardJson, "cardProductType", "");
        sortOrder = JsonUtils.getOptionalInt(cardJson, "sortOrder", -1);
        rateUrl = JsonUtils.getOptionalString(cardJson, "rateUrl", "");
        JsonObject issuePlasticObj = JsonUtils.getOptionalObject(cardJson, "issuePlastic", null);
        if (issuePlasticObj != null) {
            // Gson fills IssuePlastic by matching JSON keys to its fields. When the key is absent
            // the field stays null.
            issuePlastic = gson.fromJson(issuePlasticObj, IssuePlastic.class);
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel has no field names, so
     * one read out of order shifts every later value.
     */
    public CardDbo2Model(@NonNull Parcel in) {
        paymentSystem = in.readString();
        cardId = in.readString();
        contractId = in.readString();
        cardType = in.readString();
        isPrimary = in.readByte() != 0;
        number = in.readString();
        bonusPoints = in.readLong();
        imageName = in.readString();
        backgroundImageName = in.readString();
        availableLimitAmount = in.readParcelable(MoneyModel.class.getClassLoader());
        expiryDate = in.readString();
        loyaltyList = in.createTypedArrayList(LoyaltyModel.CREATOR);
        shopperCard = in.readParcelable(ShopperCardView.class.getClassLoader());
        name = in.readString();
        displayName = in.readString();
        prefixDisplayName = in.readString();
        int tmpState = in.readInt();
        // -1 marks null. Any other value is an ordinal used to index values(), so CardState's
        // constant order must be the same when writing and reading.
        state = tmpState == -1 ? null : CardState.values()[tmpState];
        debitOperationsAllowed = in.readByte() != 0;
        isPermanentlyBlocked = in.readByte() != 0;
        hidden = in.readByte() != 0;
        allowPinReset = in.readByte() != 0;
        allowPermanentBlock = in.readByte() != 0;
        properties = in.createStringArrayList();
        services = in.createStringArrayList();
        currency = in.readString();
        coBrandCode = in.readString();
        cardProductType = in.readString();
        loyaltyId = in.readString();
        int tempAvailableMobilePayment = in.readInt();
        // Same ordinal scheme as state. For example, a written -1 restores null, which the
        // isCan*Enable methods then treat as "cannot enable".
        availableMobilePayment = tempAvailableMobilePayment == -1 ? null : MobilePayServicesModel.Status.values()[tempAvailableMobilePayment];
        int tempActivatedMobilePayment = in.readInt();
        activatedMobilePayment = tempActivatedMobilePayment == -1 ? null : MobilePayServicesModel.Status.values()[tempActivatedMobilePayment];
        sortOrder = in.readInt();
        rateUrl = in.readString();
        issuePlastic = in.readParcelable(IssuePlastic.class.getClassLoader());
    }

    /**
     * Android uses this creator to rebuild cards from a Parcel and to allocate typed arrays of
     * them.
     */
    @NonNull
    public static final Parcelable.Creator<CardDbo2Model> CREATOR = new Parcelable.Creator<CardDbo2Model>() {
        @Override
        public CardDbo2Model createFromParcel(Parcel in) {
            return new CardDbo2Model(in);
        }

        @Override
        public CardDbo2Model[] newArray(int size) {
            return new CardDbo2Model[size];
        }
    };

    /**
     * True only for an ACTIVE card with debit operations allowed whose payment system is exactly
     * "mir". The string match is case-sensitive.
     */
    public boolean checkForMirPayTokenize() {
        if (getState() != CardState.ACTIVE) {
            return false;
        }
        if (!isDebitOperationsAllowed()) {
            return false;
        }
        return paymentSystem.equals("mir");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() rather than instanceof, so an instance of a subclass never equals a plain
        // CardDbo2Model.
        if (o == null || getClass() != o.getClass()) return false;
        CardDbo2Model that = (CardDbo2Model) o;
        return isPrimary == that.isPrimary &&
                bonusPoints == that.bonusPoints &&
                debitOperationsAllowed == that.debitOperationsAllowed &&
                isPermanentlyBlocked == that.isPermanentlyBlocked &&
                hidden == that.hidden &&
                allowPinReset == that.allowPinReset &&
                allowPermanentBlock == that.allowPermanentBlock &&
                sortOrder == that.sortOrder &&
                needsMirPayInstallation == that.needsMirPayInstallation &&
                Objects.equals(paymentSystem, that.paymentSystem) &&
                Objects.equals(cardId, that.cardId) &&
                Objects.equals(contractId, that.contractId) &&
                Objects.equals(cardType, that.cardType) &&
                Objects.equals(number, that.number) &&
                Objects.equals(imageName, that.imageName) &&
                Objects.equals(backgroundImageName, that.backgroundImageName) &&
                Objects.equals(availableLimitAmount, that.availableLimitAmount) &&
                Objects.equals(expiryDate, that.expiryDate) &&
                Objects.equals(loyaltyList, that.loyaltyList) &&
                Objects.equals(shopperCard, that.shopperCard) &&
                Objects.equals(name, that.name) &&
                Objects.equals(displayName, that.displayName) &&
                Objects.equals(prefixDisplayName, that.prefixDisplayName) &&
                state == that.state &&
                Objects.equals(properties, that.properties) &&
                Objects.equals(services, that.services) &&
                Objects.equals(currency, that.currency) &&
                Objects.equals(coBrandCode, that.coBrandCode) &&
                Objects.equals(cardProductType, that.cardProductType) &&
                Objects.equals(loyaltyId, that.loyaltyId) &&
                availableMobilePayment == that.availableMobilePayment &&
                activatedMobilePayment == that.activatedMobilePayment &&
                Objects.equals(rateUrl, that.rateUrl) &&
                Objects.equals(issuePlastic, that.issuePlastic);
    }

    public MobilePayServicesModel.Status getActivatedMobilePayment() {
        return activatedMobilePayment;
    }

    @Nullable
    public MoneyModel getAvailableLimitAmount() {
        return availableLimitAmount;
    }

    public MobilePayServicesModel.Status getAvailableMobilePayment() {
        return availableMobilePayment;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardProductType() {
        return cardProductType;
    }

    /**
     * Converts the raw string on each call; isPlasticCard relies on this mapping.
     */
    @NonNull
    public CardType getCardType() {
        return CardType.fromString(cardType);
    }

    public String getCoBrandCode() {
        return coBrandCode;
    }

    public String getContractId() {
        return contractId;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * TextUtils.isEmpty treats null as empty. Example: prefix "P", displayName "", name "N" gives
     * P «N». With an empty prefix the result is displayName if set, else name.
     */
    public String getDisplayName() {
        if (TextUtils.isEmpty(prefixDisplayName))
            return (TextUtils.isEmpty(displayName)) ? name : displayName;
        else
            return (TextUtils.isEmpty(displayName)) ? prefixDisplayName + " «" + name + "»" : prefixDisplayName + " «" + displayName + "»";
    }

    public String getDisplayNameWithoutPrefix() {
        return (TextUtils.isEmpty(displayName)) ? name : displayName;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    @NonNull
    public String getImageName() {
        return imageName;
    }

    @Nullable
    public IssuePlastic getIssuePlastic() {
        return issuePlastic;
    }

    /**
     * Returns the first entry whose code is the same enum constant as the argument, or null when
     * none matches or the list is empty.
     */
    public LoyaltyModel getLoyalty(final LoyaltyModel.LoyaltyCode code) {
        for (final LoyaltyModel l : loyaltyList) {
            if (code == l.getCode()) {
                return l;
            }
        }
        return null;
    }

    public String getLoyaltyId() {
        return loyaltyId;
    }

    /**
     * Returns the card's own list, not a copy, so changes made by a caller are seen by this card.
     */
    public List<LoyaltyModel> getLoyaltyList() {
        return loyaltyList;
    }

    public String getNumber() {
        return number;
    }

    public String getPaymentSystem() {
        return paymentSystem;
    }

    public String getRateUrl() {
        return rateUrl;
    }

    @Nullable
    public ShopperCardView getShopperCard() {
        return shopperCard;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public CardState getState() {
        return state;
    }

    /**
     * Exact, case-sensitive match through List.contains on the parsed strings.
     */
    public boolean hasProperty(final String aValue) {
        return properties.contains(aValue);
    }

    /**
     * TextUtils.equals is null-safe, so a null coBrandCode just yields false.
     */
    public boolean hasPyterochkaBonus() {
        return TextUtils.equals(getCoBrandCode(), PYATEROCHKA_BONUS);
    }

    public boolean hasService(final String aValue) {
        return services.contains(aValue);
    }

    @Override
    public int hashCode() {

        return Objects.hash(paymentSystem, cardId, contractId, cardType, isPrimary, number,
                bonusPoints, imageName, backgroundImageName, availableLimitAmount, expiryDate,
                loyaltyList, shopperCard, name, displayName, prefixDisplayName, state,
                debitOperationsAllowed, isPermanentlyBlocked, hidden, allowPinReset,
                allowPermanentBlock, properties, services, currency, coBrandCode, cardProductType,
                loyaltyId, availableMobilePayment, activatedMobilePayment, sortOrder,
                needsMirPayInstallation, rateUrl, issuePlastic);
    }

    public boolean isAllowPermanentBlock() {
        return allowPermanentBlock;
    }

    /**
     * The null check must come first because a switch on a null enum throws NullPointerException.
     * Example: available SAMSUNG_GOOGLE_PAY, activated SAMSUNG_PAY, ACTIVE, debit allowed: the
     * case matches, isGpayEnabled is false, so the result is true.
     */
    public boolean isCanGpayEnable() {
        if (availableMobilePayment == null || activatedMobilePayment == null) {
            return false;
        }
        if (getState() != CardState.ACTIVE) {
            return false;
        }
        if (!isDebitOperationsAllowed()) {
            return false;
        }

        // Only the available status picks the case. The activated status is consulted only through
        // isGpayEnabled, which reports whether the wallet is already on.
        switch (availableMobilePayment) {
            case GOOGLE_PAY:
            case GOOGLE_MIR_PAY:
            case SAMSUNG_GOOGLE_PAY:
            case SAMSUNG_GOOGLE_MIR_PAY:
                return !isGpayEnabled();
            default:
                return false;
        }
    }

    /**
     * Same gates as isCanGpayEnable, but over the four statuses that include MIR_PAY. It returns
     * true only while isMpayEnabled is false.
     */
    public boolean isCanMpayEnable() {
        if (availableMobilePayment == null || activatedMobilePayment == null) {
            return false;
        }
        if (getState() != CardState.ACTIVE) {
            return false;
        }
        if (!isDebitOperationsAllowed()) {
            return false;
        }
        switch (availableMobilePayment) {
            case MIR_PAY:
            case GOOGLE_MIR_PAY:
            case SAMSUNG_MIR_PAY:
            case SAMSUNG_GOOGLE_MIR_PAY:
                return !isMpayEnabled();
            default:
                return false;
        }
    }

    public boolean isCanResetPin() {
        return allowPinReset;
    }

    /**
     * Same gates again, over the four SAMSUNG statuses, returning true only while isSpayEnabled is
     * false.
     */
    public boolean isCanSpayEnable() {
        if (availableMobilePayment == null || activatedMobilePayment == null) {
            return false;
        }
        if (getState() != CardState.ACTIVE) {
            return false;
        }
        if (!isDebitOperationsAllowed()) {
            return false;
        }
        switch (availableMobilePayment) {
            case SAMSUNG_PAY:
            case SAMSUNG_MIR_PAY:
            case SAMSUNG_GOOGLE_PAY:
            case SAMSUNG_GOOGLE_MIR_PAY:
                return !isSpayEnabled();
            default:
                return false;
        }
    }

    /**
     * Example: isPrimary false and cardProductType equal to the child constant gives true. The
     * same card with isPrimary true is instead the parent, as in isParentCardForChildCard.
     */
    public boolean isChildCard() {
        return !isPrimary() && CHILD_CARD_PRODUCT_TYPE.equals(getCardProductType());
    }

    /**
     * Looks for the literal property "cyberCard" in the parsed properties list.
     */
    public boolean isCyberCard() {
        return hasProperty("cyberCard");
    }

    public boolean isDebitOperationsAllowed() {
        return debitOperationsAllowed;
    }

    /**
     * The null guard keeps the switch from throwing. A combined status such as
     * SAMSUNG_GOOGLE_MIR_PAY counts as on for the GOOGLE, MIR and SAMSUNG checks alike.
     */
    public boolean isGpayEnabled() {
        if (activatedMobilePayment == null) return false;
        switch (activatedMobilePayment) {
            case GOOGLE_PAY:
            case GOOGLE_MIR_PAY:
            case SAMSUNG_GOOGLE_PAY:
            case SAMSUNG_GOOGLE_MIR_PAY:
                return true;
            default:
                return false;
        }
    }

    public boolean isGreenTreeCard() {
        return TextUtils.equals(getCoBrandCode(), GREEN_TREE_KEY);
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Counts any activated status containing MIR_PAY as enabled.
     */
    public boolean isMpayEnabled() {
        if (activatedMobilePayment == null) return false;
        switch (activatedMobilePayment) {
            case MIR_PAY:
            case GOOGLE_MIR_PAY:
            case SAMSUNG_MIR_PAY:
            case SAMSUNG_GOOGLE_MIR_PAY:
                return true;
            default:
                return false;
        }
    }

    public boolean isParentCardForChildCard() {
        return isPrimary() && CHILD_CARD_PRODUCT_TYPE.equals(getCardProductType());
    }

    public boolean isPermanentlyBlocked() {
        return isPermanentlyBlocked;
    }

    /**
     * Compares the mapped CardType, not the raw string.
     */
    public boolean isPlasticCard() {
        return getCardType() == CardType.PLASTIC;
    }

    public boolean isPrimary() {
        return isPrimary;
    }

    public boolean isSecondCard() {
        return isSecondCard;
    }

    /**
     * Counts any activated status starting with SAMSUNG as enabled.
     */
    public boolean isSpayEnabled() {
        if (activatedMobilePayment == null) return false;
        switch (activatedMobilePayment) {
            case SAMSUNG_PAY:
            case SAMSUNG_MIR_PAY:
            case SAMSUNG_GOOGLE_PAY:
            case SAMSUNG_GOOGLE_MIR_PAY:
                return true;
            default:
                return false;
        }
    }

    /**
     * Never returns null, unlike getDisplayName, which can pass a null name through.
     */
    public String name() {
        return name != null ? name : "";
    }

    /**
     * Calling this can change the card: it clears the flag when the activated status is MIR_PAY or
     * SAMSUNG_MIR_PAY, or when the payment system is not "mir". GOOGLE_MIR_PAY and
     * SAMSUNG_GOOGLE_MIR_PAY leave it as set. Example: the flag is set true on a "visa" card, and
     * the first call returns false and keeps it false. Because equals and hashCode include the
     * flag, a call can change them too.
     */
    public boolean needsMirPayInstallation() {
        // The flag is only cleared here; it is raised through setNeedsMirPayInstallation
        if (activatedMobilePayment == MobilePayServicesModel.Status.MIR_PAY
                || activatedMobilePayment == MobilePayServicesModel.Status.SAMSUNG_MIR_PAY
                || !paymentSystem.equals("mir")) {
            needsMirPayInstallation = false;
        }
        return needsMirPayInstallation;
    }

    public void setActivatedMobilePayment(MobilePayServicesModel.Status activatedMobilePayment) {
        this.activatedMobilePayment = activatedMobilePayment;
    }

    public void setAvailableLimitAmount(@Nullable final MoneyModel availableLimitAmount) {
        this.availableLimitAmount = availableLimitAmount;
    }

    /**
     * Changes the amount inside the existing MoneyModel. When no limit object exists it does
     * nothing, so creating a limit needs the MoneyModel overload.
     */
    public void setAvailableLimitAmount(final Double aAmount) {
        if (availableLimitAmount != null) {
            availableLimitAmount.setAmount(aAmount);
        }
    }

    public void setAvailableMobilePayment(MobilePayServicesModel.Status availableMobilePayment) {
        this.availableMobilePayment = availableMobilePayment;
    }

    public void setNeedsMirPayInstallation(boolean needsMirPayInstallation) {
        this.needsMirPayInstallation = needsMirPayInstallation;
    }

    public void setSecondCard(boolean secondCard) {
        isSecondCard = secondCard;
    }

    public void setState(final CardState aState) {
        state = aState;
    }

    /**
     * Booleans go out as one byte each (1 or 0), and enums as their ordinal or -1 for null. The
     * Parcel constructor decodes them in the same order.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(paymentSystem);
        dest.writeString(cardId);
        dest.writeString(contractId);
        dest.writeString(cardType);
        dest.writeByte((byte) (isPrimary ? 1 : 0));
        dest.writeString(number);
        dest.writeLong(bonusPoints);
        dest.writeString(imageName);
        dest.writeString(backgroundImageName);
        dest.writeParcelable(availableLimitAmount, flags);
        dest.writeString(expiryDate);
        // Written as a typed list so the constructor can rebuild it with LoyaltyModel.CREATOR.
        dest.writeTypedList(loyaltyList);
        dest.writeParcelable(shopperCard, flags);
        dest.writeString(name);
        dest.writeString(displayName);
        dest.writeString(prefixDisplayName);
        dest.writeInt(state == null ? -1 : state.ordinal());
        dest.writeByte((byte) (debitOperationsAllowed ? 1 : 0));
        dest.writeByte((byte) (isPermanentlyBlocked ? 1 : 0));
        dest.writeByte((byte) (hidden ? 1 : 0));
        dest.writeByte((byte) (allowPinReset ? 1 : 0));
        dest.writeByte((byte) (allowPermanentBlock ? 1 : 0));
        dest.writeStringList(properties);
        dest.writeStringList(services);
        dest.writeString(currency);
        dest.writeString(coBrandCode);
        dest.writeString(cardProductType);
        dest.writeString(loyaltyId);
        dest.writeInt(availableMobilePayment == null ? -1 : availableMobilePayment.ordinal());
        dest.writeInt(activatedMobilePayment == null ? -1 : activatedMobilePayment.ordinal());
        dest.writeInt(sortOrder);
        dest.writeString(rateUrl);
        dest.writeParcelable(issuePlastic, 0);
    }

    /**
     * Returns 0, meaning the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
