/*
 * Holds one loan alternative built from either an application product model or an application
 * offer model, together with its container and product. Each limit getter (term, amount, priority)
 * reads from the product model when it is present, otherwise from the offer model, and returns 0
 * when both are null. The Parcelable code writes container, product model, offer model and product
 * in a fixed order, and the Parcel constructor reads them back in that same order. Calculator data
 * is attached afterwards through setCalcData and stays outside the Parcel.
 */
package ru.ralveno.data.models.loans;

import android.os.Parcel;
import android.os.Parcelable;

import ru.ralveno.data.models.containers.LoanApplicationContainer;
import ru.ralveno.data.models.loan.dbo.loan.order.ApplicationOfferModel;
import ru.ralveno.data.models.loan.dbo.loan.order.ApplicationProductModel;
import ru.ralveno.data.models.product.LoanCalculatorResponseModel;
import ru.ralveno.data.models.product.Product;

public class Alternative implements Parcelable {

    private final LoanApplicationContainer container;
    /**
     * Each public constructor sets only one of applicationProduct and applicationOffer and leaves
     * the other null, and the getters below use that null check to choose their source.
     */
    private ApplicationProductModel applicationProduct;
    private ApplicationOfferModel applicationOffer;
    private Product product;
    /**
     * Held only in memory. writeToParcel does not write it, so an instance recreated from a Parcel
     * returns null from getCalcData until setCalcData is called again.
     */
    private LoanCalculatorResponseModel loanCalculatorResponse;

    /**
     * Builds a product-based alternative; applicationOffer stays null, so every limit getter reads
     * from applicationProduct.
     */
    public Alternative(LoanApplicationContainer container, ApplicationProductModel applicationProduct, Product product) {
        this.container = container;
        this.applicationProduct = applicationProduct;
        this.product = product;
    }

    /**
     * Builds an offer-based alternative; applicationProduct stays null, so getMaxPayment returns 0
     * and the other limit getters read from the offer.
     */
    public Alternative(LoanApplicationContainer container, ApplicationOfferModel offer, Product product) {
        this.container = container;
        this.applicationOffer = offer;
        this.product = product;
    }

    public ApplicationOfferModel getApplicationOffer() {
        return applicationOffer;
    }

    public ApplicationProductModel getApplicationProduct() {
        return applicationProduct;
    }

    public LoanCalculatorResponseModel getCalcData() {
        return loanCalculatorResponse;
    }

    public LoanApplicationContainer getContainer() {
        return container;
    }

    /**
     * The offer model has no separate credit term, so for an offer-based alternative this returns
     * the offer's max term, the same value getMaxTerm returns.
     */
    public int getCreditTerm() {
        if (applicationProduct != null) {
            return applicationProduct.getCreditTerm();
        } else if (applicationOffer != null) {
            return applicationOffer.getMaxTerm();
        } else {
            return 0;
        }
    }

    /**
     * For a product model the upper bound comes from getMinInMaxLimitOrMaxCreditSum rather than a
     * plain max sum; for an offer it is the offer's max limit.
     */
    public long getMaxAmount() {
        if (applicationProduct != null) {
            return applicationProduct.getMinInMaxLimitOrMaxCreditSum();
        } else if (applicationOffer != null) {
            return applicationOffer.getMaxLimit();
        } else {
            return 0;
        }
    }

    /**
     * Only the product model supplies a maximum payment, so an offer-based alternative or one with
     * neither model returns 0.
     */
    public long getMaxPayment() {
        if (applicationProduct != null) {
            return applicationProduct.getMaxPayment();
        } else {
            return 0;
        }
    }

    public int getMaxTerm() {
        if (applicationProduct != null) {
            return applicationProduct.getMaxCreditTerm();
        } else if (applicationOffer != null) {
            return applicationOffer.getMaxTerm();
        } else {
            return 0;
        }
    }

    public long getMinAmount() {
        if (applicationProduct != null) {
            return applicationProduct.getMinCreditSum();
        } else if (applicationOffer != null) {
            return applicationOffer.getMinLimit();
        } else {
            return 0;
        }
    }

    public int getMinTerm() {
        if (applicationProduct != null) {
            return applicationProduct.getMinCreditTerm();
        } else if (applicationOffer != null) {
            return applicationOffer.getMinTerm();
        } else {
            return 0;
        }
    }

    /**
     * Priority comes from whichever model is present, product first; with neither model it is 0.
     */
    public int getPriority() {
        if (applicationProduct != null) {
            return applicationProduct.getPriority();
        } else if (applicationOffer != null) {
            return applicationOffer.getPriority();
        } else {
            return 0;
        }
    }

    public Product getProduct() {
        return product;
    }

    /**
     * Returns this so a call can be chained onto construction, for example new Alternative(c,
     * offer, p).setCalcData(data).
     */
    public Alternative setCalcData(LoanCalculatorResponseModel calcData) {
        this.loanCalculatorResponse = calcData;
        return this;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor; reordering one side
        // without the other makes fields read each other's bytes.
        dest.writeParcelable(this.container, flags);
        dest.writeParcelable(this.applicationProduct, flags);
        dest.writeParcelable(this.applicationOffer, flags);
        // Product is written with Java serialization rather than as a Parcelable, and the
        // constructor reads it back with readSerializable and a cast.
        dest.writeSerializable(this.product);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; a null model written by writeParcelable
     * comes back as null, so the product-or-offer choice in the getters survives the round trip.
     */
    protected Alternative(Parcel in) {
        this.container = in.readParcelable(LoanApplicationContainer.class.getClassLoader());
        this.applicationProduct = in.readParcelable(ApplicationProductModel.class.getClassLoader());
        this.applicationOffer = in.readParcelable(ApplicationOfferModel.class.getClassLoader());
        this.product = (Product) in.readSerializable();
    }

    public static final Creator<Alternative> CREATOR = new Creator<Alternative>() {
        @Override
        public Alternative createFromParcel(Parcel source) {
            return new Alternative(source);
        }

        @Override
        public Alternative[] newArray(int size) {
            return new Alternative[size];
        }
    };
}
