/*
 * Binds a service list row: a LinearLayout root with title, subtitle and value TextViews and a
 * CircleImageView avatar. inflate creates the row unattached, optionally adds it to the parent,
 * then calls bind. bind looks up the four children in order and throws a NullPointerException
 * naming the first one missing.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.ui.widgets.CircleImageView;

public final class ListItemServiceBinding implements ViewBinding {
    public final CircleImageView avatarImage;
    private final LinearLayout rootLayout;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView valueText;

    private ListItemServiceBinding(LinearLayout rootView, TextView titleText, TextView subtitleText, CircleImageView avatarImage, TextView valueText) {
        this.rootLayout = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.avatarImage = avatarImage;
        this.valueText = valueText;
    }

    public static ListItemServiceBinding bind(View rootView) {
        // id is moved to each child's ID just before that child's lookup. For example, if the
        // title and subtitle are found but the avatar is absent, id is left at id3 for the
        // message.
        int id = 2131367249;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131367249);
        if (titleText != null) {
            int id2 = 2131367274;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, 2131367274);
            if (subtitleText != null) {
                int id3 = 2131367291;
                CircleImageView avatarImage = (CircleImageView) ViewBindings.findChildViewById(rootView, 2131367291);
                if (avatarImage != null) {
                    int id4 = 2131367352;
                    TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, 2131367352);
                    if (valueText != null) {
                        // The root is cast to LinearLayout only once all four children are found.
                        return new ListItemServiceBinding((LinearLayout) rootView, titleText, subtitleText, avatarImage, valueText);
                    }
                    id = id4;
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ListItemServiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the parent only supplies layout params. The row is added by
        // hand when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(2131559548, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
