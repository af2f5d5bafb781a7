/*
 * Binds the invoices screen tree: a ConstraintLayout root with a card, a container, an icon, a
 * title, a list, an image button, a status text and a SwipeRefreshLayout. inflate builds the tree
 * from R.layout.d0 and passes it to bind, which looks up eight children in a fixed order and
 * constructs the binding only if every one is present. The first missing child aborts the chain
 * and is named in a NullPointerException, so a layout edit that drops or renames an id fails at
 * bind time rather than when the field is first used.
 */
package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

/**
 * <p>Обёртка над View.</p>
 */
public final class PaymentsFragmentInvoicesBinding implements ViewBinding {

    /**
     * Private and exposed only through getRoot, which returns the view passed to bind.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final CardView card;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ImageButton button;

    @NonNull
    public final TextView status;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Private, so instances come only from bind, which passes each argument only after checking
     * that it is non-null.
     */
    private PaymentsFragmentInvoicesBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
                                            @NonNull FrameLayout container, @NonNull ImageView icon,
                                            @NonNull TextView title, @NonNull RecyclerView list,
                                            @NonNull ImageButton button, @NonNull TextView status,
                                            @NonNull SwipeRefreshLayout refreshLayout) {
        this.root = rootView;
        this.card = card;
        this.container = container;
        this.icon = icon;
        this.title = title;
        this.list = list;
        this.button = button;
        this.status = status;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PaymentsFragmentInvoicesBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; parent, if non-null, still supplies layout
        // parameters, and attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.d0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentsFragmentInvoicesBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The ids are tried as g, h, i, j, f1, k2, S2, z3; each assignment to id precedes its
            // lookup so the error names the view that failed. Example: if g through f1 are found
            // and k2 is not, id holds R.id.k2 at the break and the message names k2, with S2 and
            // z3 never searched.
            id = R.id.g;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card != null) {
                id = R.id.h;
                FrameLayout container = ViewBindings.findChildViewById(rootView, id);
                if (container != null) {
                    id = R.id.i;
                    ImageView icon = ViewBindings.findChildViewById(rootView, id);
                    if (icon != null) {
                        id = R.id.j;
                        TextView title = ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            id = R.id.f1;
                            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
                            if (list != null) {
                                id = R.id.k2;
                                ImageButton button = ViewBindings.findChildViewById(rootView, id);
                                if (button != null) {
                                    id = R.id.S2;
                                    TextView status = ViewBindings.findChildViewById(rootView, id);
                                    if (status != null) {
                                        id = R.id.z3;
                                        SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (refreshLayout != null) {
                                            // Reached only with all eight children found; the cast
                                            // requires rootView to be a ConstraintLayout.
                                            return new PaymentsFragmentInvoicesBinding((ConstraintLayout) rootView, card,
                                                    container, icon, title, list, button, status, refreshLayout);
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
        // Converts the failing id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
