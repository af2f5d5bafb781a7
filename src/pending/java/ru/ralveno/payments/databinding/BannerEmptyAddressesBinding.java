package ru.ralveno.payments.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

/**
 * Binding for R.layout.banner_empty_addresses, the banner shown when the user has no saved
 * addresses; it is used as an include.
 */
public final class BannerEmptyAddressesBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View banner;

    private BannerEmptyAddressesBinding(@NonNull View rootView, @NonNull View banner) {
        this.rootView = rootView;
        this.banner = banner;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Throws NullPointerException naming the banner view when it is missing. */
    @NonNull
    public static BannerEmptyAddressesBinding bind(@NonNull View rootView) {
        int id = R.id.banner;
        View banner = ViewBindings.findChildViewById(rootView, id);
        if (banner == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new BannerEmptyAddressesBinding(rootView, banner);
    }
}
