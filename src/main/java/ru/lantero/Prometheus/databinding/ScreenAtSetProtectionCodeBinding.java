/*
 * Binds a layout whose RelativeLayout root holds a NumericKeyboard, two ProtectionCodeIndicator
 * views and several text, image, button, frame and linear layout views. inflate builds the view
 * tree from a layout resource and passes it to bind. bind fetches each required child by id in a
 * fixed order and, once all are found, passes them to the private constructor, which only stores
 * them. If a child cannot be found, the lookup stops and a NullPointerException reports it by
 * resource name.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.stetho.R;

import ru.ralveno.ui.auth.chat.widgets.ProtectionCodeIndicator;
import ru.ralveno.ui.widgets.keyboard.NumericKeyboard;

public final class ScreenAtSetProtectionCodeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button button;

    /**
     * This is not a separate child: bind sets it to the root view itself, so container and
     * getRoot() return the same RelativeLayout.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final FrameLayout frameLayout2;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ProtectionCodeIndicator indicator;

    @NonNull
    public final NumericKeyboard keyboard;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final ProtectionCodeIndicator secondIndicator;

    @NonNull
    public final TextView textView;

    /**
     * Arguments are matched by position, and the parameters come in same-typed pairs (FrameLayout,
     * LinearLayout, TextView, ProtectionCodeIndicator). Swapping two of them at the call site
     * would still compile but would bind the wrong views.
     */
    private ScreenAtSetProtectionCodeBinding(
            @NonNull RelativeLayout rootView,
            @NonNull Button button,
            @NonNull RelativeLayout container,
            @NonNull FrameLayout frameLayout,
            @NonNull FrameLayout frameLayout2,
            @NonNull ImageView imageView,
            @NonNull ProtectionCodeIndicator indicator,
            @NonNull NumericKeyboard keyboard,
            @NonNull LinearLayout linearLayout,
            @NonNull LinearLayout linearLayout2,
            @NonNull TextView secondTextView,
            @NonNull ProtectionCodeIndicator secondIndicator,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.button = button;
        this.container = container;
        this.frameLayout = frameLayout;
        this.frameLayout2 = frameLayout2;
        this.imageView = imageView;
        this.indicator = indicator;
        this.keyboard = keyboard;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.secondTextView = secondTextView;
        this.secondIndicator = secondIndicator;
        this.textView = textView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenAtSetProtectionCodeBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given only for layout parameters, since the attach flag is false. When
        // attachToParent is true the view is added on the next line, which needs a non-null
        // parent.
        View root = inflater.inflate(2131559747, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenAtSetProtectionCodeBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        // Each failed lookup breaks out of this block with id still set to the id just tried, so
        // the code after the block reports exactly that view. Reaching the return means every
        // required view was found.
        missingId: {
            id = 2131362217;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131362615;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // This id is read from the imported R class instead of a literal, but the lookup and
            // the failure path are the same as for the other ids.
            id = R.id.content;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = 2131364283;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = 2131364496;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = 2131364540;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            // The root is cast here, between lookups. A root that is not a RelativeLayout
            // therefore throws ClassCastException only after the six earlier lookups succeed, and
            // before the remaining ones run.
            RelativeLayout container = (RelativeLayout) rootView;

            id = 2131364769;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = 2131365116;
            NumericKeyboard keyboard = ViewBindings.findChildViewById(rootView, id);
            if (keyboard == null) {
                break missingId;
            }

            id = 2131367068;
            FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout2 == null) {
                break missingId;
            }

            id = 2131367463;
            ProtectionCodeIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = 2131367467;
            ProtectionCodeIndicator secondIndicator = ViewBindings.findChildViewById(rootView, id);
            if (secondIndicator == null) {
                break missingId;
            }

            return new ScreenAtSetProtectionCodeBinding((RelativeLayout) rootView, button, container,
                    frameLayout, frameLayout2, imageView, indicator, keyboard, linearLayout,
                    linearLayout2, secondTextView, secondIndicator, textView);
        }
        // getResourceName turns the numeric id into its full package:type/name form for the
        // message. The exception is a NullPointerException even though nothing was dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
