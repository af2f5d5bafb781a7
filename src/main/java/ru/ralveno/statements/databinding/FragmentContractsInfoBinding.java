/*
 * Gives typed access to the views of the fragment_contracts_info layout. inflate builds that
 * layout and hands its top view to bind, and bind can also be called directly on a view already
 * built from it. bind looks up thirteen required children by id, one after another, and either
 * builds the object from them or throws, naming the first id it could not find. Every field is
 * final, so an instance keeps pointing at the same views for its whole life.
 */
package ru.ralveno.statements.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.statements.R;
import ru.ralveno.ui.widgets.Toolbar2;

public final class FragmentContractsInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final Toolbar2 toolbar;

  @NonNull
  public final LinearLayout emailBlock;

  @NonNull
  public final TextView sendCertificateText;

  @NonNull
  public final ConstraintLayout confirmBlock;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView textSendToChat;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final ConstraintLayout mFooter;

  @NonNull
  public final TextView mTvFooter;

  @NonNull
  public final ImageView imageView16;

  /**
   * Parameters carry bind's local names, and several fields differ from the ids they were found
   * under: continueButton is the view with id mainButton, emailBlock is llContent,
   * sendCertificateText is tvTitle, confirmBlock is infoLayout, emailText is tvValue,
   * textSendToChat is tvSubtitle, helperText is tvDescription and imageView16 is ivFooter.
   */
  private FragmentContractsInfoBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull Toolbar2 toolbar, @NonNull LinearLayout llContentAction, @NonNull TextView mTvTitle,
      @NonNull ConstraintLayout llInfoAction, @NonNull ImageView mIvIcon,
      @NonNull TextView mTvValue, @NonNull TextView mTvSubtitle,
      @NonNull Button mTvDescription, @NonNull TextView mTvCurrencyValue2,
      @NonNull ConstraintLayout mFooter, @NonNull TextView mTvFooter,
      @NonNull ImageView imageView16) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.toolbar = toolbar;
    this.emailBlock = llContentAction;
    this.sendCertificateText = mTvTitle;
    this.confirmBlock = llInfoAction;
    this.emailIcon = mIvIcon;
    this.emailText = mTvValue;
    this.textSendToChat = mTvSubtitle;
    this.continueButton = mTvDescription;
    this.helperText = mTvCurrencyValue2;
    this.mFooter = mFooter;
    this.mTvFooter = mTvFooter;
    this.imageView16 = imageView16;
  }

  /**
   * Returns the exact view that bind was given, which is the layout's top view when the instance
   * came from inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContractsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own top view, not parent; parent is
    // still passed so the new view gets layout parameters that suit it.
    View root = inflater.inflate(R.layout.fragment_contracts_info, parent, false);
    // Attaching by hand here means bind receives the layout root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContractsInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the id that failed.
    // If checkBox is found but contractsToolbar is not, control jumps past the return and the
    // message names contractsToolbar, even when later ids are absent too.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.contractsToolbar;
      Toolbar2 toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContentAction = ViewBindings.findChildViewById(rootView, id);
      if (llContentAction == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      ConstraintLayout llInfoAction = ViewBindings.findChildViewById(rootView, id);
      if (llInfoAction == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView mIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (mIvIcon == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView mTvValue = ViewBindings.findChildViewById(rootView, id);
      if (mTvValue == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView mTvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvSubtitle == null) {
        break missingId;
      }

      id = R.id.mainButton;
      Button mTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (mTvDescription == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView mTvCurrencyValue2 = ViewBindings.findChildViewById(rootView, id);
      if (mTvCurrencyValue2 == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout mFooter = ViewBindings.findChildViewById(rootView, id);
      if (mFooter == null) {
        break missingId;
      }

      id = R.id.tvFooter;
      TextView mTvFooter = ViewBindings.findChildViewById(rootView, id);
      if (mTvFooter == null) {
        break missingId;
      }

      id = R.id.ivFooter;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentContractsInfoBinding((ConstraintLayout) rootView, checkBox, toolbar,
          llContentAction, mTvTitle, llInfoAction, mIvIcon, mTvValue, mTvSubtitle,
          mTvDescription, mTvCurrencyValue2, mFooter, mTvFooter, imageView16);
    }
    // getResourceName turns the numeric id into its full resource name so the message shows which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in an exception rather than a null return, so no caller ever holds a
    // binding with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
