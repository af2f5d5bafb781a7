package ru.ralveno.selfemployed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.selfemployed.R;

/**
 * Binding for info_fragment.xml, with only the views InfoFragment reads.
 */
public final class InfoFragmentBinding implements ViewBinding {
    public final NestedScrollView mainContent;
    public final TextView textView4;
    public final TextView textView7;
    public final TextView textView9;
    public final TextView textView12;
    public final TextView textView14;
    public final TextView textView17;
    public final TextView changingNotificationText;
    public final TextView notificationText;
    public final View changePersonalData;
    public final View sberSchetHelper;
    private final LinearLayout rootView;

    private InfoFragmentBinding(LinearLayout rootView, NestedScrollView mainContent, TextView textView4, TextView textView7, TextView textView9, TextView textView12, TextView textView14, TextView textView17, TextView changingNotificationText, TextView notificationText, View changePersonalData, View sberSchetHelper) {
        this.rootView = rootView;
        this.mainContent = mainContent;
        this.textView4 = textView4;
        this.textView7 = textView7;
        this.textView9 = textView9;
        this.textView12 = textView12;
        this.textView14 = textView14;
        this.textView17 = textView17;
        this.changingNotificationText = changingNotificationText;
        this.notificationText = notificationText;
        this.changePersonalData = changePersonalData;
        this.sberSchetHelper = sberSchetHelper;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static InfoFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.info_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InfoFragmentBinding bind(View rootView) {
        int id = 0;
        id = R.id.mainContent;
        NestedScrollView mainContent = ViewBindings.findChildViewById(rootView, id);
        if (mainContent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.textView4;
        TextView textView4 = ViewBindings.findChildViewById(rootView, id);
        if (textView4 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.textView7;
        TextView textView7 = ViewBindings.findChildViewById(rootView, id);
        if (textView7 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.textView9;
        TextView textView9 = ViewBindings.findChildViewById(rootView, id);
        if (textView9 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.textView12;
        TextView textView12 = ViewBindings.findChildViewById(rootView, id);
        if (textView12 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.textView14;
        TextView textView14 = ViewBindings.findChildViewById(rootView, id);
        if (textView14 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.textView17;
        TextView textView17 = ViewBindings.findChildViewById(rootView, id);
        if (textView17 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.changingNotificationText;
        TextView changingNotificationText = ViewBindings.findChildViewById(rootView, id);
        if (changingNotificationText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.notificationText;
        TextView notificationText = ViewBindings.findChildViewById(rootView, id);
        if (notificationText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.changePersonalData;
        View changePersonalData = ViewBindings.findChildViewById(rootView, id);
        if (changePersonalData == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.sberSchetHelper;
        View sberSchetHelper = ViewBindings.findChildViewById(rootView, id);
        if (sberSchetHelper == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new InfoFragmentBinding((LinearLayout) rootView, mainContent, textView4, textView7, textView9, textView12, textView14, textView17, changingNotificationText, notificationText, changePersonalData, sberSchetHelper);
    }
}
