package ru.ralveno.poll.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.poll.R;

/**
 * Binding for view_poll_finish.xml, with only the views its callers read.
 */
public final class ViewPollFinishBinding implements ViewBinding {
    public final Button btnPos;
    public final Button btnNeg;
    private final LinearLayout rootView;

    private ViewPollFinishBinding(LinearLayout rootView, Button btnPos, Button btnNeg) {
        this.rootView = rootView;
        this.btnPos = btnPos;
        this.btnNeg = btnNeg;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewPollFinishBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_poll_finish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewPollFinishBinding bind(View rootView) {
        int id;
        id = R.id.btnPos;
        Button btnPos = ViewBindings.findChildViewById(rootView, id);
        if (btnPos != null) {
            id = R.id.btnNeg;
            Button btnNeg = ViewBindings.findChildViewById(rootView, id);
            if (btnNeg != null) {
                return new ViewPollFinishBinding((LinearLayout) rootView, btnPos, btnNeg);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
