/*
 * Binds the fragment_auth_by_password layout to typed fields: a RelativeLayout root with twelve
 * required children. These include two buttons, a text input layout and an edit text, a circular
 * image, a scroll view, and several images and text views. inflate creates the layout without
 * attaching it, optionally adds it to the parent, then calls bind. bind looks up the children one
 * by one, each search running only after the previous one succeeded, and builds the binding only
 * when all twelve are present; otherwise it throws naming the first missing ID.
 */
package ru.ralveno.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.ralveno.auth.R;
import ru.ralveno.ui.widgets.CircleImageView;

public final class FragmentAuthByPasswordBinding implements ViewBinding {
    public final Button button;
    public final Button button2;
    /**
     * Filled from the view with ID circleImage.
     */
    public final CircleImageView viewProfile;
    public final FrameLayout frameLayout;
    /**
     * Filled from passwordImage. Field names here do not follow the IDs, so check the mapping in
     * bind before renaming either one.
     */
    public final ImageView lockScreenHeaderBarChat;
    /**
     * Filled from passwordSecondImage.
     */
    public final ImageView headBarMap;
    /**
     * Looked up with the container ID. FragmentAuthChatBinding also uses that ID, but casts it to
     * RelativeLayout there, so the ID alone does not fix the type.
     */
    public final LinearLayout linearLayout;
    public final ScrollView scrollView;
    /**
     * Filled from passwordInput.
     */
    public final TextInputEditText viewInput;
    public final TextInputLayout textInputLayout;
    /**
     * Filled from passwordText; heavyTextView2 comes from passwordSecondText.
     */
    public final TextView heavyTextView;
    public final TextView heavyTextView2;
    private final RelativeLayout rootView;

    /**
     * The parameter order follows bind's lookups, not field declaration order. Several arguments
     * share the Button, ImageView or TextView type, so a swap would compile and silently bind the
     * wrong view.
     */
    private FragmentAuthByPasswordBinding(RelativeLayout rootView, Button button, Button button2, FrameLayout frameLayout, ImageView lockScreenHeaderBarChat, LinearLayout linearLayout, ImageView headBarMap, TextView heavyTextView, TextInputLayout textInputLayout, TextInputEditText viewInput, CircleImageView viewProfile, ScrollView scrollView, TextView heavyTextView2) {
        this.rootView = rootView;
        this.button = button;
        this.button2 = button2;
        this.frameLayout = frameLayout;
        this.lockScreenHeaderBarChat = lockScreenHeaderBarChat;
        this.linearLayout = linearLayout;
        this.headBarMap = headBarMap;
        this.heavyTextView = heavyTextView;
        this.textInputLayout = textInputLayout;
        this.viewInput = viewInput;
        this.viewProfile = viewProfile;
        this.scrollView = scrollView;
        this.heavyTextView2 = heavyTextView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragmentAuthByPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_auth_by_password, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAuthByPasswordBinding bind(View rootView) {
        // Each step sets id before searching, so when a search returns null the exception below
        // names that ID. For example, a layout lacking passwordInput fails on the ninth lookup,
        // after eight successful ones, with id equal to passwordInput.
        int id = R.id.passwordButton;
        Button button = (Button) ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.passwordSecondButton;
            Button button2 = (Button) ViewBindings.findChildViewById(rootView, id);
            if (button2 != null) {
                id = R.id.passwordFrame;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (frameLayout != null) {
                    id = R.id.passwordImage;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageView != null) {
                        id = R.id.container;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (linearLayout != null) {
                            id = R.id.passwordSecondImage;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (imageView2 != null) {
                                id = R.id.passwordText;
                                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (textView != null) {
                                    id = R.id.passwordInputLayout;
                                    TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (textInputLayout != null) {
                                        id = R.id.passwordInput;
                                        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                                        if (textInputEditText != null) {
                                            id = R.id.circleImage;
                                            CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (circleImageView != null) {
                                                id = R.id.scrollView;
                                                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                                                if (scrollView != null) {
                                                    id = R.id.passwordSecondText;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (textView2 != null) {
                                                        // The root is cast to RelativeLayout, so binding a
                                                        // root of another type throws ClassCastException.
                                                        return new FragmentAuthByPasswordBinding((RelativeLayout) rootView, button, button2, frameLayout, imageView, linearLayout, imageView2, textView, textInputLayout, textInputEditText, circleImageView, scrollView, textView2);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
