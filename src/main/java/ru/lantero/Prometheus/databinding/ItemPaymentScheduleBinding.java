/*
 * Binds a LinearLayout schedule row to five icon images, an amount text and a title text. inflate
 * creates the row from a layout resource and hands it to bind. bind looks up the icons first, then
 * the amount, then the title, and constructs the binding only when all seven are present. Any
 * missing child ends the lookup and is reported by resource name in a NullPointerException.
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

public final class ItemPaymentScheduleBinding implements ViewBinding {
    public final TextView amountView;

    public final ImageView icon1;

    public final ImageView icon2;

    public final ImageView icon3;

    public final ImageView icon4;

    public final ImageView icon5;

    private final LinearLayout rootLayout;

    public final TextView titleView;

    private ItemPaymentScheduleBinding(LinearLayout rootLayout,
        TextView amountView, ImageView icon1, ImageView icon2,
        ImageView icon3, ImageView icon4, ImageView icon5,
        TextView titleView) {
        this.rootLayout = rootLayout;
        this.amountView = amountView;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.titleView = titleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static ItemPaymentScheduleBinding bind(View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        // The first four icon ids run consecutively from 2131364134 to 2131364137, but icon5 uses
        // 2131364143. For example, if icon4 is found and icon5 is not, id is 2131364143 at the
        // break, and amountView and titleView are never looked up.
        missingId: {
            id = 2131364134;
            ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
            if (icon1 == null) {
                break missingId;
            }

            id = 2131364135;
            ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
            if (icon2 == null) {
                break missingId;
            }

            id = 2131364136;
            ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
            if (icon3 == null) {
                break missingId;
            }

            id = 2131364137;
            ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
            if (icon4 == null) {
                break missingId;
            }

            id = 2131364143;
            ImageView icon5 = ViewBindings.findChildViewById(rootView, id);
            if (icon5 == null) {
                break missingId;
            }

            id = 2131364502;
            TextView amountView = ViewBindings.findChildViewById(rootView, id);
            if (amountView == null) {
                break missingId;
            }

            id = 2131364504;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ItemPaymentScheduleBinding((LinearLayout) rootView, amountView, icon1, icon2,
                icon3, icon4, icon5, titleView);
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    public static ItemPaymentScheduleBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so parent only supplies layout parameters; the view joins
        // parent only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(2131559319, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
