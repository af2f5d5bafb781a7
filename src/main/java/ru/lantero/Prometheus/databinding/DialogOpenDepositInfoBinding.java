package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.lantero.Prometheus.R;
import ru.ralveno.ui.widgets.controls.AgreementCheckBox;

/**
 * Binding for dialog_open_deposit_info: the deposit's document list (title, list, placeholder), the agreement box and the next button.
 */
public final class DialogOpenDepositInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleDocuments;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final View listPlaceholder;

  @NonNull
  public final RecyclerView listDocuments;

  @NonNull
  public final AgreementCheckBox agreementCheckBox;

  @NonNull
  public final Button btnNext;

  private DialogOpenDepositInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleDocuments,
      @NonNull LinearLayout listLayout,
      @NonNull View listPlaceholder,
      @NonNull RecyclerView listDocuments,
      @NonNull AgreementCheckBox agreementCheckBox,
      @NonNull Button btnNext) {
    this.rootView = rootView;
    this.titleDocuments = titleDocuments;
    this.listLayout = listLayout;
    this.listPlaceholder = listPlaceholder;
    this.listDocuments = listDocuments;
    this.agreementCheckBox = agreementCheckBox;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenDepositInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenDepositInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_open_deposit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenDepositInfoBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookups and is reported by its id name.
    int id;
    missingId: {
      id = R.id.title_documents;
      TextView titleDocuments = ViewBindings.findChildViewById(rootView, id);
      if (titleDocuments == null) {
        break missingId;
      }

      id = R.id.list_layout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.list_placeholder;
      View listPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (listPlaceholder == null) {
        break missingId;
      }

      id = R.id.list_documents;
      RecyclerView listDocuments = ViewBindings.findChildViewById(rootView, id);
      if (listDocuments == null) {
        break missingId;
      }

      id = R.id.agreement_check_box;
      AgreementCheckBox agreementCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckBox == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      return new DialogOpenDepositInfoBinding((LinearLayout) rootView, titleDocuments, listLayout, listPlaceholder, listDocuments, agreementCheckBox, btnNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
