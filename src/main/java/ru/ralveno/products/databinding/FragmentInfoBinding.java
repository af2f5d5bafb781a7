/*
 * Binds the fragment_info layout, whose root is a LinearLayout, to typed fields for a title text,
 * a list, a progress bar and a toolbar. inflate builds the layout and passes its root to bind.
 * bind resolves four ids in order and throws a NullPointerException naming the first one that is
 * absent. contentLayout is not looked up: it is the root itself.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;
import ru.ralveno.ui.widgets.Toolbar;

public final class FragmentInfoBinding implements ViewBinding {

    private final LinearLayout root;
    public final TextView titleText;
    /**
     * The same object that getRoot returns, so changes made through either one affect the whole
     * layout.
     */
    public final LinearLayout contentLayout;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final Toolbar toolbar;

    private FragmentInfoBinding(LinearLayout root, TextView titleText, LinearLayout contentLayout, RecyclerView recyclerView, ProgressBar progressBar, Toolbar toolbar) {
        this.root = root;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The inflater is always called with false and addView follows, so parent must be non-null
     * when attachToParent is true.
     */
    public static FragmentInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentInfoBinding bind(View view) {
        int id;
        missingId: {
            // titleText is read from R.id.descriptionText, so the layout id, not the field name,
            // decides which text view it holds.
            id = R.id.descriptionText;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is reused without a lookup, so this step needs no id and cannot break out
            // of the block; if the root is not a LinearLayout, the cast throws a
            // ClassCastException before the remaining lookups run.
            LinearLayout contentLayout = (LinearLayout) view;

            id = R.id.infoRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            return new FragmentInfoBinding((LinearLayout) view, titleText, contentLayout, recyclerView, progressBar,
                    toolbar);
        }
        // id still holds the lookup that failed, for example R.id.progressBar if the list was
        // found but the progress bar was not.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
