/*
 * Holds one scheduled payment as an immutable value that comes from the nested Builder, from a
 * Parcel, or from Gson, whose scheduleId key maps to the id. The Builder collects the fields and
 * passes itself to the private constructor, which copies them across and routes the template id
 * through setTemplateId so that an empty one is dropped. writeToParcel and the Parcel constructor
 * must keep the same field order. equals and hashCode cover the same eleven fields, so equal
 * instances always hash alike. PayTool and ScheduleType list the string values that the matching
 * annotated fields are expected to hold.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.regular_payments;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

import ru.ralveno.data.models.postbankdbo.model.payments.Payment;

public class RegularPayment implements Payment {

    /**
     * Rebuilds instances for the Android Parcelable mechanism by delegating to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<RegularPayment> CREATOR = new Parcelable.Creator<RegularPayment>() {
        @Override
        public RegularPayment createFromParcel(Parcel in) {
            return new RegularPayment(in);
        }

        @Override
        public RegularPayment[] newArray(int size) {
            return new RegularPayment[size];
        }
    };

    /**
     * The Builder has no setter for this field. It is filled from the scheduleId JSON key or from
     * a Parcel, and stays null for an instance made by the Builder.
     */
    @SerializedName("scheduleId")
    @Nullable
    private String mId;

    /**
     * Not final because setTemplateId can replace it after construction, but it only ever changes
     * to a non-empty value.
     */
    private String templateId;
    @Nullable private final String name;
    private final double amount;
    private final String nextFireDate;
    private final boolean remindForADay;

    @ScheduleType
    private final String scheduleType;

    @PayTool
    private final String payTool;

    private final String paySubTool;
    private final ScheduleDefinition scheduleDefinition;
    private final boolean active;

    /**
     * Leaves mId untouched. templateId goes through setTemplateId, so a null or empty builder
     * value leaves the field null.
     */
    private RegularPayment(Builder builder) {
        setTemplateId(builder.templateId);
        name = builder.name;
        amount = builder.amount;
        nextFireDate = builder.nextFireDate;
        remindForADay = builder.remindForADay;
        scheduleType = builder.scheduleType;
        payTool = builder.payTool;
        paySubTool = builder.paySubTool;
        scheduleDefinition = builder.scheduleDefinition;
        active = builder.active;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a mismatch would shift
     * every later value. Booleans come back from single bytes, where any non-zero byte means true.
     */
    protected RegularPayment(Parcel in) {
        mId = in.readString();
        templateId = in.readString();
        name = in.readString();
        amount = in.readDouble();
        nextFireDate = in.readString();
        remindForADay = in.readByte() != 0;
        scheduleType = in.readString();
        payTool = in.readString();
        paySubTool = in.readString();
        scheduleDefinition = in.readParcelable(ScheduleDefinition.class.getClassLoader());
        active = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(templateId);
        dest.writeString(name);
        dest.writeDouble(amount);
        dest.writeString(nextFireDate);
        // Stored as byte 1 or 0, which matches the != 0 check on read.
        dest.writeByte((byte) (remindForADay ? 1 : 0));
        dest.writeString(scheduleType);
        dest.writeString(payTool);
        dest.writeString(paySubTool);
        // Written as a nested Parcelable and read back with ScheduleDefinition's own class loader.
        dest.writeParcelable(scheduleDefinition, flags);
        dest.writeByte((byte) (active ? 1 : 0));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RegularPayment) {
            RegularPayment that = (RegularPayment) o;
            // Double.compare treats two NaN amounts as equal and treats 0.0 and -0.0 as different.
            // This matches how the boxed Double in hashCode behaves, so equals and hashCode stay
            // consistent.
            return Double.compare(that.amount, amount) == 0
                && remindForADay == that.remindForADay
                && active == that.active
                && Objects.equals(mId, that.mId)
                && Objects.equals(templateId, that.templateId)
                && Objects.equals(name, that.name)
                && Objects.equals(nextFireDate, that.nextFireDate)
                && Objects.equals(scheduleType, that.scheduleType)
                && Objects.equals(payTool, that.payTool)
                && Objects.equals(paySubTool, that.paySubTool)
                && Objects.equals(scheduleDefinition, that.scheduleDefinition);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(mId, templateId, name, amount, nextFireDate,
            remindForADay, scheduleType, payTool, paySubTool, scheduleDefinition, active);
    }

    /**
     * Ignores null and empty strings, so such a call keeps the current value. For example,
     * setTemplateId("") after setTemplateId("42") leaves "42".
     */
    public void setTemplateId(String templateId) {
        if (!TextUtils.isEmpty(templateId))
            this.templateId = templateId;
    }

    @Nullable
    public String getId() {
        return mId;
    }

    @Override
    public String getTemplateId() {
        return templateId;
    }

    public @Nullable String getName() {
        return name;
    }

    public double getAmount() {
        return amount;
    }

    public String getNextFireDate() {
        return nextFireDate;
    }

    public boolean isRemindForADay() {
        return remindForADay;
    }

    public String getScheduleType() {
        return scheduleType;
    }

    public String getPayTool() {
        return payTool;
    }

    public String getPaySubTool() {
        return paySubTool;
    }

    public ScheduleDefinition getScheduleDefinition() {
        return scheduleDefinition;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    /**
     * SOURCE retention drops the annotation at compile time. The constants are the string values
     * that payTool is expected to carry.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PayTool {
        String AlienBankCard = "AlienBankCard";
        String Cash = "Cash";
        String Cashless = "Cashless";
        String DigitalMany = "DigitalMany";
        String OwnBankCard ="OwnBankCard";
        String Unknown = "Unknown";
    }

    /**
     * Same pattern as PayTool, listing the values scheduleType is expected to carry.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScheduleType {
        String DAYS = "DAYS";
        String MONTHLY = "MONTHLY";
        String WEEKLY = "WEEKLY";
    }

    /**
     * Mutable collector for the private constructor. Fields that are never set keep the Java
     * defaults of zero, false or null, and each build call gives a new instance.
     */
    public static final class Builder{
        private String templateId;
        private String name;
        private double amount;
        private String nextFireDate;
        private boolean remindForADay;
        private String scheduleType;
        private String payTool;
        private String paySubTool;
        private ScheduleDefinition scheduleDefinition;
        private boolean active;

        public Builder active(boolean val) {
            active = val;
            return this;
        }

        /**
         * Takes a long and divides it by 100, so amount(12345) stores 123.45 and amount(-50)
         * stores -0.5.
         */
        public Builder amount(long val) {
            amount = (double) val / 100.0;
            return this;
        }

        public RegularPayment build() {
            return new RegularPayment(this);
        }

        public Builder name(String val) {
            name = val;
            return this;
        }

        /**
         * Accepts null, and getNextFireDate then returns null.
         */
        public Builder nextFireDate(@Nullable String val) {
            nextFireDate = val;
            return this;
        }

        public Builder paySubTool(String val) {
            paySubTool = val;
            return this;
        }

        public Builder payTool(String val) {
            payTool = val;
            return this;
        }

        public Builder remindForADay(boolean val) {
            remindForADay = val;
            return this;
        }

        public Builder scheduleDefinition(ScheduleDefinition val) {
            scheduleDefinition = val;
            return this;
        }

        public Builder scheduleType(String val) {
            scheduleType = val;
            return this;
        }

        /**
         * A null or empty value here is ignored by setTemplateId at build time.
         */
        public Builder templateId(String val) {
            templateId = val;
            return this;
        }
    }
}
