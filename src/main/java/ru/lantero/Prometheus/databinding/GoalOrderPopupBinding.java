/*
 * Binds a popup whose root is a RoundCornerRelativeLayout to six typed children: two buttons, an
 * image and three text views. inflate creates the view detached, attaches it when asked, then
 * calls bind. bind looks up each id in turn and throws a NullPointerException naming the first
 * missing one.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.stetho.R;

import ru.lantero.Prometheus.ui.widget.common.RoundCornerRelativeLayout;

public final class GoalOrderPopupBinding implements ViewBinding {
  public final Button primaryButton;

  public final TextView footerText;

  public final ImageView image;

  public final TextView messageText;

  private final RoundCornerRelativeLayout rootView;

  public final Button secondaryButton;

  public final TextView titleText;

  private GoalOrderPopupBinding(RoundCornerRelativeLayout rootView, TextView titleText, Button primaryButton, ImageView image, TextView messageText, Button secondaryButton, TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.image = image;
    this.messageText = messageText;
    this.secondaryButton = secondaryButton;
    this.footerText = footerText;
  }

  public static GoalOrderPopupBinding bind(View rootView) {
    // id is reassigned before each lookup, so after a null it still names the view that was
    // absent.
    int id = 2131362354;
    TextView textView1 = (TextView)ViewBindings.findChildViewById(rootView, 2131362354);
    if (textView1 != null) {
      id = 2131362457;
      Button button1 = (Button)ViewBindings.findChildViewById(rootView, 2131362457);
      if (button1 != null) {
        // This id and the last one come from the imported library R class; the others are
        // literals.
        id = R.id.image;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, R.id.image);
        if (imageView != null) {
          id = 2131364540;
          TextView textView2 = (TextView)ViewBindings.findChildViewById(rootView, 2131364540);
          if (textView2 != null) {
            id = 2131364695;
            Button button2 = (Button)ViewBindings.findChildViewById(rootView, 2131364695);
            if (button2 != null) {
              id = R.id.text;
              // The view found by R.id.text is stored as footerText, the constructor's last
              // parameter.
              TextView textView3 = (TextView)ViewBindings.findChildViewById(rootView, R.id.text);
              // Casting rootView to RoundCornerRelativeLayout throws ClassCastException if the
              // root is of another type.
              if (textView3 != null)
                return new GoalOrderPopupBinding((RoundCornerRelativeLayout)rootView, textView1, button1, imageView, textView2, button2, textView3); 
            } 
          } 
        } 
      } 
    } 
    // getResourceName throws Resources.NotFoundException for an unknown id rather than returning a
    // name.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * When attachToParent is true, a failing bind throws after the view has already been added to
   * parent.
   */
  public static GoalOrderPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(2131558978, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public RoundCornerRelativeLayout getRoot() {
    // Returned with its custom type, so callers need no cast.
    return this.rootView;
  }
}
