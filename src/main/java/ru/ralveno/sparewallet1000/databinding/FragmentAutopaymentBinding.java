package ru.ralveno.sparewallet1000.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.sparewallet1000.R;

/**
 * Binding for fragment_autopayment.xml, with only the views its callers read.
 */
public final class FragmentAutopaymentBinding implements ViewBinding {
    public final ImageView imageClose;
    public final LinearLayout pdfContainer;
    public final Button buttonApply;
    public final ImageView imageStatus;
    public final TextView textTitle;
    public final TextView textDescription;
    public final ScrollView scrollView;
    private final LinearLayout rootView;

    private FragmentAutopaymentBinding(LinearLayout rootView, ImageView imageClose, LinearLayout pdfContainer, Button buttonApply, ImageView imageStatus, TextView textTitle, TextView textDescription, ScrollView scrollView) {
        this.rootView = rootView;
        this.imageClose = imageClose;
        this.pdfContainer = pdfContainer;
        this.buttonApply = buttonApply;
        this.imageStatus = imageStatus;
        this.textTitle = textTitle;
        this.textDescription = textDescription;
        this.scrollView = scrollView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentAutopaymentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_autopayment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAutopaymentBinding bind(View rootView) {
        int id;
        id = R.id.imageClose;
        ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
        if (imageClose != null) {
            id = R.id.pdfContainer;
            LinearLayout pdfContainer = ViewBindings.findChildViewById(rootView, id);
            if (pdfContainer != null) {
                id = R.id.buttonApply;
                Button buttonApply = ViewBindings.findChildViewById(rootView, id);
                if (buttonApply != null) {
                    id = R.id.imageStatus;
                    ImageView imageStatus = ViewBindings.findChildViewById(rootView, id);
                    id = R.id.textTitle;
                    TextView textTitle = ViewBindings.findChildViewById(rootView, id);
                    id = R.id.textDescription;
                    TextView textDescription = ViewBindings.findChildViewById(rootView, id);
                    id = R.id.scrollView;
                    ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                    if (imageStatus == null) {
                        id = R.id.imageStatus;
                    } else if (textTitle == null) {
                        id = R.id.textTitle;
                    } else if (textDescription == null) {
                        id = R.id.textDescription;
                    } else if (scrollView != null) {
                        return new FragmentAutopaymentBinding((LinearLayout) rootView, imageClose, pdfContainer, buttonApply, imageStatus, textTitle, textDescription, scrollView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
