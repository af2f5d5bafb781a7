package ru.ralveno.fundraise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.fundraise.R;
import ru.ralveno.ui.widgets.controls.Bubble;

/**
 * Binding for fundraise_item_text_bubble.xml, with only the views its callers read.
 */
public final class FundraiseItemTextBubbleBinding implements ViewBinding {
    public final Bubble bubble;
    private final FrameLayout rootView;

    private FundraiseItemTextBubbleBinding(FrameLayout rootView, Bubble bubble) {
        this.rootView = rootView;
        this.bubble = bubble;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FundraiseItemTextBubbleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fundraise_item_text_bubble, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FundraiseItemTextBubbleBinding bind(View rootView) {
        int id;
        id = R.id.bubble;
        Bubble bubble = ViewBindings.findChildViewById(rootView, id);
        if (bubble != null) {
            return new FundraiseItemTextBubbleBinding((FrameLayout) rootView, bubble);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
