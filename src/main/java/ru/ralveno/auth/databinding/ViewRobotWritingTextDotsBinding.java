package ru.ralveno.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.auth.R;

/**
 * Binding for view_robot_writing_text_dots (read by RobotChatWritingMessageView),
 * a LinearLayout root holding the three "typing" dots.
 */
public final class ViewRobotWritingTextDotsBinding implements ViewBinding {
    public final View viewDotFirst;
    public final View viewDotSecond;
    public final View viewDotThird;
    private final LinearLayout rootView;

    private ViewRobotWritingTextDotsBinding(LinearLayout rootView, View viewDotFirst, View viewDotSecond, View viewDotThird) {
        this.rootView = rootView;
        this.viewDotFirst = viewDotFirst;
        this.viewDotSecond = viewDotSecond;
        this.viewDotThird = viewDotThird;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewRobotWritingTextDotsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_robot_writing_text_dots, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewRobotWritingTextDotsBinding bind(View rootView) {
        int id = R.id.viewDotFirst;
        View viewDotFirst = ViewBindings.findChildViewById(rootView, id);
        if (viewDotFirst != null) {
            id = R.id.viewDotSecond;
            View viewDotSecond = ViewBindings.findChildViewById(rootView, id);
            if (viewDotSecond != null) {
                id = R.id.viewDotThird;
                View viewDotThird = ViewBindings.findChildViewById(rootView, id);
                if (viewDotThird != null) {
                    return new ViewRobotWritingTextDotsBinding((LinearLayout) rootView, viewDotFirst, viewDotSecond, viewDotThird);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
