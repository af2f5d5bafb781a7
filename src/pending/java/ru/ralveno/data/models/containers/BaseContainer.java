/*
 * Root of the container hierarchy: each container names its ContainerType, and the base writes and
 * reads nothing to a Parcel.
 */
package ru.ralveno.data.models.containers;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseContainer implements Parcelable {

    public abstract ContainerType getModelType();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected BaseContainer(Parcel in) {
    }

    public BaseContainer() {
    }
}
