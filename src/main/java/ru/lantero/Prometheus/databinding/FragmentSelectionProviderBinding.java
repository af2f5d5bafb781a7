/*
 * Binds the fragment_selection_provider layout, whose ConstraintLayout root carries nine required
 * children. These are texts, an icon, a close button, a search bar, a list, a divider and a logo.
 * inflate builds the view tree and passes it to bind. bind looks up the children one after another
 * and either returns a binding with every field non-null or throws a NullPointerException naming
 * the first missing id. getRoot hands back the root view given to bind.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.ralveno.ui.widgets.textinput.SearchBar;

public final class FragmentSelectionProviderBinding implements ViewBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final SearchBar searchBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView messageText;

    /**
     * Only exposed through getRoot; the other fields are public and final, so a binding's views
     * never change after construction.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so any view class carrying the divider id satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView logoImage;

    private FragmentSelectionProviderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
                                             @NonNull ImageView iconView, @NonNull TextView subtitleText,
                                             @NonNull ImageButton closeButton, @NonNull SearchBar searchBar,
                                             @NonNull RecyclerView recyclerView, @NonNull TextView messageText,
                                             @NonNull View divider, @NonNull ImageView logoImage) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        this.closeButton = closeButton;
        this.searchBar = searchBar;
        this.recyclerView = recyclerView;
        this.messageText = messageText;
        this.divider = divider;
        this.logoImage = logoImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentSelectionProviderBinding bind(@NonNull View rootView) {
        int id;
        // The nine lookups run strictly in sequence. Once one returns null, the later ids are not
        // tried and id keeps the failing one. For example, with search_bar missing, recycler_view
        // is never searched and the message names search_bar.
        missingId: {
            // The provider_title id fills the field named titleText.
            id = R.id.provider_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.icon_view;
                ImageView iconView = ViewBindings.findChildViewById(rootView, id);
                if (iconView != null) {
                    id = R.id.subtitle_text;
                    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = R.id.close_button;
                        ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
                        if (closeButton != null) {
                            id = R.id.search_bar;
                            SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
                            if (searchBar != null) {
                                id = R.id.recycler_view;
                                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                if (recyclerView != null) {
                                    id = R.id.message_text;
                                    TextView messageText = ViewBindings.findChildViewById(rootView, id);
                                    if (messageText != null) {
                                        // Accepted as any View, so this lookup fails only when no
                                        // view has the divider id at all.
                                        id = R.id.divider;
                                        View divider = ViewBindings.findChildViewById(rootView, id);
                                        if (divider != null) {
                                            id = R.id.logo_image;
                                            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
                                            if (logoImage != null) {
                                                // Needs the root to be a ConstraintLayout; another
                                                // root type throws a ClassCastException here, after
                                                // all lookups passed.
                                                return new FragmentSelectionProviderBinding((ConstraintLayout) rootView, titleText, iconView, subtitleText, closeButton, searchBar, recyclerView, messageText, divider, logoImage);
                                            }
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
    public static FragmentSelectionProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that inflate returns the layout root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_selection_provider, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
