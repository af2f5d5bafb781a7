/*
 * Binds the fragment_shopper_cards_new layout under a RelativeLayout root. The six children are a
 * card list, a title, a subtitle, a toolbar, a connect button and a message text. inflate builds
 * the tree and bind resolves the children in a fixed order. bind returns a binding with every
 * field non-null or throws a NullPointerException naming the first id it could not find.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.ralveno.ui.widgets.Toolbar;

public final class FragmentShopperCardsNewBinding implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final Button connectButton;

    @NonNull
    public final TextView inaccessibilityMessage;

    private FragmentShopperCardsNewBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerView,
                                           @NonNull TextView titleText, @NonNull TextView subtitleText,
                                           @NonNull Toolbar toolbar, @NonNull Button connectButton,
                                           @NonNull TextView inaccessibilityMessage) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
        this.connectButton = connectButton;
        this.inaccessibilityMessage = inaccessibilityMessage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentShopperCardsNewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cards_list, cards_title and cards_subtitle ids fill the fields recyclerView,
            // titleText and subtitleText.
            id = R.id.cards_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.cards_title;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = R.id.cards_subtitle;
                    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            // The btnConnect id fills connectButton.
                            id = R.id.btnConnect;
                            Button connectButton = ViewBindings.findChildViewById(rootView, id);
                            // The last two lookups leave the block directly on null instead of
                            // nesting further. The outcome matches the nested checks: id still
                            // holds btnConnect's id, so the message names it.
                            if (connectButton == null) {
                                break missingId;
                            }
                            id = R.id.inaccessibility_message;
                            TextView inaccessibilityMessage = ViewBindings.findChildViewById(rootView, id);
                            // Same early exit for the message text, with id holding
                            // inaccessibility_message's id.
                            if (inaccessibilityMessage == null) {
                                break missingId;
                            }
                            // Reached only when all six views were found; the root must be a
                            // RelativeLayout for the cast.
                            return new FragmentShopperCardsNewBinding((RelativeLayout) rootView, recyclerView, titleText, subtitleText, toolbar, connectButton, inaccessibilityMessage);
                        }
                    }
                }
            }
            // Reached when any of the first four lookups returned null, with id naming that view.
            break missingId;
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    @NonNull
    public static FragmentShopperCardsNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root, which bind needs.
        View root = inflater.inflate(R.layout.fragment_shopper_cards_new, parent, false);
        // A true flag needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
