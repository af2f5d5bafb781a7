/*
 * Binds the fragment_templates_contracts layout to typed fields: TextViews, a RecyclerView, a
 * MaterialButton, three FrameLayouts and a SwipeRefreshLayout. inflate builds the tree and passes
 * its root to bind. bind searches for eight required views in a fixed order, reuses the
 * ConstraintLayout root as the container field and calls the private constructor. A missing view
 * stops bind with a NullPointerException that names the id, so every field of a returned binding
 * is set.
 */
package ru.ralveno.selfemployed.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.selfemployed.R;

public final class FragmentTemplatesContractsBinding implements ViewBinding {
    /**
     * Root view, returned by getRoot. The container field holds this same object.
     */
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    
    /**
     * Not looked up by id. It is the root itself, so getRoot() and container return one view.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    
    @androidx.annotation.NonNull
    public final com.google.android.material.button.MaterialButton actionButton;
    
    /**
     * Taken from R.id.first_frame.
     */
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout firstFrame;
    
    @androidx.annotation.NonNull
    public final android.widget.TextView emptyText;
    
    /**
     * Taken from R.id.second_frame.
     */
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout secondFrame;
    
    @androidx.annotation.NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    /**
     * Taken from R.id.retryFrame, an id separate from first_frame. The notifications list binding
     * instead fills its retryFrame from first_frame.
     */
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout retryFrame;
    
    /**
     * Private, so bind is the only source of instances, and every argument has been checked for
     * null there.
     */
    private FragmentTemplatesContractsBinding(@androidx.annotation.NonNull
    androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull
    android.widget.TextView titleText, @androidx.annotation.NonNull
    androidx.constraintlayout.widget.ConstraintLayout container, @androidx.annotation.NonNull
    androidx.recyclerview.widget.RecyclerView list, @androidx.annotation.NonNull
    com.google.android.material.button.MaterialButton actionButton, @androidx.annotation.NonNull
    android.widget.FrameLayout firstFrame, @androidx.annotation.NonNull
    android.widget.TextView emptyText, @androidx.annotation.NonNull
    android.widget.FrameLayout secondFrame, @androidx.annotation.NonNull
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, @androidx.annotation.NonNull
    android.widget.FrameLayout retryFrame) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.container = container;
        this.list = list;
        this.actionButton = actionButton;
        this.firstFrame = firstFrame;
        this.emptyText = emptyText;
        this.secondFrame = secondFrame;
        this.refreshLayout = refreshLayout;
        this.retryFrame = retryFrame;
    }
    
    @androidx.annotation.NonNull
    @java.lang.Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
    
    @androidx.annotation.NonNull
    public static ru.ralveno.selfemployed.databinding.FragmentTemplatesContractsBinding inflate(@androidx.annotation.NonNull
    android.view.LayoutInflater inflater, @androidx.annotation.Nullable
    android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is the layout root and not parent. parent only
        // contributes layout parameters.
        android.view.View root = inflater.inflate(ru.ralveno.selfemployed.R.layout.fragment_templates_contracts, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and then parent must be non-null, because
            // addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }
    
    @androidx.annotation.NonNull
    public static ru.ralveno.selfemployed.databinding.FragmentTemplatesContractsBinding bind(@androidx.annotation.NonNull
    android.view.View rootView) {
        // The first required child view that is not found stops the lookup and its id is reported.
        int id;
        // Eight ids are searched in this block. container is not one of them, since it needs no
        // search.
        missingId: {
            id = R.id.titleText;
            android.widget.TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // The root layout itself serves as the container.
            androidx.constraintlayout.widget.ConstraintLayout container = (androidx.constraintlayout.widget.ConstraintLayout) rootView;
            // If the root is not a ConstraintLayout, the cast above has already thrown a
            // ClassCastException before any id after titleText is checked.
            id = R.id.list;
            androidx.recyclerview.widget.RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.actionButton;
            com.google.android.material.button.MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.first_frame;
            android.widget.FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
            if (firstFrame == null) {
                break missingId;
            }
            id = R.id.emptyText;
            android.widget.TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            id = R.id.second_frame;
            android.widget.FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
            if (secondFrame == null) {
                break missingId;
            }
            id = R.id.refreshLayout;
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.retryFrame;
            android.widget.FrameLayout retryFrame = ViewBindings.findChildViewById(rootView, id);
            if (retryFrame == null) {
                break missingId;
            }
        
            // Reached only when all eight lookups succeeded. rootView and container are the same
            // object passed twice. firstFrame, secondFrame and retryFrame share a type, so their
            // order must match the constructor's.
            return new FragmentTemplatesContractsBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
              titleText, container, list, actionButton, firstFrame, emptyText, secondFrame,
              refreshLayout, retryFrame);
        }
        // Converts the last id tried into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
