/*
 * Binds a card limit detail layout: a RelativeLayout root with an action button, two
 * LinearLayouts, a value TextView and a DonutView. inflate creates the root unattached, optionally
 * adds it to the parent and then calls bind. bind resolves the five children in order and throws a
 * NullPointerException naming the first one missing.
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

import ru.lantero.Prometheus.ui.widget.account.cards.DonutView;

public final class LayoutCardLimitDetailBinding implements ViewBinding {
    public final Button actionButton;
    public final DonutView donutView;
    public final LinearLayout limitLayout;
    private final RelativeLayout rootLayout;
    public final LinearLayout detailsLayout;
    public final TextView valueText;

    /**
     * The parameter named content is stored in detailsLayout. bind passes in the LinearLayout
     * found under the imported content ID.
     */
    private LayoutCardLimitDetailBinding(RelativeLayout rootView, Button actionButton, LinearLayout limitLayout, LinearLayout content, TextView valueText, DonutView donutView) {
        this.rootLayout = rootView;
        this.actionButton = actionButton;
        this.limitLayout = limitLayout;
        this.detailsLayout = content;
        this.valueText = valueText;
        this.donutView = donutView;
    }

    public static LayoutCardLimitDetailBinding bind(View rootView) {
        // id always holds the ID of the lookup in progress. For instance, if the action button and
        // limitLayout are found but detailsLayout is not, id equals id3 when control reaches the
        // throw.
        int id = 2131362489;
        Button actionButton = (Button) ViewBindings.findChildViewById(rootView, 2131362489);
        if (actionButton != null) {
            int id2 = 2131363112;
            LinearLayout limitLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363112);
            if (limitLayout != null) {
                int id3 = R.id_2.content;
                LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id_2.content);
                if (detailsLayout != null) {
                    int id4 = 2131366745;
                    TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, 2131366745);
                    if (valueText != null) {
                        int id5 = 2131367458;
                        DonutView donutView = (DonutView) ViewBindings.findChildViewById(rootView, 2131367458);
                        if (donutView != null) {
                            // The root is cast to RelativeLayout only after all five children are
                            // found.
                            return new LayoutCardLimitDetailBinding((RelativeLayout) rootView, actionButton, limitLayout, detailsLayout, valueText, donutView);
                        }
                        id = id5;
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
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LayoutCardLimitDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot keeps inflate from attaching the view. The view is added
        // by hand only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(2131559532, parent, false);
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
