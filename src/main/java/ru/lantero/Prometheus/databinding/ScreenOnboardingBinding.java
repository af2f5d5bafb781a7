/*
 * Binds a layout rooted at a KeyboardDetectorRelativeLayout that holds a ViewPager, a TabLayout,
 * and text, image, button and frame views. inflate builds the tree from a layout resource and
 * passes it to bind. bind fetches each child by id in a fixed order and hands them to the private
 * constructor. Every child except imageView2 is required: the first missing required child aborts
 * binding with a NullPointerException naming its resource. imageView2 may be absent, and is then
 * stored as null.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ru.ralveno.ui.widgets.KeyboardDetectorRelativeLayout;

public final class ScreenOnboardingBinding implements ViewBinding {
    @NonNull
    private final KeyboardDetectorRelativeLayout rootView;

    @NonNull
    public final Button button;

    /**
     * bind sets this to the root view itself, so it is the same object that getRoot returns.
     */
    @NonNull
    public final KeyboardDetectorRelativeLayout container;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final FrameLayout frameLayout2;

    @NonNull
    public final ImageView imageView;

    /**
     * This is the one nullable child. bind stores whatever the lookup returns, so code using it
     * must check for null first.
     */
    @Nullable
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameters are positional, and several share a type (three ImageView, two FrameLayout, two
     * TextView). Their order must therefore match the arguments bind passes.
     */
    private ScreenOnboardingBinding(
            @NonNull KeyboardDetectorRelativeLayout rootView,
            @NonNull Button button,
            @NonNull KeyboardDetectorRelativeLayout container,
            @NonNull FrameLayout frameLayout,
            @NonNull FrameLayout frameLayout2,
            @NonNull ImageView imageView,
            @Nullable ImageView imageView2,
            @NonNull ImageView imageView3,
            @NonNull RelativeLayout relativeLayout,
            @NonNull TabLayout tabLayout,
            @NonNull TextView textView,
            @NonNull TextView textView2,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.button = button;
        this.container = container;
        this.frameLayout = frameLayout;
        this.frameLayout2 = frameLayout2;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.relativeLayout = relativeLayout;
        this.tabLayout = tabLayout;
        this.textView = textView;
        this.textView2 = textView2;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public KeyboardDetectorRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenOnboardingBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated without attaching, so the parent only supplies layout parameters.
        // Attaching happens next when requested, and then parent must be non-null.
        View root = inflater.inflate(2131559753, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenOnboardingBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        // Breaking out of this labelled block skips the return and leaves id set to the lookup
        // that failed. The lines after the block report that id.
        missingId: {
            id = 2131362526;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131363939;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // Optional view: may be absent in some layout variants
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, 2131363940);

            // The optional lookup above does not update id, so id still holds the previous value.
            // This assignment resets it before the next required check, so a failure here reports
            // the correct view.
            id = 2131364115;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            // The cast happens here, before the frameLayout lookup. A root of another type
            // therefore throws ClassCastException once the first three required lookups pass.
            KeyboardDetectorRelativeLayout container = (KeyboardDetectorRelativeLayout) rootView;

            id = 2131364660;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = 2131365131;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = 2131365132;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = 2131365133;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = 2131365134;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = 2131365135;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = 2131365792;
            FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout2 == null) {
                break missingId;
            }

            return new ScreenOnboardingBinding((KeyboardDetectorRelativeLayout) rootView, button,
                    container, frameLayout, frameLayout2, imageView, imageView2, imageView3,
                    relativeLayout, tabLayout, textView, textView2, viewPager);
        }
        // getResourceName maps the failing numeric id to its full resource name, so the exception
        // message identifies which view was absent from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
