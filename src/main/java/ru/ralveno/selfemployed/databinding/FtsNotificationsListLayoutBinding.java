/*
 * Binds the fts_notifications_list_layout layout to typed fields: TextViews, a RecyclerView, a
 * MaterialButton, two FrameLayouts and a SwipeRefreshLayout. inflate builds the tree and passes
 * its root to bind. bind searches for seven required views in a fixed order, reuses the
 * ConstraintLayout root as the container field and passes everything to the private constructor.
 * The first missing view makes bind throw a NullPointerException with that id's resource name, so
 * no binding with a null field is returned.
 */
package ru.ralveno.selfemployed.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.selfemployed.R;

public final class FtsNotificationsListLayoutBinding implements ViewBinding {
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
     * This binding does not look up an R.id.retryFrame. The field's view comes from the
     * first_frame lookup in bind.
     */
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout retryFrame;
    
    @androidx.annotation.NonNull
    public final android.widget.TextView emptyText;
    
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout secondFrame;
    
    @androidx.annotation.NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    
    /**
     * Private, so instances come only from bind, and every argument has already passed a null
     * check.
     */
    private FtsNotificationsListLayoutBinding(@androidx.annotation.NonNull
    androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull
    android.widget.TextView titleText, @androidx.annotation.NonNull
    androidx.constraintlayout.widget.ConstraintLayout container, @androidx.annotation.NonNull
    androidx.recyclerview.widget.RecyclerView list, @androidx.annotation.NonNull
    com.google.android.material.button.MaterialButton actionButton, @androidx.annotation.NonNull
    android.widget.FrameLayout retryFrame, @androidx.annotation.NonNull
    android.widget.TextView emptyText, @androidx.annotation.NonNull
    android.widget.FrameLayout secondFrame, @androidx.annotation.NonNull
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.container = container;
        this.list = list;
        this.actionButton = actionButton;
        this.retryFrame = retryFrame;
        this.emptyText = emptyText;
        this.secondFrame = secondFrame;
        this.refreshLayout = refreshLayout;
    }
    
    @androidx.annotation.NonNull
    @java.lang.Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
    
    @androidx.annotation.NonNull
    public static ru.ralveno.selfemployed.databinding.FtsNotificationsListLayoutBinding inflate(@androidx.annotation.NonNull
    android.view.LayoutInflater inflater, @androidx.annotation.Nullable
    android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is the layout root rather than parent. parent
        // supplies layout parameters only.
        android.view.View root = inflater.inflate(ru.ralveno.selfemployed.R.layout.fts_notifications_list_layout, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and parent must then be non-null, since
            // addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }
    
    @androidx.annotation.NonNull
    public static ru.ralveno.selfemployed.databinding.FtsNotificationsListLayoutBinding bind(@androidx.annotation.NonNull
    android.view.View rootView) {
        // The first required child view that is not found stops the lookup and its id is reported.
        int id;
        // Seven ids are searched in this block: titleText, list, actionButton, first_frame,
        // emptyText, second_frame and refreshLayout. If list and refreshLayout are both missing,
        // for example, the message names R.id.list.
        missingId: {
            id = R.id.titleText;
            android.widget.TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // The root layout itself serves as the container.
            androidx.constraintlayout.widget.ConstraintLayout container = (androidx.constraintlayout.widget.ConstraintLayout) rootView;
            // If the root is not a ConstraintLayout, the cast above has already thrown a
            // ClassCastException before this or any later lookup runs.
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
            // The ids first_frame and second_frame use underscores, unlike the other ids. The
            // fields map them to retryFrame and secondFrame.
            id = R.id.first_frame;
            android.widget.FrameLayout retryFrame = ViewBindings.findChildViewById(rootView, id);
            if (retryFrame == null) {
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
        
            // Reached only when all seven lookups succeeded. rootView and container are the same
            // object passed twice, and retryFrame and secondFrame share a type, so their order
            // must match the constructor's.
            return new FtsNotificationsListLayoutBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
              titleText, container, list, actionButton, retryFrame, emptyText, secondFrame,
              refreshLayout);
        }
        // Converts the last id tried into its full resource name, so the message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
