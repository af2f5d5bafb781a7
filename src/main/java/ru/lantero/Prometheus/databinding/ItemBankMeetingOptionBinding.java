package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.maps.MapView;
import ru.lantero.Prometheus.R;

/**
 * Binding for item_bank_meeting_option.xml, with only the views its callers read.
 */
public final class ItemBankMeetingOptionBinding implements ViewBinding {
    public final MapView mapView;
    public final FrameLayout frame2;
    public final TextView text1;
    public final ImageView icon4;
    public final FrameLayout frame3;
    public final TextView text2;
    public final ImageView icon5;
    public final View divider;
    public final TextView text3;
    public final ImageView icon6;
    public final FrameLayout frame4;
    public final ImageView icon3;
    public final TextView text6;
    public final TextView text5;
    public final LinearLayout footerLayout;
    public final TextView text4;
    private final LinearLayout rootView;

    private ItemBankMeetingOptionBinding(LinearLayout rootView, MapView mapView, FrameLayout frame2, TextView text1, ImageView icon4, FrameLayout frame3, TextView text2, ImageView icon5, View divider, TextView text3, ImageView icon6, FrameLayout frame4, ImageView icon3, TextView text6, TextView text5, LinearLayout footerLayout, TextView text4) {
        this.rootView = rootView;
        this.mapView = mapView;
        this.frame2 = frame2;
        this.text1 = text1;
        this.icon4 = icon4;
        this.frame3 = frame3;
        this.text2 = text2;
        this.icon5 = icon5;
        this.divider = divider;
        this.text3 = text3;
        this.icon6 = icon6;
        this.frame4 = frame4;
        this.icon3 = icon3;
        this.text6 = text6;
        this.text5 = text5;
        this.footerLayout = footerLayout;
        this.text4 = text4;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemBankMeetingOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_bank_meeting_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBankMeetingOptionBinding bind(View rootView) {
        int id;
        id = R.id.mapView;
        MapView mapView = ViewBindings.findChildViewById(rootView, id);
        if (mapView != null) {
            id = R.id.frame2;
            FrameLayout frame2 = ViewBindings.findChildViewById(rootView, id);
            if (frame2 != null) {
                id = R.id.text1;
                TextView text1 = ViewBindings.findChildViewById(rootView, id);
                if (text1 != null) {
                    id = R.id.icon4;
                    ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
                    if (icon4 != null) {
                        id = R.id.frame3;
                        FrameLayout frame3 = ViewBindings.findChildViewById(rootView, id);
                        if (frame3 != null) {
                            id = R.id.text2;
                            TextView text2 = ViewBindings.findChildViewById(rootView, id);
                            if (text2 != null) {
                                id = R.id.icon5;
                                ImageView icon5 = ViewBindings.findChildViewById(rootView, id);
                                if (icon5 != null) {
                                    id = R.id.divider;
                                    View divider = ViewBindings.findChildViewById(rootView, id);
                                    if (divider != null) {
                                        id = R.id.text3;
                                        TextView text3 = ViewBindings.findChildViewById(rootView, id);
                                        if (text3 != null) {
                                            id = R.id.icon6;
                                            ImageView icon6 = ViewBindings.findChildViewById(rootView, id);
                                            if (icon6 != null) {
                                                id = R.id.frame4;
                                                FrameLayout frame4 = ViewBindings.findChildViewById(rootView, id);
                                                if (frame4 != null) {
                                                    id = R.id.icon3;
                                                    ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
                                                    if (icon3 != null) {
                                                        id = R.id.text6;
                                                        TextView text6 = ViewBindings.findChildViewById(rootView, id);
                                                        if (text6 != null) {
                                                            id = R.id.text5;
                                                            TextView text5 = ViewBindings.findChildViewById(rootView, id);
                                                            if (text5 != null) {
                                                                id = R.id.footerLayout;
                                                                LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                                                                if (footerLayout != null) {
                                                                    id = R.id.text4;
                                                                    TextView text4 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (text4 != null) {
                                                                        return new ItemBankMeetingOptionBinding((LinearLayout) rootView, mapView, frame2, text1, icon4, frame3, text2, icon5, divider, text3, icon6, frame4, icon3, text6, text5, footerLayout, text4);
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
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
