/*
 * Binds the views of the fragment_resolve_skip_payment layout. inflate builds the view tree and
 * passes it to bind. bind looks up seven child views by id and stores them, with the
 * ConstraintLayout root, in final fields. A caller gets either a binding whose view fields are all
 * non-null, or a NullPointerException naming the first id that could not be found. Code holding a
 * binding can therefore use the fields without null checks.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;

public final class FragmentResolveSkipPaymentBinding implements ViewBinding {
    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final TextView titleText;

    /**
     * Private and reached only through getRoot. bind casts the incoming view to ConstraintLayout,
     * so a layout whose root is another type fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final TextView bottomText;

    private FragmentResolveSkipPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull Button primaryButton,
                                              @NonNull Button secondaryButton, @NonNull TextView titleText,
                                              @NonNull ImageView firstIcon, @NonNull ImageView secondIcon,
                                              @NonNull ImageView thirdIcon, @NonNull TextView bottomText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.bottomText = bottomText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentResolveSkipPaymentBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress. When a lookup returns null and control
        // leaves the labelled block, the message reports that view. For example, if title_text is
        // absent, id still holds title_text's id when the throw runs.
        int id;
        // Each lookup runs only after the previous one succeeded. The first null falls through to
        // the break, while a complete set returns from inside the block before the break is
        // reached.
        missingId: {
            id = R.id.primary_button;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton != null) {
                id = R.id.secondary_button;
                Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
                if (secondaryButton != null) {
                    id = R.id.title_text;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = R.id.first_icon;
                        ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
                        if (firstIcon != null) {
                            id = R.id.second_icon;
                            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
                            if (secondIcon != null) {
                                id = R.id.third_icon;
                                ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
                                if (thirdIcon != null) {
                                    id = R.id.bottom_text;
                                    TextView bottomText = ViewBindings.findChildViewById(rootView, id);
                                    if (bottomText != null) {
                                        return new FragmentResolveSkipPaymentBinding((ConstraintLayout) rootView, primaryButton, secondaryButton, titleText, firstIcon, secondIcon, thirdIcon, bottomText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    @NonNull
    public static FragmentResolveSkipPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false so the parent still supplies layout parameters. With
        // true, inflate would return the parent rather than the inflated root, and bind needs the
        // root itself.
        View root = inflater.inflate(R.layout.fragment_resolve_skip_payment, parent, false);
        // A true flag needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
