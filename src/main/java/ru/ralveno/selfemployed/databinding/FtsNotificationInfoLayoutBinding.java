/*
 * Binds the fts_notification_info_layout layout, a ScrollView root holding two required TextViews.
 * inflate builds the tree and passes the root to bind. bind finds both texts by id and casts the
 * root to ScrollView, or throws a NullPointerException naming the first id it could not find.
 */
package ru.ralveno.selfemployed.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.selfemployed.R;

public final class FtsNotificationInfoLayoutBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final android.widget.ScrollView rootView;
    
    /**
     * Taken from R.id.notificationTitleText, not from R.id.titleText.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    
    @androidx.annotation.NonNull
    public final android.widget.TextView messageText;
    
    private FtsNotificationInfoLayoutBinding(@androidx.annotation.NonNull
    android.widget.ScrollView rootView, @androidx.annotation.NonNull
    android.widget.TextView titleText, @androidx.annotation.NonNull
    android.widget.TextView messageText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.messageText = messageText;
    }
    
    @androidx.annotation.NonNull
    @java.lang.Override
    public android.widget.ScrollView getRoot() {
        return rootView;
    }
    
    @androidx.annotation.NonNull
    public static ru.ralveno.selfemployed.databinding.FtsNotificationInfoLayoutBinding inflate(@androidx.annotation.NonNull
    android.view.LayoutInflater inflater, @androidx.annotation.Nullable
    android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is the ScrollView root itself. If
        // attachToParent is true, parent must be non-null.
        android.view.View root = inflater.inflate(ru.ralveno.selfemployed.R.layout.fts_notification_info_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @androidx.annotation.NonNull
    public static ru.ralveno.selfemployed.databinding.FtsNotificationInfoLayoutBinding bind(@androidx.annotation.NonNull
    android.view.View rootView) {
        int id;
        // titleText is searched first, so if both views are absent the message names
        // R.id.notificationTitleText.
        missingId: {
            id = R.id.notificationTitleText;
            android.widget.TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.messageText;
            android.widget.TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
        
            // The cast throws a ClassCastException if the root is not a ScrollView. Both TextViews
            // share a type, so their argument order matters.
            return new FtsNotificationInfoLayoutBinding((android.widget.ScrollView) rootView, titleText,
              messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
