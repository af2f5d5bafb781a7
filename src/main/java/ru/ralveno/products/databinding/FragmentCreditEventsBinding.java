/*
 * Binds the fragment_credit_events layout to typed fields: a toolbar, a content layout, a title
 * and a subtitle text, and a RecyclerView. inflate creates the layout and passes its root to bind.
 * bind finds the five children in order and throws a NullPointerException naming the first id that
 * is absent.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;
import ru.ralveno.ui.widgets.Toolbar2;

public final class FragmentCreditEventsBinding implements ViewBinding {

    private final ConstraintLayout root;
    public final Toolbar2 toolbar;
    public final LinearLayout contentLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final RecyclerView recyclerView;

    private FragmentCreditEventsBinding(ConstraintLayout root, Toolbar2 toolbar, LinearLayout contentLayout, TextView titleText, TextView subtitleText, RecyclerView recyclerView) {
        this.root = root;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The inflater is always called with false and addView is used afterwards; a null parent only
     * works when attachToParent is false.
     */
    public static FragmentCreditEventsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_credit_events, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCreditEventsBinding bind(View view) {
        int id;
        // id is overwritten before each lookup, so after a break it names the view that failed;
        // for example, a missing list leaves it at R.id.eventsRecyclerView.
        missingId: {
            // Field names drop the events prefix that the layout ids carry; the toolbar field is
            // filled from R.id.eventsToolbar. A rename in the layout has to be matched here by id,
            // not by field name.
            id = R.id.eventsToolbar;
            Toolbar2 toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.eventsLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.eventsTitleText;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.eventsSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.eventsRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast requires the passed view to be the ConstraintLayout root of this layout,
            // otherwise it throws a ClassCastException.
            return new FragmentCreditEventsBinding((ConstraintLayout) view, toolbar, contentLayout, titleText,
                    subtitleText, recyclerView);
        }
        // Turns the failed numeric id into its resource name for the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
