/*
 * Mutable holder for the fields of a birth certificate edit form: names, phone, certificate
 * series, number and issuer, citizenship, addresses, two dates, and relation and gender choices.
 * All fields start null and are filled through setters that return this, so calls can be chained.
 * As a Parcelable it writes the fields in a fixed order that differs from the declaration order,
 * and the protected Parcel constructor reads them back in that same order.
 */
package ru.ralveno.data.models.postbankdbo.model.kidsbank.certificate;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.ralveno.data.models.postbankdbo.model.common.AvailableValueModel;

public class BirthCertEditData implements Parcelable {

    private String mPhoneNumber;
    private String mFirstName;
    private String mLastName;
    private String mPatronymic;

    private String mBirthCertSeries;
    private String mBirthCertNumber;
    private String mIssuer;

    private String mCitizenship;
    private String mRegistrationAddress;
    private String mPlaceOfBirth;

    /**
     * Boxed Long rather than long so an unset date stays null instead of becoming 0; writeValue
     * and readValue carry that null through a Parcel.
     */
    private Long mBirthDate;
    private Long mIssueDate;

    /**
     * Relation and gender are stored as AvailableValueModel objects and travel as nested
     * Parcelables.
     */
    private AvailableValueModel mRelation;
    private AvailableValueModel mGender;

    /**
     * Leaves every field null; callers fill the form with the chained setters.
     */
    public BirthCertEditData() {
    }

    @Nullable
    public String getBirthCertNumber() {
        return mBirthCertNumber;
    }

    @Nullable
    public String getBirthCertSeries() {
        return mBirthCertSeries;
    }

    @Nullable
    public Long getBirthDate() {
        return mBirthDate;
    }

    @Nullable
    public String getCitizenship() {
        return mCitizenship;
    }

    @Nullable
    public String getFirstName() {
        return mFirstName;
    }

    public AvailableValueModel getGender() {
        return mGender;
    }

    @Nullable
    public Long getIssueDate() {
        return mIssueDate;
    }

    @Nullable
    public String getIssuer() {
        return mIssuer;
    }

    @Nullable
    public String getLastName() {
        return mLastName;
    }

    @Nullable
    public String getPatronymic() {
        return mPatronymic;
    }

    @Nullable
    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    @Nullable
    public String getPlaceOfBirth() {
        return mPlaceOfBirth;
    }

    @Nullable
    public String getRegistrationAddress() {
        return mRegistrationAddress;
    }

    /**
     * Returns null until setRelation has been called, since the default constructor leaves it
     * unset.
     */
    public AvailableValueModel getRelation() {
        return mRelation;
    }

    /**
     * Every setter stores its argument unchanged, including null, and returns this, for example
     * new BirthCertEditData().setFirstName(a).setLastName(b).
     */
    @NonNull
    public BirthCertEditData setBirthCertNumber(String birthCertNumber) {
        mBirthCertNumber = birthCertNumber;
        return this;
    }

    @NonNull
    public BirthCertEditData setBirthCertSeries(String birthCertSeries) {
        mBirthCertSeries = birthCertSeries;
        return this;
    }

    @NonNull
    public BirthCertEditData setBirthDate(@Nullable Long birthDate) {
        mBirthDate = birthDate;
        return this;
    }

    @NonNull
    public BirthCertEditData setCitizenship(String citizenship) {
        mCitizenship = citizenship;
        return this;
    }

    @NonNull
    public BirthCertEditData setFirstName(String firstName) {
        mFirstName = firstName;
        return this;
    }

    @NonNull
    public BirthCertEditData setGender(@Nullable AvailableValueModel gender) {
        mGender = gender;
        return this;
    }

    @NonNull
    public BirthCertEditData setIssueDate(@Nullable Long issueDate) {
        mIssueDate = issueDate;
        return this;
    }

    @NonNull
    public BirthCertEditData setIssuer(String issuer) {
        mIssuer = issuer;
        return this;
    }

    @NonNull
    public BirthCertEditData setLastName(String lastName) {
        mLastName = lastName;
        return this;
    }

    @NonNull
    public BirthCertEditData setPatronymic(String patronymic) {
        mPatronymic = patronymic;
        return this;
    }

    @NonNull
    public BirthCertEditData setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
        return this;
    }

    @NonNull
    public BirthCertEditData setPlaceOfBirth(String placeOfBirth) {
        mPlaceOfBirth = placeOfBirth;
        return this;
    }

    @NonNull
    public BirthCertEditData setRegistrationAddress(String registrationAddress) {
        mRegistrationAddress = registrationAddress;
        return this;
    }

    @NonNull
    public BirthCertEditData setRelation(@Nullable AvailableValueModel relation) {
        mRelation = relation;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes relation, gender and the two dates before place of birth, address and citizenship,
     * which is not declaration order; the Parcel constructor must follow exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mPhoneNumber);
        dest.writeString(this.mFirstName);
        dest.writeString(this.mLastName);
        dest.writeString(this.mPatronymic);
        dest.writeString(this.mBirthCertSeries);
        dest.writeString(this.mBirthCertNumber);
        dest.writeString(this.mIssuer);
        // writeParcelable records a null marker for a missing value, so an unset relation or
        // gender is read back as null.
        dest.writeParcelable(this.mRelation, flags);
        dest.writeParcelable(this.mGender, flags);
        // writeValue tags each value with its type, which lets a null Long round-trip as null
        // where writeLong would need a primitive.
        dest.writeValue(this.mBirthDate);
        dest.writeValue(this.mIssueDate);
        dest.writeString(this.mPlaceOfBirth);
        dest.writeString(this.mRegistrationAddress);
        dest.writeString(this.mCitizenship);
    }

    /**
     * Each read consumes the next value written by writeToParcel, so adding a field means adding
     * it at the same position on both sides.
     */
    protected BirthCertEditData(Parcel in) {
        this.mPhoneNumber = in.readString();
        this.mFirstName = in.readString();
        this.mLastName = in.readString();
        this.mPatronymic = in.readString();
        this.mBirthCertSeries = in.readString();
        this.mBirthCertNumber = in.readString();
        this.mIssuer = in.readString();
        this.mRelation = in.readParcelable(AvailableValueModel.class.getClassLoader());
        this.mGender = in.readParcelable(AvailableValueModel.class.getClassLoader());
        // readValue returns Object, so the cast to Long relies on writeToParcel having written a
        // Long or null at this position.
        this.mBirthDate = (Long) in.readValue(Long.class.getClassLoader());
        this.mIssueDate = (Long) in.readValue(Long.class.getClassLoader());
        this.mPlaceOfBirth = in.readString();
        this.mRegistrationAddress = in.readString();
        this.mCitizenship = in.readString();
    }

    public static final Parcelable.Creator<BirthCertEditData> CREATOR = new Parcelable.Creator<BirthCertEditData>() {
        @Override
        public BirthCertEditData createFromParcel(Parcel source) {
            return new BirthCertEditData(source);
        }

        @Override
        public BirthCertEditData[] newArray(int size) {
            return new BirthCertEditData[size];
        }
    };
}
