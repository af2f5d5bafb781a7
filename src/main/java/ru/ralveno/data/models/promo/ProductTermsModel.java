/*
 * Bundles the terms offered for one product: the product itself, whether a photo is required, and
 * the loan terms. It is built from a JSON object with "product", "photoRequired" and "loanTerms"
 * keys, and can be passed through an Android Parcel. The class is marked deprecated.
 */
package ru.ralveno.data.models.promo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

import ru.ralveno.data.models.abstractdbo.BaseModel;
import ru.ralveno.data.models.product.Product;
import ru.ralveno.utils.data.JsonUtils;
import ru.ralveno.utils.data.validator.JsonValidationException;

@Deprecated
public class ProductTermsModel extends BaseModel {

    public static final Parcelable.Creator<ProductTermsModel> CREATOR = new Parcelable.Creator<ProductTermsModel>() {
        @Override
        public ProductTermsModel createFromParcel(Parcel in) {
            return new ProductTermsModel(in);
        }

        @Override
        public ProductTermsModel[] newArray(int size) {
            return new ProductTermsModel[size];
        }
    };

    private Product product;
    private boolean photoRequired;
    private LoanTermsModel loanTerms;

    /**
     * photoRequired falls back to false when absent. The product and loan-terms objects are read
     * through JsonUtils.getJsonObject. The constructor declares JsonValidationException, which
     * callers must handle.
     */
    public ProductTermsModel(JsonObject json) throws JsonValidationException {
        this.product = new Product(JsonUtils.getJsonObject(json, "product"), true);
        this.photoRequired = JsonUtils.getBooleanOrDefault(json, "photoRequired", false);
        this.loanTerms = new LoanTermsModel(JsonUtils.getJsonObject(json, "loanTerms"));
    }

    public Product getProduct() {
        return product;
    }

    public boolean isPhotoRequired() {
        return photoRequired;
    }

    public LoanTermsModel getLoanTerms() {
        return loanTerms;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor: product as Serializable, then the
     * flag as one byte, then loan terms.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.product);
        // The flag is stored as one byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte(this.photoRequired ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.loanTerms, 0);
    }

    protected ProductTermsModel(Parcel in) {
        this.product = (Product) in.readSerializable();
        this.photoRequired = in.readByte() != 0;
        this.loanTerms = in.readParcelable(LoanTermsModel.class.getClassLoader());
    }
}
