/*
 * Gives typed access to the name, logo and description views of the cell_tariff_archive layout,
 * whose root is a RelativeLayout. The layout ids carry a ctp_ prefix while the fields do not:
 * ctp_name fills name, ctp_logo fills logo and ctp_description fills description. inflate creates
 * the view tree and delegates to bind. bind resolves the children in that order and either returns
 * the binding or throws a NullPointerException naming the first absent id.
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

public final class CellTariffArchiveBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView description;

    /**
     * Private, so instances come only from bind, which guarantees that every field was found
     * before construction.
     */
    private CellTariffArchiveBinding(@NonNull RelativeLayout rootView,
                                     @NonNull TextView name,
                                     @NonNull ImageView logo,
                                     @NonNull TextView description) {
        this.rootView = rootView;
        this.name = name;
        this.logo = logo;
        this.description = description;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellTariffArchiveBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // false keeps the inflater from attaching the view while still letting parent supply
        // layout parameters. The addView below attaches it when attachToParent is true.
        View root = inflater.inflate(R.layout.cell_tariff_archive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellTariffArchiveBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each null lookup stores the missing id and breaks past the return to the
        // throw. Order matters only for which id is reported when several are absent, for example
        // ctp_name before ctp_description.
        missingId: {
            TextView name = ViewBindings.findChildViewById(rootView, R.id.ctp_name);
            if (name == null) {
                id = R.id.ctp_name;
                break missingId;
            }
            // Typed as ImageView, so a view with id ctp_logo of another type fails with
            // ClassCastException here rather than with the missing-id exception.
            ImageView logo = ViewBindings.findChildViewById(rootView, R.id.ctp_logo);
            if (logo == null) {
                id = R.id.ctp_logo;
                break missingId;
            }
            TextView description = ViewBindings.findChildViewById(rootView, R.id.ctp_description);
            if (description == null) {
                id = R.id.ctp_description;
                break missingId;
            }
            // The root is cast to RelativeLayout unchecked and becomes what getRoot returns.
            return new CellTariffArchiveBinding((RelativeLayout) rootView, name, logo, description);
        }
        // id is always assigned on this path, because the block is left either by return or by a
        // break that follows an assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
