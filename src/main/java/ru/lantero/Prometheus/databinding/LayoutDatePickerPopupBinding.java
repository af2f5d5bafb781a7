/*
 * Binds a date picker popup: a RelativeLayout root holding a title, a CustomDatePicker, cancel, ok
 * and today buttons, and several layout containers, one of them a rounded popup layout. inflate
 * creates the root without attaching it, optionally adds it to the parent and then passes it to
 * bind. bind resolves all nine children in a fixed order and returns a binding only when every one
 * is found. getRoot exposes the root itself.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.stetho.R;

import ru.lantero.Prometheus.ui.widget.CustomDatePicker;
import ru.lantero.Prometheus.ui.widget.common.RoundCornerRelativeLayout;

public final class LayoutDatePickerPopupBinding implements ViewBinding {
    public final Button cancelButton;
    public final RelativeLayout contentLayout;
    public final CustomDatePicker datePicker;
    public final LinearLayout footerLayout;
    public final Button okButton;
    public final RoundCornerRelativeLayout popupLayout;
    private final RelativeLayout rootLayout;
    public final TextView titleText;
    public final Button todayButton;
    public final LinearLayout buttonsLayout;

    private LayoutDatePickerPopupBinding(RelativeLayout rootView, Button cancelButton, Button okButton, Button todayButton, LinearLayout buttonsLayout, RelativeLayout contentLayout, CustomDatePicker datePicker, RoundCornerRelativeLayout popupLayout, TextView titleText, LinearLayout footerLayout) {
        this.rootLayout = rootView;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.todayButton = todayButton;
        this.buttonsLayout = buttonsLayout;
        this.contentLayout = contentLayout;
        this.datePicker = datePicker;
        this.popupLayout = popupLayout;
        this.titleText = titleText;
        this.footerLayout = footerLayout;
    }

    public static LayoutDatePickerPopupBinding bind(View rootView) {
        // Each lookup is guarded by the previous one, and id is advanced to the current child's ID
        // before that lookup. On failure, id names the first child not found, and later children
        // are never searched.
        int id = 2131362381;
        // Several IDs here match ones that LayoutBiometryPromptBinding looks up, but they are
        // bound to different fields. For example, the ID used for cancelButton here is used for
        // positiveButton there, and the ID used for titleText here is used for messageText there.
        Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, 2131362381);
        if (cancelButton != null) {
            int id2 = 2131362553;
            Button okButton = (Button) ViewBindings.findChildViewById(rootView, 2131362553);
            if (okButton != null) {
                int id3 = 2131362612;
                Button todayButton = (Button) ViewBindings.findChildViewById(rootView, 2131362612);
                if (todayButton != null) {
                    int id4 = 2131362627;
                    LinearLayout buttonsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362627);
                    if (buttonsLayout != null) {
                        int id5 = R.id_2.content;
                        RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id_2.content);
                        if (contentLayout != null) {
                            int id6 = 2131363285;
                            CustomDatePicker datePicker = (CustomDatePicker) ViewBindings.findChildViewById(rootView, 2131363285);
                            if (datePicker != null) {
                                int id7 = 2131364766;
                                RoundCornerRelativeLayout popupLayout = (RoundCornerRelativeLayout) ViewBindings.findChildViewById(rootView, 2131364766);
                                if (popupLayout != null) {
                                    int id8 = 2131366912;
                                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131366912);
                                    if (titleText != null) {
                                        int id9 = 2131367380;
                                        LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131367380);
                                        if (footerLayout != null) {
                                            // The root is cast to RelativeLayout only here, after
                                            // all nine lookups succeed.
                                            return new LayoutDatePickerPopupBinding((RelativeLayout) rootView, cancelButton, okButton, todayButton, buttonsLayout, contentLayout, datePicker, popupLayout, titleText, footerLayout);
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
        // Example: the cancel, ok and today buttons are found but buttonsLayout is missing, so id
        // is id4. getResourceName renders it as a package:type/entry string, which is appended to
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LayoutDatePickerPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate only uses the parent for layout params. The view is
        // added explicitly when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(2131559534, parent, false);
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
