/*
 * Wraps a LinearLayout root with a required TextView title and two required ImageView children,
 * badge and icon. inflate creates the layout detached, attaches it on request and calls bind. bind
 * resolves title, badge and icon in that order and throws a NullPointerException naming the first
 * id that returns null; otherwise it builds the binding.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.stetho.R;

public final class ItemDocumentDepositBinding implements ViewBinding {
    public final ImageView badge;
    public final ImageView icon;
    private final LinearLayout rootView;
    public final TextView title;

    /**
     * Constructor order is title, badge, icon, unlike field declaration order. badge and icon
     * share the ImageView type, so swapping them here or in bind would compile and bind the wrong
     * views.
     */
    private ItemDocumentDepositBinding(LinearLayout rootView, TextView title, ImageView badge, ImageView icon) {
        this.rootView = rootView;
        this.title = title;
        this.badge = badge;
        this.icon = icon;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemDocumentDepositBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131559182, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDocumentDepositBinding bind(View rootView) {
        int id = 2131363508;
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, 2131363508);
        if (title != null) {
            id = 2131363532;
            ImageView badge = (ImageView) ViewBindings.findChildViewById(rootView, 2131363532);
            if (badge != null) {
                // The icon id is the imported R class constant rather than a literal. The same
                // tracking applies, so that constant's resource name appears if the icon is
                // missing.
                id = R.id_2.icon;
                ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id_2.icon);
                if (icon != null) {
                    // Reached only with all three children non-null; the root cast to LinearLayout
                    // then decides whether a ClassCastException is thrown.
                    return new ItemDocumentDepositBinding((LinearLayout) rootView, title, badge, icon);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
