/*
 * Builds a holder for a layout with a ConstraintLayout root, with typed references to ten required
 * children. The children are five text views, two guidelines, a list, a container and a text
 * input. bind checks each id in a fixed order and throws on the first missing one, naming it.
 * Otherwise it builds the holder, whose public final fields give direct access to the views.
 * inflate inflates the resource, adds the root to a parent only when asked, then binds it.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLoyaltyOperationsSearchBinding implements ViewBinding {
    /**
     * Comes from the cast in bind and is what getRoot returns.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Gets guideline2, the view with id 2131363876, while startGuideline gets the one with
     * 2131363875. Both are Guideline, so swapping them in the constructor call would compile
     * unnoticed.
     */
    @NonNull
    public final Guideline endGuideline;

    /**
     * Bound to the view with id 2131366715, and secondTextView to 2131366716.
     */
    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The lookup's generic result takes this field's type, so a view of another class at id
     * 2131365932 fails in bind with ClassCastException.
     */
    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final Guideline startGuideline;

    /**
     * Filled by the first lookup in bind, id 2131362650.
     */
    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView textSearchDescription;

    /**
     * Parameters follow bind's lookups. The body assigns in a different order, which has no
     * effect.
     */
    private FragmentLoyaltyOperationsSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView textView, @NonNull Guideline startGuideline, @NonNull Guideline endGuideline,
            @NonNull RecyclerView recyclerView, @NonNull LinearLayout linearLayout,
            @NonNull EditText searchEdit, @NonNull TextView firstTextView,
            @NonNull TextView secondTextView, @NonNull TextView cancelText, @NonNull TextView textSearchDescription) {
        this.rootView = rootView;
        this.textSearchDescription = textSearchDescription;
        this.cancelText = cancelText;
        this.textView = textView;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.recyclerView = recyclerView;
        this.linearLayout = linearLayout;
        this.searchEdit = searchEdit;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @NonNull
    public static FragmentLoyaltyOperationsSearchBinding bind(@NonNull View view) {
        // Example: if the list with id 2131365678 is absent, the chain stops at the fourth lookup,
        // the exception names that id, and the six later views are not searched.
        int id = 2131362650;
        TextView textView = ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = 2131363875;
            Guideline guideline = ViewBindings.findChildViewById(view, id);
            if (guideline != null) {
                id = 2131363876;
                Guideline guideline2 = ViewBindings.findChildViewById(view, id);
                if (guideline2 != null) {
                    id = 2131365678;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        id = 2131365929;
                        LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
                        if (linearLayout != null) {
                            id = 2131365932;
                            EditText editText = ViewBindings.findChildViewById(view, id);
                            if (editText != null) {
                                id = 2131366715;
                                TextView textView2 = ViewBindings.findChildViewById(view, id);
                                if (textView2 != null) {
                                    id = 2131366716;
                                    TextView textView3 = ViewBindings.findChildViewById(view, id);
                                    if (textView3 != null) {
                                        // The last two ids come from this app's generated R class
                                        // by name, and they are required like the rest.
                                        id = ru.lantero.Prometheus.R.id.cancel_text;
                                        TextView cancelText = ViewBindings.findChildViewById(view, id);
                                        if (cancelText != null) {
                                            id = ru.lantero.Prometheus.R.id.text_search_description;
                                            TextView textSearchDescription = ViewBindings.findChildViewById(view, id);
                                            if (textSearchDescription != null) {
                                                // The cast to ConstraintLayout is done only after
                                                // all ten child lookups succeeded.
                                                return new FragmentLoyaltyOperationsSearchBinding((ConstraintLayout) view, textView, guideline, guideline2, recyclerView, linearLayout, editText, textView2, textView3, cancelText, textSearchDescription);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup. id still holds the missing view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentLoyaltyOperationsSearchBinding inflate(
            @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, and attaching happens only when attachToParent is true, which then needs a
        // non-null viewGroup.
        View root = layoutInflater.inflate(2131558790, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // When attachToParent is true the root is attached before this call, so if bind throws,
        // the root stays in viewGroup.
        return bind(root);
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
