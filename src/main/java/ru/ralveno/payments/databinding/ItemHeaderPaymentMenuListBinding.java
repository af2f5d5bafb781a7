package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.payments.R;

/**
 * Binding for item_header_payment_menu_list.xml, with only the views its callers read.
 */
public final class ItemHeaderPaymentMenuListBinding implements ViewBinding {
    public final ConstraintLayout constraintLayout;
    public final ImageView avatar;
    public final ImageView icon;
    public final TextView subtitleText;
    public final FrameLayout frameLayout;
    private final FrameLayout rootView;

    private ItemHeaderPaymentMenuListBinding(FrameLayout rootView, ConstraintLayout constraintLayout, ImageView avatar, ImageView icon, TextView subtitleText, FrameLayout frameLayout) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.avatar = avatar;
        this.icon = icon;
        this.subtitleText = subtitleText;
        this.frameLayout = frameLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ItemHeaderPaymentMenuListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_header_payment_menu_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemHeaderPaymentMenuListBinding bind(View rootView) {
        int id;
        id = R.id.constraintLayout;
        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
        if (constraintLayout != null) {
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar != null) {
                id = R.id.icon;
                ImageView icon = ViewBindings.findChildViewById(rootView, id);
                if (icon != null) {
                    id = R.id.subtitleText;
                    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = R.id.frameLayout;
                        FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
                        if (frameLayout != null) {
                            return new ItemHeaderPaymentMenuListBinding((FrameLayout) rootView, constraintLayout, avatar, icon, subtitleText, frameLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
