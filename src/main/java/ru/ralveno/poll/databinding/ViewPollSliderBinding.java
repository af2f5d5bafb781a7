package ru.ralveno.poll.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.poll.R;
import ru.ralveno.poll.presentation.ui.old.poll.widget.poll.PollSeekBar;

/**
 * Binding for view_poll_slider.xml, with only the views its callers read.
 */
public final class ViewPollSliderBinding implements ViewBinding {
    public final TextView headerView;
    public final TextView angryFaceView;
    public final PollSeekBar seekBar;
    public final TextView grinningFaceView;
    public final TextView rangeView;
    public final TextView rateText;
    private final LinearLayout rootView;

    private ViewPollSliderBinding(LinearLayout rootView, TextView headerView, TextView angryFaceView, PollSeekBar seekBar, TextView grinningFaceView, TextView rangeView, TextView rateText) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.angryFaceView = angryFaceView;
        this.seekBar = seekBar;
        this.grinningFaceView = grinningFaceView;
        this.rangeView = rangeView;
        this.rateText = rateText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewPollSliderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_poll_slider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewPollSliderBinding bind(View rootView) {
        int id;
        id = R.id.headerView;
        TextView headerView = ViewBindings.findChildViewById(rootView, id);
        if (headerView != null) {
            id = R.id.angryFaceView;
            TextView angryFaceView = ViewBindings.findChildViewById(rootView, id);
            if (angryFaceView != null) {
                id = R.id.seekBar;
                PollSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
                if (seekBar != null) {
                    id = R.id.grinningFaceView;
                    TextView grinningFaceView = ViewBindings.findChildViewById(rootView, id);
                    if (grinningFaceView != null) {
                        id = R.id.rangeView;
                        TextView rangeView = ViewBindings.findChildViewById(rootView, id);
                        if (rangeView != null) {
                            id = R.id.rateText;
                            TextView rateText = ViewBindings.findChildViewById(rootView, id);
                            if (rateText != null) {
                                return new ViewPollSliderBinding((LinearLayout) rootView, headerView, angryFaceView, seekBar, grinningFaceView, rangeView, rateText);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
