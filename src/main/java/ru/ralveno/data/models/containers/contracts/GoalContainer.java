/*
 * A deposit container for goal contracts: it reports the GOAL container type, treats the goal as
 * always replenishable, and exposes the goal sum and date by casting the held model to
 * GoalContractModel. It adds no state of its own, so parceling is left entirely to
 * DepositContainer.
 */
package ru.ralveno.data.models.containers.contracts;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.ralveno.data.models.containers.ContainerType;
import ru.ralveno.data.models.tariffActive.EnergyModel;

public class GoalContainer extends DepositContainer {

    public GoalContainer(@NonNull final GoalContractModel model, @Nullable final EnergyModel energyModel) {
        super(model, energyModel);
    }

    @Override
    public boolean isReplenished() {
        // Neither the state nor topUpAvailable is checked, unlike the deposit rule.
        return true;
    }

    public double getGoalSum() {
        // The constructor takes only a GoalContractModel, but this cast throws ClassCastException
        // if replaceModel later stores a plain deposit model.
        return ((GoalContractModel) getModel()).getGoalSum();
    }

    public String getGoalDate() {
        return ((GoalContractModel) getModel()).getGoalDate();
    }

    @Override
    public ContainerType getModelType() {
        return ContainerType.GOAL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
    }

    public GoalContainer(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<GoalContainer> CREATOR = new Parcelable.Creator<GoalContainer>() {
        @Override
        public GoalContainer createFromParcel(final Parcel source) {
            return new GoalContainer(source);
        }

        @Override
        public GoalContainer[] newArray(final int size) {
            return new GoalContainer[size];
        }
    };
}
