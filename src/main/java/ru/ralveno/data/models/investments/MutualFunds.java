/*
 * Holds one mutual fund portfolio entry read from JSON through Gson's @Expose/@SerializedName
 * mapping: totals, a price date, link fields, a hidden flag and a list of ClientFund holdings.
 * Getters and setters expose each field. The object crosses Android component boundaries as a
 * Parcelable, so writeToParcel and the Parcel constructor must handle the fields in exactly the
 * same sequence. equals and hashCode compare instances by field values rather than identity.
 */
package ru.ralveno.data.models.investments;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import kotlinx.android.parcel.Parcelize;

@Parcelize
public class MutualFunds extends BaseFundModel {

    /**
     * Android uses this factory to rebuild instances from a Parcel and to allocate typed arrays;
     * it delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<MutualFunds> CREATOR = new Parcelable.Creator<MutualFunds>() {
        @Override
        public MutualFunds createFromParcel(Parcel in) {
            return new MutualFunds(in);
        }

        @Override
        public MutualFunds[] newArray(int size) {
            return new MutualFunds[size];
        }
    };

    /**
     * The field initializer sets clientFunds to null, but initializers run before this body, so an
     * object made here starts with an empty mutable list instead. Gson uses a no-argument
     * constructor when one exists, so a JSON payload without clientFunds also keeps the empty
     * list.
     */
    public MutualFunds() {
        super();
        clientFunds = new ArrayList<>();
    }

    @Expose
    @SerializedName("id")
    private String id = "";

    @Expose
    @SerializedName("type")
    private String type = "";

    @Expose
    @SerializedName("displayName")
    private String displayName = "";

    /**
     * Totals are boxed Doubles, so a null from JSON or from a parcel stays null instead of turning
     * into 0.0.
     */
    @Expose
    @SerializedName("totalInvestSum")
    private Double totalInvestSum = 0.0;

    @Expose
    @SerializedName("totalActualCost")
    private Double totalActualCost = 0.0;

    /**
     * Null until set; inside a parcel the null case is encoded as -1 milliseconds.
     */
    @Expose
    @SerializedName("priceDateActual")
    private Date priceDateActual = null;

    @Expose
    @SerializedName("totalActualIncome")
    private Double totalActualIncome = 0.0;

    @Expose
    @SerializedName("totalRelativeIncome")
    private Double totalRelativeIncome = 0.0;

    @Expose
    @SerializedName("buyNewURL")
    private String buyNewURL = "";

    @Expose
    @SerializedName("analyticsURL")
    private String analyticsURL = "";

    @Expose
    @SerializedName("portfolioURL")
    private String portfolioURL = "";

    @Expose
    @SerializedName("historyURL")
    private String historyURL = "";

    @Expose
    @SerializedName("clientFunds")
    private List<ClientFund> clientFunds = null;

    @Expose
    @SerializedName("hidden")
    private boolean hidden = false;

    public List<ClientFund> getClientFunds() {
        return clientFunds;
    }

    public String getType() {
        return type;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getBuyNewURL() {
        return buyNewURL;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getAnalyticsURL() {
        return analyticsURL;
    }

    public String getPortfolioURL() {
        return portfolioURL;
    }

    public String getHistoryURL() {
        return historyURL;
    }

    public Date getPriceDateActual() {
        return priceDateActual;
    }

    public Double getTotalActualCost() {
        return totalActualCost;
    }

    public Double getTotalActualIncome() {
        return totalActualIncome;
    }

    public Double getTotalInvestSum() {
        return totalInvestSum;
    }

    public Double getTotalRelativeIncome() {
        return totalRelativeIncome;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Returns the same image key for every fund, whatever its type or contents.
     */
    @Override
    public String getImageName() {
        return "fund";
    }

    public void setClientFunds(List<ClientFund> clientFunds) {
        this.clientFunds = clientFunds;
    }

    public void setAnalyticsURL(String analyticsURL) {
        this.analyticsURL = analyticsURL;
    }

    public void setPortfolioURL(String portfolioURL) {
        this.portfolioURL = portfolioURL;
    }

    public void setBuyNewURL(String buyNewURL) {
        this.buyNewURL = buyNewURL;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setHistoryURL(String historyURL) {
        this.historyURL = historyURL;
    }

    public void setPriceDateActual(Date priceDateActual) {
        this.priceDateActual = priceDateActual;
    }

    public void setTotalActualCost(Double totalActualCost) {
        this.totalActualCost = totalActualCost;
    }

    public void setTotalActualIncome(Double totalActualIncome) {
        this.totalActualIncome = totalActualIncome;
    }

    public void setTotalInvestSum(Double totalInvestSum) {
        this.totalInvestSum = totalInvestSum;
    }

    public void setTotalRelativeIncome(Double totalRelativeIncome) {
        this.totalRelativeIncome = totalRelativeIncome;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * 0 means no file descriptors are among the written contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes here is the parcel format. The Parcel constructor reads the fields back
     * in this same sequence, so adding, removing or reordering a write without mirroring it there
     * shifts every later read. Strings and writeValue Doubles carry null through unchanged; the
     * Date and the boolean need the explicit encodings below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.displayName);
        dest.writeValue(this.totalInvestSum);
        dest.writeValue(this.totalActualCost);
        // A Date is stored as its epoch milliseconds and null becomes -1. For example, a date at
        // 1000 ms writes 1000, while a missing date writes -1 and reads back as null.
        dest.writeLong(this.priceDateActual != null ? this.priceDateActual.getTime() : -1);
        dest.writeValue(this.totalActualIncome);
        dest.writeValue(this.totalRelativeIncome);
        dest.writeString(this.buyNewURL);
        dest.writeString(this.analyticsURL);
        dest.writeString(this.portfolioURL);
        dest.writeString(this.historyURL);
        // writeTypedList writes each ClientFund with that element's own writeToParcel, and records
        // a null list as a -1 length.
        dest.writeTypedList(this.clientFunds);
        // The boolean goes out as one byte: 1 for true, 0 for false.
        dest.writeByte(this.hidden ? (byte) 1 : (byte) 0);
    }

    /**
     * Fields are restored in the order writeToParcel used. Double.class's loader is enough for
     * readValue because Double is a platform class.
     */
    protected MutualFunds(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.displayName = in.readString();
        this.totalInvestSum = (Double) in.readValue(Double.class.getClassLoader());
        this.totalActualCost = (Double) in.readValue(Double.class.getClassLoader());
        long tmpPriceDateActual = in.readLong();
        // -1 is the null marker written by writeToParcel.
        this.priceDateActual = tmpPriceDateActual == -1 ? null : new Date(tmpPriceDateActual);
        this.totalActualIncome = (Double) in.readValue(Double.class.getClassLoader());
        this.totalRelativeIncome = (Double) in.readValue(Double.class.getClassLoader());
        this.buyNewURL = in.readString();
        this.analyticsURL = in.readString();
        this.portfolioURL = in.readString();
        this.historyURL = in.readString();
        // ClientFund.CREATOR rebuilds each element; a list written as null comes back as null, not
        // as an empty list.
        this.clientFunds = in.createTypedArrayList(ClientFund.CREATOR);
        // Any nonzero byte reads as true, matching the 1/0 written above.
        this.hidden = in.readByte() != 0;
    }

    /**
     * Two instances are equal only if their runtime classes match exactly, so a subclass instance
     * never equals a plain MutualFunds. Fields go through Objects.equals, which treats two nulls
     * as equal and compares clientFunds element by element.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        MutualFunds that = (MutualFunds) o;
        return hidden == that.hidden
            && Objects.equals(id, that.id)
            && Objects.equals(type, that.type)
            && Objects.equals(displayName, that.displayName)
            && Objects.equals(totalInvestSum, that.totalInvestSum)
            && Objects.equals(totalActualCost, that.totalActualCost)
            && Objects.equals(priceDateActual, that.priceDateActual)
            && Objects.equals(totalActualIncome, that.totalActualIncome)
            && Objects.equals(buyNewURL, that.buyNewURL)
            && Objects.equals(analyticsURL, that.analyticsURL)
            && Objects.equals(portfolioURL, that.portfolioURL)
            && Objects.equals(historyURL, that.historyURL)
            && Objects.equals(clientFunds, that.clientFunds);
    }

    /**
     * Built from the same thirteen fields that equals compares, so equal instances get equal hash
     * codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, type, displayName, totalInvestSum, totalActualCost,
                priceDateActual, totalActualIncome, buyNewURL, analyticsURL, portfolioURL,
                historyURL, clientFunds, hidden);
    }

}
