/*
 * Turns a loan-application configuration JSON object into typed section models, then answers
 * lookups against it for a given application. The JSON constructor reads each known key into its
 * own field, some through dedicated model constructors and some through Gson reflection. When a
 * key is absent, most single sections stay null and the list sections stay empty. The find methods
 * walk the parsed lists in their configured order to pick a dashboard status, a screen mapping or
 * an issuer. The model passes between Android components as a Parcelable, so writeToParcel and the
 * Parcel constructor must keep the same field order, and equals and hashCode cover the same full
 * field set.
 */
package ru.ralveno.data.models.config.loan;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.ralveno.data.models.abstractdbo.BaseModel;
import ru.ralveno.data.models.loan.dbo.loan.order.LoanApplicationInfoModel;
import ru.ralveno.data.models.loan.dbo.loan.order.LoanApplicationModel;
import ru.ralveno.data.models.loan.dbo.loan.order.application.ApplicationAdditionalDataModel;
import ru.ralveno.utils.data.JsonUtils;

public class LoanApplicationConfigModel extends BaseModel {

    /**
     * Null whenever its JSON key yields no object, and most single-section fields below follow the
     * same rule, so callers should null-check the getters.
     */
    private DeliveryScreenModel deliveryScreen;

    private InProgressScreenModel inProgressScreen;

    private AlternativeScreenModel alternativeScreen;

    private AntifraudScreenModel antifraudScreen;
    /**
     * Shares the AntifraudScreenModel type with antifraudScreen but is filled from the separate
     * "declinedScreen" key.
     */
    private AntifraudScreenModel declinedScreen;
    private CalculatorScreenModel calculatorScreen;

    private InsurancesScreenModel insurancesScreen;

    private PhotoScreenModel photoScreen;

    /**
     * Same model type as photoScreen, read from "editPhotoScreen"; a section Gson cannot parse is
     * dropped and leaves this null.
     */
    private PhotoScreenModel editPhotoScreen;

    private ReserveAgreementModel reserveAgreement;

    private ReReserveAgreementModel reReserveAgreement;

    private ConfirmationScreenModel confirmationScreen;

    private OpenAgreementModel openAgreement;
    private DocumentScreenModel documentScreen;
    private FinalScreen finalScreen;
    private IntermediateScreen intermediateScreen;
    /**
     * Order matters here: findDashboardStatus returns the first entry, in JSON array order, that
     * has a matching status.
     */
    private final List<StatusesModel> dashboardStatuses;
    /**
     * Order matters the opposite way to dashboardStatuses: findScreen keeps the last matching
     * entry, not the first.
     */
    private final List<ScreenMappingModel> screenMapping;
    /**
     * Product codes taken from the nested getInDbo.products array; containProductCode scans it.
     */
    private final List<String> inDboProducts;
    private OrderButton orderButton;
    private ApplicationButton applicationButton;
    private NotificationApproved notificationApproved;
    private CreateApplicationModel createApplication;
    /**
     * Filled from the JSON key "issuers"; findIssuer and findIssuerByActionCode search it in list
     * order.
     */
    private final List<IssuerModel> issuerModels;
    private final Element120DescriptionModel element120DescriptionModel;
    private final CreditCardScreensModel creditCardScreensModel;
    private final LoanApplicationWebview webview;
    private ApplicationAdditionalDataModel applicationAdditionalDataModel;
    /**
     * Unlike the other section fields, this is never null after the JSON constructor, which falls
     * back to a default instance.
     */
    private final CheckCardOrderModel checkCardOrderModel;
    /**
     * Filled from the top-level "pages" key.
     */
    private List<TopUpPageModel> topUpPages;

    /**
     * Each key is read on its own, so a missing key affects only its own field and the order of
     * the reads does not change the result. Several JSON keys differ from the field names:
     * "documentsScreen" feeds documentScreen, "issuers" feeds issuerModels, "webView" feeds
     * webview and "pages" feeds topUpPages.
     */
    public LoanApplicationConfigModel(JsonObject data) {
        // JsonUtils.getJsonObject is given null as its fallback, so a null check decides whether
        // the section model is built at all; the same pattern repeats for the optional sections
        // below.
        JsonObject deliveryScreenJson = JsonUtils.getJsonObject(data, "deliveryScreen", null);
        if (deliveryScreenJson != null) {
            deliveryScreen = new DeliveryScreenModel(deliveryScreenJson);
        }
        JsonObject inProgressScreenJson = JsonUtils.getJsonObject(data, "inProgressScreen", null);
        if (inProgressScreenJson != null) {
            inProgressScreen = new InProgressScreenModel(inProgressScreenJson);
        }
        JsonObject alternativeScreenJson = JsonUtils.getJsonObject(data, "alternativeScreen", null);
        if (alternativeScreenJson != null) {
            alternativeScreen = new AlternativeScreenModel(alternativeScreenJson);
        }
        JsonObject calculatorScreenJson = JsonUtils.getJsonObject(data, "calculatorScreen", null);
        if (calculatorScreenJson != null) {
            calculatorScreen = new CalculatorScreenModel(calculatorScreenJson);
        }
        JsonObject insurancesScreenJson = JsonUtils.getJsonObject(data, "insurancesScreen", null);
        if (insurancesScreenJson != null) {
            insurancesScreen = new InsurancesScreenModel(insurancesScreenJson);
        }
        JsonObject photoScreenJson = JsonUtils.getJsonObject(data, "photoScreen", null);
        if (photoScreenJson != null) {
            // Only JsonSyntaxException from Gson is caught; on that error photoScreen stays null
            // and construction goes on with the next key.
            try {
                photoScreen = (new Gson()).fromJson(photoScreenJson, PhotoScreenModel.class);
            } catch (JsonSyntaxException e) {

            }
        }
        JsonObject editPhotoScreeJson = JsonUtils.getJsonObject(data, "editPhotoScreen", null);
        if (editPhotoScreeJson != null) {
            try {
                editPhotoScreen = (new Gson()).fromJson(editPhotoScreeJson, PhotoScreenModel.class);
            } catch (JsonSyntaxException e) {

            }
        }
        JsonObject reserveAgreementJson = JsonUtils.getJsonObject(data, "reserveAgreement", null);
        if (reserveAgreementJson != null) {
            reserveAgreement = new ReserveAgreementModel(reserveAgreementJson);
        }

        JsonObject reReserveAgreementJson = JsonUtils.getJsonObject(data, "reReserveAgreement", null);
        if (reReserveAgreementJson != null) {
            reReserveAgreement = new ReReserveAgreementModel(reReserveAgreementJson);
        }

        JsonObject confirmationScreenJson = JsonUtils.getJsonObject(data, "confirmationScreen", null);
        if (confirmationScreenJson != null) {
            confirmationScreen = new ConfirmationScreenModel(confirmationScreenJson);
        }

        JsonObject openAgreementJson = JsonUtils.getJsonObject(data, "openAgreement", null);
        if (openAgreementJson != null) {
            openAgreement = new OpenAgreementModel(openAgreementJson);
        }

        JsonObject documentScreenJson = JsonUtils.getJsonObject(data, "documentsScreen", null);
        if (documentScreenJson != null) {
            documentScreen = new DocumentScreenModel(documentScreenJson);
        }

        JsonObject finalScreenJson = JsonUtils.getJsonObject(data, "finalScreen", null);
        if (finalScreenJson != null) {
            finalScreen = new FinalScreen(finalScreenJson);
        }

        JsonObject intermediateScreenJson = JsonUtils.getJsonObject(data, "intermediateScreen", null);
        if (intermediateScreenJson != null) {
            intermediateScreen = new IntermediateScreen(intermediateScreenJson);
        }

        JsonObject antifraudScreenJson = JsonUtils.getJsonObject(data, "antifraudScreen", null);
        if (antifraudScreenJson != null) {
            // Unlike the photo sections, this Gson call has no try, so a JsonSyntaxException here
            // leaves the constructor and no model is created.
            antifraudScreen = (new Gson()).fromJson(antifraudScreenJson, AntifraudScreenModel.class);
        }

        JsonObject declinedScreenJson = JsonUtils.getJsonObject(data, "declinedScreen", null);
        if (declinedScreenJson != null) {
            declinedScreen = (new Gson()).fromJson(declinedScreenJson, AntifraudScreenModel.class);
        }

        // The empty JsonArray fallback means the loop runs zero times when the key is missing,
        // leaving an empty, non-null list.
        JsonArray dashboardStatusesJson = JsonUtils.getJsonArray(data, "dashboardStatuses", new JsonArray());
        dashboardStatuses = new ArrayList<>();
        for (JsonElement status : dashboardStatusesJson) {
            // Elements that are not JSON objects, such as strings or nulls, are skipped instead of
            // failing the whole parse.
            if (status.isJsonObject()) {
                dashboardStatuses.add(new StatusesModel(status.getAsJsonObject()));
            }
        }

        JsonArray screenMappingJson = JsonUtils.getJsonArray(data, "screenMapping", new JsonArray());
        screenMapping = new ArrayList<>();
        for (JsonElement status : screenMappingJson) {
            if (status.isJsonObject()) {
                screenMapping.add(new ScreenMappingModel(status.getAsJsonObject()));
            }
        }

        // Two-level read: a missing "getInDbo" object falls back to an empty object, whose
        // "products" lookup then falls back to an empty array, so the list ends up empty rather
        // than null.
        JsonArray getInDboJson = JsonUtils.getJsonArray(JsonUtils.getJsonObject(data, "getInDbo", new JsonObject()), "products", new JsonArray());
        inDboProducts = new ArrayList<>();
        for (JsonElement getInDbo : getInDboJson) {
            // Unlike the object arrays, elements here are not type-checked first; each goes
            // through getAsString, so a non-primitive element can make the constructor throw.
            inDboProducts.add(getInDbo.getAsString());
        }

        JsonObject orderButtonJson = JsonUtils.getJsonObject(data, "orderButton", null);
        if (orderButtonJson != null) {
            orderButton = new OrderButton(orderButtonJson);
        }

        JsonObject applicationButtonJson = JsonUtils.getJsonObject(data, "applicationButton", null);
        if (applicationButtonJson != null) {
            applicationButton = new ApplicationButton(applicationButtonJson);
        }

        JsonObject notificationApprovedJson = JsonUtils.getJsonObject(data, "notificationApproved", null);
        if (notificationApprovedJson != null) {
            notificationApproved = new NotificationApproved(notificationApprovedJson);
        }

        JsonObject createApplicationJson = JsonUtils.getJsonObject(data, "createApplication", null);
        if (createApplicationJson != null) {
            createApplication = new CreateApplicationModel(createApplicationJson);
        }

        JsonArray issuerModelsJson = JsonUtils.getJsonArray(data, "issuers", new JsonArray());
        issuerModels = new ArrayList<>();
        for (JsonElement issuer : issuerModelsJson) {
            if (issuer.isJsonObject()) {
                issuerModels.add(new IssuerModel(issuer.getAsJsonObject()));
            }
        }

        // element120Description is read through the inherited getNullableModel helper, not the
        // getJsonObject pattern used above.
        element120DescriptionModel = getNullableModel(data,"element120Description",Element120DescriptionModel.class);

        // Gson's getAsJsonObject returns null for a missing key and Gson.fromJson returns null for
        // a null element, so this field and webview are null when their keys are absent; a present
        // value that is not an object fails the cast and throws.
        creditCardScreensModel = (new Gson()).fromJson(data.getAsJsonObject("creditCardScreens"), CreditCardScreensModel.class);

        webview = (new Gson()).fromJson(data.getAsJsonObject("webView"), LoanApplicationWebview.class);

        // has() only checks that the key is present, so a present value that is not an object
        // makes getAsJsonObject throw. A missing "packages" array inside it still yields a model
        // built from an empty array.
        if (data.has("applicationAdditionalData")) {
            JsonObject app = data.get("applicationAdditionalData").getAsJsonObject();
            JsonArray additionalData = JsonUtils.getJsonArray(app, "packages", new JsonArray());
            applicationAdditionalDataModel = new ApplicationAdditionalDataModel(additionalData);
        }

        JsonObject checkCardOrderJson = JsonUtils.getJsonObject(data, "checkCardOrder", null);
        // A missing section yields a default CheckCardOrderModel, so getCheckCardOrderModel never
        // returns null for a JSON-built instance.
        if (checkCardOrderJson != null) {
            checkCardOrderModel = (new Gson()).fromJson(checkCardOrderJson, CheckCardOrderModel.class);
        } else {
            checkCardOrderModel = new CheckCardOrderModel();
        }

        JsonArray pagesArray = JsonUtils.getJsonArray(data, "pages", new JsonArray());
        topUpPages = new ArrayList<>();

        for (JsonElement page : pagesArray) {
            if (page.isJsonObject()) {
                // Each page object is mapped into TopUpPageModel by Gson reflection, with a new
                // Gson created for each element.
                topUpPages.add(new Gson().fromJson(page, TopUpPageModel.class));
            }
        }
    }

    /**
     * Linear, exact, case-sensitive match over inDboProducts. It returns false for an empty list
     * or a null code, since String.equals(null) is false. Example: with products ["A1","B2"], the
     * code "b2" returns false and "B2" returns true.
     */
    public boolean containProductCode(String code) {
        for (String productCode : inDboProducts) {
            if (productCode.equals(code)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets subclass instances compare equal by field values; a null argument fails
        // it and reaches the final return false.
        if (o instanceof LoanApplicationConfigModel) {
            LoanApplicationConfigModel that = (LoanApplicationConfigModel) o;
            // Every field is compared with Objects.equals, so two null sections count as equal.
            // Lists compare element by element in order, so the same entries in a different order
            // make the models unequal. Any new field must be added here and in hashCode together.
            return Objects.equals(deliveryScreen, that.deliveryScreen)
                    && Objects.equals(inProgressScreen, that.inProgressScreen)
                    && Objects.equals(alternativeScreen, that.alternativeScreen)
                    && Objects.equals(antifraudScreen, that.antifraudScreen)
                    && Objects.equals(declinedScreen, that.declinedScreen)
                    && Objects.equals(calculatorScreen, that.calculatorScreen)
                    && Objects.equals(insurancesScreen, that.insurancesScreen)
                    && Objects.equals(photoScreen, that.photoScreen)
                    && Objects.equals(editPhotoScreen, that.editPhotoScreen)
                    && Objects.equals(reserveAgreement, that.reserveAgreement)
                    && Objects.equals(reReserveAgreement, that.reReserveAgreement)
                    && Objects.equals(confirmationScreen, that.confirmationScreen)
                    && Objects.equals(openAgreement, that.openAgreement)
                    && Objects.equals(documentScreen, that.documentScreen)
                    && Objects.equals(finalScreen, that.finalScreen)
                    && Objects.equals(intermediateScreen, that.intermediateScreen)
                    && Objects.equals(dashboardStatuses, that.dashboardStatuses)
                    && Objects.equals(screenMapping, that.screenMapping)
                    && Objects.equals(inDboProducts, that.inDboProducts)
                    && Objects.equals(orderButton, that.orderButton)
                    && Objects.equals(applicationButton, that.applicationButton)
                    && Objects.equals(notificationApproved, that.notificationApproved)
                    && Objects.equals(createApplication, that.createApplication)
                    && Objects.equals(issuerModels, that.issuerModels)
                    && Objects.equals(element120DescriptionModel, that.element120DescriptionModel)
                    && Objects.equals(creditCardScreensModel, that.creditCardScreensModel)
                    && Objects.equals(webview, that.webview)
                    && Objects.equals(applicationAdditionalDataModel, that.applicationAdditionalDataModel)
                    && Objects.equals(checkCardOrderModel, that.checkCardOrderModel)
                    && Objects.equals(topUpPages, that.topUpPages);
        }
        return false;
    }

    @Nullable
    public StatusesModel findDashboardStatus(LoanApplicationInfoModel application) {
        for (StatusesModel status : dashboardStatuses) {
            for (LoanApplicationStatusModel loanStatus : status.getStatuses()) {
                if (loanStatus.isStatus(application)) {
                    return status;
                }
            }
        }

        return null;
    }

    @Nullable
    public IssuerModel findIssuer(String issuerType, String actionCode) {
        if (this.issuerModels != null) {
            for (IssuerModel issuer : this.issuerModels) {
                if (issuer.getIssuerType().equals(issuerType)) {
                    if ((TextUtils.isEmpty(issuer.getActionCode()) && TextUtils.isEmpty(actionCode))
                            || (!TextUtils.isEmpty(issuer.getActionCode())
                            && !TextUtils.isEmpty(actionCode)
                            && actionCode.equals(issuer.getActionCode()))) {
                        return issuer;
                    }
                }
            }
            for (IssuerModel issuer : this.issuerModels) {
                if (issuer.getIssuerType().equals(issuerType)) {
                    return issuer;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first issuer whose non-null action code equals actionCode exactly. Issuers
     * without a code are skipped, a null actionCode finds nothing, and the result can be null when
     * nothing matches.
     */
    public IssuerModel findIssuerByActionCode(String actionCode) {
        if (this.issuerModels != null) {
            for (IssuerModel issuer : this.issuerModels) {
                String code = issuer.getActionCode();
                if (code != null && code.equals(actionCode))
                    return issuer;
            }
        }
        return null;
    }

    @Nullable
    public ScreenMappingModel findScreen(LoanApplicationInfoModel application) {
        ScreenMappingModel mappingScreen = null;
        ScreenMappingModel mappingScreenWithRtdmDecision = null;
        for (ScreenMappingModel status : screenMapping) {
            for (LoanApplicationStatusModel loanStatus : status.getStatuses()) {
                if (loanStatus.isStatus(application)) {
                    // All four checks must pass for a decision match. If the status entry has no
                    // decision, or the codes differ, the entry still counts as a plain match
                    // through the else branch.
                    if (application.getRtdmDecision() != null
                            && loanStatus.getRtdmDecision() != null
                            && loanStatus.getRtdmDecision().getDecisionCode() != null
                            && loanStatus.getRtdmDecision().getDecisionCode().equals(application.getRtdmDecision())) {
                        mappingScreenWithRtdmDecision = status;
                        mappingScreen = mappingScreenWithRtdmDecision;
                    } else {
                        mappingScreen = status;
                    }
                }
            }
        }
        // mappingScreen is also set on every decision match, so the first condition holds whenever
        // the second does. The result is the last decision match if there is one, otherwise the
        // last plain match, or null when nothing matched.
        if (mappingScreen != null && mappingScreenWithRtdmDecision != null) {
            return mappingScreenWithRtdmDecision;
        } else {
            return mappingScreen;
        }
    }

    public AlternativeScreenModel getAlternativeScreen() {
        return alternativeScreen;
    }

    public AntifraudScreenModel getAntifraudScreen() {
        return antifraudScreen;
    }

    public ApplicationAdditionalDataModel getApplicationAdditionalDataModel() {
        return applicationAdditionalDataModel;
    }

    public ApplicationButton getApplicationButton() {
        return applicationButton;
    }

    public CalculatorScreenModel getCalculatorScreen() {
        return calculatorScreen;
    }

    public CheckCardOrderModel getCheckCardOrderModel() {
        return checkCardOrderModel;
    }

    public ConfirmationScreenModel getConfirmationScreen() {
        return confirmationScreen;
    }

    public CreateApplicationModel getCreateApplication() {
        return createApplication;
    }

    public CreditCardScreensModel getCreditCardScreensModel() {
        return creditCardScreensModel;
    }

    /**
     * Returns the internal list itself, so changes a caller makes to it also change what
     * findDashboardStatus sees.
     */
    public List<StatusesModel> getDashboardStatuses() {
        return dashboardStatuses;
    }

    public AntifraudScreenModel getDeclinedScreen() {
        return declinedScreen;
    }

    public DeliveryScreenModel getDeliveryScreen() {
        return deliveryScreen;
    }

    public DocumentScreenModel getDocumentScreen() {
        return documentScreen;
    }

    public PhotoScreenModel getEditPhotoScreen() {
        return editPhotoScreen;
    }

    public Element120DescriptionModel getElement120DescriptionModel() {
        return element120DescriptionModel;
    }

    public FinalScreen getFinalScreen() {
        return finalScreen;
    }

    public InProgressScreenModel getInProgressScreen() {
        return inProgressScreen;
    }

    public InsurancesScreenModel getInsurancesScreen() {
        return insurancesScreen;
    }

    public IntermediateScreen getIntermediateScreen() {
        return intermediateScreen;
    }

    public List<IssuerModel> getIssuerModels() {
        return issuerModels;
    }

    public NotificationApproved getNotificationApproved() {
        return notificationApproved;
    }

    public OpenAgreementModel getOpenAgreement() {
        return openAgreement;
    }

    public OrderButton getOrderButton() {
        return orderButton;
    }

    public PhotoScreenModel getPhotoScreen() {
        return photoScreen;
    }

    public ReReserveAgreementModel getReReserveAgreement() {
        return reReserveAgreement;
    }

    public ReserveAgreementModel getReserveAgreement() {
        return reserveAgreement;
    }

    /**
     * Returns the internal list itself, so a caller's changes also affect findScreen.
     */
    public List<ScreenMappingModel> getScreenMapping() {
        return screenMapping;
    }

    public List<TopUpPageModel> getTopUpPages() {
        return topUpPages;
    }

    public LoanApplicationWebview getWebview() {
        return webview;
    }

    @Override
    public int hashCode() {
        // Uses the same field set as equals, so equal models give equal hashes as hash-based
        // collections require; Objects.hash accepts the null sections.
        return Objects.hash(
                deliveryScreen,
                inProgressScreen,
                alternativeScreen,
                antifraudScreen,
                declinedScreen,
                calculatorScreen,
                insurancesScreen,
                photoScreen,
                editPhotoScreen,
                reserveAgreement,
                reReserveAgreement,
                confirmationScreen,
                openAgreement,
                documentScreen,
                finalScreen,
                intermediateScreen,
                dashboardStatuses,
                screenMapping,
                inDboProducts,
                orderButton,
                applicationButton,
                notificationApproved,
                createApplication,
                issuerModels,
                element120DescriptionModel,
                creditCardScreensModel,
                webview,
                applicationAdditionalDataModel,
                checkCardOrderModel,
                topUpPages
        );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.deliveryScreen, flags);
        dest.writeParcelable(this.inProgressScreen, flags);
        dest.writeParcelable(this.alternativeScreen, flags);
        dest.writeParcelable(this.antifraudScreen, flags);
        dest.writeParcelable(this.declinedScreen, flags);
        dest.writeParcelable(this.calculatorScreen, flags);
        dest.writeParcelable(this.insurancesScreen, flags);
        dest.writeParcelable(this.photoScreen, flags);
        dest.writeParcelable(this.editPhotoScreen, flags);
        dest.writeParcelable(this.reserveAgreement, flags);
        dest.writeParcelable(this.reReserveAgreement, flags);
        dest.writeParcelable(this.confirmationScreen, flags);
        dest.writeParcelable(this.openAgreement, flags);
        dest.writeParcelable(this.documentScreen, flags);
        dest.writeParcelable(this.finalScreen, flags);
        dest.writeParcelable(this.intermediateScreen, flags);
        dest.writeTypedList(this.dashboardStatuses);
        dest.writeTypedList(this.screenMapping);
        dest.writeStringList(this.inDboProducts);
        dest.writeParcelable(this.orderButton, flags);
        dest.writeParcelable(this.applicationButton, flags);
        dest.writeParcelable(this.notificationApproved, flags);
        dest.writeParcelable(this.createApplication, flags);
        dest.writeTypedList(this.issuerModels);
        dest.writeParcelable(this.element120DescriptionModel, flags);
        dest.writeParcelable(this.creditCardScreensModel, flags);
        dest.writeParcelable(this.webview, flags);
        dest.writeParcelable(this.applicationAdditionalDataModel, flags);
        dest.writeParcelable(this.checkCardOrderModel, flags);
        dest.writeTypedList(this.topUpPages);
    }

    /**
     * Mirrors writeToParcel step by step. Each readParcelable gets the class loader of the field's
     * declared type so the stored class can be resolved; declinedScreen reuses the
     * AntifraudScreenModel loader because it shares that type.
     */
    protected LoanApplicationConfigModel(Parcel in) {
        this.deliveryScreen = in.readParcelable(DeliveryScreenModel.class.getClassLoader());
        this.inProgressScreen = in.readParcelable(InProgressScreenModel.class.getClassLoader());
        this.alternativeScreen = in.readParcelable(AlternativeScreenModel.class.getClassLoader());
        this.antifraudScreen = in.readParcelable(AntifraudScreenModel.class.getClassLoader());
        this.declinedScreen = in.readParcelable(AntifraudScreenModel.class.getClassLoader());
        this.calculatorScreen = in.readParcelable(CalculatorScreenModel.class.getClassLoader());
        this.insurancesScreen = in.readParcelable(InsurancesScreenModel.class.getClassLoader());
        this.photoScreen = in.readParcelable(PhotoScreenModel.class.getClassLoader());
        this.editPhotoScreen = in.readParcelable(PhotoScreenModel.class.getClassLoader());
        this.reserveAgreement = in.readParcelable(ReserveAgreementModel.class.getClassLoader());
        this.reReserveAgreement = in.readParcelable(ReReserveAgreementModel.class.getClassLoader());
        this.confirmationScreen = in.readParcelable(ConfirmationScreenModel.class.getClassLoader());
        this.openAgreement = in.readParcelable(OpenAgreementModel.class.getClassLoader());
        this.documentScreen = in.readParcelable(DocumentScreenModel.class.getClassLoader());
        this.finalScreen = in.readParcelable(FinalScreen.class.getClassLoader());
        this.intermediateScreen = in.readParcelable(IntermediateScreen.class.getClassLoader());
        // Lists are rebuilt through each element type's CREATOR, matching writeTypedList on the
        // write side.
        this.dashboardStatuses = in.createTypedArrayList(StatusesModel.CREATOR);
        this.screenMapping = in.createTypedArrayList(ScreenMappingModel.CREATOR);
        this.inDboProducts = in.createStringArrayList();
        this.orderButton = in.readParcelable(OrderButton.class.getClassLoader());
        this.applicationButton = in.readParcelable(ApplicationButton.class.getClassLoader());
        this.notificationApproved = in.readParcelable(NotificationApproved.class.getClassLoader());
        this.createApplication = in.readParcelable(CreateApplicationModel.class.getClassLoader());
        this.issuerModels = in.createTypedArrayList(IssuerModel.CREATOR);
        this.element120DescriptionModel = in.readParcelable(Element120DescriptionModel.class.getClassLoader());
        this.creditCardScreensModel = in.readParcelable(CreditCardScreensModel.class.getClassLoader());
        this.webview=in.readParcelable(LoanApplicationWebview.class.getClassLoader());
        this.applicationAdditionalDataModel = in.readParcelable(ApplicationAdditionalDataModel.class.getClassLoader());
        this.checkCardOrderModel = in.readParcelable(CheckCardOrderModel.class.getClassLoader());
        this.topUpPages = in.createTypedArrayList(TopUpPageModel.CREATOR);
    }

    /**
     * The Parcelable creator Android uses to rebuild instances; createFromParcel hands off to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<LoanApplicationConfigModel> CREATOR = new Parcelable.Creator<LoanApplicationConfigModel>() {
        @Override
        public LoanApplicationConfigModel createFromParcel(Parcel source) {
            return new LoanApplicationConfigModel(source);
        }

        @Override
        public LoanApplicationConfigModel[] newArray(int size) {
            // Only allocates an array of the requested size, filled with nulls.
            return new LoanApplicationConfigModel[size];
        }
    };

    @Nullable
    public StatusesModel findDashboardStatus(LoanApplicationModel application) {

        for (StatusesModel status : dashboardStatuses) {
            for (LoanApplicationStatusModel loanStatus : status.getStatuses()) {
                if (loanStatus.isStatus(application)) {
                    return status;
                }
            }
        }

        return null;
    }

    @Nullable
    public ScreenMappingModel findScreen(LoanApplicationModel application) {

        ScreenMappingModel mappingScreen = null;
        ScreenMappingModel mappingScreenWithRtdmDecision = null;
        for (ScreenMappingModel status : screenMapping) {
            for (LoanApplicationStatusModel loanStatus : status.getStatuses()) {
                if (loanStatus.isStatus(application)) {
                    // Both the application's decision and its code are null-checked before
                    // comparing, so a missing decision on either side turns the match into a plain
                    // one.
                    if (application.getApplicationStatusInfo().getRtdmDecision() != null
                            && application.getApplicationStatusInfo().getRtdmDecision().getDecisionCode() != null
                            && loanStatus.getRtdmDecision() != null
                            && loanStatus.getRtdmDecision().getDecisionCode() != null
                            && loanStatus.getRtdmDecision().getDecisionCode().equals(application.getApplicationStatusInfo().getRtdmDecision().getDecisionCode())) {
                        mappingScreenWithRtdmDecision = status;
                        mappingScreen = mappingScreenWithRtdmDecision;
                    } else {
                        mappingScreen = status;
                    }
                }
            }
        }

        // As in the other overload, a decision match wins; otherwise the last plain match is
        // returned, or null when nothing matched.
        if (mappingScreen != null && mappingScreenWithRtdmDecision != null) {
            return mappingScreenWithRtdmDecision;
        } else {
            return mappingScreen;
        }
    }
}
