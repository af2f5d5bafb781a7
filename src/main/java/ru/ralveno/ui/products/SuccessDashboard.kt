/*
 * A products view state that carries the dashboard data: product, insurance and application
 * containers, collapse flags keyed by HeaderType and by string, balance hidden states, and
 * personal services keyed by type.
 */
package ru.ralveno.ui.products

import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.HeaderType
import ru.ralveno.data.models.config.ConfigPersonalService
import ru.ralveno.data.models.config.ConfigPersonalServiceType
import ru.ralveno.example.balance_visibility.data.model.BalanceHiddenStateMap

/**
 * listInsurances may be null and inaccessibilityMessage defaults to null. Equality and hashCode
 * read the current contents of both HashMaps, so changing them after construction changes the
 * result.
 */
data class SuccessDashboard(
    val listContainers: List<BaseContainer>,
    val listInsurances: List<BaseContainer>?,
    val listContainersApplications: List<BaseContainer>,
    val mapCollapsedType: HashMap<HeaderType, Boolean>,
    val mapCollapsed: HashMap<String, Boolean>,
    val mapHidden: BalanceHiddenStateMap,
    val mapPersonalServices: Map<ConfigPersonalServiceType, ConfigPersonalService>,
    val inaccessibilityMessage: String? = null
) : ProductsViewState()
