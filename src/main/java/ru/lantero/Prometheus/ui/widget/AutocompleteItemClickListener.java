/*
 * Copies a tapped dropdown suggestion into the owner's text field and notifies the matching
 * selection listener. The string suggestion adapter is checked first, so when both it and the
 * geocode adapter are set, only the string branch runs.
 */
package ru.lantero.Prometheus.ui.widget;

import android.view.View;
import android.widget.AdapterView;

import ru.ralveno.data.models.geo.GeoObjectModel;

class AutocompleteItemClickListener implements AdapterView.OnItemClickListener {

    StyledAutocompleteEditText owner;

    @Override
    public void onItemClick(AdapterView adapterView, View view, int index, long l) {

        if (StyledAutocompleteEditText.getSuggestAdapter(owner) != null) {

            // The index is checked against the adapter's current count; an out-of-range tap
            // changes no text and fires no listener.
            if (index >= 0 && index < StyledAutocompleteEditText.getSuggestAdapter(owner).getCount()) {
                final Object itemString = StyledAutocompleteEditText.getSuggestAdapter(owner).getItem(index);
                // Items of this adapter must be AddressModel, or the implicit cast throws. The
                // listener still gets the original item.
                owner.editText.setText(
                        StyledAutocompleteEditText.getSuggestAdapter(owner).getItem(index).getAddressValue());
                // Puts the cursor after the inserted address so further typing continues at the
                // end.
                owner.editText.setSelection(owner.editText.getText().length());

                if (StyledAutocompleteEditText.getSuggestionListener(owner) != null) {
                    StyledAutocompleteEditText.getSuggestionListener(owner).onSuggestionSelected(itemString);
                }
            }

        } else if (StyledAutocompleteEditText.getGeoAdapter(owner) != null) {

            if (index >= 0 && index < StyledAutocompleteEditText.getGeoAdapter(owner).getCount()) {
                final GeoObjectModel pointModel = StyledAutocompleteEditText.getGeoAdapter(owner).getItem(index);
                // Geocode picks show the object's full name, and the listener receives the
                // GeoObjectModel itself rather than the text.
                owner.editText.setText(pointModel.getFullName());
                if (StyledAutocompleteEditText.getGeoSuggestionListener(owner) != null) {
                    StyledAutocompleteEditText.getGeoSuggestionListener(owner).onGeoSuggestionSelected(pointModel);
                }
            }

        }

    }

}
