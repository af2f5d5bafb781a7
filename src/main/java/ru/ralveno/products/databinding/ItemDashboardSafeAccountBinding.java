package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.products.R;

/**
 * Written from its callers: binding for item_dashboard_safe_account.xml, with only the views they read.
 */
public final class ItemDashboardSafeAccountBinding implements ViewBinding {
    public final LinearLayout content;
    public final TextView headerTitle;
    public final TextView displayName;
    public final TextView mainString;
    public final TextView mainSubtitle;
    public final ImageView statusIcon;
    public final TextView statusText;
    private final FrameLayout rootView;

    private ItemDashboardSafeAccountBinding(FrameLayout rootView, LinearLayout content, TextView headerTitle, TextView displayName, TextView mainString, TextView mainSubtitle, ImageView statusIcon, TextView statusText) {
        this.rootView = rootView;
        this.content = content;
        this.headerTitle = headerTitle;
        this.displayName = displayName;
        this.mainString = mainString;
        this.mainSubtitle = mainSubtitle;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ItemDashboardSafeAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_dashboard_safe_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDashboardSafeAccountBinding bind(View rootView) {
        int id;
        id = R.id.content;
        LinearLayout content = ViewBindings.findChildViewById(rootView, id);
        if (content != null) {
            id = R.id.headerTitle;
            TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle != null) {
                id = R.id.displayName;
                TextView displayName = ViewBindings.findChildViewById(rootView, id);
                if (displayName != null) {
                    id = R.id.mainString;
                    TextView mainString = ViewBindings.findChildViewById(rootView, id);
                    if (mainString != null) {
                        id = R.id.mainSubtitle;
                        TextView mainSubtitle = ViewBindings.findChildViewById(rootView, id);
                        if (mainSubtitle != null) {
                            id = R.id.statusIcon;
                            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
                            if (statusIcon != null) {
                                id = R.id.statusText;
                                TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                if (statusText != null) {
                                    return new ItemDashboardSafeAccountBinding((FrameLayout) rootView, content, headerTitle, displayName, mainString, mainSubtitle, statusIcon, statusText);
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
