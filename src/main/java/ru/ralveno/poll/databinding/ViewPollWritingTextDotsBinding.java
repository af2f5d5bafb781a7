package ru.ralveno.poll.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.poll.R;

/**
 * Binding for view_poll_writing_text_dots.xml, with only the views its callers read.
 */
public final class ViewPollWritingTextDotsBinding implements ViewBinding {
    public final View viewDotFirst;
    public final View viewDotSecond;
    public final View viewDotThird;
    private final LinearLayout rootView;

    private ViewPollWritingTextDotsBinding(LinearLayout rootView, View viewDotFirst, View viewDotSecond, View viewDotThird) {
        this.rootView = rootView;
        this.viewDotFirst = viewDotFirst;
        this.viewDotSecond = viewDotSecond;
        this.viewDotThird = viewDotThird;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewPollWritingTextDotsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_poll_writing_text_dots, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewPollWritingTextDotsBinding bind(View rootView) {
        int id;
        id = R.id.viewDotFirst;
        View viewDotFirst = ViewBindings.findChildViewById(rootView, id);
        if (viewDotFirst != null) {
            id = R.id.viewDotSecond;
            View viewDotSecond = ViewBindings.findChildViewById(rootView, id);
            if (viewDotSecond != null) {
                id = R.id.viewDotThird;
                View viewDotThird = ViewBindings.findChildViewById(rootView, id);
                if (viewDotThird != null) {
                    return new ViewPollWritingTextDotsBinding((LinearLayout) rootView, viewDotFirst, viewDotSecond, viewDotThird);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
