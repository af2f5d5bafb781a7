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
 * root is paramView, while contentLayout is a child found by id.
 */
public final class FragmentUnselectedPushDevicePopupBinding implements ViewBinding {
  public final Button actionButton;

  public final TextView bodyText;

  public final ConstraintLayout contentLayout;

  public final ImageView icon;

  private final ConstraintLayout rootView;

  public final ImageView closeIcon;

  public final TextView titleText;

  /**
   * The two ImageViews arrive as icon then closeIcon, and the two TextViews as titleText then
   * bodyText. Keep this order when calling from bind.
   */
  private FragmentUnselectedPushDevicePopupBinding(ConstraintLayout paramConstraintLayout, ImageView paramImageView1, Button paramButton, ConstraintLayout paramConstraintLayout1, TextView paramTextView1, ImageView paramImageView2, TextView paramTextView2) {
    this.rootView = paramConstraintLayout;
    this.icon = paramImageView1;
    this.actionButton = paramButton;
    this.contentLayout = paramConstraintLayout1;
    this.titleText = paramTextView1;
    this.closeIcon = paramImageView2;
    this.bodyText = paramTextView2;
  }

  /**
   * Returns only when all six children are present. Otherwise it throws with the first missing id.
   */
  public static FragmentUnselectedPushDevicePopupBinding bind(View paramView) {
    int i = 2131362553;
    ImageView imageView1 = (ImageView)ViewBindings.findChildViewById(paramView, 2131362553);
    if (imageView1 != null) {
      i = 2131362592;
      Button button = (Button)ViewBindings.findChildViewById(paramView, 2131362592);
      if (button != null) {
        i = 2131364766;
        ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(paramView, 2131364766);
        if (constraintLayout != null) {
          i = 2131364772;
          TextView textView1 = (TextView)ViewBindings.findChildViewById(paramView, 2131364772);
          if (textView1 != null) {
            i = 2131365400;
            ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(paramView, 2131365400);
            if (imageView2 != null) {
              i = 2131366847;
              TextView textView2 = (TextView)ViewBindings.findChildViewById(paramView, 2131366847);
              if (textView2 != null)
                return new FragmentUnselectedPushDevicePopupBinding((ConstraintLayout)paramView, imageView1, button, constraintLayout, textView1, imageView2, textView2); 
            } 
          } 
        } 
      } 
    } 
    String resourceName = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * bind runs after the optional attach. When paramBoolean is true and bind throws, the view stays
   * added to paramViewGroup.
   */
  public static FragmentUnselectedPushDevicePopupBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
    View view = paramLayoutInflater.inflate(2131558964, paramViewGroup, false);
    if (paramBoolean)
      paramViewGroup.addView(view); 
    return bind(view);
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
