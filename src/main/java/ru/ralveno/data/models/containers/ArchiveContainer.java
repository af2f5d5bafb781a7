/*
 * Wraps an ArchiveModel as a parcelable ARCHIVE container and exposes the model's count. It
 * extends the generic model container with a second field, archiveModel, which takes part in
 * equality, hashing and parceling. Parcel data is written as the base container's fields and then
 * archiveModel. The Parcel constructor reads them back in that same order, so the two methods must
 * change together.
 */
package ru.ralveno.data.models.containers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import ru.ralveno.data.models.ArchiveModel;

public class ArchiveContainer extends BaseModelContainer<ArchiveModel> {

    private ArchiveModel archiveModel;

    public ArchiveContainer(ArchiveModel model) {
        super(model);
    }

    @Override
    public ContainerType getModelType() {
        return ContainerType.ARCHIVE;
    }

    public int getCount() {
        return getModel().getCount();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof lets subclasses through here, but super.equals compares getClass(), so only
        // objects of exactly the same runtime class can be equal.
        if (!(o instanceof ArchiveContainer)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ArchiveContainer that = (ArchiveContainer) o;
        return Objects.equals(archiveModel, that.archiveModel);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), archiveModel);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.archiveModel, flags);
    }

    protected ArchiveContainer(Parcel in) {
        super(in);
        this.archiveModel = in.readParcelable(ArchiveModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ArchiveContainer> CREATOR = new Parcelable.Creator<ArchiveContainer>() {
        @Override
        public ArchiveContainer createFromParcel(Parcel source) {
            return new ArchiveContainer(source);
        }

        @Override
        public ArchiveContainer[] newArray(int size) {
            return new ArchiveContainer[size];
        }
    };
}
