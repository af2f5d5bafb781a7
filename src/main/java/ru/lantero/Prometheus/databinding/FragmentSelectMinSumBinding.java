/*
 * Binds the fragment_select_min_sum layout, whose LinearLayout root holds one RecyclerView.
 * inflate creates the views unattached, optionally adds them to the parent, and hands the root to
 * bind. bind either returns a binding with both fields set or throws a NullPointerException with
 * the missing id's resource name.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;

public final class FragmentSelectMinSumBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvMinSumList;

    private FragmentSelectMinSumBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvMinSumList) {
        this.rootView = rootView;
        this.rvMinSumList = rvMinSumList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentSelectMinSumBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup uses the recyclerView id, even though the field is named rvMinSumList. A
            // layout without that id makes bind throw with the id's resource name.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                return new FragmentSelectMinSumBinding((LinearLayout) rootView, recyclerView);
            }
            break missingId;
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    @NonNull
    public static FragmentSelectMinSumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the layout root as the returned view, so bind can cast it to
        // LinearLayout.
        View root = inflater.inflate(R.layout.fragment_select_min_sum, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
