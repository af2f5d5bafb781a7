/*
 * Binds a horizontal menu whose views are inflated straight into a caller-supplied parent. It
 * exposes two divider views, a LinearLayout menu container and a HorizontalScrollViewCompat.
 * inflate requires a non-null parent, inflates into it, and then binds the parent itself, so the
 * binding's root is that parent rather than a new view. bind searches the four child IDs in order
 * and throws on the first absent one.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.stetho.R;

import ru.lantero.Prometheus.ui.widget.menu.compat.HorizontalScrollViewCompat;

public final class ViewHorizontalMenuBinding implements ViewBinding {
    private final View rootView;

    public final View divider;

    public final LinearLayout menuContainer;

    public final View secondDivider;

    public final HorizontalScrollViewCompat scrollView;

    private ViewHorizontalMenuBinding(View rootView, View divider,
            LinearLayout menuContainer, View secondDivider,
            HorizontalScrollViewCompat scrollView) {
        this.rootView = rootView;
        this.divider = divider;
        this.menuContainer = menuContainer;
        this.secondDivider = secondDivider;
        this.scrollView = scrollView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ViewHorizontalMenuBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // A null parent is rejected up front because the two-argument inflate attaches the layout
        // to parent and bind then searches within it. With null there would be nothing to attach
        // to or search.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(2131559872, parent);
        return bind(parent);
    }

    public static ViewHorizontalMenuBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131362217;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = 2131364486;
            LinearLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
            if (menuContainer == null) {
                break missingId;
            }

            id = 2131365037;
            View secondDivider = ViewBindings.findChildViewById(rootView, id);
            if (secondDivider == null) {
                break missingId;
            }

            id = R.id.scrollView;
            HorizontalScrollViewCompat scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // rootView is stored uncast as a View, so bind accepts any parent type that contains
            // these four children.
            return new ViewHorizontalMenuBinding(rootView, divider, menuContainer, secondDivider,
                    scrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
