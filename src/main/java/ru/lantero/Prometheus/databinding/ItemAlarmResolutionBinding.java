package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.lantero.Prometheus.R;

/**
 * Binding of item_alarm_resolution; alarmResolutionLayout and getRoot() are the same ConstraintLayout.
 */
public final class ItemAlarmResolutionBinding implements ViewBinding {
    public final ConstraintLayout alarmResolutionLayout;

    private final ConstraintLayout rootLayout;

    private ItemAlarmResolutionBinding(ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
        this.alarmResolutionLayout = rootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemAlarmResolutionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_alarm_resolution, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAlarmResolutionBinding bind(@NonNull View rootView) {
        return new ItemAlarmResolutionBinding((ConstraintLayout) rootView);
    }
}
