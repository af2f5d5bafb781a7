/*
 * A LinearLayout whose children never have their view state saved or restored, while the layout's
 * own state still round-trips. onSaveInstanceState wraps the parent state in a SavedState carrying
 * an empty child-state array, and onRestoreInstanceState unwraps it before passing it up.
 */
package ru.lantero.Prometheus.ui.widget.common;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

public class LinearLayoutNoSaveState extends LinearLayout {
    public LinearLayoutNoSaveState(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

    }

    // Only this layout's own state is saved and restored, not its children's
    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();

        SavedState savedState = new SavedState(parcelable);
        // The child-state array is left empty, so only the wrapped parent state carries data.
        savedState.childStates = new SparseArray();

        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The incoming state must be the SavedState produced above; any other Parcelable fails the
        // cast.
        super.onRestoreInstanceState(((SavedState)state).getSuperState());
    }

    static class SavedState extends View.BaseSavedState {

        SparseArray childStates;

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // Fields are written after the parent's data and read back in the same order in the
            // parcel constructor; changing one side alone breaks restoration.
            out.writeSparseArray(childStates);
        }

        public static final Parcelable.ClassLoaderCreator<SavedState> CREATOR
                = new Parcelable.ClassLoaderCreator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel source, ClassLoader loader) {
                // The class loader is passed on so readSparseArray can rebuild entries; the
                // loader-less variant passes null.
                return new SavedState(source, loader);
            }

            @Override
            public SavedState createFromParcel(Parcel source) {
                return createFromParcel(source, null);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in, ClassLoader loader) {
            super(in);

            childStates = in.readSparseArray(loader);
        }
    }
}
