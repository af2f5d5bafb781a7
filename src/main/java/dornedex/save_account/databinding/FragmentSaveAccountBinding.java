/*
 * Binds the fragment_save_account layout to typed fields, so callers reach its views without their
 * own lookups. inflate builds the view tree from the layout and hands its root to bind. bind finds
 * each required child by ID, including the nested terms checkbox, which it binds through
 * ViewDtermsOfConsenCheckboxBinding. It fails with a NullPointerException naming the first ID it
 * cannot find. The result holds only final references fixed at construction, and getRoot returns
 * the root LinearLayout.
 */
package dornedex.save_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dornedex.save_account.R;

import ru.ralveno.ui.widgets.Toolbar;

public final class FragmentSaveAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view, so its own children were already resolved when this
   * binding was made.
   */
  @NonNull
  public final ViewDtermsOfConsenCheckboxBinding termsCheckbox;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout buttonsLayout;

  /**
   * Private, so instances come only from bind, which has checked every argument against the
   * layout; the references are stored without further checks.
   */
  private FragmentSaveAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ViewDtermsOfConsenCheckboxBinding termsCheckbox, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ConstraintLayout containerLayout,
      @NonNull LinearLayout linearContainer, @NonNull Button actionButton,
      @NonNull TextView labelText, @NonNull TextView valueText, @NonNull TextView captionText,
      @NonNull TextView hintText, @NonNull ScrollView scrollView, @NonNull TextView footerText,
      @NonNull Toolbar toolbar, @NonNull LinearLayout buttonsLayout) {
    this.rootView = rootView;
    this.termsCheckbox = termsCheckbox;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.containerLayout = containerLayout;
    this.linearContainer = linearContainer;
    this.actionButton = actionButton;
    this.labelText = labelText;
    this.valueText = valueText;
    this.captionText = captionText;
    this.hintText = hintText;
    this.scrollView = scrollView;
    this.footerText = footerText;
    this.toolbar = toolbar;
    this.buttonsLayout = buttonsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaveAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the value returned is the inflated layout root and not the
    // parent; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_save_account, parent, false);
    // A true attachToParent needs a non-null parent, since parent.addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaveAccountBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its ID in id before searching, so a break out of this labelled block
    // leaves id naming the view that was not found. Reaching the return inside the block is the
    // only way to finish without throwing.
    missingId: {
      id = R.id.terms_checkbox;
      // findChildViewById searches below rootView and returns null when no child carries this ID.
      View termsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckbox == null) {
        break missingId;
      }
      // Binding the nested view here means a child missing inside the checkbox layout throws from
      // that bind, naming its own ID, before any later lookup below runs.
      ViewDtermsOfConsenCheckboxBinding binding_termsCheckbox = ViewDtermsOfConsenCheckboxBinding.bind(termsCheckbox);

      // Lookups run in this fixed order and stop at the first failure, so only one missing ID is
      // reported even when several are absent.
      id = R.id.recycler_view;
      // Assigning the generic result to a declared type casts it, so a view of another class under
      // this ID throws ClassCastException instead of breaking out.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.container_layout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.linear_container;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // footerText is read from the description ID, not from an ID matching its field name.
      id = R.id.description;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Toolbar is the imported ru.ralveno.ui.widgets type, not the platform widget.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      // Reached only after every child was found; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new FragmentSaveAccountBinding((LinearLayout) rootView, binding_termsCheckbox,
          recyclerView, titleText, subtitleText, firstImage, secondImage, containerLayout,
          linearContainer, actionButton, labelText, valueText, captionText, hintText, scrollView,
          footerText, toolbar, buttonsLayout);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message, so a
    // missing action_button gives a name ending in id/action_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
