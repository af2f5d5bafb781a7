/*
 * Binds the fragment_select_schedule_type layout: two RelativeLayouts, two CheckBoxes and a
 * LinearLayoutNoSaveState inside a ScrollView root. inflate produces the view tree and bind
 * resolves the five children in a fixed order. bind stops at the first one it cannot find and
 * reports that id in a NullPointerException. On success, every field is non-null and getRoot
 * returns the same ScrollView that bind received.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.lantero.Prometheus.ui.widget.common.LinearLayoutNoSaveState;

public final class FragmentSelectScheduleTypeBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final RelativeLayout firstLayout;

    @NonNull
    public final RelativeLayout secondLayout;

    @NonNull
    public final CheckBox firstCheckBox;

    @NonNull
    public final CheckBox secondCheckBox;

    @NonNull
    public final LinearLayoutNoSaveState stateLayout;

    private FragmentSelectScheduleTypeBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout firstLayout,
                                              @NonNull RelativeLayout secondLayout, @NonNull CheckBox firstCheckBox,
                                              @NonNull CheckBox secondCheckBox, @NonNull LinearLayoutNoSaveState stateLayout) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.stateLayout = stateLayout;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentSelectScheduleTypeBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after a failed lookup id names the view that was
        // missing. For example, if second_check_box is absent, the message carries
        // second_check_box's resource name.
        int id;
        missingId: {
            id = R.id.first_layout;
            RelativeLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout != null) {
                id = R.id.second_layout;
                RelativeLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
                if (secondLayout != null) {
                    id = R.id.first_check_box;
                    CheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
                    if (firstCheckBox != null) {
                        id = R.id.second_check_box;
                        CheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
                        if (secondCheckBox != null) {
                            id = R.id.state_layout;
                            // findChildViewById is generic, so the cast to LinearLayoutNoSaveState
                            // happens at this assignment. A view of another class with this id
                            // would fail with a ClassCastException rather than returning null.
                            LinearLayoutNoSaveState stateLayout = ViewBindings.findChildViewById(rootView, id);
                            if (stateLayout != null) {
                                // Reached only when all five lookups succeeded; the root must be a
                                // ScrollView for the cast to pass.
                                return new FragmentSelectScheduleTypeBinding((ScrollView) rootView, firstLayout, secondLayout, firstCheckBox, secondCheckBox, stateLayout);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    @NonNull
    public static FragmentSelectScheduleTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so inflate returns the layout's own root instead of
        // the parent.
        View root = inflater.inflate(R.layout.fragment_select_schedule_type, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
