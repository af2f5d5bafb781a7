package ru.ralveno.sparewallet1000.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.sparewallet1000.R;

/**
 * Binding for fragment_parameters_spare_wallet (ParametersFragment is the only reader): the documents and
 * parameters lists, the agreement checkbox, the action button and the close icon.
 */
public final class FragmentParametersSpareWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView documents;

  @NonNull
  public final RecyclerView parameters;

  @NonNull
  public final CheckBox agreement;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView closeButton;

  private FragmentParametersSpareWalletBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView documents, @NonNull RecyclerView parameters, @NonNull CheckBox agreement, @NonNull Button actionButton, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.documents = documents;
    this.parameters = parameters;
    this.agreement = agreement;
    this.actionButton = actionButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParametersSpareWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_parameters_spare_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParametersSpareWalletBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.documents;
      RecyclerView documents = ViewBindings.findChildViewById(rootView, id);
      if (documents == null) {
        break missingId;
      }

      id = R.id.parameters;
      RecyclerView parameters = ViewBindings.findChildViewById(rootView, id);
      if (parameters == null) {
        break missingId;
      }

      id = R.id.agreement;
      CheckBox agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new FragmentParametersSpareWalletBinding((ConstraintLayout) rootView, documents, parameters, agreement, actionButton, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
