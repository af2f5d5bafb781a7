package ru.ralveno.poll.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.poll.R;

/**
 * Binding for view_poll_rate_bar.xml, with only the views its callers read.
 */
public final class ViewPollRateBarBinding implements ViewBinding {
    public final TextView rateTitleView;
    public final LinearLayout rateBarContainer;
    public final LinearLayout starsContainer;
    public final TextView rateLabel;
    private final LinearLayout rootView;

    private ViewPollRateBarBinding(LinearLayout rootView, TextView rateTitleView, LinearLayout rateBarContainer, LinearLayout starsContainer, TextView rateLabel) {
        this.rootView = rootView;
        this.rateTitleView = rateTitleView;
        this.rateBarContainer = rateBarContainer;
        this.starsContainer = starsContainer;
        this.rateLabel = rateLabel;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewPollRateBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_poll_rate_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewPollRateBarBinding bind(View rootView) {
        int id;
        id = R.id.rateTitleView;
        TextView rateTitleView = ViewBindings.findChildViewById(rootView, id);
        if (rateTitleView != null) {
            id = R.id.rateBarContainer;
            LinearLayout rateBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (rateBarContainer != null) {
                id = R.id.starsContainer;
                LinearLayout starsContainer = ViewBindings.findChildViewById(rootView, id);
                if (starsContainer != null) {
                    id = R.id.rateLabel;
                    TextView rateLabel = ViewBindings.findChildViewById(rootView, id);
                    if (rateLabel != null) {
                        return new ViewPollRateBarBinding((LinearLayout) rootView, rateTitleView, rateBarContainer, starsContainer, rateLabel);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
