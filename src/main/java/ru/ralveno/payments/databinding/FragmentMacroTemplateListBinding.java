package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

/**
 * Binding for R.layout.fragment_macro_template_list: the saved-addresses list with its toolbar
 * buttons, pull-to-refresh and the empty banner.
 */
public final class FragmentMacroTemplateListBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageButton imageButton;
    @NonNull
    public final View cardView;
    @NonNull
    public final View separatorBetweenView;
    @NonNull
    public final SwipeRefreshLayout subscriptionsSwipeRefreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View buttonView;
    @NonNull
    public final BannerEmptyAddressesBinding bannerEmptyAddresses;

    private FragmentMacroTemplateListBinding(@NonNull View rootView, @NonNull ImageButton imageButton,
            @NonNull View cardView, @NonNull View separatorBetweenView,
            @NonNull SwipeRefreshLayout subscriptionsSwipeRefreshLayout, @NonNull RecyclerView recyclerView,
            @NonNull View buttonView, @NonNull BannerEmptyAddressesBinding bannerEmptyAddresses) {
        this.rootView = rootView;
        this.imageButton = imageButton;
        this.cardView = cardView;
        this.separatorBetweenView = separatorBetweenView;
        this.subscriptionsSwipeRefreshLayout = subscriptionsSwipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.buttonView = buttonView;
        this.bannerEmptyAddresses = bannerEmptyAddresses;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** With attachToParent true, parent must be non-null. */
    @NonNull
    public static FragmentMacroTemplateListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_macro_template_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view that is missing. */
    @NonNull
    public static FragmentMacroTemplateListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.image_button;
            ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
            if (imageButton == null) break missingId;
            id = R.id.card_view;
            View cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) break missingId;
            id = R.id.separator_between_view;
            View separatorBetweenView = ViewBindings.findChildViewById(rootView, id);
            if (separatorBetweenView == null) break missingId;
            id = R.id.subscriptions_swipe_refresh_layout;
            SwipeRefreshLayout subscriptionsSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionsSwipeRefreshLayout == null) break missingId;
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            id = R.id.button_view;
            View buttonView = ViewBindings.findChildViewById(rootView, id);
            if (buttonView == null) break missingId;
            id = R.id.banner_empty_addresses;
            View bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) break missingId;
            BannerEmptyAddressesBinding bannerEmptyAddresses = BannerEmptyAddressesBinding.bind(bannerView);
            return new FragmentMacroTemplateListBinding(rootView, imageButton, cardView, separatorBetweenView,
                    subscriptionsSwipeRefreshLayout, recyclerView, buttonView, bannerEmptyAddresses);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
