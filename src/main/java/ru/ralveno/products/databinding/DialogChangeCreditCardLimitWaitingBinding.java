/*
 * Binds the views of the dialog_change_credit_card_limit_waiting layout, whose root is a
 * FrameLayout, to typed fields. inflate builds the layout detached, adds it to parent only when
 * asked, and passes it to bind. bind resolves eight child views by id and throws on the first one
 * that is absent; otherwise the private constructor stores them together with the root. Field
 * names do not follow the id names, so the lookups in bind are the reference for which view each
 * field holds.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;
import ru.ralveno.ui.widgets.progressbar.Spinner;

/**
 * Every field of a returned binding is non-null, because bind creates one only after all eight
 * lookups succeed.
 */
public final class DialogChangeCreditCardLimitWaitingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView captionFirst;

  @NonNull
  public final TextView captionSecond;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final Spinner progressSpinner;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private DialogChangeCreditCardLimitWaitingBinding(@NonNull FrameLayout rootView,
      @NonNull TextView captionFirst, @NonNull TextView captionSecond,
      @NonNull ImageView iconFirst, @NonNull ImageView iconSecond, @NonNull ImageView iconThird,
      @NonNull Spinner progressSpinner, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.captionFirst = captionFirst;
    this.captionSecond = captionSecond;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.progressSpinner = progressSpinner;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeCreditCardLimitWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive layout params. Attachment happens by hand
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_change_credit_card_limit_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeCreditCardLimitWaitingBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the view that was not found.
    int id;
    // Each break leaves id at the lookup that failed. For example, if limit_waiting_third_icon is
    // absent, the four earlier lookups have succeeded and id equals
    // R.ViewIds.limit_waiting_third_icon. The exception names that id, and the three later ids are
    // never checked.
    missingId: {
      id = R.ViewIds.limit_waiting_first_icon;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.ViewIds.limit_waiting_first_text;
      // titleText receives the view with id limit_waiting_first_text, and subtitleText below
      // receives limit_waiting_second_text.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ViewIds.limit_waiting_second_icon;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.ViewIds.limit_waiting_second_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.ViewIds.limit_waiting_third_icon;
      ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.ViewIds.limit_waiting_third_text;
      // captionFirst receives limit_waiting_third_text, and captionSecond below receives
      // limit_waiting_title.
      TextView captionFirst = ViewBindings.findChildViewById(rootView, id);
      if (captionFirst == null) {
        break missingId;
      }

      id = R.ViewIds.limit_waiting_title;
      TextView captionSecond = ViewBindings.findChildViewById(rootView, id);
      if (captionSecond == null) {
        break missingId;
      }

      id = R.ViewIds.limit_waiting_spinner;
      // Spinner is the widget from ui.widgets.progressbar, not android.widget.Spinner. The view
      // with this id must be of that class, or the assignment fails with ClassCastException.
      Spinner progressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (progressSpinner == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root that is not a FrameLayout fails with
      // ClassCastException only after all eight lookups pass.
      return new DialogChangeCreditCardLimitWaitingBinding((FrameLayout) rootView, captionFirst,
          captionSecond, iconFirst, iconSecond, iconThird, progressSpinner, subtitleText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
