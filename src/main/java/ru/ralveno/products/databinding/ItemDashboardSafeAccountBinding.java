package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

/**
 * Binding for R.layout.item_dashboard_safe_account, with the views its holder reads.
 */
public final class ItemDashboardSafeAccountBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout content;

    public final TextView displayName;

    public final TextView mainString;

    public final TextView mainSubtitle;

    public final TextView headerTitle;

    public final TextView statusText;

    public final ImageView statusIcon;

    private ItemDashboardSafeAccountBinding(final LinearLayout rootView, final LinearLayout content, final TextView displayName, final TextView mainString, final TextView mainSubtitle, final TextView headerTitle, final TextView statusText, final ImageView statusIcon) {
        this.rootView = rootView;
        this.content = content;
        this.displayName = displayName;
        this.mainString = mainString;
        this.mainSubtitle = mainSubtitle;
        this.headerTitle = headerTitle;
        this.statusText = statusText;
        this.statusIcon = statusIcon;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemDashboardSafeAccountBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_dashboard_safe_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDashboardSafeAccountBinding bind(final View view) {
        int id;
        missingId: {
            id = R.id.content;
            final LinearLayout content = ViewBindings.findChildViewById(view, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.display_name;
            final TextView displayName = ViewBindings.findChildViewById(view, id);
            if (displayName == null) {
                break missingId;
            }
            id = R.id.main_string;
            final TextView mainString = ViewBindings.findChildViewById(view, id);
            if (mainString == null) {
                break missingId;
            }
            id = R.id.main_subtitle;
            final TextView mainSubtitle = ViewBindings.findChildViewById(view, id);
            if (mainSubtitle == null) {
                break missingId;
            }
            id = R.id.header_title;
            final TextView headerTitle = ViewBindings.findChildViewById(view, id);
            if (headerTitle == null) {
                break missingId;
            }
            id = R.id.status_text;
            final TextView statusText = ViewBindings.findChildViewById(view, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.status_icon;
            final ImageView statusIcon = ViewBindings.findChildViewById(view, id);
            if (statusIcon == null) {
                break missingId;
            }
            return new ItemDashboardSafeAccountBinding((LinearLayout) view, content, displayName, mainString, mainSubtitle, headerTitle, statusText, statusIcon);
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
