package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;
import ru.ralveno.ui.widgets.buttons.ButtonView;

/**
 * Binding for R.layout.fragment_macro_template_services: one saved address with its services list,
 * the empty banner and the pay button.
 */
public final class FragmentMacroTemplateServicesBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View backButton;
    @NonNull
    public final View addressMenu;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final View separatorBetweenView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final BannerEmptyMacroTemplateServicesBinding bannerEmpty;
    @NonNull
    public final View payButtonDivider;
    @NonNull
    public final ButtonView buttonPay;

    private FragmentMacroTemplateServicesBinding(@NonNull View rootView, @NonNull View backButton,
            @NonNull View addressMenu, @NonNull TextView titleText, @NonNull TextView footerText,
            @NonNull View separatorBetweenView, @NonNull NestedScrollView scrollView,
            @NonNull RecyclerView recyclerView, @NonNull BannerEmptyMacroTemplateServicesBinding bannerEmpty,
            @NonNull View payButtonDivider, @NonNull ButtonView buttonPay) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.addressMenu = addressMenu;
        this.titleText = titleText;
        this.footerText = footerText;
        this.separatorBetweenView = separatorBetweenView;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.bannerEmpty = bannerEmpty;
        this.payButtonDivider = payButtonDivider;
        this.buttonPay = buttonPay;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** With attachToParent true, parent must be non-null. */
    @NonNull
    public static FragmentMacroTemplateServicesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_macro_template_services, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view that is missing. */
    @NonNull
    public static FragmentMacroTemplateServicesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.back_button;
            View backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) break missingId;
            id = R.id.address_menu;
            View addressMenu = ViewBindings.findChildViewById(rootView, id);
            if (addressMenu == null) break missingId;
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;
            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) break missingId;
            id = R.id.separator_between_view;
            View separatorBetweenView = ViewBindings.findChildViewById(rootView, id);
            if (separatorBetweenView == null) break missingId;
            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) break missingId;
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            id = R.id.banner_empty;
            View bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) break missingId;
            BannerEmptyMacroTemplateServicesBinding bannerEmpty = BannerEmptyMacroTemplateServicesBinding.bind(bannerView);
            id = R.id.pay_button_divider;
            View payButtonDivider = ViewBindings.findChildViewById(rootView, id);
            if (payButtonDivider == null) break missingId;
            id = R.id.button_pay;
            ButtonView buttonPay = ViewBindings.findChildViewById(rootView, id);
            if (buttonPay == null) break missingId;
            return new FragmentMacroTemplateServicesBinding(rootView, backButton, addressMenu, titleText,
                    footerText, separatorBetweenView, scrollView, recyclerView, bannerEmpty, payButtonDivider,
                    buttonPay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
