package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.products.R;

/**
 * Written from its callers: binding for item_detailed_grace_period.xml, with only the views they read.
 */
public final class ItemDetailedGracePeriodBinding implements ViewBinding {
    public final TextView graceHeader;
    public final ImageView graceCalendarIcon;
    public final TextView noUnpaidGraces;
    public final RecyclerView gracesList;
    public final Button moreButton;
    public final Group alertGroup;
    public final ImageView alertIcon;
    public final TextView alertText;
    public final Group roundedGroup;
    private final ConstraintLayout rootView;

    private ItemDetailedGracePeriodBinding(ConstraintLayout rootView, TextView graceHeader, ImageView graceCalendarIcon, TextView noUnpaidGraces, RecyclerView gracesList, Button moreButton, Group alertGroup, ImageView alertIcon, TextView alertText, Group roundedGroup) {
        this.rootView = rootView;
        this.graceHeader = graceHeader;
        this.graceCalendarIcon = graceCalendarIcon;
        this.noUnpaidGraces = noUnpaidGraces;
        this.gracesList = gracesList;
        this.moreButton = moreButton;
        this.alertGroup = alertGroup;
        this.alertIcon = alertIcon;
        this.alertText = alertText;
        this.roundedGroup = roundedGroup;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemDetailedGracePeriodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_detailed_grace_period, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailedGracePeriodBinding bind(View rootView) {
        int id;
        id = R.id.graceHeader;
        TextView graceHeader = ViewBindings.findChildViewById(rootView, id);
        if (graceHeader != null) {
            id = R.id.graceCalendarIcon;
            ImageView graceCalendarIcon = ViewBindings.findChildViewById(rootView, id);
            if (graceCalendarIcon != null) {
                id = R.id.noUnpaidGraces;
                TextView noUnpaidGraces = ViewBindings.findChildViewById(rootView, id);
                if (noUnpaidGraces != null) {
                    id = R.id.gracesList;
                    RecyclerView gracesList = ViewBindings.findChildViewById(rootView, id);
                    if (gracesList != null) {
                        id = R.id.moreButton;
                        Button moreButton = ViewBindings.findChildViewById(rootView, id);
                        if (moreButton != null) {
                            id = R.id.alertGroup;
                            Group alertGroup = ViewBindings.findChildViewById(rootView, id);
                            if (alertGroup != null) {
                                id = R.id.alertIcon;
                                ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
                                if (alertIcon != null) {
                                    id = R.id.alertText;
                                    TextView alertText = ViewBindings.findChildViewById(rootView, id);
                                    if (alertText != null) {
                                        id = R.id.roundedGroup;
                                        Group roundedGroup = ViewBindings.findChildViewById(rootView, id);
                                        if (roundedGroup != null) {
                                            return new ItemDetailedGracePeriodBinding((ConstraintLayout) rootView, graceHeader, graceCalendarIcon, noUnpaidGraces, gracesList, moreButton, alertGroup, alertIcon, alertText, roundedGroup);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
