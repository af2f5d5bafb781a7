package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.stetho.R;

/**
 * Binding for a showcase card. contentCard and the private root are the same CardView object.
 */
public final class ItemLiteShowCaseBinding implements ViewBinding {
    public final CardView contentCard;
    public final LinearLayout container;
    public final ImageView image;
    private final CardView rootView;
    public final TextView subtitleText;
    public final TextView titleText;

    private ItemLiteShowCaseBinding(CardView rootView2, CardView contentCard2, ImageView image2, TextView titleText2, LinearLayout container2, TextView subtitleText2) {
        this.rootView = rootView2;
        this.contentCard = contentCard2;
        this.image = image2;
        this.titleText = titleText2;
        this.container = container2;
        this.subtitleText = subtitleText2;
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    public static ItemLiteShowCaseBinding bind(View rootView2) {
        // This cast runs before any lookup, so a root that is not a CardView throws
        // ClassCastException regardless of its children.
        CardView contentCard2 = (CardView) rootView2;
        int id = 2131365221;
        ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView2, 2131365221);
        if (image2 != null) {
            id = 2131366292;
            TextView titleText2 = (TextView) ViewBindings.findChildViewById(rootView2, 2131366292);
            if (titleText2 != null) {
                id = 2131366567;
                LinearLayout container2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, 2131366567);
                if (container2 != null) {
                    // The subtitle id comes from the imported R class. On failure, the message
                    // shows that resource's name, not the field name.
                    id = R.id.title;
                    TextView subtitleText2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.title);
                    if (subtitleText2 != null) {
                        // The root is passed twice, once as root and once as contentCard.
                        return new ItemLiteShowCaseBinding(contentCard2, contentCard2, image2, titleText2, container2, subtitleText2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }

    public static ItemLiteShowCaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131559247, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
