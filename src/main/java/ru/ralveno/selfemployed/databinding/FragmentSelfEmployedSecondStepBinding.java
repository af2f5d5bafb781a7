/*
 * Binds the fragment_self_employed_second_step layout to typed final fields, so callers need no
 * findViewById calls. inflate builds the view tree and passes its root to bind. bind looks up
 * eleven required child views by id in a fixed order, casts the root to LinearLayout and hands
 * everything to the private constructor. If any one view is absent, bind throws a
 * NullPointerException that names the id, so no binding with a null field can be returned.
 */
package ru.ralveno.selfemployed.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.selfemployed.R;

public final class FragmentSelfEmployedSecondStepBinding implements ViewBinding {
    /**
     * Root of the inflated tree, exposed only through getRoot. bind casts the root it receives to
     * LinearLayout only when it builds the instance, so a root of another type fails there with a
     * ClassCastException after every lookup has succeeded.
     */
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootView;
    
    @androidx.annotation.NonNull
    public final android.view.View topStubSpaceView;
    
    @androidx.annotation.NonNull
    public final android.view.View botomStubSpaceView;
    
    /**
     * Taken from R.id.button, so the field name does not match the layout id.
     */
    @androidx.annotation.NonNull
    public final android.widget.Button continueButton;
    
    /**
     * Taken from R.id.textView.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView rules;
    
    @androidx.annotation.NonNull
    public final android.widget.ImageView imageView;
    
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputEditText inputField;
    
    /**
     * Taken from R.id.container.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout clickRegion;
    
    @androidx.annotation.NonNull
    public final android.widget.TextView secondaryText;
    
    @androidx.annotation.NonNull
    public final android.widget.ImageView icon;
    
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputEditText secondInput;
    
    /**
     * Taken from R.id.secondContainer.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout clickVid;
    
    /**
     * Private, so bind is the only way to get an instance. Every child argument has already been
     * checked for null before it arrives, and the constructor only stores them.
     */
    private FragmentSelfEmployedSecondStepBinding(@androidx.annotation.NonNull
    android.widget.LinearLayout rootView, @androidx.annotation.NonNull
    android.view.View topStubSpaceView, @androidx.annotation.NonNull
    android.view.View botomStubSpaceView, @androidx.annotation.NonNull
    android.widget.Button continueButton, @androidx.annotation.NonNull
    android.widget.TextView rules, @androidx.annotation.NonNull
    android.widget.ImageView imageView, @androidx.annotation.NonNull
    com.google.android.material.textfield.TextInputEditText inputField, @androidx.annotation.NonNull
    android.widget.LinearLayout clickRegion, @androidx.annotation.NonNull
    android.widget.TextView secondaryText, @androidx.annotation.NonNull
    android.widget.ImageView icon, @androidx.annotation.NonNull
    com.google.android.material.textfield.TextInputEditText secondInput, @androidx.annotation.NonNull
    android.widget.LinearLayout clickVid) {
        this.rootView = rootView;
        this.topStubSpaceView = topStubSpaceView;
        this.botomStubSpaceView = botomStubSpaceView;
        this.continueButton = continueButton;
        this.rules = rules;
        this.imageView = imageView;
        this.inputField = inputField;
        this.clickRegion = clickRegion;
        this.secondaryText = secondaryText;
        this.icon = icon;
        this.secondInput = secondInput;
        this.clickVid = clickVid;
    }
    
    @androidx.annotation.NonNull
    @java.lang.Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }
    
    @androidx.annotation.NonNull
    public static ru.ralveno.selfemployed.databinding.FragmentSelfEmployedSecondStepBinding inflate(@androidx.annotation.NonNull
    android.view.LayoutInflater inflater, @androidx.annotation.Nullable
    android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so that the call returns the layout's own root rather
        // than parent, which is what bind needs. parent still supplies layout parameters, and
        // attaching happens separately below.
        android.view.View root = inflater.inflate(ru.ralveno.selfemployed.R.layout.fragment_self_employed_second_step, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and parent must then be non-null because
            // addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }
    
    @androidx.annotation.NonNull
    public static ru.ralveno.selfemployed.databinding.FragmentSelfEmployedSecondStepBinding bind(@androidx.annotation.NonNull
    android.view.View rootView) {
        // The first required child view that is not found stops the lookup and its id is reported.
        int id;
        // Each failed lookup breaks out of this labeled block. That skips the return and falls
        // through to the throw, with id still holding the id just tried.
        missingId: {
            id = R.id.topStubSpaceView;
            android.view.View topStubSpaceView = ViewBindings.findChildViewById(rootView, id);
            if (topStubSpaceView == null) {
                break missingId;
            }
            // Example: if topStubSpaceView is found but botomStubSpaceView is not, the break below
            // leaves id equal to R.id.botomStubSpaceView, and the nine later views are never
            // searched.
            id = R.id.botomStubSpaceView;
            android.view.View botomStubSpaceView = ViewBindings.findChildViewById(rootView, id);
            if (botomStubSpaceView == null) {
                break missingId;
            }
            id = R.id.button;
            android.widget.Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }
            id = R.id.textView;
            android.widget.TextView rules = ViewBindings.findChildViewById(rootView, id);
            if (rules == null) {
                break missingId;
            }
            id = R.id.imageView;
            android.widget.ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.inputField;
            com.google.android.material.textfield.TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }
            id = R.id.container;
            android.widget.LinearLayout clickRegion = ViewBindings.findChildViewById(rootView, id);
            if (clickRegion == null) {
                break missingId;
            }
            id = R.id.secondaryText;
            android.widget.TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }
            id = R.id.icon;
            android.widget.ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.secondInput;
            com.google.android.material.textfield.TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }
            id = R.id.secondContainer;
            android.widget.LinearLayout clickVid = ViewBindings.findChildViewById(rootView, id);
            if (clickVid == null) {
                break missingId;
            }
        
            // Reached only when all eleven lookups found a view. The argument order must match the
            // constructor's, because several arguments share a type: two Views, two TextViews, two
            // ImageViews, two TextInputEditTexts and three LinearLayouts counting the root. A swap
            // would still compile.
            return new FragmentSelfEmployedSecondStepBinding((android.widget.LinearLayout) rootView,
              topStubSpaceView, botomStubSpaceView, continueButton, rules, imageView, inputField, clickRegion,
              secondaryText, icon, secondInput, clickVid);
        }
        // getResourceName turns the numeric id into its full name in package:type/entry form, so
        // the message names the layout id rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
