/*
 * Turns an inflated popup layout into a binding with six typed children and a ConstraintLayout
 * root. inflate builds the view detached, attaches it when asked, and calls bind. bind checks six
 * ids in order and throws a NullPointerException naming the first one it cannot find.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Popup binding whose root and contentLayout are both ConstraintLayouts but distinct views. The
 * root is rootView, while contentLayout is a child found by id.
 */
public final class FragmentUnselectedPushDevicePopupBinding implements ViewBinding {
  public final Button actionButton;

  public final TextView bodyText;

  public final ConstraintLayout contentLayout;

  public final ImageView icon;

  private final ConstraintLayout rootView;

  public final ImageView closeIcon;

  public final TextView titleText;

  private FragmentUnselectedPushDevicePopupBinding(ConstraintLayout rootView, ImageView icon, Button actionButton, ConstraintLayout contentLayout, TextView titleText, ImageView closeIcon, TextView bodyText) {
    this.rootView = rootView;
    this.icon = icon;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.closeIcon = closeIcon;
    this.bodyText = bodyText;
  }

  public static FragmentUnselectedPushDevicePopupBinding bind(View rootView) {
    // id follows each lookup, so the error after the chain names the absent view.
    int id = 2131362553;
    ImageView imageView1 = (ImageView)ViewBindings.findChildViewById(rootView, 2131362553);
    if (imageView1 != null) {
      id = 2131362592;
      Button button = (Button)ViewBindings.findChildViewById(rootView, 2131362592);
      if (button != null) {
        id = 2131364766;
        ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, 2131364766);
        if (constraintLayout != null) {
          id = 2131364772;
          // Found after contentLayout and stored as titleText. The next ImageView becomes
          // closeIcon and the last TextView becomes bodyText, matching the constructor's argument
          // order.
          TextView textView1 = (TextView)ViewBindings.findChildViewById(rootView, 2131364772);
          if (textView1 != null) {
            id = 2131365400;
            ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(rootView, 2131365400);
            if (imageView2 != null) {
              id = 2131366847;
              TextView textView2 = (TextView)ViewBindings.findChildViewById(rootView, 2131366847);
              // rootView is cast only once all six lookups succeed; a root that is not a
              // ConstraintLayout fails here with ClassCastException.
              if (textView2 != null)
                return new FragmentUnselectedPushDevicePopupBinding((ConstraintLayout)rootView, imageView1, button, constraintLayout, textView1, imageView2, textView2); 
            } 
          } 
        } 
      } 
    } 
    // getResourceName converts the failing id to its resource name for the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * bind runs after the optional attach. When attachToParent is true and bind throws, the view stays
   * added to parent.
   */
  public static FragmentUnselectedPushDevicePopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(2131558964, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public ConstraintLayout getRoot() {
    // The same view bind received, which is distinct from contentLayout.
    return this.rootView;
  }
}
