/*
 * Turns one contract JSON object from the server into a dashboard model and carries that model
 * between Android components as a Parcelable. create() runs detectContractType() on the raw object
 * and builds the matching subclass, returning null for types it does not route. The parse hooks
 * parseBasePart and parseExtendedPart override those declared in BaseExpandableModel and fill the
 * fields from JSON. The Parcel constructor and writeToParcel must read and write the same fields
 * in the same order. The card list and the id-keyed card map describe the same cards, and
 * populateCardsMap rebuilds the map from a list.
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
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

import ru.ralveno.data.models.abstractdbo.BaseModel;
import ru.ralveno.data.models.abstractdbo.MoneyModel;
import ru.ralveno.data.models.base.BaseExpandableModel;
import ru.ralveno.data.models.config.CardBanner;
import ru.ralveno.data.models.containers.contracts.currentAccount.CurrentAccountInfoModel;
import ru.ralveno.data.models.contract.antifraud.AdditionalStateInfoModel;
import ru.ralveno.data.models.deposit.DepositDetailsModel;
import ru.ralveno.data.models.info.InfoResponse;
import ru.ralveno.data.models.loan.contract.poscreditline.PosCreditChildContractModel;
import ru.ralveno.data.models.loan.contract.poscreditline.PosCreditContractModel;
import ru.ralveno.data.models.postbankdbo.model.counter.OperationCounter;
import ru.ralveno.data.models.postbankdbo.model.dashboard.DashboardCategory;
import ru.ralveno.data.models.postbankdbo.model.letocard.CashbackInfo;
import ru.ralveno.data.models.product.commission.CardCommissionsResponse;
import ru.ralveno.data.models.products.TurnOver;
import ru.ralveno.utils.data.JsonUtils;
import ru.ralveno.utils.data.validator.JsonValidationException;

/**
 * Base contract model shared by loan, card, deposit, account and other subclasses; subclasses
 * narrow which types they accept through acceptContractType and may set the type through setType.
 */
public class ContractDbo2Model extends BaseExpandableModel {
    /**
     * Filled by Gson from the "loyalties" array in parseBasePart; null when the key is absent, so
     * callers must check before iterating.
     */
    @Nullable
    public List<Loyalty> getLoyalties() {
        return loyalties;
    }

    /**
     * getEnergyStatus maps the raw energyStatus string onto these constants by exact,
     * case-sensitive name match.
     */
    public enum EnergyStatus {
        WAITING_ENERGY,
        IS_ENERGY,
        NO_ENERGY
    }

    /**
     * CONTRACT is the starting value; the JSON constructor sets it to CONTRACT again and the
     * category constructor replaces it with its argument.
     */
    private DashboardCategory category = DashboardCategory.CONTRACT;
    private boolean limitBlocked;
    private String id;
    private String contractNumber;
    private ContractType type;
    private String productId;
    private String productType;
    private String productUrl;
    private String name;
    private String displayName;
    private String prefixDisplayName;
    private ContractState state;
    private boolean contractHidden;
    private String openedDate;
    private String signingDate;
    private String closedDate;
    private String closingDate;
    private String paymentDueComment;
    private MoneyModel availableLimitAmount;
    /**
     * parseBasePart reads "depositAmount" by hand, so the annotation only affects code that maps
     * this class by reflection through Gson.
     */
    @SerializedName(value = "depositAmount")
    private MoneyModel mDepositAmount;
    private MoneyModel incomingDueAmount;
    /**
     * Kept as the raw server string, empty when absent; it is converted to an EnergyStatus only on
     * read.
     */
    private String energyStatus;
    private String energyBegDate;
    private String energyEndDate;
    /**
     * Falls back to -1 when "sortOrder" is missing; setSortOrder lets callers reorder the model
     * after parsing.
     */
    private int sortOrder;
    @Nullable
    private MoneyModel debtAmount;
    @Nullable
    private MoneyModel mHoldAmount;
    @Nullable
    private MoneyModel maxTopUpAmount;
    @Nullable
    private MoneyModel maxDepositAmount;
    @Nullable
    private MoneyModel maxExpenseAmount;
    @Nullable
    private MoneyModel accruedCommissions;

    @Nullable
    private CardBanner cardBanner;

    @Nullable
    private CurrentAccountInfoModel currentAccountInfo;
    /**
     * Card list in server order, always non-null after JSON parsing; getCards hands out copies of
     * it.
     */
    private List<CardDbo2Model> mCardList;
    /**
     * Lookup of the same cards by card id, rebuilt by populateCardsMap; when two cards share an id
     * the later one in the list wins.
     */
    private Map<String, CardDbo2Model> mCardsById;
    /**
     * Falls back to the current rate when "originalInterestRate" is absent, so both rates match in
     * that case.
     */
    private float mInitialInterestRate;
    private float mCurrentInterestRate;
    private String imageName;
    private String backgroundImageName;
    private String customBackgroundImage;
    private String accountNo;
    private boolean hasLimitAmount;
    private boolean topUpAvailable;
    @Nullable
    private String clientPhoto;
    @Nullable
    private MoneyModel overdueUnpaidAmount;
    @Nullable
    private DepositDetailsModel mDepositInfo;
    /**
     * Boxed so that null survives the parcel round trip through writeValue and readValue.
     */
    private Integer mTreesCount;
    @Nullable
    private List<GracePeriodInfo> graces;
    /**
     * Zero when "maxGraceCount" is missing from the extended part.
     */
    private int maxGraceCount;
    @Nullable
    private AdditionalStateInfoModel mAdditionalStateInfoModel;
    @Nullable
    private InterestModel interestDetails;
    private String waitPeriodDate;
    private List<String> services;
    /**
     * Null means the server sent no "properties" array; hasProperty replaces null with an empty
     * list on first use.
     */
    @Nullable
    @ContractProperty
    private List<String> properties;
    private List<LoyaltySummaryModel> loyaltiesSummaryList;
    private PaymentScheduleCountModel paymentScheduleCount;
    private boolean isDebit;
    /**
     * Package-private, so other classes in this package can read the currency code directly; empty
     * when "currency" is absent.
     */
    String mCurrency;
    private boolean limitClosed;
    private String rateUrl;
    /**
     * Null when the key is absent; an empty map also comes back as null after a parcel round trip,
     * because both are written as size 0.
     */
    @Nullable
    private Map<CardLimitType, List<CardProductLimit>> cardProductLimits;
    private List<Loyalty> loyalties;
    private List<ServiceInfo> serviceInfos;
    @Nullable
    private List<TurnOver> turnovers;
    private String paymentDueDate;
    private String paymentCalculationDate;
    @Nullable
    private CardCommissionsResponse cardCommission;
    @Nullable
    private InfoResponse info;
    private boolean ipsSbpay;
    @Nullable
    private ArrestsModel currentAccountArrest;
    @Nullable
    private OperationCounter operationsCounter;
    private String iban;
    private CashbackInfo cashback;
    @Nullable
    private String inaccessibilityMessage;
    /**
     * Parcelable factory that rebuilds a model through the Parcel constructor; newArray only
     * allocates the array.
     */
    public static final Parcelable.Creator<ContractDbo2Model> CREATOR = new Parcelable.Creator<ContractDbo2Model>() {
        @Override
        public ContractDbo2Model createFromParcel(Parcel source) {
            return new ContractDbo2Model(source);
        }

        @Override
        public ContractDbo2Model[] newArray(int size) {
            return new ContractDbo2Model[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them, after the base class has
     * consumed its own part; inserting, removing or reordering a field on only one side shifts
     * every later read.
     */
    public ContractDbo2Model(Parcel in) {
        super(in);
        int tmpCategory = in.readInt();
        // Enums travel as their ordinal with -1 for null, so writing DashboardCategory with
        // ordinal 2 reads back as values()[2]; reordering the enum constants changes what an
        // ordinal means.
        this.category = tmpCategory == -1 ? null : DashboardCategory.values()[tmpCategory];
        this.limitBlocked = in.readByte() != 0;
        this.id = in.readString();
        this.contractNumber = in.readString();
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : ContractType.values()[tmpType];
        this.productId = in.readString();
        this.productType = in.readString();
        this.productUrl = in.readString();
        this.name = in.readString();
        this.displayName = in.readString();
        this.prefixDisplayName = in.readString();
        int tmpState = in.readInt();
        this.state = tmpState == -1 ? null : ContractState.values()[tmpState];
        this.contractHidden = in.readByte() != 0;
        this.openedDate = in.readString();
        this.signingDate = in.readString();
        this.closedDate = in.readString();
        this.closingDate = in.readString();
        this.paymentDueComment = in.readString();
        this.availableLimitAmount = in.readParcelable(MoneyModel.class.getClassLoader());
        this.mDepositAmount = in.readParcelable(MoneyModel.class.getClassLoader());
        this.incomingDueAmount = in.readParcelable(MoneyModel.class.getClassLoader());
        this.energyStatus = in.readString();
        this.energyBegDate = in.readString();
        this.energyEndDate = in.readString();
        this.sortOrder = in.readInt();
        this.debtAmount = in.readParcelable(MoneyModel.class.getClassLoader());
        this.mHoldAmount = in.readParcelable(MoneyModel.class.getClassLoader());
        this.maxTopUpAmount = in.readParcelable(MoneyModel.class.getClassLoader());
        this.maxDepositAmount = in.readParcelable(MoneyModel.class.getClassLoader());
        this.maxExpenseAmount = in.readParcelable(MoneyModel.class.getClassLoader());
        this.accruedCommissions = in.readParcelable(MoneyModel.class.getClassLoader());
        this.cardBanner = in.readParcelable(CardBanner.class.getClassLoader());
        this.currentAccountInfo = in.readParcelable(CurrentAccountInfoModel.class.getClassLoader());
        // Lists come back as ArrayLists of items rebuilt by each element type's CREATOR.
        this.mCardList = in.createTypedArrayList(CardDbo2Model.CREATOR);
        // The map was written as a count followed by that many key and card pairs, so the loop
        // reads exactly that many pairs.
        int mCardsByIdSize = in.readInt();
        this.mCardsById = new HashMap<>(mCardsByIdSize);
        for (int i = 0; i < mCardsByIdSize; i++) {
            String key = in.readString();
            CardDbo2Model value = in.readParcelable(CardDbo2Model.class.getClassLoader());
            this.mCardsById.put(key, value);
        }
        this.mInitialInterestRate = in.readFloat();
        this.mCurrentInterestRate = in.readFloat();
        this.imageName = in.readString();
        this.backgroundImageName = in.readString();
        this.customBackgroundImage = in.readString();
        this.accountNo = in.readString();
        this.hasLimitAmount = in.readByte() != 0;
        this.topUpAvailable = in.readByte() != 0;
        this.clientPhoto = in.readString();
        this.overdueUnpaidAmount = in.readParcelable(MoneyModel.class.getClassLoader());
        this.mDepositInfo = in.readParcelable(DepositDetailsModel.class.getClassLoader());
        // readValue returns the boxed value or null, matching writeValue on the writing side.
        this.mTreesCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.graces = in.createTypedArrayList(GracePeriodInfo.CREATOR);
        this.maxGraceCount = in.readInt();
        this.mAdditionalStateInfoModel = in.readParcelable(AdditionalStateInfoModel.class.getClassLoader());
        this.interestDetails = in.readParcelable(InterestModel.class.getClassLoader());
        this.waitPeriodDate = in.readString();
        this.services = in.createStringArrayList();
        this.properties = in.createStringArrayList();
        this.loyaltiesSummaryList = in.createTypedArrayList(LoyaltySummaryModel.CREATOR);
        this.paymentScheduleCount = in.readParcelable(PaymentScheduleCountModel.class.getClassLoader());
        this.isDebit = in.readByte() != 0;
        this.mCurrency = in.readString();
        this.limitClosed = in.readByte() != 0;
        this.rateUrl = in.readString();
        // A count of 0 stands for both a null and an empty map, and is read back as null.
        int cardProductLimitsSize = in.readInt();
        if (cardProductLimitsSize == 0) {
            this.cardProductLimits = null;
        } else {
            this.cardProductLimits = new HashMap<>(cardProductLimitsSize);
            for (int i = 0; i < cardProductLimitsSize; i++) {
                int tmpKey = in.readInt();
                // A key written as -1 becomes a null key in the rebuilt map.
                CardLimitType key = tmpKey == -1 ? null : CardLimitType.values()[tmpKey];
                List<CardProductLimit> value = in.createTypedArrayList(CardProductLimit.CREATOR);
                this.cardProductLimits.put(key, value);
            }
        }
        this.loyalties = in.createTypedArrayList(Loyalty.CREATOR);
        this.serviceInfos = in.createTypedArrayList(ServiceInfo.CREATOR);
        this.turnovers = in.createTypedArrayList(TurnOver.CREATOR);
        this.paymentDueDate = in.readString();
        this.paymentCalculationDate = in.readString();
        this.cardCommission = in.readParcelable(CardCommissionsResponse.class.getClassLoader());
        this.info = in.readParcelable(InfoResponse.class.getClassLoader());
        this.ipsSbpay = in.readByte() != 0;
        this.currentAccountArrest = in.readParcelable(ArrestsModel.class.getClassLoader());
        this.operationsCounter = in.readParcelable(OperationCounter.class.getClassLoader());
        this.iban = in.readString();
        this.cashback = in.readParcelable(CashbackInfo.class.getClassLoader());
        // Last field written by writeToParcel; any new field goes after it on both sides.
        this.inaccessibilityMessage = in.readString();
    }

    /**
     * Linear scan returning the first entry whose service type is the same constant as the
     * argument; returns null when the list is null, empty or has no match.
     */
    @Nullable
    public ServiceInfo getServiceInfo(ServiceInfoType type) {
        if (serviceInfos != null && !serviceInfos.isEmpty()) {
            for (ServiceInfo info : serviceInfos) {
                if (info.getServiceType() == type) {
                    return info;
                }
            }
        }

        return null;
    }

    /**
     * Builds a model from an empty JSON object with mandatory parsing off, then sets the given
     * category in place of the CONTRACT default.
     */
    public ContractDbo2Model(DashboardCategory category) throws JsonValidationException {
        super(new JsonObject(), false);
        this.category = category;
    }

    /**
     * Parses the given JSON through the base class; parseMandatory is passed through unchanged and
     * the category is fixed to CONTRACT.
     */
    public ContractDbo2Model(JsonObject object, boolean parseMandatory) throws JsonValidationException {
        super(object, parseMandatory);
        this.category = DashboardCategory.CONTRACT;
    }

    /**
     * Picks the concrete model from detectContractType and always asks it to parse mandatory
     * parts; both LOAN and MFO_LOAN become LoanContractModel.
     */
    public static ContractDbo2Model create(JsonObject jsObject) throws JsonValidationException {
        switch (detectContractType(jsObject)) {
            case LOAN:
            case MFO_LOAN:
                return new LoanContractModel(jsObject, true);
            case CURRENT:
                return new MasterAccountContractModel(jsObject, true);
            case CARD:
                return new CreditCardContractModel(jsObject, true);
            case DEPOSIT:
                return new DepositContractModel(jsObject, true);
            case WALLET:
                return new WalletContractModel(jsObject, true);
            case DVC:
                return new DvcContractModel(jsObject, true);
            case GOAL:
                return new GoalContractModel(jsObject, true);
            case CURRENCY:
                return new CurrencyAccountContractModel(jsObject, true);
            case POS_CREDIT:
                return new PosCreditContractModel(jsObject, true);
            case POS_CREDIT_CHILD:
                return new PosCreditChildContractModel(jsObject, true);
            // Any type not listed, such as one fromString cannot place, yields null, so callers
            // must check the result.
            default:
                return null;
        }
    }

    @Override
    protected void parseBasePart(JsonObject object) throws JsonValidationException {
        // One Gson instance serves the nested objects below; it has no custom adapters, so nested
        // classes are mapped by their field names.
        Gson gson = new Gson();
        this.contractHidden = JsonUtils.getBooleanOrDefault(object, "hidden", false);
        this.id = JsonUtils.getString(object, "id");
        this.contractNumber = JsonUtils.getStringOrDefault(object, "contractNumber", "");
        this.iban = JsonUtils.getStringOrDefault(object, "iban", null);
        String mContractType = JsonUtils.getString(object, "type");
        this.type = ContractType.fromString(mContractType);
        // Subclasses override acceptContractType to refuse types they cannot represent; the
        // exception names the raw type string from the JSON.
        if (!acceptContractType(this.type)) {
            throw new JsonValidationException("Contract type " + mContractType + " is not allowed");
        }
        productId = JsonUtils.getStringOrDefault(object, "productId", "");
        productType = JsonUtils.getStringOrDefault(object, "productType", "");
        productUrl = JsonUtils.getStringOrDefault(object, "productUrl", "");
        name = JsonUtils.getStringOrDefault(object, "name", "");
        displayName = JsonUtils.getString(object, "displayName");
        prefixDisplayName = JsonUtils.getStringOrDefault(object, "prefixDisplayName", "");

        ContractState parsedState = ContractState.fromString(JsonUtils.getString(object, "state"));
        this.state = parsedState;

        this.openedDate = JsonUtils.getStringOrDefault(object, "openedDate", "");
        this.signingDate = JsonUtils.getStringOrDefault(object, "signingDate", "");
        this.closedDate = JsonUtils.getStringOrDefault(object, "closedDate", "");
        this.closingDate = JsonUtils.getStringOrDefault(object, "closingDate", "");
        this.paymentDueComment = JsonUtils.getStringOrDefault(object, "paymentDueComment", "");
        this.limitBlocked = JsonUtils.getBooleanOrDefault(object, "limitBlocked", false);
        this.energyStatus = JsonUtils.getStringOrDefault(object, "energyStatus", "");
        this.energyBegDate = JsonUtils.getStringOrDefault(object, "energyBegDate", "");
        this.energyEndDate = JsonUtils.getStringOrDefault(object, "energyEndDate", "");
        this.sortOrder = JsonUtils.getIntOrDefault(object, "sortOrder", -1);
        this.limitClosed = JsonUtils.getBooleanOrDefault(object, "limitClosed", false);

        // Cards sit under "cards" then "items"; an item whose constructor throws
        // NoSuchElementException is skipped, while any other exception ends the whole parse.
        this.mCardList = new ArrayList<>();
        JsonObject cardData = JsonUtils.getJsonObjectOrDefault(object, "cards", null);
        if (cardData != null) {
            JsonArray cardsArray = JsonUtils.getJsonArrayOrDefault(cardData, "items", null);
            if (cardsArray != null) {
                for (JsonElement cardListItem : cardsArray) {
                    try {
                        mCardList.add(new CardDbo2Model(cardListItem.getAsJsonObject()));
                    } catch (NoSuchElementException ignore) {
                    }
                }
            }
        }

        // The map is built only after the list is complete so that both hold the same cards.
        populateCardsMap(mCardList);

        // A missing amount becomes zero with an empty currency, so getAvailableLimitAmount never
        // returns null after parsing and setAvailableLimitAmount has an object to change.
        JsonObject availableLimitAmountData = JsonUtils.getJsonObjectOrDefault(object, "availableLimitAmount", null);
        if (availableLimitAmountData != null) {
            availableLimitAmount = MoneyModel.loadFromJsonObject(availableLimitAmountData);
        } else {
            availableLimitAmount = new MoneyModel(0L, "");
        }

        // Optional money fields keep whatever getOptionalMoneyField returns when the key is
        // missing, which is why their getters are marked nullable.
        debtAmount = BaseModel.getOptionalMoneyField(object, "debtAmount");

        mHoldAmount = BaseModel.getOptionalMoneyField(object, "holdAmount");

        maxTopUpAmount = BaseModel.getOptionalMoneyField(object, "maxTopUpAmount");

        maxDepositAmount = BaseModel.getOptionalMoneyField(object, "maxDepositAmount");

        maxExpenseAmount = BaseModel.getOptionalMoneyField(object, "maxExpenseAmount");

        accruedCommissions = BaseModel.getOptionalMoneyField(object, "accruedCommissions");

        // Same zero-money fallback as the available limit, which setDepositAmount depends on.
        JsonObject depositAmountData = JsonUtils.getJsonObjectOrDefault(object, "depositAmount", null);
        if (depositAmountData != null) {
            mDepositAmount = MoneyModel.loadFromJsonObject(depositAmountData);
        } else {
            mDepositAmount = new MoneyModel(0L, "");
        }

        // Zero-money fallback keeps incomingDueAmount non-null for equality and parcel writing.
        JsonObject incomingDueAmountData = JsonUtils.getJsonObjectOrDefault(object, "incomingDueAmount", null);
        if (incomingDueAmountData != null) {
            incomingDueAmount = MoneyModel.loadFromJsonObject(incomingDueAmountData);
        } else {
            incomingDueAmount = new MoneyModel(0L, "");
        }

        this.imageName = JsonUtils.getStringOrDefault(object, "imageName", "");
        this.backgroundImageName = JsonUtils.getStringOrDefault(object, "backgroundImageName", "");
        this.customBackgroundImage = JsonUtils.getStringOrDefault(object, "customBackgroundImage", "");
        this.accountNo = JsonUtils.getStringOrDefault(object, "accountNo", "");

        this.hasLimitAmount = JsonUtils.getBooleanOrDefault(object, "hasLimitAmount", false);
        // Unlike the other flags, top-up defaults to true when the server omits it.
        this.topUpAvailable = JsonUtils.getBooleanOrDefault(object, "topUpAvailable", true);

        // Null rather than empty when missing, which is what hasClientPhoto tests.
        this.clientPhoto = JsonUtils.getStringOrDefault(object, "clientPhoto", null);
        this.overdueUnpaidAmount = BaseModel.getOptionalMoneyField(object, "overdueUnpaidAmount");

        // Any exception while mapping the object leaves mAdditionalStateInfoModel null instead of
        // failing the contract, which in turn makes isAntiFraudBlocked false.
        JsonObject addStateInfoObject = JsonUtils.getJsonObjectOrDefault(object, "additionalStateInfo", null);
        if (addStateInfoObject != null) {
            try {
                this.mAdditionalStateInfoModel = gson.fromJson(addStateInfoObject, AdditionalStateInfoModel.class);
            } catch (Exception ignore) {
            }
        }

        JsonObject interestDetailsObject = JsonUtils.getJsonObjectOrDefault(object, "interestDetails", null);
        if (interestDetailsObject != null) {
            interestDetails = new InterestModel(interestDetailsObject);
        }
        waitPeriodDate = JsonUtils.getStringOrDefault(object, "waitPeriodDate", null);

        // The JSON key is read exactly as spelled here; the result list is always non-null, and
        // null items, JSON nulls and items whose constructor throws are skipped.
        JsonArray summaryList = JsonUtils.getJsonArrayOrDefault(object, "loyalitiesSummaryList", null);
        this.loyaltiesSummaryList = new ArrayList<>();
        if (summaryList != null) {
            for (JsonElement element : summaryList) {
                if (element != null && !element.isJsonNull()) {
                    try {
                        this.loyaltiesSummaryList.add(new LoyaltySummaryModel(element.getAsJsonObject()));
                    } catch (Exception ignore) {
                    }
                }
            }
        }

        JsonObject paymentScheduleCountObject = JsonUtils.getJsonObjectOrDefault(object, "paymentScheduleCount", null);
        if (paymentScheduleCountObject != null) {
            this.paymentScheduleCount = new PaymentScheduleCountModel(paymentScheduleCountObject);
        }

        // A missing "debit" flag counts as true.
        isDebit = JsonUtils.getBooleanOrDefault(object, "debit", true);
        mCurrency = JsonUtils.getStringOrDefault(object, "currency", "");

        // An empty JsonArray stands in for a missing "services" key so the loop needs no null
        // check; the extended part may replace this list.
        this.services = new ArrayList<>();
        for (JsonElement element : JsonUtils.getJsonArrayOrDefault(object, "services", new JsonArray())) {
            String service = element.getAsString();
            this.services.add(service);
        }

        rateUrl = JsonUtils.getStringOrDefault(object, "rateUrl", "");

        // The TypeToken keeps the generic map type so Gson converts keys to CardLimitType and
        // values to lists; if the key is absent, get returns null and Gson returns null.
        Type limitsType = new TypeToken<Map<CardLimitType, List<CardProductLimit>>>() {
        }.getType();
        cardProductLimits = gson.fromJson(object.get("cardProductLimits"), limitsType);

        Type loyaltiesType = new TypeToken<List<Loyalty>>() {
        }.getType();
        // getAsJsonArray returns null for a missing key, giving a null list, but throws if the
        // value exists and is not an array.
        loyalties = gson.fromJson(object.getAsJsonArray("loyalties"), loyaltiesType);

        Type serviceInfosType = new TypeToken<List<ServiceInfo>>() {
        }.getType();
        serviceInfos = gson.fromJson(object.getAsJsonArray("serviceInfos"), serviceInfosType);

        Type turnoversType = new TypeToken<List<TurnOver>>() {
        }.getType();
        // Turnovers stay null when the array is absent, matching the nullable getter.
        JsonArray turnoverJsonArray = object.getAsJsonArray("turnovers");
        if (turnoverJsonArray != null) {
            turnovers = gson.fromJson(turnoverJsonArray, turnoversType);
        }

        paymentDueDate = JsonUtils.getStringOrDefault(object, "paymentDueDate", "");
        paymentCalculationDate = JsonUtils.getStringOrDefault(object, "paymentCalculationDate", "");

        Type cashbackType = new TypeToken<CashbackInfo>() {
        }.getType();
        // A missing "cashback" key gives a null element, for which Gson returns null.
        cashback = new Gson().fromJson(object.get("cashback"), cashbackType);

        // properties stays null when the array is missing and becomes a list of each element's
        // string form when present, even if empty.
        JsonArray propertiesArray = JsonUtils.getJsonArrayOrDefault(object, "properties", null);
        if (propertiesArray != null) {
            properties = new ArrayList<>();
            for (JsonElement property : propertiesArray) {
                //noinspection ResultOfMethodCallIgnored
                properties.add(property.getAsString());
            }
        }

        Type cardCommissionType = new TypeToken<CardCommissionsResponse>() {
        }.getType();
        cardCommission = gson.fromJson(object.get("cardCommission"), cardCommissionType);
        this.ipsSbpay = JsonUtils.getBooleanOrDefault(object, "ipsSbpay", false);
        // The JSON key "banner" fills cardBanner.
        this.cardBanner = gson.fromJson(object.get("banner"), CardBanner.class);

        JsonObject operationsCounterObject = JsonUtils.getJsonObjectOrDefault(object, "operationsCounter", null);
        if (operationsCounterObject != null) {
            this.operationsCounter = gson.fromJson(operationsCounterObject, OperationCounter.class);
        }

        this.inaccessibilityMessage = JsonUtils.getStringOrDefault(object, "inaccessibilityMessage", null);

        // The JSON key "arrests" fills currentAccountArrest, which getArrest returns.
        JsonObject arrests = JsonUtils.getJsonObjectOrDefault(object, "arrests", null);
        if (arrests != null) {
            this.currentAccountArrest = gson.fromJson(arrests, ArrestsModel.class);
        }
    }

    @Override
    protected void parseExtendedPart(JsonObject object) throws JsonValidationException {
        mCurrentInterestRate = JsonUtils.getFloatOrDefault(object, "interestRate", 0f);
        // With "interestRate" 12.5 and no "originalInterestRate" both rates are 12.5; with neither
        // key both are 0.
        mInitialInterestRate = JsonUtils.getFloatOrDefault(object, "originalInterestRate", mCurrentInterestRate);

        JsonObject currentAccountInfoData = JsonUtils.getJsonObjectOrDefault(object, "currentAccountInfo", null);
        if (currentAccountInfoData != null) {
            this.currentAccountInfo = new CurrentAccountInfoModel(currentAccountInfoData);
        }

        maxGraceCount = JsonUtils.getIntOrDefault(object, "maxGraceCount", 0);
        // An empty JsonObject replaces a missing "gracePeriodInfo", so the inner lookup returns
        // null for "items" without a separate null check.
        JsonArray gracePeriodData = JsonUtils.getJsonArrayOrDefault(
                JsonUtils.getJsonObjectOrDefault(object, "gracePeriodInfo", new JsonObject()),
                "items",
                null
        );
        if (gracePeriodData != null) {
            // The list is sized to the array, but any item whose create call throws is skipped;
            // graces stays null when there is no array.
            graces = new ArrayList<>(gracePeriodData.size());
            for (JsonElement jsonObject : gracePeriodData) {
                try {
                    graces.add(GracePeriodInfo.create(jsonObject));
                } catch (Exception ignore) {
                }
            }
        }

        JsonObject depositInfoObject = JsonUtils.getJsonObjectOrDefault(object, "depositInfo", null);

        if (depositInfoObject != null) {
            mDepositInfo = new DepositDetailsModel(depositInfoObject);
        } else {
            // Set to null explicitly so a missing "depositInfo" clears any earlier value.
            mDepositInfo = null;
        }

        // Without a "services" array the list from parseBasePart stays as it was.
        JsonArray servicesArray = JsonUtils.getJsonArrayOrDefault(object, "services", null);
        if (servicesArray != null) {
            services = new ArrayList<>();
            for (JsonElement elem : servicesArray) {
                services.add(elem.getAsString());
            }
        }
    }

    /**
     * Default accepts every type; returning false from an override makes parseBasePart throw
     * JsonValidationException.
     */
    protected boolean acceptContractType(ContractType type) {
        return true;
    }

    /**
     * Goes through getCards, so a null list counts as no cards.
     */
    public boolean hasCards() {
        return !getCards().isEmpty();
    }

    @Nullable
    public CardDbo2Model getCardById(String id) {
        for (CardDbo2Model card : getCards()) {
            if (card.getCardId().equalsIgnoreCase(id)) {
                return card;
            }
        }
        return null;
    }

    @Nullable
    public CardDbo2Model getPrimaryCard() {
        for (CardDbo2Model card : mCardList) {
            if (card.isPrimary()) {
                return card;
            }
        }
        return null;
    }

    /**
     * Returns a new ArrayList each call, so callers can change the result without touching the
     * model; a null list is first replaced with an empty one.
     */
    public List<CardDbo2Model> getCards() {
        if (mCardList == null) {
            mCardList = new ArrayList<>();
        }
        return new ArrayList<>(mCardList);
    }

    /**
     * Exact, case-sensitive id match, unlike getCardById; a missing card gives a new empty list.
     */
    List<LoyaltyModel> getLoyalties(String id) {
        for (CardDbo2Model cardModel : getCards()) {
            if (id.equals(cardModel.getCardId())) {
                return cardModel.getLoyaltyList();
            }
        }

        return new ArrayList<>();
    }

    public float getInterestRate() {
        return mCurrentInterestRate;
    }

    public String getPaymentDueDate() {
        return paymentDueDate;
    }

    public String getPaymentCalculationDate() {
        return paymentCalculationDate;
    }

    public String getDisplayName() {
        // With prefixDisplayName "Card" and displayName "Gold" the result is Card «Gold»; an empty
        // or null prefix returns displayName alone.
        if (TextUtils.isEmpty(prefixDisplayName)) {
            return displayName;
        }

        return prefixDisplayName + " «" + displayName + "»";
    }

    public CashbackInfo getCashback() {
        return cashback;
    }

    /**
     * Raw displayName, never combined with the prefix.
     */
    public String getDisplayNameWithoutPrefix() {
        return this.displayName;
    }

    public DashboardCategory getCategory() {
        return category;
    }

    public ContractState getState() {
        return state;
    }

    public String getId() {
        return id;
    }

    @NonNull
    public String getImageName() {
        return imageName;
    }

    public String getBackgroundImageName() {
        return backgroundImageName;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public String getOpenedDate() {
        return openedDate;
    }

    public String getRateUrl() {
        return rateUrl;
    }

    @Nullable
    public Map<CardLimitType, List<CardProductLimit>> getCardProductLimits() {
        return cardProductLimits;
    }

    @Nullable
    public CardCommissionsResponse getCardCommissions() {
        return cardCommission;
    }

    @Nullable
    public AdditionalStateInfoModel getAdditionalStateInfoModel() {
        return mAdditionalStateInfoModel;
    }

    public List<LoyaltySummaryModel> getLoyaltiesSummaryList() {
        return loyaltiesSummaryList;
    }

    public ContractType getType() {
        return type;
    }

    public MoneyModel getAvailableLimitAmount() {
        return availableLimitAmount;
    }

    public MoneyModel getDepositAmount() {
        return mDepositAmount;
    }

    @Nullable
    public MoneyModel getDebtAmount() {
        return debtAmount;
    }

    @Nullable
    public MoneyModel getHoldAmount() {
        return mHoldAmount;
    }

    @Nullable
    public MoneyModel getMaxTopUpAmount() {
        return maxTopUpAmount;
    }

    @Nullable
    public MoneyModel getMaxExpenseAmount() {
        return maxExpenseAmount;
    }

    @Nullable
    public MoneyModel getAccruedCommissions() {
        return accruedCommissions;
    }

    @Nullable
    public CurrentAccountInfoModel getCurrentAccountInfo() {
        return currentAccountInfo;
    }

    @NonNull
    public EnergyStatus getEnergyStatus() {
        try {
            return EnergyStatus.valueOf(energyStatus);
        } catch (Exception e) {
            return EnergyStatus.NO_ENERGY;
        }
    }

    public String getEnergyBegDate() {
        return energyBegDate;
    }

    public String getEnergyEndDate() {
        return energyEndDate;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public String getCustomBackgroundImage() {
        return customBackgroundImage;
    }

    @Nullable
    public String getIban() {
        return iban;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public boolean isHidden() {
        return contractHidden;
    }

    public boolean hasClientPhoto() {
        // Only null counts as no photo, so an empty string still reports a photo.
        return clientPhoto != null;
    }

    @Nullable
    public MoneyModel getOverdueUnpaidAmount() {
        return overdueUnpaidAmount;
    }

    @Nullable
    public DepositDetailsModel getDepositInfo() {
        return mDepositInfo;
    }

    /**
     * Returns the same object as getDepositAmount.
     */
    public MoneyModel getDepositAmountMoneyModel() {
        return mDepositAmount;
    }

    @Nullable
    public InterestModel getInterestDetails() {
        return interestDetails;
    }

    public String getWaitPeriodDate() {
        return waitPeriodDate;
    }

    public String getProductId() {
        return productId;
    }

    @NonNull
    public String getPaymentDueComment() {
        return paymentDueComment;
    }

    public PaymentScheduleCountModel getPaymentScheduleCount() {
        return paymentScheduleCount;
    }

    public boolean isDebit() {
        return isDebit;
    }

    public boolean isTopUpAvailable() {
        return topUpAvailable;
    }

    public boolean hasServices(String service) {
        // Exact string match against the list built from "services".
        return services.contains(service);
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getProductType() {
        return productType;
    }

    public boolean isLimitClosed() {
        return limitClosed;
    }

    /**
     * True only for a PRECLOSED contract whose additional state info parsed and lists at least one
     * verify method.
     */
    public boolean isAntiFraudBlocked() {
        return state == ContractState.PRECLOSED && mAdditionalStateInfoModel != null && !mAdditionalStateInfoModel
                .getVerifyMethods().isEmpty();
    }

    public String getProductUrl() {
        return productUrl;
    }

    public String getClosingDate() {
        return closingDate;
    }

    @Nullable
    public CardBanner getCardBanner() {
        return cardBanner;
    }

    @Nullable
    public List<TurnOver> getTurnOvers() {
        return turnovers;
    }

    public OperationCounter getOperationCounter() {
        return operationsCounter;
    }

    @Nullable
    public String getInaccessibilityMessage() {
        return inaccessibilityMessage;
    }

    /**
     * Changes the amount of the existing MoneyModel in place, keeping its currency; any holder of
     * that object sees the new value.
     */
    public void setAvailableLimitAmount(Double amount) {
        availableLimitAmount.setAmount(amount);
    }

    public void setDepositAmount(Double amount) {
        mDepositAmount.setAmount(amount);
    }

    /**
     * Does nothing when the contract has no debt amount, since no MoneyModel exists to change.
     */
    public void setDebtAmount(Double amount) {
        if (debtAmount != null)
            debtAmount.setAmount(amount);
    }

    /**
     * Replaces the whole map rather than merging; null cards are skipped and a later card with the
     * same id overwrites an earlier one; it does not change mCardList, so callers keep the two in
     * step.
     */
    public void populateCardsMap(List<CardDbo2Model> cards) {
        mCardsById = new HashMap<>();
        for (CardDbo2Model card : cards) {
            if (card != null)
                mCardsById.put(card.getCardId(), card);
        }
    }

    public boolean getIpsSBPay() {
        return ipsSbpay;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContractDbo2Model)) return false;
        if (!super.equals(o)) return false;
        ContractDbo2Model model = (ContractDbo2Model) o;
        return limitBlocked == model.limitBlocked &&
                contractHidden == model.contractHidden &&
                sortOrder == model.sortOrder &&
                Float.compare(model.mInitialInterestRate, mInitialInterestRate) == 0 &&
                Float.compare(model.mCurrentInterestRate, mCurrentInterestRate) == 0 &&
                hasLimitAmount == model.hasLimitAmount &&
                topUpAvailable == model.topUpAvailable &&
                maxGraceCount == model.maxGraceCount &&
                isDebit == model.isDebit &&
                limitClosed == model.limitClosed &&
                ipsSbpay == model.ipsSbpay &&
                category == model.category &&
                Objects.equals(id, model.id) &&
                Objects.equals(contractNumber, model.contractNumber) &&
                type == model.type &&
                Objects.equals(productId, model.productId) &&
                Objects.equals(productType, model.productType) &&
                Objects.equals(productUrl, model.productUrl) &&
                Objects.equals(name, model.name) &&
                Objects.equals(displayName, model.displayName) &&
                Objects.equals(prefixDisplayName, model.prefixDisplayName) &&
                state == model.state &&
                Objects.equals(openedDate, model.openedDate) &&
                Objects.equals(signingDate, model.signingDate) &&
                Objects.equals(closedDate, model.closedDate) &&
                Objects.equals(closingDate, model.closingDate) &&
                Objects.equals(paymentDueComment, model.paymentDueComment) &&
                Objects.equals(availableLimitAmount, model.availableLimitAmount) &&
                Objects.equals(mDepositAmount, model.mDepositAmount) &&
                Objects.equals(incomingDueAmount, model.incomingDueAmount) &&
                Objects.equals(energyStatus, model.energyStatus) &&
                Objects.equals(energyBegDate, model.energyBegDate) &&
                Objects.equals(energyEndDate, model.energyEndDate) &&
                Objects.equals(debtAmount, model.debtAmount) &&
                Objects.equals(mHoldAmount, model.mHoldAmount) &&
                Objects.equals(maxTopUpAmount, model.maxTopUpAmount) &&
                Objects.equals(maxDepositAmount, model.maxDepositAmount) &&
                Objects.equals(maxExpenseAmount, model.maxExpenseAmount) &&
                Objects.equals(accruedCommissions, model.accruedCommissions) &&
                Objects.equals(currentAccountInfo, model.currentAccountInfo) &&
                Objects.equals(currentAccountArrest, model.currentAccountArrest) &&
                Objects.equals(mCardList, model.mCardList) &&
                Objects.equals(mCardsById, model.mCardsById) &&
                Objects.equals(imageName, model.imageName) &&
                Objects.equals(backgroundImageName, model.backgroundImageName) &&
                Objects.equals(customBackgroundImage, model.customBackgroundImage) &&
                Objects.equals(accountNo, model.accountNo) &&
                Objects.equals(clientPhoto, model.clientPhoto) &&
                Objects.equals(overdueUnpaidAmount, model.overdueUnpaidAmount) &&
                Objects.equals(mDepositInfo, model.mDepositInfo) &&
                Objects.equals(mTreesCount, model.mTreesCount) &&
                Objects.equals(graces, model.graces) &&
                Objects.equals(mAdditionalStateInfoModel, model.mAdditionalStateInfoModel) &&
                Objects.equals(interestDetails, model.interestDetails) &&
                Objects.equals(waitPeriodDate, model.waitPeriodDate) &&
                Objects.equals(services, model.services) &&
                Objects.equals(properties, model.properties) &&
                Objects.equals(loyaltiesSummaryList, model.loyaltiesSummaryList) &&
                Objects.equals(paymentScheduleCount, model.paymentScheduleCount) &&
                Objects.equals(mCurrency, model.mCurrency) &&
                Objects.equals(rateUrl, model.rateUrl) &&
                Objects.equals(cardProductLimits, model.cardProductLimits) &&
                Objects.equals(loyalties, model.loyalties) &&
                Objects.equals(serviceInfos, model.serviceInfos) &&
                Objects.equals(paymentDueDate, model.paymentDueDate) &&
                Objects.equals(paymentCalculationDate, model.paymentCalculationDate) &&
                Objects.equals(cardCommission, model.cardCommission) &&
                Objects.equals(cashback, model.cashback) &&
                Objects.equals(cardBanner, model.cardBanner) &&
                Objects.equals(info, model.info) &&
                Objects.equals(operationsCounter, model.operationsCounter) &&
                Objects.equals(inaccessibilityMessage, model.inaccessibilityMessage) &&
                Objects.equals(turnovers, model.turnovers);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), category, limitBlocked, id, contractNumber, type, productId, productType, productUrl, name, displayName, prefixDisplayName, state, contractHidden, openedDate, signingDate, closedDate, closingDate, paymentDueComment, availableLimitAmount, mDepositAmount, incomingDueAmount, energyStatus, energyBegDate, energyEndDate, sortOrder, debtAmount, mHoldAmount, maxTopUpAmount, maxDepositAmount, maxExpenseAmount, accruedCommissions, currentAccountInfo, currentAccountArrest, mCardList, mCardsById, mInitialInterestRate, mCurrentInterestRate, imageName, backgroundImageName, customBackgroundImage, accountNo, hasLimitAmount, topUpAvailable, clientPhoto, overdueUnpaidAmount, mDepositInfo, mTreesCount, graces, maxGraceCount, mAdditionalStateInfoModel, interestDetails, waitPeriodDate, services, properties, loyaltiesSummaryList, paymentScheduleCount, isDebit, mCurrency, limitClosed, rateUrl, cardProductLimits, loyalties, serviceInfos, paymentDueDate, paymentCalculationDate, cardCommission, cashback, ipsSbpay, cardBanner, info, operationsCounter, inaccessibilityMessage, turnovers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    public ArrestsModel getArrest() {
        return currentAccountArrest;
    }

    /**
     * Replaces a null list with an empty one before testing, so after this call the model parcels
     * an empty list instead of null.
     */
    public boolean hasProperty(@ContractProperty String currentAccountIncomeProp) {
        if(properties == null){
            properties = new ArrayList<>();
        }
        return properties.contains(currentAccountIncomeProp);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Null enums are written as -1 and others as their ordinal, the form the constructor
        // decodes.
        dest.writeInt(this.category == null ? -1 : this.category.ordinal());
        dest.writeByte(this.limitBlocked ? (byte) 1 : (byte) 0);
        dest.writeString(this.id);
        dest.writeString(this.contractNumber);
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.productId);
        dest.writeString(this.productType);
        dest.writeString(this.productUrl);
        dest.writeString(this.name);
        dest.writeString(this.displayName);
        dest.writeString(this.prefixDisplayName);
        dest.writeInt(this.state == null ? -1 : this.state.ordinal());
        dest.writeByte(this.contractHidden ? (byte) 1 : (byte) 0);
        dest.writeString(this.openedDate);
        dest.writeString(this.signingDate);
        dest.writeString(this.closedDate);
        dest.writeString(this.closingDate);
        dest.writeString(this.paymentDueComment);
        dest.writeParcelable(this.availableLimitAmount, flags);
        dest.writeParcelable(this.mDepositAmount, flags);
        dest.writeParcelable(this.incomingDueAmount, flags);
        dest.writeString(this.energyStatus);
        dest.writeString(this.energyBegDate);
        dest.writeString(this.energyEndDate);
        dest.writeInt(this.sortOrder);
        dest.writeParcelable(this.debtAmount, flags);
        dest.writeParcelable(this.mHoldAmount, flags);
        dest.writeParcelable(this.maxTopUpAmount, flags);
        dest.writeParcelable(this.maxDepositAmount, flags);
        dest.writeParcelable(this.maxExpenseAmount, flags);
        dest.writeParcelable(this.accruedCommissions, flags);
        dest.writeParcelable(this.cardBanner, flags);
        dest.writeParcelable(this.currentAccountInfo, flags);
        // Typed lists store a length and each item without class names, so the reader needs the
        // matching CREATOR.
        dest.writeTypedList(this.mCardList);
        // Count first, then alternating id and card, read back by the constructor's counted loop.
        dest.writeInt(this.mCardsById.size());
        for (Map.Entry<String, CardDbo2Model> entry : this.mCardsById.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
        dest.writeFloat(this.mInitialInterestRate);
        dest.writeFloat(this.mCurrentInterestRate);
        dest.writeString(this.imageName);
        dest.writeString(this.backgroundImageName);
        dest.writeString(this.customBackgroundImage);
        dest.writeString(this.accountNo);
        dest.writeByte(this.hasLimitAmount ? (byte) 1 : (byte) 0);
        dest.writeByte(this.topUpAvailable ? (byte) 1 : (byte) 0);
        dest.writeString(this.clientPhoto);
        dest.writeParcelable(this.overdueUnpaidAmount, flags);
        dest.writeParcelable(this.mDepositInfo, flags);
        dest.writeValue(this.mTreesCount);
        dest.writeTypedList(this.graces);
        dest.writeInt(this.maxGraceCount);
        dest.writeParcelable(this.mAdditionalStateInfoModel, flags);
        dest.writeParcelable(this.interestDetails, flags);
        dest.writeString(this.waitPeriodDate);
        dest.writeStringList(this.services);
        dest.writeStringList(this.properties);
        dest.writeTypedList(this.loyaltiesSummaryList);
        dest.writeParcelable(this.paymentScheduleCount, flags);
        dest.writeByte(this.isDebit ? (byte) 1 : (byte) 0);
        dest.writeString(this.mCurrency);
        dest.writeByte(this.limitClosed ? (byte) 1 : (byte) 0);
        dest.writeString(this.rateUrl);
        // A null map and an empty map both produce 0, and no entries follow.
        dest.writeInt(this.cardProductLimits == null ? 0 : this.cardProductLimits.size());
        if (this.cardProductLimits != null) {
            for (Map.Entry<CardLimitType, List<CardProductLimit>> entry : this.cardProductLimits.entrySet()) {
                // Each key is written as its ordinal or -1, followed by its list.
                dest.writeInt(entry.getKey() == null ? -1 : entry.getKey().ordinal());
                dest.writeTypedList(entry.getValue());
            }
        }
        dest.writeTypedList(this.loyalties);
        dest.writeTypedList(this.serviceInfos);
        dest.writeTypedList(this.turnovers);
        dest.writeString(this.paymentDueDate);
        dest.writeString(this.paymentCalculationDate);
        dest.writeParcelable(this.cardCommission, 0);
        dest.writeParcelable(this.info, 0);
        dest.writeByte(this.ipsSbpay ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.currentAccountArrest, 0);
        dest.writeParcelable(this.operationsCounter, 0);
        // iban is written after operationsCounter and before cashback, matching the read side.
        dest.writeString(iban);
        dest.writeParcelable(this.cashback, 0);
        dest.writeString(inaccessibilityMessage);
    }

    /**
     * Lets subclasses set the contract type after the base part has parsed it.
     */
    protected void setType(ContractType type) {
        this.type = type;
    }

    /**
     * Reads "type" with an empty default and refines loans: a LOAN with "isCreditLine" true
     * becomes POS_CREDIT, one with a non-empty "creditLineAgreeId" becomes POS_CREDIT_CHILD, and
     * any other LOAN becomes MFO_LOAN.
     */
    public static ContractType detectContractType(JsonObject contract) {
        String type = JsonUtils.getStringOrDefault(contract, "type", "");

        // An MFO_LOAN type is returned before any credit-line flags are looked at.
        if (ContractType.fromString(type) == ContractType.MFO_LOAN) {
            return ContractType.MFO_LOAN;
        }

        if (ContractType.fromString(type) == ContractType.LOAN) {
            // The credit-line flag is checked before the agreement id, so a loan carrying both
            // becomes POS_CREDIT.
            boolean isCreditLine = JsonUtils.getBooleanOrDefault(contract, "isCreditLine", false);
            if (isCreditLine) {
                return ContractType.POS_CREDIT;
            }
            String creditAgreeId = JsonUtils.getStringOrDefault(contract, "creditLineAgreeId", "");
            if (!creditAgreeId.isEmpty()) {
                return ContractType.POS_CREDIT_CHILD;
            }
            // A plain loan is reported as MFO_LOAN, which create() sends to the same
            // LoanContractModel as LOAN.
            return ContractType.MFO_LOAN;
        }

        // Every type other than the loan kinds passes through fromString unchanged.
        return ContractType.fromString(type);
    }

    @Nullable
    public InfoResponse getInfo() {
        return info;
    }

}
