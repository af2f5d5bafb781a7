package ru.ralveno.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.tickets.R;

/**
 * Binding for fragment_my_ticket.xml, with only the views its callers read.
 */
public final class FragmentMyTicketBinding implements ViewBinding {
    public final Toolbar toolbar;
    public final ImageView headerImage;
    public final ImageView headerIcon;
    public final TextView headerTitle;
    public final TextView headerSubtitle;
    public final TextView headerStatus;
    public final TextView text;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView ticketsCountWithUrl;
    public final RecyclerView list;
    public final Button passButton;
    private final LinearLayout rootView;

    private FragmentMyTicketBinding(LinearLayout rootView, Toolbar toolbar, ImageView headerImage, ImageView headerIcon, TextView headerTitle, TextView headerSubtitle, TextView headerStatus, TextView text, TextView firstText, TextView secondText, TextView ticketsCountWithUrl, RecyclerView list, Button passButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.headerImage = headerImage;
        this.headerIcon = headerIcon;
        this.headerTitle = headerTitle;
        this.headerSubtitle = headerSubtitle;
        this.headerStatus = headerStatus;
        this.text = text;
        this.firstText = firstText;
        this.secondText = secondText;
        this.ticketsCountWithUrl = ticketsCountWithUrl;
        this.list = list;
        this.passButton = passButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentMyTicketBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_my_ticket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMyTicketBinding bind(View rootView) {
        int id;
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.headerImage;
            ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
            if (headerImage != null) {
                id = R.id.headerIcon;
                ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
                if (headerIcon != null) {
                    id = R.id.headerTitle;
                    TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
                    if (headerTitle != null) {
                        id = R.id.headerSubtitle;
                        TextView headerSubtitle = ViewBindings.findChildViewById(rootView, id);
                        if (headerSubtitle != null) {
                            id = R.id.headerStatus;
                            TextView headerStatus = ViewBindings.findChildViewById(rootView, id);
                            if (headerStatus != null) {
                                id = R.id.text;
                                TextView text = ViewBindings.findChildViewById(rootView, id);
                                if (text != null) {
                                    id = R.id.firstText;
                                    TextView firstText = ViewBindings.findChildViewById(rootView, id);
                                    if (firstText != null) {
                                        id = R.id.secondText;
                                        TextView secondText = ViewBindings.findChildViewById(rootView, id);
                                        if (secondText != null) {
                                            id = R.id.ticketsCountWithUrl;
                                            TextView ticketsCountWithUrl = ViewBindings.findChildViewById(rootView, id);
                                            if (ticketsCountWithUrl != null) {
                                                id = R.id.list;
                                                RecyclerView list = ViewBindings.findChildViewById(rootView, id);
                                                if (list != null) {
                                                    id = R.id.passButton;
                                                    Button passButton = ViewBindings.findChildViewById(rootView, id);
                                                    if (passButton != null) {
                                                        return new FragmentMyTicketBinding((LinearLayout) rootView, toolbar, headerImage, headerIcon, headerTitle, headerSubtitle, headerStatus, text, firstText, secondText, ticketsCountWithUrl, list, passButton);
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
