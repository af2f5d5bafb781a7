/*
 * Gives typed access to the four children of R.layout.fragment_need_scan_birth_certificate.
 * inflate builds the tree and hands its root to bind. bind finds each child in turn and either
 * returns a binding with all of them or throws an exception naming the first id not found.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.ralveno.ui.widgets.Toolbar;

/**
 * Holds the views of R.layout.fragment_need_scan_birth_certificate. The root must be a
 * RelativeLayout, and toolbar is the ru.ralveno.ui.widgets Toolbar.
 */
public final class FragmentNeedScanBirthCertificateBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Bound from R.id.certificateTitleText rather than an id matching the field name.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final Toolbar toolbar;

    private FragmentNeedScanBirthCertificateBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView titleText, @NonNull ImageView iconView,
            @NonNull TextView descriptionText, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconView = iconView;
        this.descriptionText = descriptionText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNeedScanBirthCertificateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout root itself, which bind then casts;
        // parent only shapes the root's layout params.
        View root = inflater.inflate(R.layout.fragment_need_scan_birth_certificate, parent, false);
        // With attachToParent true, parent must not be null, as addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNeedScanBirthCertificateBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being searched for, so breaking out after a null result reports
        // that view; e.g. with the toolbar absent, the three earlier lookups succeed and the
        // message names R.id.toolbar.
        missingId: {
            id = R.id.certificateTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.certificateTitleText);
            if (titleText != null) {
                id = R.id.iconView;
                ImageView iconView = ViewBindings.findChildViewById(rootView, R.id.iconView);
                if (iconView != null) {
                    id = R.id.descriptionText;
                    TextView descriptionText = ViewBindings.findChildViewById(rootView, R.id.descriptionText);
                    if (descriptionText != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                        if (toolbar != null) {
                            // The cast to RelativeLayout comes only after all four lookups pass,
                            // so a root of another type fails here with ClassCastException.
                            return new FragmentNeedScanBirthCertificateBinding((RelativeLayout) rootView, titleText, iconView, descriptionText, toolbar);
                        }
                    }
                }
            }
            break missingId;
        }
        // Converts the failing id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
