package ru.ralveno.selfemployed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.selfemployed.R;

/**
 * Binding for pay_by_cash_fragment.xml, with only the views PayByCashFragment reads.
 */
public final class PayByCashFragmentBinding implements ViewBinding {
    public final EditText inputText;
    public final EditText inputText2;
    public final EditText inputText3;
    public final EditText inputText4;
    public final EditText yearValue;
    public final View clickVid;
    public final View sumVal;
    public final TextView text2;
    public final ImageView icon3;
    public final FrameLayout frameLayout;
    public final View innFieldContainer;
    public final View innInfo;
    public final View orgNameFieldContainer;
    public final View orgNameInfo;
    public final View additionalInfo;
    public final RecyclerView recyclerView;
    public final View addServiceButton;
    public final View clearServicesButton;
    public final View continueButton;
    private final LinearLayout rootView;

    private PayByCashFragmentBinding(LinearLayout rootView, EditText inputText, EditText inputText2, EditText inputText3, EditText inputText4, EditText yearValue, View clickVid, View sumVal, TextView text2, ImageView icon3, FrameLayout frameLayout, View innFieldContainer, View innInfo, View orgNameFieldContainer, View orgNameInfo, View additionalInfo, RecyclerView recyclerView, View addServiceButton, View clearServicesButton, View continueButton) {
        this.rootView = rootView;
        this.inputText = inputText;
        this.inputText2 = inputText2;
        this.inputText3 = inputText3;
        this.inputText4 = inputText4;
        this.yearValue = yearValue;
        this.clickVid = clickVid;
        this.sumVal = sumVal;
        this.text2 = text2;
        this.icon3 = icon3;
        this.frameLayout = frameLayout;
        this.innFieldContainer = innFieldContainer;
        this.innInfo = innInfo;
        this.orgNameFieldContainer = orgNameFieldContainer;
        this.orgNameInfo = orgNameInfo;
        this.additionalInfo = additionalInfo;
        this.recyclerView = recyclerView;
        this.addServiceButton = addServiceButton;
        this.clearServicesButton = clearServicesButton;
        this.continueButton = continueButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static PayByCashFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pay_by_cash_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PayByCashFragmentBinding bind(View rootView) {
        int id = 0;
        id = R.id.inputText;
        EditText inputText = ViewBindings.findChildViewById(rootView, id);
        if (inputText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.inputText2;
        EditText inputText2 = ViewBindings.findChildViewById(rootView, id);
        if (inputText2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.inputText3;
        EditText inputText3 = ViewBindings.findChildViewById(rootView, id);
        if (inputText3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.inputText4;
        EditText inputText4 = ViewBindings.findChildViewById(rootView, id);
        if (inputText4 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.yearValue;
        EditText yearValue = ViewBindings.findChildViewById(rootView, id);
        if (yearValue == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.clickVid;
        View clickVid = ViewBindings.findChildViewById(rootView, id);
        if (clickVid == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.sumVal;
        View sumVal = ViewBindings.findChildViewById(rootView, id);
        if (sumVal == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.text2;
        TextView text2 = ViewBindings.findChildViewById(rootView, id);
        if (text2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.icon3;
        ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
        if (icon3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.frameLayout;
        FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
        if (frameLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.innFieldContainer;
        View innFieldContainer = ViewBindings.findChildViewById(rootView, id);
        if (innFieldContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.innInfo;
        View innInfo = ViewBindings.findChildViewById(rootView, id);
        if (innInfo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.orgNameFieldContainer;
        View orgNameFieldContainer = ViewBindings.findChildViewById(rootView, id);
        if (orgNameFieldContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.orgNameInfo;
        View orgNameInfo = ViewBindings.findChildViewById(rootView, id);
        if (orgNameInfo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.additionalInfo;
        View additionalInfo = ViewBindings.findChildViewById(rootView, id);
        if (additionalInfo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.addServiceButton;
        View addServiceButton = ViewBindings.findChildViewById(rootView, id);
        if (addServiceButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.clearServicesButton;
        View clearServicesButton = ViewBindings.findChildViewById(rootView, id);
        if (clearServicesButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.continueButton;
        View continueButton = ViewBindings.findChildViewById(rootView, id);
        if (continueButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new PayByCashFragmentBinding((LinearLayout) rootView, inputText, inputText2, inputText3, inputText4, yearValue, clickVid, sumVal, text2, icon3, frameLayout, innFieldContainer, innInfo, orgNameFieldContainer, orgNameInfo, additionalInfo, recyclerView, addServiceButton, clearServicesButton, continueButton);
    }
}
