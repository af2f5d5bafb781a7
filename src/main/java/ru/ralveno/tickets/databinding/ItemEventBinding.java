package ru.ralveno.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.tickets.R;

/**
 * Binding for item_event.xml, with only the views its callers read.
 */
public final class ItemEventBinding implements ViewBinding {
    public final ImageView backgroundImageView;
    public final TextView dayTextView;
    public final TextView monthTextView;
    public final TextView action;
    public final TextView description;
    public final ImageView clockIcon;
    public final TextView timeTextView;
    public final LinearLayout footer;
    public final TextView ticketCountTextView;
    public final TextView venueTextView;
    public final LinearLayout ticketInfo;
    public final ImageView ticketInfoIcon;
    public final TextView ticketInfoTextView;
    public final Button showTicketsButton;
    public final ImageButton additionalButton;
    private final LinearLayout rootView;

    private ItemEventBinding(LinearLayout rootView, ImageView backgroundImageView, TextView dayTextView, TextView monthTextView, TextView action, TextView description, ImageView clockIcon, TextView timeTextView, LinearLayout footer, TextView ticketCountTextView, TextView venueTextView, LinearLayout ticketInfo, ImageView ticketInfoIcon, TextView ticketInfoTextView, Button showTicketsButton, ImageButton additionalButton) {
        this.rootView = rootView;
        this.backgroundImageView = backgroundImageView;
        this.dayTextView = dayTextView;
        this.monthTextView = monthTextView;
        this.action = action;
        this.description = description;
        this.clockIcon = clockIcon;
        this.timeTextView = timeTextView;
        this.footer = footer;
        this.ticketCountTextView = ticketCountTextView;
        this.venueTextView = venueTextView;
        this.ticketInfo = ticketInfo;
        this.ticketInfoIcon = ticketInfoIcon;
        this.ticketInfoTextView = ticketInfoTextView;
        this.showTicketsButton = showTicketsButton;
        this.additionalButton = additionalButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemEventBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemEventBinding bind(View rootView) {
        int id;
        id = R.id.backgroundImageView;
        ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
        if (backgroundImageView != null) {
            id = R.id.dayTextView;
            TextView dayTextView = ViewBindings.findChildViewById(rootView, id);
            if (dayTextView != null) {
                id = R.id.monthTextView;
                TextView monthTextView = ViewBindings.findChildViewById(rootView, id);
                if (monthTextView != null) {
                    id = R.id.action;
                    TextView action = ViewBindings.findChildViewById(rootView, id);
                    if (action != null) {
                        id = R.id.description;
                        TextView description = ViewBindings.findChildViewById(rootView, id);
                        if (description != null) {
                            id = R.id.clockIcon;
                            ImageView clockIcon = ViewBindings.findChildViewById(rootView, id);
                            if (clockIcon != null) {
                                id = R.id.timeTextView;
                                TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
                                if (timeTextView != null) {
                                    id = R.id.footer;
                                    LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
                                    if (footer != null) {
                                        id = R.id.ticketCountTextView;
                                        TextView ticketCountTextView = ViewBindings.findChildViewById(rootView, id);
                                        if (ticketCountTextView != null) {
                                            id = R.id.venueTextView;
                                            TextView venueTextView = ViewBindings.findChildViewById(rootView, id);
                                            if (venueTextView != null) {
                                                id = R.id.ticketInfo;
                                                LinearLayout ticketInfo = ViewBindings.findChildViewById(rootView, id);
                                                if (ticketInfo != null) {
                                                    id = R.id.ticketInfoIcon;
                                                    ImageView ticketInfoIcon = ViewBindings.findChildViewById(rootView, id);
                                                    if (ticketInfoIcon != null) {
                                                        id = R.id.ticketInfoTextView;
                                                        TextView ticketInfoTextView = ViewBindings.findChildViewById(rootView, id);
                                                        if (ticketInfoTextView != null) {
                                                            id = R.id.showTicketsButton;
                                                            Button showTicketsButton = ViewBindings.findChildViewById(rootView, id);
                                                            if (showTicketsButton != null) {
                                                                id = R.id.additionalButton;
                                                                ImageButton additionalButton = ViewBindings.findChildViewById(rootView, id);
                                                                if (additionalButton != null) {
                                                                    return new ItemEventBinding((LinearLayout) rootView, backgroundImageView, dayTextView, monthTextView, action, description, clockIcon, timeTextView, footer, ticketCountTextView, venueTextView, ticketInfo, ticketInfoIcon, ticketInfoTextView, showTicketsButton, additionalButton);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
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
