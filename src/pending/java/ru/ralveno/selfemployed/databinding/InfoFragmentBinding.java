package ru.ralveno.selfemployed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.selfemployed.R;

/**
 * Binding of the info_fragment layout; every listed child view is required.
 */
public final class InfoFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final NestedScrollView mainContent;

  public final TextView changePersonalData;

  public final ImageView sberSchetHelper;

  public final TextView textView4;

  public final TextView textView7;

  public final TextView textView14;

  public final TextView textView9;

  public final TextView textView17;

  public final TextView textView12;

  public final TextView changingNotificationText;

  public final TextView notificationText;

  private InfoFragmentBinding(FrameLayout rootView, NestedScrollView mainContent, TextView changePersonalData, ImageView sberSchetHelper, TextView textView4, TextView textView7, TextView textView14, TextView textView9, TextView textView17, TextView textView12, TextView changingNotificationText, TextView notificationText) {
    this.rootView = rootView;
    this.mainContent = mainContent;
    this.changePersonalData = changePersonalData;
    this.sberSchetHelper = sberSchetHelper;
    this.textView4 = textView4;
    this.textView7 = textView7;
    this.textView14 = textView14;
    this.textView9 = textView9;
    this.textView17 = textView17;
    this.textView12 = textView12;
    this.changingNotificationText = changingNotificationText;
    this.notificationText = notificationText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static InfoFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InfoFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InfoFragmentBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.main_content;
      NestedScrollView mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.change_personal_data;
      TextView changePersonalData = ViewBindings.findChildViewById(rootView, id);
      if (changePersonalData == null) {
        break missingId;
      }

      id = R.id.sber_schet_helper;
      ImageView sberSchetHelper = ViewBindings.findChildViewById(rootView, id);
      if (sberSchetHelper == null) {
        break missingId;
      }

      id = R.id.text_view4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.text_view7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.text_view14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.text_view9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.text_view17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.text_view12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.changing_notification_text;
      TextView changingNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (changingNotificationText == null) {
        break missingId;
      }

      id = R.id.notification_text;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      return new InfoFragmentBinding((FrameLayout) rootView, mainContent, changePersonalData, sberSchetHelper, textView4, textView7, textView14, textView9, textView17, textView12, changingNotificationText, notificationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
