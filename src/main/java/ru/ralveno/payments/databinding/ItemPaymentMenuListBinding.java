package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;
import ru.ralveno.ui.widgets.CircleImageView;

/**
 * Binding for item_payment_menu_list: a LinearLayout root with an icon container, avatar, icon and
 * four text views.
 */
public final class ItemPaymentMenuListBinding implements ViewBinding {
    public final CircleImageView avatar;
    public final FrameLayout iconContainer;
    public final ImageView icon;
    private final LinearLayout root;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView valueText;

    public final TextView detailText;

    private ItemPaymentMenuListBinding(LinearLayout rootView, FrameLayout iconContainer2, CircleImageView avatar2, ImageView icon2, TextView titleText2, TextView subtitleText2, TextView detailText, TextView valueText2) {
        this.root = rootView;
        this.iconContainer = iconContainer2;
        this.avatar = avatar2;
        this.icon = icon2;
        this.titleText = titleText2;
        this.subtitleText = subtitleText2;
        this.detailText = detailText;
        this.valueText = valueText2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * There are seven required lookups in a fixed order. The first missing view ends the chain and
     * is named in the exception. rootView must be a LinearLayout.
     */
    public static ItemPaymentMenuListBinding bind(View rootView) {
        int i = R.id.iconContainer;
        FrameLayout iconContainer2 = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
        if (iconContainer2 != null) {
            // The avatar field is bound from the menuAvatar ID.
            i = R.id.menuAvatar;
            CircleImageView avatar2 = (CircleImageView) ViewBindings.findChildViewById(rootView, i);
            if (avatar2 != null) {
                i = R.id.icon;
                ImageView icon2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (icon2 != null) {
                    i = R.id.titleText;
                    TextView titleText2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (titleText2 != null) {
                        i = R.id.subtitleText;
                        TextView subtitleText2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (subtitleText2 != null) {
                            i = R.id.detailText;
                            TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (detailText != null) {
                                i = R.id.valueText;
                                TextView valueText2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (valueText2 != null) {
                                    // Constructor arguments are positional and detailText comes
                                    // before valueText. Swapping two TextView arguments would
                                    // still compile but would bind the wrong views.
                                    return new ItemPaymentMenuListBinding((LinearLayout) rootView, iconContainer2, avatar2, icon2, titleText2, subtitleText2, detailText, valueText2);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static ItemPaymentMenuListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root2 = inflater.inflate(R.layout.item_payment_menu_list, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }
}
