/*
 * Binds the fragment_card_reissue layout to typed references of its twelve required child views
 * plus its ConstraintLayout root. inflate builds the view tree and passes its root to bind. bind
 * looks the views up by ID in order and throws naming the first one absent; otherwise it
 * constructs the binding, whose fields are all final.
 */
package ru.ralveno.card_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.card_order.R;
import ru.ralveno.ui.widgets.buttons.ButtonView;
import ru.ralveno.ui.widgets.picker.PickerView;
import ru.ralveno.ui.widgets.toolbar.ToolbarProgress;

public final class FragmentCardReissueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView submitButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final PickerView pickerView;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final RadioGroup detailGroup;

  @NonNull
  public final TextView infoView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final ToolbarProgress toolbar;

  /**
   * Parameter order matches the lookup order in bind. With five TextView and two RadioGroup
   * parameters, swapped arguments would still compile but would wire optionGroup and detailGroup,
   * or the text fields, to the wrong views.
   */
  private FragmentCardReissueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonView submitButton, @NonNull TextView titleView,
      @NonNull LinearLayout containerLayout, @NonNull TextView subtitleView,
      @NonNull RecyclerView recyclerView, @NonNull TextView captionView,
      @NonNull PickerView pickerView, @NonNull RadioGroup optionGroup,
      @NonNull RadioGroup detailGroup, @NonNull TextView infoView, @NonNull TextView footerView,
      @NonNull ToolbarProgress toolbar) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.titleView = titleView;
    this.containerLayout = containerLayout;
    this.subtitleView = subtitleView;
    this.recyclerView = recyclerView;
    this.captionView = captionView;
    this.pickerView = pickerView;
    this.optionGroup = optionGroup;
    this.detailGroup = detailGroup;
    this.infoView = infoView;
    this.footerView = footerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardReissueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the layout's root instead of the parent, which
    // bind needs for its search and cast; parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_card_reissue, parent, false);
    // Requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every lookup succeeds. The first null breaks out of the block, so
   * which ID is reported depends on the order below, starting with the submit button.
   */
  @NonNull
  public static FragmentCardReissueBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required child view was not found; id holds its ID.
    int id;
    missingId: {
      id = R.id.reissue_submit_button;
      ButtonView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.reissue_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.reissue_container;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.reissue_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.reissue_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reissue_caption;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = R.id.reissue_picker;
      PickerView pickerView = ViewBindings.findChildViewById(rootView, id);
      if (pickerView == null) {
        break missingId;
      }

      // optionGroup and detailGroup share the RadioGroup type, so only their IDs tell them apart;
      // exchanging these two IDs would still compile.
      id = R.id.reissue_option_group;
      RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = R.id.reissue_detail_group;
      RadioGroup detailGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailGroup == null) {
        break missingId;
      }

      id = R.id.reissue_info;
      TextView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.reissue_footer;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.reissue_toolbar;
      ToolbarProgress toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown here after all lookups have passed.
      return new FragmentCardReissueBinding((ConstraintLayout) rootView, submitButton, titleView,
          containerLayout, subtitleView, recyclerView, captionView, pickerView, optionGroup,
          detailGroup, infoView, footerView, toolbar);
    }
    // id still holds the ID whose lookup returned null, for example reissue_picker if the picker
    // is absent. getResourceName expands it to a package:type/entry string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
