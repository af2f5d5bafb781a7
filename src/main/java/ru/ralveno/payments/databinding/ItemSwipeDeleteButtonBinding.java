/*
 * Binds an already inflated LinearLayout root that contains one ImageView, the delete icon of a
 * swipe item. bind looks the icon up by id r2 and returns the binding, or throws a
 * NullPointerException naming r2 when it is absent.
 */
package ru.ralveno.payments.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

/**
 * <p>Обёртка над View для элемента списка.</p>
 */
public final class ItemSwipeDeleteButtonBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView deleteIcon;

    private ItemSwipeDeleteButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView deleteIcon) {
        this.root = rootView;
        this.deleteIcon = deleteIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemSwipeDeleteButtonBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.r2;
            ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
            if (deleteIcon == null) {
                break missingId;
            }
            // The cast requires rootView itself to be a LinearLayout; deleteIcon is searched for
            // below the root, not on it.
            return new ItemSwipeDeleteButtonBinding((LinearLayout) rootView, deleteIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
