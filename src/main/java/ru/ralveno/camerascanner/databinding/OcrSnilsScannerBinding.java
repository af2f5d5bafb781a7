package ru.ralveno.camerascanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.camerascanner.R;
import ru.ralveno.camerascanner.ui.ocr.snils.SnilsElementsView;

/**
 * Binding for ocr_snils_scanner.xml, with only the views SnilsScannerUI reads.
 */
public final class OcrSnilsScannerBinding implements ViewBinding {
    public final SnilsElementsView elementsView;
    public final ImageView closeButton;
    public final ImageView flashButton;
    public final ImageView helpButton;
    private final RelativeLayout rootView;

    private OcrSnilsScannerBinding(RelativeLayout rootView, SnilsElementsView elementsView, ImageView closeButton,
                                   ImageView flashButton, ImageView helpButton) {
        this.rootView = rootView;
        this.elementsView = elementsView;
        this.closeButton = closeButton;
        this.flashButton = flashButton;
        this.helpButton = helpButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static OcrSnilsScannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ocr_snils_scanner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OcrSnilsScannerBinding bind(View rootView) {
        int id = R.id.elementsView;
        SnilsElementsView elementsView = ViewBindings.findChildViewById(rootView, id);
        if (elementsView != null) {
            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton != null) {
                id = R.id.flashButton;
                ImageView flashButton = ViewBindings.findChildViewById(rootView, id);
                if (flashButton != null) {
                    id = R.id.helpButton;
                    ImageView helpButton = ViewBindings.findChildViewById(rootView, id);
                    if (helpButton != null) {
                        return new OcrSnilsScannerBinding((RelativeLayout) rootView, elementsView, closeButton,
                                flashButton, helpButton);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
