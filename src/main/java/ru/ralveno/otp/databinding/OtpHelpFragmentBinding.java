package ru.ralveno.otp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import ru.ralveno.otp.R;
import ru.ralveno.ui.widgets.viewpagerindicator.RubberIndicator;

/**
 * Binding for otp_help_fragment.xml, with only the views its callers read.
 */
public final class OtpHelpFragmentBinding implements ViewBinding {
    public final ImageView closeButton;
    public final ViewPager2 viewPager2;
    public final ImageView previousButton;
    public final RubberIndicator rubberPagerIndicator;
    public final ImageView nextButton;
    public final Button okButton;
    private final LinearLayout rootView;

    private OtpHelpFragmentBinding(LinearLayout rootView, ImageView closeButton, ViewPager2 viewPager2,
                                   ImageView previousButton, RubberIndicator rubberPagerIndicator,
                                   ImageView nextButton, Button okButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.viewPager2 = viewPager2;
        this.previousButton = previousButton;
        this.rubberPagerIndicator = rubberPagerIndicator;
        this.nextButton = nextButton;
        this.okButton = okButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static OtpHelpFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.otp_help_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OtpHelpFragmentBinding bind(View rootView) {
        int id = R.id.closeButton;
        ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = R.id.viewPager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 != null) {
                id = R.id.previousButton;
                ImageView previousButton = ViewBindings.findChildViewById(rootView, id);
                if (previousButton != null) {
                    id = R.id.rubberPagerIndicator;
                    RubberIndicator rubberPagerIndicator = ViewBindings.findChildViewById(rootView, id);
                    if (rubberPagerIndicator != null) {
                        id = R.id.nextButton;
                        ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
                        if (nextButton != null) {
                            id = R.id.okButton;
                            Button okButton = ViewBindings.findChildViewById(rootView, id);
                            if (okButton != null) {
                                return new OtpHelpFragmentBinding((LinearLayout) rootView, closeButton, viewPager2,
                                        previousButton, rubberPagerIndicator, nextButton, okButton);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
