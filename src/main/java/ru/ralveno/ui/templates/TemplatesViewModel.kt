/*
 * Holds the state of the payment templates screen. It loads templates from the repository, wraps
 * each one with a selection flag, filters them by the chosen groups and publishes the result
 * through state, while groupsState carries the group list and its selection. The full list lives
 * in templates and the active filter in selectedGroups. Each action (toggle, deselect, delete,
 * group change) updates these and rebuilds the rows through filterByGroups and buildListState,
 * emitting on the main thread. A true pushed to the repository's templates subject triggers a
 * reload.
 */
package ru.ralveno.ui.templates

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.models.postbankdbo.model.payments.template.GroupType
import ru.ralveno.data.models.postbankdbo.model.payments.template.Template
import ru.ralveno.data.models.postbankdbo.model.payments.template.TemplateGroup
import ru.ralveno.data.repositories.TemplatesRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.models.TemplateWrapper
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.templates.adapter_delegates.TemplateDelegate
import ru.ralveno.utils.AppMetricUtils

class TemplatesViewModel(
    private val templatesRepository: TemplatesRepository,
    private val routing: Routing
) : BaseViewModel() {

    /**
     * Active group filter; an empty list means no filter, so every template is shown.
     */
    private val selectedGroups = arrayListOf<TemplateGroup>()
    /**
     * Row list reused by buildListState; it is cleared and refilled on each build.
     */
    private val adapterItems = arrayListOf<TemplateDelegate.TemplateAdapterType>()

    private val stateLiveData = MutableLiveData<TemplatesViewState>()
    val state: LiveData<TemplatesViewState> = stateLiveData

    private val groupsStateLiveData = MutableLiveData<TemplatesGroupsViewState>()
    val groupsState: LiveData<TemplatesGroupsViewState> = groupsStateLiveData

    /**
     * Full, unfiltered list from the last load; the wrappers carry each template's selected flag
     * across rebuilds.
     */
    private var templates: List<TemplateWrapper> = emptyList()
    private var groups: List<TemplateGroup> = emptyList()

    /**
     * Observe templates update
     */
    init {
        // Reloads when the subject emits true, then pushes false back so a later true can trigger
        // another reload; errors are ignored.
        templatesRepository.getTemplatesSubject()
            .subscribe({
                if (it) {
                    loadTemplates()
                    templatesRepository.getTemplatesSubject().onNext(false)
                }
            }, { })
            .addToSubscription()
    }

    private fun applyFilterAsync(templates: List<TemplateWrapper>): Single<TemplateListViewState> {
        // Runs the filter and row build on the main thread, both when subscribing and when
        // delivering.
        return Single.create<TemplateListViewState> {
            it.onSuccess(
                buildListState(
                    filterByGroups(templates)
                )
            )
        }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
    }

    private fun filterByGroups(templateList: List<TemplateWrapper>): List<TemplateWrapper> {
        // With no group selected, the input is returned unchanged.
        if (selectedGroups.isEmpty()) return templateList
        // Insertion-ordered set: a template that is in groups A and B, or is selected, is added
        // only once.
        val listSet = linkedSetOf<TemplateWrapper>()
        selectedGroups.forEach { group ->
            listSet.addAll(
                templates.filter {
                    (it.template.groupIds?.contains(group.id) == true)
                            || it.selected
                }
            )
        }
        return listSet.toList()
    }


    private fun loadTemplatesFromRepository(): Single<List<Template>> {
        // Drops null entries so later steps can assume every Template is non-null.
        return templatesRepository.getGroupTemplates(
            null,
            true
        ).map { it.filterNotNull() }
    }

    fun fetchTemplateGroups(force: Boolean) {
        (templatesRepository.loadTemplateGroups(force) as Single<List<TemplateGroup>>)
            .subscribeLoadingSingleSource({
                // Groups are sorted by sortOrder only when there is more than one.
                groups = it.toMutableList().apply { if (this.size > 1) sortBy { it.sortOrder } }
                if (selectedGroups.isNotEmpty()) {
                    // While a selection exists, re-emits a copy of the current group state (null
                    // if none was set yet) rather than one built from the new list.
                    groupsStateLiveData.value = groupsStateLiveData.value?.copy()
                } else {
                    groupsStateLiveData.value = TemplatesGroupsViewState(groups, all = true)
                }
            }, {
                if (selectedGroups.isNotEmpty()) {
                    groupsStateLiveData.value = groupsStateLiveData.value?.copy()
                } else {
                    // On failure with no selection, shows "all" with an empty group list.
                    groupsStateLiveData.value = TemplatesGroupsViewState(arrayListOf(), all = true)
                }
            })
    }

    fun loadTemplates() {

        // subscribeOn(io) puts the fetch and wrapping on a background thread; storing templates
        // and filtering happen on the main thread.
        val disposable = loadTemplatesFromRepository()
            .map {
                wrapTemplates(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                templates = it
                applyFilterAsync(filterByGroups(it))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                // The check comes after filtering, so a group filter that matches nothing also
                // yields TemplatesEmpty.
                if (it.templates.isNotEmpty()) {
                    stateLiveData.value =
                        it
                } else {
                    stateLiveData.value = TemplatesEmpty
                }
            }, {
                stateLiveData.value = TemplatesError
            })
        subscriptions.add(disposable)

    }

    private fun wrapTemplates(templates: List<Template>): List<TemplateWrapper> {
        val list = arrayListOf<TemplateWrapper>()
        list.addAll(templates.map { TemplateWrapper(it) })
        return list
    }

    fun removeSelectedTemplates() {
        // Starts one independent delete per selected template; each one updates the state when it
        // finishes.
        val list = templates.filter { it.selected }
        if (list.isNotEmpty()) {
            list.forEach {
                removeTemplate(it.template)
            }

        }
    }

    fun removeTemplate(template: Template) {
        templatesRepository.deleteTemplate(template.id)
            .toSingle { true }
            .flatMap {
                // Removes only the first wrapper with a matching id from a copy, then swaps the
                // copy in as templates.
                val list = templates.toMutableList()
                list.firstOrNull { wrapper -> wrapper.template.id == template.id }?.let { list.remove(it) }
                templates = list
                applyFilterAsync(templates)
            }
            .subscribeLoadingSingleSource({
                // Runs only after the remote delete succeeded and the list was rebuilt.
                templatesRepository.removeTemplate(template)

                if (it.templates.isNotEmpty()) {
                    stateLiveData.value = it
                } else {
                    stateLiveData.value = TemplatesEmpty
                }
            }, {
                stateLiveData.value = TemplatesError
            })
    }


    fun selectGroupsByTitles(
        titles: List<String>
    ) {
        val list = arrayListOf<TemplateGroup>()
        // Takes the first group with each title and skips unknown titles; for ["a","x"] with only
        // "a" known, one group is selected. An empty result still goes through the non-null path,
        // so count becomes 0.
        titles.forEach { title ->
            groups.firstOrNull { it.name == title }?.apply { list.add(this) }
        }
        updateSelectedGroups(
            list
        )
    }

    fun updateSelectedGroups(groupsList: List<TemplateGroup>?, subs: Boolean = false) {
        // Logs the type of the previous selection, because it runs before selectedGroups is
        // replaced.
        when (selectedGroups.firstOrNull {
            it.type == GroupType.AUTO || it.type == GroupType.REGULAR || it.type == GroupType.SUBSCRIPTIONS
        }?.type) {
            GroupType.AUTO -> AppMetricUtils.logEvent("templates_group_auto_show")
            GroupType.REGULAR -> AppMetricUtils.logEvent("templates_group_regular_show")
            GroupType.SUBSCRIPTIONS -> AppMetricUtils.logEvent("templates_group_subscription_show")
            else -> {
            }
        }
        when (groupsList) {
            // null clears the filter: every group flag is reset and the full list is shown with
            // "all".
            null -> {
                selectedGroups.clear()
                groups.forEach {
                    it.isSelected = false
                }
                stateLiveData.value =
                    buildListState(
                        templates
                    )
                groupsStateLiveData.value =
                    TemplatesGroupsViewState(
                        groups,
                        all = true
                    )
            }
            else -> {
                selectedGroups.clear()
                selectedGroups.addAll(groupsList)

                // Group flags are reset first, so only groups whose id matches the new selection
                // stay marked.
                groups.forEach {
                    it.isSelected = false
                }

                selectedGroups.forEach {
                    groups.firstOrNull { cat -> cat.id == it.id }?.isSelected = true
                }
                stateLiveData.value =
                    buildListState(
                        filterByGroups(
                            templates
                        )
                    )
                groupsStateLiveData.value =
                    TemplatesGroupsViewState(
                        groups,
                        all = false,
                        subs = subs,
                        count = if (subs) null else selectedGroups.size
                    )
            }

        }
    }

    fun toggleTemplate(id: String?) {
        // An unknown or null id changes nothing, but the list is still rebuilt and emitted, even
        // when it is empty.
        templates.firstOrNull { it.template.id == id }?.apply {
            selected = !selected
        }
        stateLiveData.value =
            buildListState(
                filterByGroups(
                    templates
                )
            )
    }

    fun deselectAllTemplates() {
        templates.forEach {
            it.selected = false
        }
        if (templates.isNotEmpty()) {
            // Shows the unfiltered list, not the group-filtered one.
            stateLiveData.value = buildListState(templates)
        } else
            stateLiveData.value = TemplatesEmpty
    }

    private fun buildListState(templates: List<TemplateWrapper>): TemplateListViewState {
        adapterItems.clear()
        // Counts selected rows in the given list only, so templates hidden by the filter are not
        // counted.
        val selectedCount = templates.filter { it.selected }.size
        adapterItems.addAll(
            templates.map {
                TemplateDelegate.TemplateAdapterType(it,
                    it.selected,
                    {
                        // Uses the list captured at build time: if any row is selected, a tap
                        // toggles selection; otherwise it opens the template through routing.
                        when (templates.any { it.selected }) {
                            true -> toggleTemplate(it)
                            false -> routing.paymentTemplate(it)
                        }
                    },
                    {
                        // The second callback always toggles selection.
                        toggleTemplate(it)
                    }, {
                        stateLiveData.value =
                            TemplatesEditTemplate(
                                it.template
                            )
                    },
                    {
                        stateLiveData.value =
                            TemplatesRemoveTemplate(
                                it.template
                            )
                    })
            }
        )
        // The state holds adapterItems itself, the same list that the next buildListState call
        // clears and refills.
        return TemplateListViewState(
            adapterItems, selectedCount
        )
    }
}
