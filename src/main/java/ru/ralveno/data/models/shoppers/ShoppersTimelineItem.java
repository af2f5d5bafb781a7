/*
 * Holds one timeline entry of operation data as a mutable value object. It can be built fluently,
 * passed between Android components through a Parcel, and compared by value. Items come either
 * from newBuilder(), whose collected values the private constructor copies in through the public
 * setters, or from CREATOR reading a Parcel written by writeToParcel. The Parcel constructor and
 * writeToParcel must visit the fields in the same order with the same encodings, because a Parcel
 * carries no field names. equals and hashCode both cover every field, so items with identical
 * contents are interchangeable as map keys or set members.
 */
package ru.ralveno.data.models.shoppers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import ru.ralveno.data.models.abstractdbo.MoneyModel;

/**
 * Nested MoneyModel, ShopperContract, ShopperStatus and ShoppersCardModel values are held by
 * reference, so if those types are mutable, changing them also changes this item.
 */
public class ShoppersTimelineItem implements Parcelable {

    /**
     * Collects field values before an item exists. Every field starts at the Java default (null
     * for references, false for the two flags), so a field never set leaves the built item with
     * that default. No field is required and build() performs no checks.
     */
    public static final class Builder {
        private String type;
        private String timestamp;
        private ShopperContract contract;
        private String operationType;
        private MoneyModel operationAmount;
        private MoneyModel amount;
        private String paymentDetails;
        private String paymentOperType;
        private String title;
        private String caption;
        private ShopperStatus status;
        private ShoppersCardModel card;
        private String paymentState;
        private String processingDate;
        private String operNum;
        private String transactionId;
        private String approvalCode;
        private String mcc;
        private String serviceId;
        private String operationClass;
        private boolean important;
        private String id;
        private boolean insured;

        /**
         * Private, so builders are obtained only through newBuilder().
         */
        private Builder() {
        }

        /**
         * Each builder method stores its argument, including null, and overwrites any earlier
         * value. It returns this so calls can be chained, e.g. newBuilder().type(t).id(i).build().
         */
        public Builder type(String val) {
            type = val;
            return this;
        }

        public Builder timestamp(String val) {
            timestamp = val;
            return this;
        }

        public Builder contract(ShopperContract val) {
            contract = val;
            return this;
        }

        public Builder operationType(String val) {
            operationType = val;
            return this;
        }

        public Builder operationAmount(MoneyModel val) {
            operationAmount = val;
            return this;
        }

        public Builder amount(MoneyModel val) {
            amount = val;
            return this;
        }

        public Builder paymentDetails(String val) {
            paymentDetails = val;
            return this;
        }

        public Builder paymentOperType(String val) {
            paymentOperType = val;
            return this;
        }

        public Builder title(String val) {
            title = val;
            return this;
        }

        public Builder caption(String val) {
            caption = val;
            return this;
        }

        public Builder status(ShopperStatus val) {
            status = val;
            return this;
        }

        public Builder card(ShoppersCardModel val) {
            card = val;
            return this;
        }

        public Builder paymentState(String val) {
            paymentState = val;
            return this;
        }

        public Builder processingDate(String val) {
            processingDate = val;
            return this;
        }

        public Builder operNum(String val) {
            operNum = val;
            return this;
        }

        public Builder transactionId(String val) {
            transactionId = val;
            return this;
        }

        public Builder approvalCode(String val) {
            approvalCode = val;
            return this;
        }

        public Builder mcc(String val) {
            mcc = val;
            return this;
        }

        public Builder serviceId(String val) {
            serviceId = val;
            return this;
        }

        public Builder operationClass(String val) {
            operationClass = val;
            return this;
        }

        /**
         * A flag left unset cannot be told apart from false; omitting important() or insured()
         * yields false.
         */
        public Builder important(boolean val) {
            important = val;
            return this;
        }

        public Builder id(String val) {
            id = val;
            return this;
        }

        public Builder insured(boolean val) {
            insured = val;
            return this;
        }

        /**
         * Creates a fresh item from the builder's current values. The builder is not cleared, so
         * calling build() twice yields two distinct but equal items. Later builder changes do not
         * affect items already built, though nested objects are shared by reference.
         */
        public ShoppersTimelineItem build() {
            return new ShoppersTimelineItem(this);
        }
    }

    /**
     * Entry point for fluent construction; each call returns an independent empty builder.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Mirrors the builder's fields one to one. Adding a field means updating the builder, the
     * builder constructor, both Parcel methods, equals and hashCode together.
     */
    private String type;
    private String timestamp;
    private ShopperContract contract;
    private String operationType;
    private MoneyModel operationAmount;
    private MoneyModel amount;
    private String paymentDetails;
    private String paymentOperType;
    private String title;
    private String caption;
    private ShopperStatus status;
    private ShoppersCardModel card;
    private String paymentState;
    private String processingDate;
    private String operNum;
    private String transactionId;
    private String approvalCode;
    private String mcc;
    private String serviceId;
    private String operationClass;
    private boolean important;
    private String id;
    private boolean insured;

    /**
     * Copies through the public setters rather than by direct assignment, so anything a setter
     * does also applies to built items.
     */
    private ShoppersTimelineItem(Builder builder) {
        setType(builder.type);
        setTimestamp(builder.timestamp);
        setContract(builder.contract);
        setOperationType(builder.operationType);
        setOperationAmount(builder.operationAmount);
        setAmount(builder.amount);
        setPaymentDetails(builder.paymentDetails);
        setPaymentOperType(builder.paymentOperType);
        setTitle(builder.title);
        setCaption(builder.caption);
        setStatus(builder.status);
        setCard(builder.card);
        setPaymentState(builder.paymentState);
        setProcessingDate(builder.processingDate);
        setOperNum(builder.operNum);
        setTransactionId(builder.transactionId);
        setApprovalCode(builder.approvalCode);
        setMcc(builder.mcc);
        setServiceId(builder.serviceId);
        setOperationClass(builder.operationClass);
        setImportant(builder.important);
        setId(builder.id);
        setInsured(builder.insured);
    }

    /**
     * Rebuilds an item from a Parcel positioned at data written by writeToParcel. Each read
     * consumes the next value, so this sequence must match the write sequence exactly, or later
     * fields receive misaligned values. Protected so that CREATOR and subclasses can use it.
     */
    protected ShoppersTimelineItem(Parcel in) {
        type = in.readString();
        timestamp = in.readString();
        // Nested objects are read with their own class's loader so that the framework can locate
        // that class when unparcelling.
        contract = in.readParcelable(ShopperContract.class.getClassLoader());
        operationType = in.readString();
        operationAmount = in.readParcelable(MoneyModel.class.getClassLoader());
        amount = in.readParcelable(MoneyModel.class.getClassLoader());
        paymentDetails = in.readString();
        paymentOperType = in.readString();
        title = in.readString();
        caption = in.readString();
        status = in.readParcelable(ShopperStatus.class.getClassLoader());
        card = in.readParcelable(ShoppersCardModel.class.getClassLoader());
        paymentState = in.readString();
        processingDate = in.readString();
        operNum = in.readString();
        transactionId = in.readString();
        approvalCode = in.readString();
        mcc = in.readString();
        serviceId = in.readString();
        operationClass = in.readString();
        // Booleans travel as one byte; any nonzero byte reads as true, matching the 1 or 0 that
        // writeToParcel emits.
        important = (in.readByte() != 0);
        id = in.readString();
        insured = (in.readByte() != 0);
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened form holds no special contents such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in the exact order the Parcel constructor reads them; writeString accepts
        // null strings. The flags are passed unchanged to nested parcelables.
        dest.writeString(type);
        dest.writeString(timestamp);
        dest.writeParcelable(contract, flags);
        dest.writeString(operationType);
        dest.writeParcelable(operationAmount, flags);
        dest.writeParcelable(amount, flags);
        dest.writeString(paymentDetails);
        dest.writeString(paymentOperType);
        dest.writeString(title);
        dest.writeString(caption);
        dest.writeParcelable(status, flags);
        dest.writeParcelable(card, flags);
        dest.writeString(paymentState);
        dest.writeString(processingDate);
        dest.writeString(operNum);
        dest.writeString(transactionId);
        dest.writeString(approvalCode);
        dest.writeString(mcc);
        dest.writeString(serviceId);
        dest.writeString(operationClass);
        // Encodes the flag as 1 for true and 0 for false. For example, important=true writes byte
        // 1, which the reader turns back into true via != 0.
        dest.writeByte((byte) (important ? 1 : 0));
        dest.writeString(id);
        dest.writeByte((byte) (insured ? 1 : 0));
    }

    /**
     * Required by the Parcelable contract; the framework calls createFromParcel to rebuild an item
     * on the receiving side.
     */
    public static final Creator<ShoppersTimelineItem> CREATOR = new Creator<ShoppersTimelineItem>() {
        @Override
        public ShoppersTimelineItem createFromParcel(Parcel in) {
            return new ShoppersTimelineItem(in);
        }

        @Override
        public ShoppersTimelineItem[] newArray(int size) {
            // Used when unparcelling arrays; the slots start as null.
            return new ShoppersTimelineItem[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // Identity shortcut. Otherwise, instanceof also rejects null, so equals(null) falls
        // through to false.
        if (this == o) return true;
        if (o instanceof ShoppersTimelineItem) {
            ShoppersTimelineItem that = (ShoppersTimelineItem) o;
            // The primitive flags are compared first as the cheapest checks. Each reference field
            // uses Objects.equals, so two nulls count as equal, and null versus non-null as
            // different. Nested types are compared through their own equals.
            return important == that.important &&
                    insured == that.insured &&
                    Objects.equals(type, that.type) &&
                    Objects.equals(timestamp, that.timestamp) &&
                    Objects.equals(contract, that.contract) &&
                    Objects.equals(operationType, that.operationType) &&
                    Objects.equals(operationAmount, that.operationAmount) &&
                    Objects.equals(amount, that.amount) &&
                    Objects.equals(paymentDetails, that.paymentDetails) &&
                    Objects.equals(paymentOperType, that.paymentOperType) &&
                    Objects.equals(title, that.title) &&
                    Objects.equals(caption, that.caption) &&
                    Objects.equals(status, that.status) &&
                    Objects.equals(card, that.card) &&
                    Objects.equals(paymentState, that.paymentState) &&
                    Objects.equals(processingDate, that.processingDate) &&
                    Objects.equals(operNum, that.operNum) &&
                    Objects.equals(transactionId, that.transactionId) &&
                    Objects.equals(approvalCode, that.approvalCode) &&
                    Objects.equals(mcc, that.mcc) &&
                    Objects.equals(serviceId, that.serviceId) &&
                    Objects.equals(operationClass, that.operationClass) &&
                    Objects.equals(id, that.id);
        }
        return false;
    }

    /**
     * Returns the stored reference rather than a copy, as do the other getters for nested objects.
     */
    public MoneyModel getAmount() {
        return amount;
    }

    public String getApprovalCode() {
        return approvalCode;
    }

    public String getCaption() {
        return caption;
    }

    public ShoppersCardModel getCard() {
        return card;
    }

    public ShopperContract getContract() {
        return contract;
    }

    public String getId() {
        return id;
    }

    public String getMcc() {
        return mcc;
    }

    public String getOperNum() {
        return operNum;
    }

    public MoneyModel getOperationAmount() {
        return operationAmount;
    }

    public String getOperationClass() {
        return operationClass;
    }

    public String getOperationType() {
        return operationType;
    }

    public String getPaymentDetails() {
        return paymentDetails;
    }

    public String getPaymentOperType() {
        return paymentOperType;
    }

    public String getPaymentState() {
        return paymentState;
    }

    public String getProcessingDate() {
        return processingDate;
    }

    public String getServiceId() {
        return serviceId;
    }

    public ShopperStatus getStatus() {
        return status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal items have equal hashes;
        // Objects.hash boxes the booleans. Because every field has a public setter, changing an
        // item while it sits in a hash-based collection changes its hash, and the collection can
        // no longer find it.
        return Objects.hash(type,
                timestamp,
                contract,
                operationType,
                operationAmount,
                amount,
                paymentDetails,
                paymentOperType,
                title,
                caption,
                status,
                card,
                paymentState,
                processingDate,
                operNum,
                transactionId,
                approvalCode,
                mcc,
                serviceId,
                operationClass,
                important,
                id,
                insured);
    }

    /**
     * Both flags are false unless set through the builder, a setter, or a Parcel carrying a
     * nonzero byte.
     */
    public boolean isImportant() {
        return important;
    }

    public boolean isInsured() {
        return insured;
    }

    /**
     * Setters replace the field without validation and accept null; the builder constructor also
     * relies on them.
     */
    public void setAmount(MoneyModel amount) {
        this.amount = amount;
    }

    public void setApprovalCode(String approvalCode) {
        this.approvalCode = approvalCode;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setCard(ShoppersCardModel card) {
        this.card = card;
    }

    public void setContract(ShopperContract contract) {
        this.contract = contract;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImportant(boolean important) {
        this.important = important;
    }

    public void setInsured(boolean insured) {
        this.insured = insured;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setOperNum(String operNum) {
        this.operNum = operNum;
    }

    public void setOperationAmount(MoneyModel operationAmount) {
        this.operationAmount = operationAmount;
    }

    public void setOperationClass(String operationClass) {
        this.operationClass = operationClass;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public void setPaymentDetails(String paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    public void setPaymentOperType(String paymentOperType) {
        this.paymentOperType = paymentOperType;
    }

    public void setPaymentState(String paymentState) {
        this.paymentState = paymentState;
    }

    public void setProcessingDate(String processingDate) {
        this.processingDate = processingDate;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setStatus(ShopperStatus status) {
        this.status = status;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * Like every other setter, a change here takes effect in equals and hashCode immediately.
     */
    public void setType(String type) {
        this.type = type;
    }
}
