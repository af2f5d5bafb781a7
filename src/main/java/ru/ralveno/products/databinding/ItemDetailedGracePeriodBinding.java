package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

/**
 * Binding for R.layout.item_detailed_grace_period, with the views its holder reads.
 */
public final class ItemDetailedGracePeriodBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RecyclerView gracesList;

    public final Button moreButton;

    public final LinearLayout alertGroup;

    public final LinearLayout roundedGroup;

    public final ImageView alertIcon;

    public final TextView alertText;

    public final TextView graceHeader;

    public final TextView noUnpaidGraces;

    public final ImageView graceCalendarIcon;

    private ItemDetailedGracePeriodBinding(final LinearLayout rootView, final RecyclerView gracesList, final Button moreButton, final LinearLayout alertGroup, final LinearLayout roundedGroup, final ImageView alertIcon, final TextView alertText, final TextView graceHeader, final TextView noUnpaidGraces, final ImageView graceCalendarIcon) {
        this.rootView = rootView;
        this.gracesList = gracesList;
        this.moreButton = moreButton;
        this.alertGroup = alertGroup;
        this.roundedGroup = roundedGroup;
        this.alertIcon = alertIcon;
        this.alertText = alertText;
        this.graceHeader = graceHeader;
        this.noUnpaidGraces = noUnpaidGraces;
        this.graceCalendarIcon = graceCalendarIcon;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemDetailedGracePeriodBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_detailed_grace_period, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailedGracePeriodBinding bind(final View view) {
        int id;
        missingId: {
            id = R.id.graces_list;
            final RecyclerView gracesList = ViewBindings.findChildViewById(view, id);
            if (gracesList == null) {
                break missingId;
            }
            id = R.id.more_button;
            final Button moreButton = ViewBindings.findChildViewById(view, id);
            if (moreButton == null) {
                break missingId;
            }
            id = R.id.alert_group;
            final LinearLayout alertGroup = ViewBindings.findChildViewById(view, id);
            if (alertGroup == null) {
                break missingId;
            }
            id = R.id.rounded_group;
            final LinearLayout roundedGroup = ViewBindings.findChildViewById(view, id);
            if (roundedGroup == null) {
                break missingId;
            }
            id = R.id.alert_icon;
            final ImageView alertIcon = ViewBindings.findChildViewById(view, id);
            if (alertIcon == null) {
                break missingId;
            }
            id = R.id.alert_text;
            final TextView alertText = ViewBindings.findChildViewById(view, id);
            if (alertText == null) {
                break missingId;
            }
            id = R.id.grace_header;
            final TextView graceHeader = ViewBindings.findChildViewById(view, id);
            if (graceHeader == null) {
                break missingId;
            }
            id = R.id.no_unpaid_graces;
            final TextView noUnpaidGraces = ViewBindings.findChildViewById(view, id);
            if (noUnpaidGraces == null) {
                break missingId;
            }
            id = R.id.grace_calendar_icon;
            final ImageView graceCalendarIcon = ViewBindings.findChildViewById(view, id);
            if (graceCalendarIcon == null) {
                break missingId;
            }
            return new ItemDetailedGracePeriodBinding((LinearLayout) view, gracesList, moreButton, alertGroup, roundedGroup, alertIcon, alertText, graceHeader, noUnpaidGraces, graceCalendarIcon);
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
