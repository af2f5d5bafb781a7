/*
 * Binds the fragment_shopper_history_element layout under a LinearLayout root. The eight children
 * are a content LinearLayout, date, amount, title, subtitle and status texts, and icon and arrow
 * images. inflate builds the tree and passes it to bind. bind looks the children up in order and
 * either returns a binding with every field non-null or throws a NullPointerException naming the
 * first missing id.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;

/**
 * Each field holds a view found inside the root, so the binding stays valid as long as that view
 * tree is used.
 */
public final class FragmentShopperHistoryElementBinding implements ViewBinding {
    /**
     * A LinearLayout found inside the root LinearLayout; it is distinct from rootView, which
     * getRoot returns.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView amountText;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ImageView arrowImage;

    private FragmentShopperHistoryElementBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
                                                 @NonNull TextView dateText, @NonNull TextView amountText,
                                                 @NonNull ImageView iconImage, @NonNull TextView titleText,
                                                 @NonNull TextView subtitleText, @NonNull TextView statusText,
                                                 @NonNull ImageView arrowImage) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.dateText = dateText;
        this.amountText = amountText;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.arrowImage = arrowImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentShopperHistoryElementBinding bind(@NonNull View rootView) {
        // Holds the id currently being searched; after a null lookup it names the missing view for
        // the message.
        int id;
        // The eight lookups run in sequence, each only after the previous one succeeded. For
        // example, if statusText is missing, the six lookups before it pass, arrowImage is never
        // searched, and the message names statusText.
        missingId: {
            // These ids are camelCase and match the field names, unlike some other layouts in this
            // package.
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = R.id.dateText;
                TextView dateText = ViewBindings.findChildViewById(rootView, id);
                if (dateText != null) {
                    id = R.id.amountText;
                    TextView amountText = ViewBindings.findChildViewById(rootView, id);
                    if (amountText != null) {
                        id = R.id.iconImage;
                        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                        if (iconImage != null) {
                            id = R.id.titleText;
                            TextView titleText = ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                                id = R.id.subtitleText;
                                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                if (subtitleText != null) {
                                    id = R.id.statusText;
                                    TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                    if (statusText != null) {
                                        id = R.id.arrowImage;
                                        ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
                                        if (arrowImage != null) {
                                            // Reached only after all eight views were found; the
                                            // root must be a LinearLayout or the cast throws a
                                            // ClassCastException.
                                            return new FragmentShopperHistoryElementBinding((LinearLayout) rootView, contentLayout, dateText, amountText, iconImage, titleText, subtitleText, statusText, arrowImage);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    @NonNull
    public static FragmentShopperHistoryElementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the layout root as the returned view, so bind can cast it.
        View root = inflater.inflate(R.layout.fragment_shopper_history_element, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
