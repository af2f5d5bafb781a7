package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

import ru.ralveno.payments.R;
import ru.ralveno.ui.widgets.CircleImageView;

/**
 * Binding for item_macro_template_service whose root is a SwipeLayout; root and swipeLayout refer
 * to the same object.
 */
public final class ItemMacroTemplateServiceBinding implements ViewBinding {
    public final FrameLayout actionContainer;
    public final CircleImageView avatar;
    public final CheckBox checkBox;
    public final ImageView icon;
    private final SwipeLayout root;
    public final SwipeLayout swipeLayout;
    public final TextView subtitleText;
    public final TextView titleText;

    private ItemMacroTemplateServiceBinding(SwipeLayout rootView, CircleImageView avatar2, ImageView icon2, SwipeLayout swipeLayout2, FrameLayout actionContainer2, CheckBox checkBox2, TextView titleText2, TextView subtitleText2) {
        this.root = rootView;
        this.avatar = avatar2;
        this.icon = icon2;
        this.swipeLayout = swipeLayout2;
        this.actionContainer = actionContainer2;
        this.checkBox = checkBox2;
        this.titleText = titleText2;
        this.subtitleText = subtitleText2;
    }

    @Override
    public SwipeLayout getRoot() {
        return this.root;
    }

    /**
     * Child IDs differ from field names: serviceAvatar, serviceIcon, swipeActionContainer,
     * checkBox, serviceTitle and serviceSubtitle. All are required.
     */
    public static ItemMacroTemplateServiceBinding bind(View rootView) {
        int i = R.id.serviceAvatar;
        CircleImageView avatar2 = (CircleImageView) ViewBindings.findChildViewById(rootView, i);
        if (avatar2 != null) {
            i = R.id.serviceIcon;
            ImageView icon2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (icon2 != null) {
                // The swipe layout is the root itself, so no lookup happens and i is not updated.
                // A root that is not a SwipeLayout fails here with ClassCastException before the
                // remaining lookups run.
                SwipeLayout swipeLayout2 = (SwipeLayout) rootView;
                i = R.id.swipeActionContainer;
                FrameLayout actionContainer2 = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                if (actionContainer2 != null) {
                    i = R.id.checkBox;
                    CheckBox checkBox2 = (CheckBox) ViewBindings.findChildViewById(rootView, i);
                    if (checkBox2 != null) {
                        i = R.id.serviceTitle;
                        TextView titleText2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (titleText2 != null) {
                            i = R.id.serviceSubtitle;
                            TextView subtitleText2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (subtitleText2 != null) {
                                // swipeLayout2 is passed twice, once as the root and once for the
                                // swipeLayout field.
                                return new ItemMacroTemplateServiceBinding(swipeLayout2, avatar2, icon2, swipeLayout2, actionContainer2, checkBox2, titleText2, subtitleText2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static ItemMacroTemplateServiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root2 = inflater.inflate(R.layout.item_macro_template_service, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }
}
