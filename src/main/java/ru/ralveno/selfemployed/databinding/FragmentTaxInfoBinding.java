/*
 * Binds the fragment_tax_info layout, whose only required child is a RecyclerView. inflate builds
 * the tree; bind finds that list, casts the root to ConstraintLayout and returns the binding, or
 * throws a NullPointerException naming the id when the list is absent.
 */
package ru.ralveno.selfemployed.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.selfemployed.R;

public final class FragmentTaxInfoBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    
    /**
     * Taken from R.id.taxInfoList, not from an id called list.
     */
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    
    private FragmentTaxInfoBinding(@androidx.annotation.NonNull
    androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull
    androidx.recyclerview.widget.RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }
    
    @androidx.annotation.NonNull
    @java.lang.Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
    
    @androidx.annotation.NonNull
    public static ru.ralveno.selfemployed.databinding.FragmentTaxInfoBinding inflate(@androidx.annotation.NonNull
    android.view.LayoutInflater inflater, @androidx.annotation.Nullable
    android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is the layout root. When attaching is
        // requested, parent must be non-null.
        android.view.View root = inflater.inflate(ru.ralveno.selfemployed.R.layout.fragment_tax_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @androidx.annotation.NonNull
    public static ru.ralveno.selfemployed.databinding.FragmentTaxInfoBinding bind(@androidx.annotation.NonNull
    android.view.View rootView) {
        int id;
        // With a single lookup, the only id that can ever be reported is R.id.taxInfoList.
        missingId: {
            id = R.id.taxInfoList;
            androidx.recyclerview.widget.RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
        
            // The cast throws a ClassCastException if the root is not a ConstraintLayout.
            return new FragmentTaxInfoBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
              list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
