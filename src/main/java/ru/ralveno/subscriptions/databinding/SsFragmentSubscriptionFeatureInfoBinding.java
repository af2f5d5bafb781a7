package ru.ralveno.subscriptions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.lantero.Prometheus.R;

/**
 * Binding for ss_fragment_subscription_feature_info.xml, with only the views its callers read.
 */
public final class SsFragmentSubscriptionFeatureInfoBinding implements ViewBinding {
    public final ImageView imgClose;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    private final LinearLayout rootView;

    private SsFragmentSubscriptionFeatureInfoBinding(LinearLayout rootView, ImageView imgClose, TextView textView1, TextView textView2, TextView textView4, TextView textView5, TextView textView6) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SsFragmentSubscriptionFeatureInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ss_fragment_subscription_feature_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SsFragmentSubscriptionFeatureInfoBinding bind(View rootView) {
        int id;
        id = R.id.imgClose;
        ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
        if (imgClose != null) {
            id = R.id.textView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 != null) {
                id = R.id.textView2;
                TextView textView2 = ViewBindings.findChildViewById(rootView, id);
                if (textView2 != null) {
                    id = R.id.textView4;
                    TextView textView4 = ViewBindings.findChildViewById(rootView, id);
                    if (textView4 != null) {
                        id = R.id.textView5;
                        TextView textView5 = ViewBindings.findChildViewById(rootView, id);
                        if (textView5 != null) {
                            id = R.id.textView6;
                            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
                            if (textView6 != null) {
                                return new SsFragmentSubscriptionFeatureInfoBinding((LinearLayout) rootView, imgClose, textView1, textView2, textView4, textView5, textView6);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
