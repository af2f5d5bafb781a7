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

/**
 * Popup binding rooted at RoundCornerRelativeLayout. Two of its ids come from the imported R class
 * rather than from numeric constants.
 */
public final class GoalOrderPopupBinding implements ViewBinding {
  public final Button primaryButton;

  public final TextView footerText;

  public final ImageView image;

  public final TextView messageText;

  private final RoundCornerRelativeLayout rootView;

  public final Button secondaryButton;

  public final TextView titleText;

  /**
   * The TextViews become titleText, messageText and footerText in that order. The Buttons become
   * primaryButton, then secondaryButton.
   */
  private GoalOrderPopupBinding(RoundCornerRelativeLayout paramRoundCornerRelativeLayout, TextView paramTextView1, Button paramButton1, ImageView paramImageView, TextView paramTextView2, Button paramButton2, TextView paramTextView3) {
    this.rootView = paramRoundCornerRelativeLayout;
    this.titleText = paramTextView1;
    this.primaryButton = paramButton1;
    this.image = paramImageView;
    this.messageText = paramTextView2;
    this.secondaryButton = paramButton2;
    this.footerText = paramTextView3;
  }

  public static GoalOrderPopupBinding bind(View paramView) {
    int i = 2131362354;
    TextView textView1 = (TextView)ViewBindings.findChildViewById(paramView, 2131362354);
    if (textView1 != null) {
      i = 2131362457;
      Button button1 = (Button)ViewBindings.findChildViewById(paramView, 2131362457);
      if (button1 != null) {
        i = R.id.image;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(paramView, R.id.image);
        if (imageView != null) {
          i = 2131364540;
          TextView textView2 = (TextView)ViewBindings.findChildViewById(paramView, 2131364540);
          if (textView2 != null) {
            i = 2131364695;
            Button button2 = (Button)ViewBindings.findChildViewById(paramView, 2131364695);
            if (button2 != null) {
              // footerText is found under R.id.text, so renaming that id breaks this lookup.
              i = R.id.text;
              TextView textView3 = (TextView)ViewBindings.findChildViewById(paramView, R.id.text);
              if (textView3 != null)
                return new GoalOrderPopupBinding((RoundCornerRelativeLayout)paramView, textView1, button1, imageView, textView2, button2, textView3); 
            } 
          } 
        } 
      } 
    } 
    String resourceName = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * When paramBoolean is true, a failing bind throws after the view has already been added to
   * paramViewGroup.
   */
  public static GoalOrderPopupBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
    View view = paramLayoutInflater.inflate(2131558978, paramViewGroup, false);
    if (paramBoolean)
      paramViewGroup.addView(view); 
    return bind(view);
  }

  @Override
  public RoundCornerRelativeLayout getRoot() {
    return this.rootView;
  }
}
