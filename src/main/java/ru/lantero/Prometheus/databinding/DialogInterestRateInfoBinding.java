package ru.lantero.Prometheus.databinding;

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
 * Binding for dialog_interest_rate_info.xml, with only the views its callers read.
 */
public final class DialogInterestRateInfoBinding implements ViewBinding {
    public final TextView captionText;
    public final LinearLayout container;
    public final TextView titleText;
    public final TextView rateText;
    public final LinearLayout bodyLayout;
    public final TextView subtitleText;
    public final TextView valueText;
    public final View divider;
    public final ImageView infoIcon;
    private final LinearLayout rootView;

    private DialogInterestRateInfoBinding(LinearLayout rootView, TextView captionText, LinearLayout container, TextView titleText, TextView rateText, LinearLayout bodyLayout, TextView subtitleText, TextView valueText, View divider, ImageView infoIcon) {
        this.rootView = rootView;
        this.captionText = captionText;
        this.container = container;
        this.titleText = titleText;
        this.rateText = rateText;
        this.bodyLayout = bodyLayout;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.divider = divider;
        this.infoIcon = infoIcon;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogInterestRateInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_interest_rate_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogInterestRateInfoBinding bind(View rootView) {
        int id;
        id = R.id.captionText;
        TextView captionText = ViewBindings.findChildViewById(rootView, id);
        if (captionText != null) {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = R.id.titleText;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = R.id.rateText;
                    TextView rateText = ViewBindings.findChildViewById(rootView, id);
                    if (rateText != null) {
                        id = R.id.bodyLayout;
                        LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
                        if (bodyLayout != null) {
                            id = R.id.subtitleText;
                            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                            if (subtitleText != null) {
                                id = R.id.valueText;
                                TextView valueText = ViewBindings.findChildViewById(rootView, id);
                                if (valueText != null) {
                                    id = R.id.divider;
                                    View divider = ViewBindings.findChildViewById(rootView, id);
                                    if (divider != null) {
                                        id = R.id.infoIcon;
                                        ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
                                        if (infoIcon != null) {
                                            return new DialogInterestRateInfoBinding((LinearLayout) rootView, captionText, container, titleText, rateText, bodyLayout, subtitleText, valueText, divider, infoIcon);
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
