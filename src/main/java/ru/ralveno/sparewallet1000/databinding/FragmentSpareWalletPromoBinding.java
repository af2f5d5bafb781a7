package ru.ralveno.sparewallet1000.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.sparewallet1000.R;

/**
 * Binding for fragment_spare_wallet_promo.xml, with only the views its callers read.
 */
public final class FragmentSpareWalletPromoBinding implements ViewBinding {
    public final ScrollView mainScroll;
    public final ImageView imageClose;
    public final CheckBox checkbox;
    public final TextView checkboxDocumentsText;
    public final Button buttonContinue;
    public final TextView promoTitleText;
    public final TextView promoAmountText;
    public final ImageView imageView2;
    private final FrameLayout rootView;

    private FragmentSpareWalletPromoBinding(FrameLayout rootView, ScrollView mainScroll, ImageView imageClose, CheckBox checkbox, TextView checkboxDocumentsText, Button buttonContinue, TextView promoTitleText, TextView promoAmountText, ImageView imageView2) {
        this.rootView = rootView;
        this.mainScroll = mainScroll;
        this.imageClose = imageClose;
        this.checkbox = checkbox;
        this.checkboxDocumentsText = checkboxDocumentsText;
        this.buttonContinue = buttonContinue;
        this.promoTitleText = promoTitleText;
        this.promoAmountText = promoAmountText;
        this.imageView2 = imageView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FragmentSpareWalletPromoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_spare_wallet_promo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSpareWalletPromoBinding bind(View rootView) {
        int id;
        id = R.id.mainScroll;
        ScrollView mainScroll = ViewBindings.findChildViewById(rootView, id);
        if (mainScroll != null) {
            id = R.id.imageClose;
            ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
            if (imageClose != null) {
                id = R.id.checkbox;
                CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
                if (checkbox != null) {
                    id = R.id.checkboxDocumentsText;
                    TextView checkboxDocumentsText = ViewBindings.findChildViewById(rootView, id);
                    if (checkboxDocumentsText != null) {
                        id = R.id.buttonContinue;
                        Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
                        id = R.id.promoTitleText;
                        TextView promoTitleText = ViewBindings.findChildViewById(rootView, id);
                        id = R.id.promoAmountText;
                        TextView promoAmountText = ViewBindings.findChildViewById(rootView, id);
                        id = R.id.imageView2;
                        ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
                        if (buttonContinue == null) {
                            id = R.id.buttonContinue;
                        } else if (promoTitleText == null) {
                            id = R.id.promoTitleText;
                        } else if (promoAmountText == null) {
                            id = R.id.promoAmountText;
                        } else if (imageView2 != null) {
                            return new FragmentSpareWalletPromoBinding((FrameLayout) rootView, mainScroll, imageClose, checkbox, checkboxDocumentsText, buttonContinue, promoTitleText, promoAmountText, imageView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
