/*
 * Holds one BaseModel for a container and bases equality, hashing and parceling on it. Equality
 * requires the same runtime class and equal models, so containers of different subclasses never
 * match. Subclasses call super first in writeToParcel and in their Parcel constructor, then handle
 * their own fields, which keeps the write and read order aligned.
 */
package ru.ralveno.data.models.containers;

import android.os.Parcel;

import androidx.annotation.NonNull;

import java.util.Objects;

import ru.ralveno.data.models.abstractdbo.BaseModel;
import ru.ralveno.utils.data.ParcelUtils;

public abstract class BaseModelContainer<MODEL extends BaseModel> extends BaseContainer {

    protected MODEL model;

    public BaseModelContainer(MODEL model) {
        super();
        this.model = model;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BaseModelContainer<?> that = (BaseModelContainer<?>) o;
        return Objects.equals(model, that.model);
    }

    @NonNull
    public MODEL getModel() {
        return model;
    }

    @Override
    public int hashCode() {
        return Objects.hash(model);
    }

    protected void setModel(MODEL model) {
        this.model = model;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The model's class is written first so that its class loader can be used on read
        if (ParcelUtils.writeNotNullFlag(dest, model)) {
            dest.writeSerializable(model.getClass());
            dest.writeParcelable(this.model, 0);
        }
    }

    @SuppressWarnings("unchecked")
    protected BaseModelContainer(Parcel in) {
        super(in);
        if (ParcelUtils.readBoolean(in)) {
            // The class is read as an argument before readParcelable runs, which matches the write
            // order. If the flag read back is false, model stays null.
            this.model = (MODEL) in.readParcelable(((Class<?>) in.readSerializable()).getClassLoader());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
