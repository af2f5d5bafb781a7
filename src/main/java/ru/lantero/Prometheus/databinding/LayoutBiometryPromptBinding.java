/*
 * Binds a biometric prompt layout: a RelativeLayout root holding a rounded prompt container, an
 * icon, two text views, a footer and a row of positive and negative buttons. inflate creates the
 * root unattached, optionally adds it to the parent and then calls bind. bind resolves all nine
 * children and wraps them together with the root. getRoot returns the root RelativeLayout, and
 * every other view is a public final field for callers to fill and wire up.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.stetho.R;

import ru.lantero.Prometheus.ui.widget.common.RoundCornerRelativeLayout;

public final class LayoutBiometryPromptBinding implements ViewBinding {
    public final LinearLayout buttonsLayout;
    public final RelativeLayout contentLayout;
    public final LinearLayout footerLayout;
    public final ImageView iconImage;
    public final TextView messageText;
    public final Button negativeButton;
    public final Button positiveButton;
    public final RoundCornerRelativeLayout promptLayout;
    private final RelativeLayout rootLayout;
    public final TextView titleText;

    private LayoutBiometryPromptBinding(RelativeLayout rootView, Button positiveButton, Button negativeButton, LinearLayout buttonsLayout, RelativeLayout contentLayout, ImageView iconImage, RoundCornerRelativeLayout promptLayout, TextView titleText, TextView messageText, LinearLayout footerLayout) {
        this.rootLayout = rootView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.buttonsLayout = buttonsLayout;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.promptLayout = promptLayout;
        this.titleText = titleText;
        this.messageText = messageText;
        this.footerLayout = footerLayout;
    }

    public static LayoutBiometryPromptBinding bind(View rootView) {
        // Children are looked up one at a time in a fixed order, and each lookup is nested inside
        // the success of the previous one. id is reassigned to the current child's ID before its
        // lookup. On any failure, control falls through to the single throw carrying the ID of the
        // first missing view.
        int id = 2131362381;
        Button positiveButton = (Button) ViewBindings.findChildViewById(rootView, 2131362381);
        if (positiveButton != null) {
            int id2 = 2131362592;
            Button negativeButton = (Button) ViewBindings.findChildViewById(rootView, 2131362592);
            if (negativeButton != null) {
                int id3 = 2131362627;
                LinearLayout buttonsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362627);
                if (buttonsLayout != null) {
                    // The content and title lookups use IDs from an imported R class instead of
                    // numeric literals, and they are resolved the same way as the others.
                    int id4 = R.id_2.content;
                    RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id_2.content);
                    if (contentLayout != null) {
                        int id5 = 2131364149;
                        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131364149);
                        if (iconImage != null) {
                            int id6 = 2131364766;
                            RoundCornerRelativeLayout promptLayout = (RoundCornerRelativeLayout) ViewBindings.findChildViewById(rootView, 2131364766);
                            if (promptLayout != null) {
                                int id7 = R.id_2.text;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id_2.text);
                                if (titleText != null) {
                                    int id8 = 2131366912;
                                    TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, 2131366912);
                                    if (messageText != null) {
                                        int id9 = 2131367380;
                                        LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131367380);
                                        if (footerLayout != null) {
                                            // The root is cast to RelativeLayout only here, after
                                            // every child is found. A wrong root type therefore
                                            // surfaces as ClassCastException only when the layout
                                            // is otherwise complete.
                                            return new LayoutBiometryPromptBinding((RelativeLayout) rootView, positiveButton, negativeButton, buttonsLayout, contentLayout, iconImage, promptLayout, titleText, messageText, footerLayout);
                                        }
                                        id = id9;
                                    } else {
                                        id = id8;
                                    }
                                } else {
                                    id = id7;
                                }
                            } else {
                                id = id6;
                            }
                        } else {
                            id = id5;
                        }
                    } else {
                        id = id4;
                    }
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // Example: if positiveButton and negativeButton are found but buttonsLayout is not, id
        // holds id3. getResourceName turns it into a package:type/entry name, which is appended to
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LayoutBiometryPromptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent's layout params are applied without adding the
        // view. A true attachToParent then adds the view explicitly and needs a non-null parent.
        View root = inflater.inflate(2131559530, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
