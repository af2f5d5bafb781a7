package ru.ralveno.pushkin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.pushkin.R;

/**
 * Binding for fragment_pass.xml, with only the views its callers read.
 */
public final class FragmentPassBinding implements ViewBinding {
    public final ImageView photo;
    public final TextView description;
    public final TextView subtitle;
    public final TextView cardOwnerBirthDate;
    public final Button button;
    private final LinearLayout rootView;

    private FragmentPassBinding(LinearLayout rootView, ImageView photo, TextView description, TextView subtitle, TextView cardOwnerBirthDate, Button button) {
        this.rootView = rootView;
        this.photo = photo;
        this.description = description;
        this.subtitle = subtitle;
        this.cardOwnerBirthDate = cardOwnerBirthDate;
        this.button = button;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentPassBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pass, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPassBinding bind(View rootView) {
        int id;
        id = R.id.photo;
        ImageView photo = ViewBindings.findChildViewById(rootView, id);
        if (photo != null) {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description != null) {
                id = R.id.subtitle;
                TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                if (subtitle != null) {
                    id = R.id.cardOwnerBirthDate;
                    TextView cardOwnerBirthDate = ViewBindings.findChildViewById(rootView, id);
                    if (cardOwnerBirthDate != null) {
                        id = R.id.button;
                        Button button = ViewBindings.findChildViewById(rootView, id);
                        if (button != null) {
                            return new FragmentPassBinding((LinearLayout) rootView, photo, description, subtitle, cardOwnerBirthDate, button);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
