/*
 * Gives typed access to a CardView layout with three text views. inflate builds the tree and
 * passes its root to bind. bind looks up each required child by id and either returns the holder
 * or throws a NullPointerException naming the first id it could not find. The fields are final and
 * are set only through the private constructor.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemBannerTotalBalanceBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final AppCompatTextView balanceText;

    @NonNull
    public final TextView secondText;

    private ItemBannerTotalBalanceBinding(@NonNull CardView rootView, @NonNull TextView firstText,
            @NonNull AppCompatTextView balanceText, @NonNull TextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.balanceText = balanceText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBannerTotalBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that inflate returns the inflated card rather than parent;
        // parent is still used to build the root's layout params.
        View root = inflater.inflate(R.layout.W, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null.
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemBannerTotalBalanceBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a failure it holds the id that was not found. For
        // example, if x8 is found but ua is absent, the message names ua.
        int id;
        missingId: {
            id = R.ViewIds.x8;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText != null) {
                id = R.ViewIds.ua;
                AppCompatTextView balanceText = ViewBindings.findChildViewById(rootView, id);
                if (balanceText != null) {
                    id = R.ViewIds.va;
                    TextView secondText = ViewBindings.findChildViewById(rootView, id);
                    if (secondText != null) {
                        return new ItemBannerTotalBalanceBinding((CardView) rootView, firstText,
                                balanceText, secondText
                        );
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric id into its package:type/name text for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
