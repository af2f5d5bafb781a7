/*
 * Binds commission_layout into a holder for two parallel groups, each a ConstraintLayout with an
 * icon and a text, under a ConstraintLayout root. inflate builds the tree and calls bind, which
 * finds the six children by id, first group before second, and throws naming the first id it
 * cannot resolve.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;

public final class CommissionLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout layoutFirst;

    @NonNull
    public final ConstraintLayout layoutSecond;

    @NonNull
    public final ImageView iconFirst;

    @NonNull
    public final ImageView iconSecond;

    @NonNull
    public final TextView textFirst;

    @NonNull
    public final TextView textSecond;

    /**
     * Parameters follow the lookup order in bind rather than the field order above, so a new view
     * must be added in the same position in both the signature and the call in bind.
     */
    private CommissionLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layoutFirst, @NonNull ImageView iconFirst,
            @NonNull TextView textFirst, @NonNull ConstraintLayout layoutSecond,
            @NonNull ImageView iconSecond, @NonNull TextView textSecond) {
        this.rootView = rootView;
        this.layoutFirst = layoutFirst;
        this.iconFirst = iconFirst;
        this.textFirst = textFirst;
        this.layoutSecond = layoutSecond;
        this.iconSecond = iconSecond;
        this.textSecond = textSecond;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; attaching happens through addView, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.commission_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommissionLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the lookup in progress, so a break leaves it naming the
        // missing view; if commission_first_icon is absent, the search stops there and the text
        // and second group are not checked.
        missingId: {
            id = R.ViewIds.commission_first_layout;
            ConstraintLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
            if (layoutFirst == null) {
                break missingId;
            }

            id = R.ViewIds.commission_first_icon;
            ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
            if (iconFirst == null) {
                break missingId;
            }

            id = R.ViewIds.commission_first_text;
            TextView textFirst = ViewBindings.findChildViewById(rootView, id);
            if (textFirst == null) {
                break missingId;
            }

            id = R.ViewIds.commission_second_layout;
            ConstraintLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
            if (layoutSecond == null) {
                break missingId;
            }

            // The second icon is looked up by control_icon, so when it is missing the thrown
            // message names control_icon rather than a commission id.
            id = R.ViewIds.control_icon;
            ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
            if (iconSecond == null) {
                break missingId;
            }

            id = R.ViewIds.commission_second_text;
            TextView textSecond = ViewBindings.findChildViewById(rootView, id);
            if (textSecond == null) {
                break missingId;
            }

            // The root is cast only after all six children resolve, so a non-ConstraintLayout root
            // fails with ClassCastException instead of the missing-view error.
            return new CommissionLayoutBinding((ConstraintLayout) rootView, layoutFirst, iconFirst,
                    textFirst, layoutSecond, iconSecond, textSecond);
        }
        // getResourceName converts the stored id into a package:type/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
