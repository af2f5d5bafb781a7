/*
 * Extends the deposit model with goal fields, namely id, month count, target sum and target date,
 * read from JSON after all deposit fields. acceptContractType admits only GOAL contracts. The goal
 * fields take part in equals and hashCode and go into the parcel after the deposit part, in the
 * order id, sum, month count, date, which the Parcel constructor repeats.
 */
package ru.ralveno.data.models.containers.contracts;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

import java.util.Objects;

import ru.ralveno.utils.data.JsonUtils;
import ru.ralveno.utils.data.validator.JsonValidationException;

public class GoalContractModel extends DepositContractModel {

    private static final String GOAL_ID = "goalId";
    private static final String MONTH_COUNT = "monthCount";
    private static final String GOAL_SUM = "goalSum";
    private static final String GOAL_DATE = "goalDate";

    private int goalId;
    private int monthCount;
    /**
     * A target amount held as a plain double, with no currency.
     */
    private double goalSum;
    private String goalDate;

    public int getGoalId() {
        return goalId;
    }

    public int getMonthCount() {
        return monthCount;
    }

    public double getGoalSum() {
        return goalSum;
    }

    public String getGoalDate() {
        return goalDate;
    }

    public GoalContractModel(final JsonObject contractObject, final boolean useLocalization) throws JsonValidationException {
        super(contractObject, useLocalization);
    }

    @Override
    protected boolean acceptContractType(final ContractType typeCode) {
        // Only the GOAL type code is accepted.
        return typeCode == ContractType.GOAL;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        final GoalContractModel model = (GoalContractModel) o;
        return goalId == model.goalId &&
                Double.compare(model.goalSum, goalSum) == 0 &&
                monthCount == model.monthCount &&
                Objects.equals(goalDate, model.goalDate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                super.hashCode(),
                goalId,
                goalSum,
                monthCount,
                goalDate
        );
    }

    @Override
    protected void parseBasePart(final JsonObject object) throws JsonValidationException {
        super.parseBasePart(object);
        // Missing keys fall back to the given defaults: 0, 0.0 and an empty string.
        goalId = JsonUtils.getIntOrDefault(object, GOAL_ID, 0);
        monthCount = JsonUtils.getIntOrDefault(object, MONTH_COUNT, 0);
        goalSum = JsonUtils.getDoubleOrDefault(object, GOAL_SUM, 0.0);
        goalDate = JsonUtils.getStringOrDefault(object, GOAL_DATE, "");
    }

    @Override
    protected void parseExtendedPart(final JsonObject object) throws JsonValidationException {
        super.parseExtendedPart(object);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The sum is written before the month count, which differs from the field declaration
        // order; the Parcel constructor reads in this same order.
        dest.writeInt(this.goalId);
        dest.writeDouble(this.goalSum);
        dest.writeInt(this.monthCount);
        dest.writeString(this.goalDate);
    }

    protected GoalContractModel(Parcel in) {
        super(in);
        this.goalId = in.readInt();
        this.goalSum = in.readDouble();
        this.monthCount = in.readInt();
        this.goalDate = in.readString();
    }

    public static final Parcelable.Creator<GoalContractModel> CREATOR = new Parcelable.Creator<GoalContractModel>() {
        @Override
        public GoalContractModel createFromParcel(final Parcel source) {
            return new GoalContractModel(source);
        }

        @Override
        public GoalContractModel[] newArray(final int size) {
            return new GoalContractModel[size];
        }
    };
}
