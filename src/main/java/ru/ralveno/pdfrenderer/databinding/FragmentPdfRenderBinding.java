package ru.ralveno.pdfrenderer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.pdfrenderer.R;

/**
 * Binding for fragment_pdf_render.xml, with only the views its callers read.
 */
public final class FragmentPdfRenderBinding implements ViewBinding {
    public final ImageView viewClose;
    public final TextView textView;
    public final ImageView viewShare;
    public final RecyclerView recyclerView;
    private final LinearLayout rootView;

    private FragmentPdfRenderBinding(LinearLayout rootView, ImageView viewClose, TextView textView, ImageView viewShare, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.viewClose = viewClose;
        this.textView = textView;
        this.viewShare = viewShare;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentPdfRenderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pdf_render, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPdfRenderBinding bind(View rootView) {
        int id;
        id = R.id.viewClose;
        ImageView viewClose = ViewBindings.findChildViewById(rootView, id);
        if (viewClose != null) {
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                id = R.id.viewShare;
                ImageView viewShare = ViewBindings.findChildViewById(rootView, id);
                if (viewShare != null) {
                    id = R.id.recyclerView;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        return new FragmentPdfRenderBinding((LinearLayout) rootView, viewClose, textView, viewShare, recyclerView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
