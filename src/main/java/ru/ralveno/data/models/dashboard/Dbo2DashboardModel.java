/*
 * Builds one snapshot of a client's dashboard from a JSON response and carries it between Android
 * components as a Parcel. The JSON constructor walks the response section by section. It turns
 * each section into typed models through the contract model constructors or Gson. Failures in
 * guarded sections are caught and then either appended to the caller's errors list or dropped, so
 * the other sections still load. Contract lists are exposed through getters that return copies,
 * while replaceContract swaps an updated contract into the stored lists in place. writeToParcel
 * and the Parcel constructor must handle the fields in the same order, since a Parcel carries no
 * field names.
 */
package ru.ralveno.data.models.dashboard;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.ralveno.data.models.abstractdbo.BaseModel;
import ru.ralveno.data.models.abstractdbo.MoneyModel;
import ru.ralveno.data.models.config.DashboardBannerMultiBonus;
import ru.ralveno.data.models.config.DashboardBannerPaymentAssistant;
import ru.ralveno.data.models.config.DashboardBannerTotalBalance;
import ru.ralveno.data.models.config.DashboardBanners;
import ru.ralveno.data.models.config.TopHorizontalBannerType;
import ru.ralveno.data.models.containers.HeaderType;
import ru.ralveno.data.models.containers.contracts.ContractDbo2Model;
import ru.ralveno.data.models.containers.contracts.ContractType;
import ru.ralveno.data.models.containers.contracts.CreditCardContractModel;
import ru.ralveno.data.models.containers.contracts.CurrencyAccountContractModel;
import ru.ralveno.data.models.containers.contracts.DepositContractModel;
import ru.ralveno.data.models.containers.contracts.DvcContractModel;
import ru.ralveno.data.models.containers.contracts.GoalContractModel;
import ru.ralveno.data.models.containers.contracts.LoanContractModel;
import ru.ralveno.data.models.containers.contracts.MasterAccountContractModel;
import ru.ralveno.data.models.containers.contracts.PersonalService;
import ru.ralveno.data.models.containers.contracts.ThirdPartyCard;
import ru.ralveno.data.models.containers.contracts.WalletContractModel;
import ru.ralveno.data.models.contract.loan.CreditOrder;
import ru.ralveno.data.models.dashboard.chips.DashboardChipsDataModel;
import ru.ralveno.data.models.fundraise.FundraiseGeneral;
import ru.ralveno.data.models.investments.BrokerAccount;
import ru.ralveno.data.models.investments.ClientFund;
import ru.ralveno.data.models.investments.Investments;
import ru.ralveno.data.models.investments.MutualFunds;
import ru.ralveno.data.models.investments.Ofzn;
import ru.ralveno.data.models.investments.OfznPortfolio;
import ru.ralveno.data.models.loan.contract.poscreditline.PosCreditContractModel;
import ru.ralveno.data.models.non_tokenize.NonTokenizedCards;
import ru.ralveno.data.models.postbankdbo.model.client.UserModel;
import ru.ralveno.data.models.products.promo.PromoProductsModel;
import ru.ralveno.data.models.shopperCards.ShopperModel;
import ru.ralveno.data.models.tariffActive.EnergyModel;
import ru.ralveno.data.models.tickets.TicketsModel;
import ru.ralveno.utils.data.JsonPath;
import ru.ralveno.utils.data.JsonUtils;
import ru.ralveno.utils.data.validator.JsonValidationException;

/**
 * Holds each dashboard section as a field. Sections absent from the JSON stay null, with two
 * exceptions: the contract lists and promoProducts, which the JSON constructor always creates
 * (possibly empty), and the total amount, which falls back to zero.
 */
public class Dbo2DashboardModel extends BaseModel {

    /**
     * Null when the response has no masterAccount object or its model failed to build;
     * getContracts and getContractById both allow for that.
     */
    private MasterAccountContractModel mMasterAccount;
    private List<DepositContractModel> mDepositContracts;
    /**
     * DVC card contracts are split off from the cardContracts items by detected type; every other
     * card item goes to mCardContracts.
     */
    private List<DvcContractModel> mDvcContracts;
    private List<CreditCardContractModel> mCardContracts;
    /**
     * Holds both POS credit lines (as PosCreditContractModel) and ordinary loans, in JSON order;
     * MFO loans are kept apart in mMfoLoanContracts.
     */
    private List<LoanContractModel> mLoanContracts;
    private List<WalletContractModel> mWalletContracts;
    private List<GoalContractModel> mGoalContracts;
    private List<CurrencyAccountContractModel> mCurrencyContracts;
    private ShopperModel mShopperModel;
    private Investments investments;
    private EnergyModel mEnergyModel;
    /**
     * Never null after the JSON constructor, which substitutes a zero amount with an empty
     * currency when the section is missing; setTotalAvailableAmount relies on that.
     */
    private MoneyModel mTotalAvailableAmount;
    /**
     * Zero when archivedProductsCount is absent from the response.
     */
    private int archivedProductsCount;
    /**
     * Source for the login, email, phone, SNILS and consent getters; each of them returns null
     * when this is null.
     */
    private UserModel userModel;
    /**
     * Parsed by Gson from the requisites object; its keys are that object's property names.
     */
    private Map<String, RequisitesModel> requisitesMap;
    private List<PersonalService> personalServices;
    private List<ThirdPartyCard> thirdPartyCards;
    /**
     * Wall-clock milliseconds at the moment the JSON constructor ran; the parcel carries it, so a
     * restored copy keeps the original load time.
     */
    private long mTimestamp;
    private DashboardBanners dashboardBanners;
    private TicketsModel tickets;
    private List<FundraiseGeneral> fundraises;
    /**
     * Promo blocks gathered from several sections, each tagged with the HeaderType of its section,
     * in the order the constructor visits those sections.
     */
    private List<PromoProductsModel> promoProducts;
    @Nullable
    private List<DepositBannerModel> depositBannersModels;
    @Nullable
    private String inaccessibilityMessage;
    @Nullable
    private NonTokenizedCards nonTokenizedCards;
    @Nullable
    private List<DashboardChipsDataModel> chipsDataModels;
    @Nullable
    private CreditOrder creditOrder;
    /**
     * Loaded from mfoLoanContracts.items and always built as plain LoanContractModel, without the
     * POS credit check used for loanContracts.
     */
    private List<LoanContractModel> mMfoLoanContracts;


    /**
     * Parses the sections in a fixed sequence. Sections inside a try block record their failure in
     * errors (or drop it) and continue. Calls outside any try let their exceptions leave the
     * constructor: the money and user parsing, requisites, personal services, third-party cards,
     * and the loan type detection. A missing section leaves its field null or empty rather than
     * failing.
     */
    public Dbo2DashboardModel(@NonNull JsonObject jsonObject, @NonNull List<JsonValidationException> errors) throws JsonValidationException {
        mTimestamp = System.currentTimeMillis();
        // The try wraps the whole loop, so one malformed chip stops parsing and keeps the chips
        // read before it; this failure is not added to errors.
        JsonArray chipsArray = JsonUtils.getJsonArray(jsonObject, "chips", null);
        if(chipsArray != null){
            try {
                chipsDataModels = new ArrayList<>();
                for (JsonElement jsonElement : chipsArray) {
                    DashboardChipsDataModel model = new Gson().fromJson(jsonElement, DashboardChipsDataModel.class);
                    chipsDataModels.add(model);
                }
            } catch (Exception e) {
            }
        }
        // Same pattern as the chips: a bad element silently ends the loop and leaves a partial
        // list.
        JsonArray depositJsonArray = JsonUtils.getJsonArray(jsonObject, "depositBanners", null);
        if (depositJsonArray != null) {
            try {
                depositBannersModels = new ArrayList<>();
                for (JsonElement jsonElement : depositJsonArray) {
                    DepositBannerModel model = new Gson().fromJson(jsonElement, DepositBannerModel.class);
                    depositBannersModels.add(model);
                }
            } catch (Exception e) {
            }
        }
        // Must exist before the first addPromoProduct call. That method adds inside a catch-all,
        // so a null list would make every promo block vanish without trace.
        promoProducts = new ArrayList<>();
        JsonObject masterAccount = JsonUtils.getJsonObject(jsonObject, "masterAccount", null);
        if (masterAccount != null) {
            try {
                // The master account's promo block is still read below, even when this model fails
                // to build.
                mMasterAccount = new MasterAccountContractModel(masterAccount, false);
            } catch (Exception e) {
                errors.add(new JsonValidationException(e));
            }
            addPromoProduct(masterAccount,HeaderType.PRODUCTS);
        }
        // Each banner is dispatched by its type string, and types other than the three known ones
        // are skipped without an error. A missing type or a non-object element throws inside the
        // try and is recorded, leaving the other banners in place.
        JsonArray bannerArray = jsonObject.getAsJsonArray("banners");
        if (bannerArray != null) {
            dashboardBanners = new DashboardBanners();
            Gson gson = new Gson();
            for (JsonElement jsonElement : bannerArray) {
                try {
                    String type = jsonElement.getAsJsonObject().get("type").getAsString();
                    if (type.equals(TopHorizontalBannerType.TOTAL_BALANCE.getTypeName())) {
                            DashboardBannerTotalBalance totalBalance =
                            gson.fromJson(jsonElement, DashboardBannerTotalBalance.class);
                            dashboardBanners.getBanners().add(totalBalance);
                    } else if (type
                            .equals(TopHorizontalBannerType.PAYMENT_ASSISTANT.getTypeName())) {
                        DashboardBannerPaymentAssistant paymentAssistant =
                                gson.fromJson(jsonElement, DashboardBannerPaymentAssistant.class);
                        dashboardBanners.getBanners().add(paymentAssistant);
                    } else if (type.equals(TopHorizontalBannerType.MULTI_BONUS.getTypeName())){
                        // the multi bonus banner is shown only when its status is present
                        JsonObject multiBonusJson = jsonElement.getAsJsonObject().getAsJsonObject("multibonus");
                        // A banner without a multibonus object makes this call throw, which the
                        // catch records as an error.
                        if(multiBonusJson.has("status")){
                            DashboardBannerMultiBonus dashboardBannerMultiBonus =
                                    gson.fromJson(jsonElement, DashboardBannerMultiBonus.class);
                            dashboardBanners.getBanners().add(dashboardBannerMultiBonus);
                        }
                    }
                } catch (Exception e) {
                    errors.add(new JsonValidationException(e));
                }
            }
        }
        // Gson maps the object onto the model; on a failure the error is recorded and tickets
        // stays null.
        JsonObject myTickets = jsonObject.getAsJsonObject("myTickets");
        if (myTickets != null) {
            try {
                Gson gson = new Gson();
                tickets = gson.fromJson(myTickets, TicketsModel.class);
            } catch (Exception e) {
                errors.add(new JsonValidationException(e));
            }
        }

        JsonObject shopperJson = JsonUtils.getJsonObject(jsonObject, "shopper", null);
        if (shopperJson != null) {
            try {
                Gson gson = new Gson();
                mShopperModel = gson.fromJson(shopperJson, ShopperModel.class);
            } catch (Exception e) {
                errors.add(new JsonValidationException(e));
            }
        }

        // After Gson builds the tree, the loops copy each portfolio's or fund's id and display
        // name onto its bonds, broker accounts and client funds. Null portfolios and funds are
        // skipped. A null child throws, is recorded, and leaves investments set but only partly
        // linked.
        JsonObject investmentJson = JsonUtils.getJsonObject(jsonObject, "investments", null);
        if (investmentJson != null) {
            try {
                Gson gson = new Gson();
                investments = gson.fromJson(investmentJson, Investments.class);
                if (investments != null) {
                    if (investments.getFederalBonds() != null) {
                        for (OfznPortfolio ofznPortfolio : investments.getFederalBonds()) {
                            if(ofznPortfolio != null && ofznPortfolio.getOfzns() != null) {
                                for (Ofzn ofzn : ofznPortfolio.getOfzns()) {
                                    ofzn.setParentId(ofznPortfolio.getId());
                                    ofzn.setOfznPortfolioName(ofznPortfolio.getDisplayName());
                                }
                            }
                            if(ofznPortfolio != null && ofznPortfolio.getBrokerAccounts() != null){
                                for (BrokerAccount brokerAccount : ofznPortfolio.getBrokerAccounts()) {
                                    brokerAccount.setParentId(ofznPortfolio.getId());
                                    brokerAccount.setOfznPortfolioName(ofznPortfolio.getDisplayName());
                                }
                            }
                        }
                    }
                    if (investments.getMutualFunds() != null) {
                        for (MutualFunds mutualFunds : investments.getMutualFunds()) {
                                if(mutualFunds != null && mutualFunds.getClientFunds() != null) {
                                    for (ClientFund clientFund : mutualFunds.getClientFunds()) {
                                        clientFund.setParentId(mutualFunds.getId());
                                        clientFund.setMutualFundName(mutualFunds.getDisplayName());
                                    }
                                }
                        }
                    }
                }
            } catch (Exception e) {
                errors.add(new JsonValidationException(e));
            }
            // Runs outside the try, so the investments promo block is read even when building the
            // tree above failed.
            addPromoProduct(investmentJson,HeaderType.INVESTMENTS);
        }

        JsonObject energyJson = JsonUtils.getJsonObject(jsonObject, "energy", null);
        if (energyJson != null) {
            try {
                Gson gson = new Gson();
                mEnergyModel = gson.fromJson(energyJson, EnergyModel.class);
            } catch (Exception e) {
                errors.add(new JsonValidationException(e));
            }
        }

        // Each card item goes to exactly one list by its detected type, and a failed item is
        // recorded and skipped. Example: one DVC item and two other items give one DVC model and
        // two card models.
        mDvcContracts = new ArrayList<>();
        mCardContracts = new ArrayList<>();
        List<JsonObject> cardContractsJson = JsonPath.getList(jsonObject, "cardContracts.items.*", Collections.EMPTY_LIST);
        for (JsonObject card : cardContractsJson) {
            try {
                ContractType type = ContractDbo2Model.detectContractType(card);
                if (type == ContractType.DVC) {
                    DvcContractModel dvc = new DvcContractModel(card, false);
                    mDvcContracts.add(dvc);
                } else {
                        CreditCardContractModel cardContract = new CreditCardContractModel(card, false);
                        mCardContracts.add(cardContract);
                }
            } catch (Exception e) {
                errors.add(new JsonValidationException(e));
            }
        }

        mLoanContracts = new ArrayList<>();
        // Here detectContractType sits outside the try, so an exception from it leaves the
        // constructor instead of being recorded. POS credit items are built as
        // PosCreditContractModel but stored in the same list as plain loans.
        List<JsonObject> loanContractsJson = JsonPath.getList(jsonObject, "loanContracts.items.*", Collections.EMPTY_LIST);
        for (JsonObject loan : loanContractsJson) {
            ContractType type = ContractDbo2Model.detectContractType(loan);
            if (type == ContractType.POS_CREDIT) {
                try {
                    PosCreditContractModel posCreditContractModel = new PosCreditContractModel(loan, false);
                    mLoanContracts.add(posCreditContractModel);
                } catch (Exception e) {
                    errors.add(new JsonValidationException(e));
                }
            } else {
                try {
                    LoanContractModel loanContractModel = new LoanContractModel(loan, false);
                    mLoanContracts.add(loanContractModel);
                } catch (Exception e) {
                    errors.add(new JsonValidationException(e));
                }
            }
        }

        // The loanContracts object is read again as a whole, for its promo block and its credit
        // order, which are keys of the same object as items.
        JsonObject loanContracts = JsonUtils.getJsonObject(jsonObject,"loanContracts",null);
        if(loanContracts != null){
            addPromoProduct(loanContracts,HeaderType.CREDITS);
            addOrderCredit(loanContracts);
        }

        mMfoLoanContracts = new ArrayList<>();
        // Failed items are recorded and skipped, so the list holds only the items that built; the
        // deposit, goal, wallet and currency loops below follow the same rule.
        List<JsonObject> mfoLoanContractsJson = JsonPath.getList(jsonObject, "mfoLoanContracts.items.*", Collections.EMPTY_LIST);
        for (JsonObject loan : mfoLoanContractsJson) {
           try {
                mMfoLoanContracts.add(new LoanContractModel(loan, false));
            } catch (Exception e) {
                errors.add(new JsonValidationException(e));
            }
        }

        mDepositContracts = new ArrayList<>();
        List<JsonObject> depositContractsJson = JsonPath.getList(jsonObject, "depositContracts.items.*", Collections.EMPTY_LIST);
        for (JsonObject deposit : depositContractsJson) {
           try {
                mDepositContracts.add(new DepositContractModel(deposit, false));
            } catch (Exception e) {
                errors.add(new JsonValidationException(e));
            }
        }

        // Read for its promo block only; the deposit items were handled above.
        JsonObject depositContracts = JsonUtils.getJsonObject(jsonObject,"depositContracts",null);
        if(depositContracts != null) addPromoProduct(depositContracts,HeaderType.DEPOSITS);

        mGoalContracts = new ArrayList<>();
        List<JsonObject> goalContractsJson = JsonPath.getList(jsonObject, "goalContracts.items.*", Collections.EMPTY_LIST);
        for (JsonObject goal : goalContractsJson) {
           try {
                mGoalContracts.add(new GoalContractModel(goal, false));
            } catch (Exception e) {
                errors.add(new JsonValidationException(e));
            }
        }

        mWalletContracts = new ArrayList<>();
        List<JsonObject> walletContractsJson = JsonPath.getList(jsonObject, "walletContracts.items.*", Collections.EMPTY_LIST);
        for (JsonObject wallet : walletContractsJson) {
            try {
                mWalletContracts.add(new WalletContractModel(wallet, false));
            } catch (Exception e) {
                errors.add(new JsonValidationException(e));
            }
        }

        mCurrencyContracts = new ArrayList<>();
        List<JsonObject> currencyContractsJson = JsonPath.getList(jsonObject, "currencyContracts.items.*", Collections.EMPTY_LIST);
        for (JsonObject currency : currencyContractsJson) {
            try {
                mCurrencyContracts.add(new CurrencyAccountContractModel(currency, false));
            } catch (Exception e) {
                errors.add(new JsonValidationException(e));
            }
        }

        // The zero fallback keeps getTotalAvailableAmount and setTotalAvailableAmount usable when
        // the section is absent.
        JsonObject totalAvailableAmount = JsonUtils.getJsonObject(jsonObject, "totalAvailableAmount", null);
        if (totalAvailableAmount != null) {
            mTotalAvailableAmount = MoneyModel.loadFromJsonObject(totalAvailableAmount);
        } else {
            mTotalAvailableAmount = new MoneyModel(0L, "");
        }
        archivedProductsCount = JsonUtils.getInt(jsonObject,"archivedProductsCount",0);

        // The user sits two levels down, at session.user; without it every profile getter returns
        // null.
        JsonObject user = JsonPath.getJsonObject(jsonObject, "session.user", null);
        if (user != null) {
            userModel = new UserModel(user);
        }

        // The anonymous TypeToken subclass keeps the generic Map type at run time, so Gson builds
        // RequisitesModel values. When requisites is absent, Gson gets null and the map stays
        // null.
        Type type = new TypeToken<Map<String, RequisitesModel>>() {
        }.getType();
        requisitesMap = new Gson().fromJson(jsonObject.getAsJsonObject("requisites"), type);

        type = new TypeToken<List<PersonalService>>() {} .getType();
        // Null when personalServices is absent; there is no try here, so a malformed array aborts
        // the constructor.
        personalServices = new Gson().fromJson(jsonObject.getAsJsonArray("personalServices"), type);

        type = new TypeToken<List<ThirdPartyCard>>() {}.getType();
        // Only the items array of thirdPartyCardsContract becomes cards; the object itself
        // supplies the promo block.
        JsonObject thirdPartyCardContract = JsonUtils.getJsonObject(jsonObject, "thirdPartyCardsContract",null);
        if(thirdPartyCardContract != null){
            thirdPartyCards = new Gson().fromJson(thirdPartyCardContract.getAsJsonArray("items"),type);
            addPromoProduct(thirdPartyCardContract,HeaderType.THIRD_PARTY_CARD);
        }

        // A parse failure is recorded and leaves fundraises null, as does a missing array.
        JsonArray fundraisesJson = jsonObject.getAsJsonArray("fundraises");
        type = new TypeToken<List<FundraiseGeneral>>() {}.getType();
        if (fundraisesJson != null) {
            try {
                fundraises = new Gson().fromJson(fundraisesJson, type);
            } catch (Exception ee) {
                errors.add(new JsonValidationException(ee));
            }
        }

        // Stays null when the key is absent, and getInaccessibilityMessage passes that null on.
        inaccessibilityMessage = JsonUtils.getString(jsonObject, "inaccessibilityMessage", null);
        JsonObject nonTokenizedCardsJson = JsonUtils.getJsonObject(jsonObject, "nonTokenizedCards", null);
        if(nonTokenizedCardsJson != null){
            try {
                Gson gson = new Gson();
                nonTokenizedCards = gson.fromJson(nonTokenizedCardsJson, NonTokenizedCards.class);
            } catch (Exception e) {
                errors.add(new JsonValidationException(e));
            }
        }
    }

    /**
     * Reads creditOrder from the loanContracts object passed in. A parse failure is ignored and
     * leaves creditOrder null, without touching the errors list.
     */
    private void addOrderCredit(JsonObject jsonObject){
        JsonObject creditOrder = JsonUtils.getJsonObject(jsonObject,"creditOrder",null);
        if(creditOrder != null){
           try {
               Gson gson = new Gson();
               this.creditOrder = gson.fromJson(creditOrder, CreditOrder.class);
           } catch (Exception ignore){}
        }
    }

    /**
     * Tags the section's promoProducts object with headerType and appends it to
     * this.promoProducts. Sections without one add nothing, and parse failures are dropped
     * silently. Example: a response with promo blocks under masterAccount and depositContracts
     * yields two entries, tagged PRODUCTS then DEPOSITS.
     */
    private void addPromoProduct(JsonObject jsonObject, @NonNull HeaderType headerType){
        JsonObject promoProducts = JsonUtils.getJsonObject(jsonObject,"promoProducts",null);
        if(promoProducts != null){
            try{
                Gson gson = new Gson();
                PromoProductsModel promoProductsModel = gson.fromJson(promoProducts,PromoProductsModel.class);
                promoProductsModel.setType(headerType);
                this.promoProducts.add(promoProductsModel);
            } catch (Exception ignore){}
        }
    }

    public int getArchivedProductsCount() {
        return archivedProductsCount;
    }

    /**
     * Returns a copy, so callers cannot alter the stored list. replaceContract later changes the
     * stored list, and copies taken earlier do not see that change. A null list, which can come
     * back from a parcel that carried none, gives the shared immutable empty list.
     */
    public List<CreditCardContractModel> getCardContracts() {
        return mCardContracts != null ? new ArrayList<>(mCardContracts) : Collections.EMPTY_LIST;
    }

    @Nullable
    public List<DashboardChipsDataModel> getChipsDataModels() {
        return chipsDataModels;
    }

    public UserModel.ClientType getClientType() {
        return userModel != null ? userModel.getClientType() : null;
    }

    /**
     * Searches the master account and the contract lists in the same order as getContracts, and
     * returns the first contract whose id equals id exactly. This match is case-sensitive, unlike
     * in replaceContract. MFO loans are not searched, and a null id matches nothing, so the result
     * is then null.
     */
    @Nullable
    public ContractDbo2Model getContractById(String id) {
        // The master account is added even when null; the null check in the loop skips it.
        List<ContractDbo2Model> contractDbo2Models = new ArrayList<>();
        contractDbo2Models.add(getMasterAccount());
        contractDbo2Models.addAll(getCardContracts());
        contractDbo2Models.addAll(getDepositContracts());
        contractDbo2Models.addAll(getDvcContracts());
        contractDbo2Models.addAll(getGoalContracts());
        contractDbo2Models.addAll(getLoanContracts());
        contractDbo2Models.addAll(getWalletContracts());
        contractDbo2Models.addAll(getCurrencyContracts());
        for (ContractDbo2Model model : contractDbo2Models) {
            if (model != null && model.getId() != null) {
                if (model.getId().equals(id)) {
                    return model;
                }
            }
        }
        return null;
    }

    /**
     * Unlike getContractById, a null master account is left out here. MFO loans and third-party
     * cards are not part of this list.
     */
    public List<ContractDbo2Model> getContracts() {
        List<ContractDbo2Model> list = new ArrayList<>();
        if (getMasterAccount() != null) list.add(getMasterAccount());
        list.addAll(getCardContracts());
        list.addAll(getDepositContracts());
        list.addAll(getDvcContracts());
        list.addAll(getGoalContracts());
        list.addAll(getLoanContracts());
        list.addAll(getWalletContracts());
        list.addAll(getCurrencyContracts());
        return list;
    }

    public @Nullable CreditOrder getCreditOrder() {
        return creditOrder;
    }

    /**
     * Same copy and empty-list rule as getCardContracts, as are the other contract list getters.
     */
    public List<CurrencyAccountContractModel> getCurrencyContracts() {
        return mCurrencyContracts != null ? new ArrayList<>(mCurrencyContracts) : Collections.EMPTY_LIST;
    }

    public DashboardBanners getDashboardBanners() {
        return dashboardBanners;
    }

    @Nullable
    public List<DepositBannerModel> getDepositBanners() {
        return depositBannersModels;
    }

    public List<DepositContractModel> getDepositContracts() {
        return mDepositContracts != null ? new ArrayList<>(mDepositContracts) : Collections.EMPTY_LIST;
    }

    public List<DvcContractModel> getDvcContracts() {
        return mDvcContracts != null ? new ArrayList<>(mDvcContracts) : Collections.EMPTY_LIST;
    }

    @Nullable
    public String getEmail() {
        return userModel != null ? userModel.getEmail() : null;
    }

    @Nullable
    public EnergyModel getEnergyModel() {
        return mEnergyModel;
    }

    public @Nullable List<FundraiseGeneral> getFundraises() {
        return fundraises;
    }

    public List<GoalContractModel> getGoalContracts() {
        return mGoalContracts != null ? new ArrayList<>(mGoalContracts) : Collections.EMPTY_LIST;
    }

    public @Nullable String getInaccessibilityMessage() {
        return inaccessibilityMessage;
    }

    public Investments getInvestments() {
        return investments;
    }

    public List<LoanContractModel> getLoanContracts() {
        return mLoanContracts != null ? new ArrayList<>(mLoanContracts) : Collections.EMPTY_LIST;
    }

    @Nullable
    public String getLogin() {
        return userModel != null ? userModel.getLogin() : null;
    }

    @Nullable
    public MasterAccountContractModel getMasterAccount() {
        return mMasterAccount;
    }

    public List<LoanContractModel> getMfoLoanContracts() {
        return mMfoLoanContracts != null ? new ArrayList<>(mMfoLoanContracts) : Collections.EMPTY_LIST;
    }

    @Nullable
    public String getMobilePhone() {
        return userModel != null ? userModel.getMobilePhone() : null;
    }

    public @Nullable NonTokenizedCards getNonTokenizedCards() {
        return nonTokenizedCards;
    }

    public @Nullable List<PersonalService> getPersonalServices() {
        return personalServices;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller reach this model.
     */
    public List<PromoProductsModel> getPromoProducts() {
        return promoProducts;
    }

    /**
     * Null when the response had no requisites object.
     */
    public Map<String, RequisitesModel> getRequisitesMap() {
        return requisitesMap;
    }

    public ShopperModel getShopperModel() {
        return mShopperModel;
    }

    @Nullable
    public String getSnils() {
        return userModel != null ? userModel.getSnils() : null;
    }

    /**
     * Copies like the contract getters; when the section was missing, the null field gives an
     * empty list.
     */
    public List<ThirdPartyCard> getThirdPartyCards() {
       return thirdPartyCards != null ? new ArrayList<>(thirdPartyCards) : Collections.EMPTY_LIST;
    }

    @Nullable
    public TicketsModel getTickets() {
        return tickets;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public MoneyModel getTotalAvailableAmount() {
        return mTotalAvailableAmount;
    }

    public @Nullable UserModel getUserModel() {
        return userModel;
    }

    /**
     * Boxed, so that a missing user yields null rather than false.
     */
    public Boolean getVoiceCollectionConsent() {
        return userModel != null ? userModel.getVoiceCollectionConsent() : null;
    }

    public List<WalletContractModel> getWalletContracts() {
        return mWalletContracts != null ? new ArrayList<>(mWalletContracts) : Collections.EMPTY_LIST;
    }

    /**
     * Finds the stored contract with the same id and swaps the new one into its slot. The old sort
     * order is copied onto the new contract, so its position is kept. The master account is
     * checked first with an exact match, then each list in turn case-insensitively; the first hit
     * ends the call, and no hit changes nothing. The new object is cast to the slot's type, so it
     * must be the same kind of contract, and its id must be non-null.
     */
    public void replaceContract(ContractDbo2Model contract) {
        if (mMasterAccount != null && contract.getId().equals(mMasterAccount.getId())) {
            contract.setSortOrder(mMasterAccount.getSortOrder());
            mMasterAccount = (MasterAccountContractModel) contract;
            return;
        }
        if (mCardContracts != null) {
            for (int i = 0; i < mCardContracts.size(); i++) {
                if (mCardContracts.get(i).getId().equalsIgnoreCase(contract.getId())) {
                    contract.setSortOrder(mCardContracts.get(i).getSortOrder());
                    mCardContracts.set(i, (CreditCardContractModel) contract);
                    return;
                }
            }
        }
        if (mDepositContracts != null) {
            for (int i = 0; i < mDepositContracts.size(); i++) {
                if (mDepositContracts.get(i).getId().equalsIgnoreCase(contract.getId())) {
                    contract.setSortOrder(mDepositContracts.get(i).getSortOrder());
                    mDepositContracts.set(i, (DepositContractModel) contract);
                    return;
                }
            }
        }
        if (mDvcContracts != null) {
            for (int i = 0; i < mDvcContracts.size(); i++) {
                if (mDvcContracts.get(i).getId().equalsIgnoreCase(contract.getId())) {
                    contract.setSortOrder(mDvcContracts.get(i).getSortOrder());
                    mDvcContracts.set(i, (DvcContractModel) contract);
                    return;
                }
            }
        }
        if (mGoalContracts != null) {
            for (int i = 0; i < mGoalContracts.size(); i++) {
                if (mGoalContracts.get(i).getId().equalsIgnoreCase(contract.getId())) {
                    contract.setSortOrder(mGoalContracts.get(i).getSortOrder());
                    mGoalContracts.set(i, (GoalContractModel) contract);
                    return;
                }
            }
        }
        if (mLoanContracts != null) {
            for (int i = 0; i < mLoanContracts.size(); i++) {
                if (mLoanContracts.get(i).getId().equalsIgnoreCase(contract.getId())) {
                    contract.setSortOrder(mLoanContracts.get(i).getSortOrder());
                    // The check uses the stored contract's type; the incoming one is then cast to
                    // PosCreditContractModel, so it must be a POS credit as well.
                    if (mLoanContracts.get(i).getType() == ContractType.POS_CREDIT) {
                        // keep the child contracts of the replaced credit line
                        PosCreditContractModel loan1 = (PosCreditContractModel) mLoanContracts.get(i);
                        PosCreditContractModel loan2 = (PosCreditContractModel) contract;
                        loan2.setChildContracts(loan1.getChildContracts());
                        mLoanContracts.set(i, loan2);
                        return;
                    } else {
                        mLoanContracts.set(i, (LoanContractModel) contract);
                        return;
                    }
                }
            }
        }
        // MFO loans are matched here, even though getContracts and getContractById leave them out.
        if (mMfoLoanContracts != null) {
            for (int i = 0; i < mMfoLoanContracts.size(); i++) {
                if (mMfoLoanContracts.get(i).getId().equalsIgnoreCase(contract.getId())) {
                    contract.setSortOrder(mMfoLoanContracts.get(i).getSortOrder());
                    mMfoLoanContracts.set(i, (LoanContractModel) contract);
                    return;
                }
            }
        }
        if (mWalletContracts != null) {
            for (int i = 0; i < mWalletContracts.size(); i++) {
                if (mWalletContracts.get(i).getId().equalsIgnoreCase(contract.getId())) {
                    contract.setSortOrder(mWalletContracts.get(i).getSortOrder());
                    mWalletContracts.set(i, (WalletContractModel) contract);
                    return;
                }
            }
        }
        if (mCurrencyContracts != null) {
            for (int i = 0; i < mCurrencyContracts.size(); i++) {
                if (mCurrencyContracts.get(i).getId().equalsIgnoreCase(contract.getId())) {
                    contract.setSortOrder(mCurrencyContracts.get(i).getSortOrder());
                    mCurrencyContracts.set(i, (CurrencyAccountContractModel) contract);
                    return;
                }
            }
        }
    }

    public void setInvestments(Investments investments) {
        this.investments = investments;
    }

    /**
     * Does nothing when no user was loaded.
     */
    public void setLogin(String login) {
        if (userModel != null) userModel.setLogin(login);
    }

    /**
     * Changes the amount on the existing money model and keeps its currency; the model must be
     * non-null, which the JSON constructor ensures.
     */
    public void setTotalAvailableAmount(Double value) {
        mTotalAvailableAmount.setAmount(value);
    }

    /**
     * Rebuilds instances through the Parcel constructor when Android unparcels this model.
     */
    public static final Creator<Dbo2DashboardModel> CREATOR = new Creator<Dbo2DashboardModel>() {
        @Override
        public Dbo2DashboardModel createFromParcel(Parcel in) {
            return new Dbo2DashboardModel(in);
        }

        @Override
        public Dbo2DashboardModel[] newArray(int size) {
            return new Dbo2DashboardModel[size];
        }
    };

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order that the Parcel constructor reads back one for one.
     * Adding or moving a field needs the same change in both places, or later reads pick up the
     * wrong data. A null typed list is written as a marker that reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mMasterAccount, flags);
        dest.writeTypedList(mDepositContracts);
        dest.writeTypedList(mDvcContracts);
        dest.writeTypedList(mCardContracts);
        dest.writeTypedList(mLoanContracts);
        dest.writeTypedList(mWalletContracts);
        dest.writeTypedList(mGoalContracts);
        dest.writeTypedList(mCurrencyContracts);
        dest.writeParcelable(mShopperModel, flags);
        dest.writeParcelable(investments, flags);
        dest.writeParcelable(mEnergyModel, flags);
        dest.writeParcelable(mTotalAvailableAmount, flags);
        dest.writeInt(archivedProductsCount);
        dest.writeParcelable(userModel, flags);
        // the requisites map is written as its size followed by key/value pairs, or -1 when absent
        dest.writeInt(requisitesMap != null ? requisitesMap.size() : -1);
        if (requisitesMap != null) {
            for(Map.Entry<String,RequisitesModel> entry : requisitesMap.entrySet()){
                dest.writeString(entry.getKey());
                dest.writeParcelable(entry.getValue(),flags);
            }
        }
        dest.writeTypedList(personalServices);
        dest.writeTypedList(thirdPartyCards);
        dest.writeLong(mTimestamp);
        dest.writeParcelable(dashboardBanners,flags);
        dest.writeParcelable(tickets,flags);
        dest.writeTypedList(fundraises);
        dest.writeTypedList(promoProducts);
        dest.writeTypedList(chipsDataModels);
        dest.writeParcelable(creditOrder,flags);
        dest.writeTypedList(mMfoLoanContracts);
        dest.writeTypedList(depositBannersModels);
        dest.writeString(inaccessibilityMessage);
        // Sent as Gson JSON text rather than as a parcelable; a null value becomes the text null
        // and reads back as null.
        dest.writeString(new Gson().toJson(nonTokenizedCards));
    }

    /**
     * Mirror of writeToParcel: the reads must stay in exactly the write order.
     */
    protected Dbo2DashboardModel(Parcel in) {
        mMasterAccount = in.readParcelable(MasterAccountContractModel.class.getClassLoader());
        mDepositContracts = in.createTypedArrayList(DepositContractModel.CREATOR);
        mDvcContracts = in.createTypedArrayList(DvcContractModel.CREATOR);
        mCardContracts = in.createTypedArrayList(CreditCardContractModel.CREATOR);
        mLoanContracts = in.createTypedArrayList(LoanContractModel.CREATOR);
        mWalletContracts = in.createTypedArrayList(WalletContractModel.CREATOR);
        mGoalContracts = in.createTypedArrayList(GoalContractModel.CREATOR);
        mCurrencyContracts = in.createTypedArrayList(CurrencyAccountContractModel.CREATOR);
        mShopperModel = in.readParcelable(ShopperModel.class.getClassLoader());
        investments = in.readParcelable(Investments.class.getClassLoader());
        mEnergyModel = in.readParcelable(EnergyModel.class.getClassLoader());
        mTotalAvailableAmount = in.readParcelable(MoneyModel.class.getClassLoader());
        archivedProductsCount = in.readInt();
        userModel = in.readParcelable(UserModel.class.getClassLoader());
        int mapSize = in.readInt();
        // The written size is used as the initial capacity, and exactly that many key/value pairs
        // are read. A size of -1 restores a null map.
        requisitesMap = mapSize >= 0 ? new HashMap<>(mapSize) : null;
        // With a size of -1 the loop body never runs, so the null map is never touched.
        for (int i = 0; i < mapSize; i++) {
            requisitesMap.put(in.readString(),in.readParcelable(RequisitesModel.class.getClassLoader()));
        }
        personalServices = in.createTypedArrayList(PersonalService.CREATOR);
        thirdPartyCards = in.createTypedArrayList(ThirdPartyCard.CREATOR);
        // Restores the original load time, not the time of unparcelling.
        mTimestamp = in.readLong();
        dashboardBanners = in.readParcelable(DashboardBanners.class.getClassLoader());
        tickets = in.readParcelable(TicketsModel.class.getClassLoader());
        fundraises = in.createTypedArrayList(FundraiseGeneral.CREATOR);
        promoProducts = in.createTypedArrayList(PromoProductsModel.CREATOR);
        chipsDataModels = in.createTypedArrayList(DashboardChipsDataModel.CREATOR);
        creditOrder = in.readParcelable(CreditOrder.class.getClassLoader());
        mMfoLoanContracts = in.createTypedArrayList(LoanContractModel.CREATOR);
        depositBannersModels = in.createTypedArrayList(DepositBannerModel.CREATOR);
        inaccessibilityMessage = in.readString();
        // Parses the JSON text that writeToParcel produced from the same field.
        nonTokenizedCards = new Gson().fromJson(in.readString(), NonTokenizedCards.class);
    }
}
