package ru.ralveno.fundraise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daimajia.swipe.SwipeLayout;
import ru.ralveno.fundraise.R;

/**
 * Binding for item_payer.xml, with only the views its callers read.
 */
public final class ItemPayerBinding implements ViewBinding {
    public final SwipeLayout swipeLayout;
    public final FrameLayout layoutDelete;
    public final LinearLayout payerParent;
    public final ImageView payerIcon;
    public final TextView payerIconText;
    public final TextView payerName;
    public final TextView payerPhone;
    public final TextView payerAmount;
    public final ImageView payerEditAmount;
    private final FrameLayout rootView;

    private ItemPayerBinding(FrameLayout rootView, SwipeLayout swipeLayout, FrameLayout layoutDelete, LinearLayout payerParent, ImageView payerIcon, TextView payerIconText, TextView payerName, TextView payerPhone, TextView payerAmount, ImageView payerEditAmount) {
        this.rootView = rootView;
        this.swipeLayout = swipeLayout;
        this.layoutDelete = layoutDelete;
        this.payerParent = payerParent;
        this.payerIcon = payerIcon;
        this.payerIconText = payerIconText;
        this.payerName = payerName;
        this.payerPhone = payerPhone;
        this.payerAmount = payerAmount;
        this.payerEditAmount = payerEditAmount;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ItemPayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_payer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPayerBinding bind(View rootView) {
        int id;
        id = R.id.swipeLayout;
        SwipeLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
        if (swipeLayout != null) {
            id = R.id.layoutDelete;
            FrameLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
            if (layoutDelete != null) {
                id = R.id.payerParent;
                LinearLayout payerParent = ViewBindings.findChildViewById(rootView, id);
                if (payerParent != null) {
                    id = R.id.payerIcon;
                    ImageView payerIcon = ViewBindings.findChildViewById(rootView, id);
                    if (payerIcon != null) {
                        id = R.id.payerIconText;
                        TextView payerIconText = ViewBindings.findChildViewById(rootView, id);
                        if (payerIconText != null) {
                            id = R.id.payerName;
                            TextView payerName = ViewBindings.findChildViewById(rootView, id);
                            if (payerName != null) {
                                id = R.id.payerPhone;
                                TextView payerPhone = ViewBindings.findChildViewById(rootView, id);
                                if (payerPhone != null) {
                                    id = R.id.payerAmount;
                                    TextView payerAmount = ViewBindings.findChildViewById(rootView, id);
                                    if (payerAmount != null) {
                                        id = R.id.payerEditAmount;
                                        ImageView payerEditAmount = ViewBindings.findChildViewById(rootView, id);
                                        if (payerEditAmount != null) {
                                            return new ItemPayerBinding((FrameLayout) rootView, swipeLayout, layoutDelete, payerParent, payerIcon, payerIconText, payerName, payerPhone, payerAmount, payerEditAmount);
                                        }
                                    }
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
