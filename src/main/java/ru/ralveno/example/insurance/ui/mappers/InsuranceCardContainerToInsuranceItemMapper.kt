/*
 * Declares a mapper from an insurance card container to the item model that InsuranceItemDelegate
 * displays.
 */
package ru.ralveno.example.insurance.ui.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.model.InsuranceCardContainer
import ru.ralveno.example.insurance.ui.delegates.InsuranceItemDelegate

class InsuranceCardContainerToInsuranceItemMapper :
  Mapper<InsuranceCardContainer, InsuranceItemDelegate.InsuranceItemModel>
