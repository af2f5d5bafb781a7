/*
 * Binds a showcase card: a CardView root that doubles as contentCard, holding an image, a title, a
 * LinearLayout container and a subtitle text. bind casts the root first, then resolves the four
 * children in order. It throws an exception naming the first missing child. inflate creates the
 * tree and calls bind.
 */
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

public final class ItemLiteShowCaseBinding implements ViewBinding {
    /**
     * Same object as rootView, because bind passes the cast root for both fields.
     */
    public final CardView contentCard;
    public final LinearLayout container;
    public final ImageView image;
    private final CardView rootView;
    public final TextView subtitleText;
    public final TextView titleText;

    private ItemLiteShowCaseBinding(CardView rootView, CardView contentCard, ImageView image, TextView titleText, LinearLayout container, TextView subtitleText) {
        this.rootView = rootView;
        this.contentCard = contentCard;
        this.image = image;
        this.titleText = titleText;
        this.container = container;
        this.subtitleText = subtitleText;
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    public static ItemLiteShowCaseBinding bind(View rootView) {
        // Cast before any lookup, so a root that is not a CardView fails with ClassCastException
        // before any child is checked.
        CardView contentCard = (CardView) rootView;
        // id follows each lookup. If the image and title are found but the container is not, id is
        // 2131366567 at the throw.
        int id = 2131365221;
        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, 2131365221);
        if (image != null) {
            id = 2131366292;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131366292);
            if (titleText != null) {
                id = 2131366567;
                LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131366567);
                if (container != null) {
                    // This lookup uses the title ID from the imported R class rather than a
                    // literal value. If it misses, the message names that resource.
                    id = R.id.title;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                    if (subtitleText != null) {
                        return new ItemLiteShowCaseBinding(contentCard, contentCard, image, titleText, container, subtitleText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemLiteShowCaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind receives the card itself, and adds it to parent only
        // on request.
        View root = inflater.inflate(2131559247, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
