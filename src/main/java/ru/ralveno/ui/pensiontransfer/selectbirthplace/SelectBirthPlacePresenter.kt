/*
 * Runs a birth-place picker whose mode is a step number set from outside: step 1 filters cached
 * countries, step 2 fetches city suggestions, step 3 filters cached pension-fund regions, and step
 * 4 fetches full address suggestions. Search text enters through onSearchQueryChanged. Results
 * reach the view as plain strings, while the models behind them stay in presenter lists so
 * onItemSelected can map a tapped index back to a model. Choices in steps 1–3 write into the
 * repository's draft birth place and close the view, while step 4 only displays the address or a
 * prompt. setCurrentStep should run before queries and selections, since the step starts at 1.
 */
package ru.ralveno.ui.pensiontransfer.selectbirthplace

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import ru.ralveno.data.models.postbankdbo.model.common.AddressModel
import ru.ralveno.data.repositories.SuggestAddressRepository
import ru.ralveno.esia.data.models.response.Country
import ru.ralveno.esia.data.models.response.PfrRegion
import ru.ralveno.esia.domain.repository.EsiaRepository
import ru.ralveno.ui.base.mvp.RxPresenter

internal class SelectBirthPlacePresenter(
    private val esiaRepository: EsiaRepository,
    private val suggestAddressRepository: SuggestAddressRepository
) : RxPresenter<SelectBirthPlaceView>(), KoinComponent {

    /**
     * Raw models from the latest city or address suggestion request, indexed directly by the
     * selected position in steps 2 and 4.
     */
    private val addressSuggestions = arrayListOf<AddressModel>()
    /**
     * Countries are cached here after the first successful load, so later queries filter locally
     * without another request.
     */
    private val allCountries = arrayListOf<Country>();
    /**
     * The country subset currently on screen; step 1 selection indexes into this list, not
     * allCountries.
     */
    private val filteredCountries = arrayListOf<Country>();
    private val allRegions = arrayListOf<PfrRegion>();
    private val filteredRegions = arrayListOf<PfrRegion>();

    /**
     * Values 1 to 4 pick the mode in both when blocks; any other value makes queries and
     * selections do nothing.
     */
    private var currentStep = 1;
    /**
     * Holds the in-flight suggestion request so each new query can dispose it before a slower,
     * stale response overwrites newer results.
     */
    private var searchDisposable : Disposable? = null;

    override fun attachView(view: SelectBirthPlaceView) {
        super.attachView(view)
        getView()?.showSearchHint();
    }

    private fun filterCountries(filter: String) {
        // With an empty cache the filter is passed to the load, which reapplies it afterwards;
        // e.g. typing "ger" before loading fetches all countries, then shows only those containing
        // "ger".
        if (allCountries.isEmpty()) {
            loadCountries(filter);
        } else {
            // Case-insensitive substring match on the country name.
            val countries = allCountries.filter { it.name.contains(filter, true) }
            showCountries(countries)
        }
    }

    private fun filterRegions(filter: String) {
        if (allRegions.isEmpty()) {
            loadRegions(filter);
        } else {
            val regions = allRegions.filter { it.pfrName.contains(filter, true) }
            showRegions(regions)
        }
    }

    private fun loadCountries(filter: String) {
        addDisposable(esiaRepository.getCountries()
            .doOnSubscribe {
                getView()?.showProgress()
            }
            .subscribe({ countries ->
                getView()?.hideProgress()
                // On an empty response the cache stays empty, so the next query triggers another
                // load.
                if (countries.isEmpty()) {
                    getView()?.showEmptyState()
                } else {
                    allCountries.clear()
                    allCountries.addAll(countries)
                    // The cache is filled by now, so this call filters locally instead of loading
                    // again.
                    if (filter.isNotEmpty()) {
                        filterCountries(filter)
                    } else {
                        showCountries(allCountries)
                    }

                }
            }, {
                getView()?.hideProgress()
                getView()?.showError()
            }));
    }

    // When displayResults is false the regions are only cached for later filtering
    private fun loadRegions(filter: String?, displayResults: Boolean = true) {
        addDisposable(esiaRepository.getRegions()
            .doOnSubscribe {
                getView()?.showProgress()
            }
            .subscribe({ regions ->
                getView()?.hideProgress()
                if (regions.isEmpty()) {
                    // In silent preload mode an empty result is ignored rather than shown as an
                    // empty state.
                    if (displayResults) getView()?.showEmptyState()
                } else {
                    allRegions.clear()
                    allRegions.addAll(regions)
                    if (displayResults) {
                        // The filter may be null here because the silent preload from searchCities
                        // passes null.
                        if (!filter.isNullOrEmpty()) {
                            filterRegions(filter)
                        } else {
                            showRegions(allRegions)
                        }
                    }
                }
            }, {
                getView()?.hideProgress()
                getView()?.showError()
            }));
    }

    private fun searchCities(search: String) {
        // Preloads regions in the background without touching the suggestion list, so step 3 can
        // later filter without waiting.
        if (allRegions.isEmpty()) {
            loadRegions(null, false);
        }
        // In step 1 the query is treated as a country filter instead.
        if (currentStep == 1) {
            filterCountries(search);
            return;
        }
        // Queries shorter than two characters show the hint and skip the network, e.g. "M" shows
        // the hint, "Mo" is searched.
        if (search.length < 2) {
            getView()?.showSearchHint()
            return;
        }
        searchDisposable?.dispose()

        searchDisposable  = suggestAddressRepository.suggestAddresses(search, count = 25, onlyCity = true)
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                addressSuggestions.clear()
                addressSuggestions.addAll(it)
                // Each suggestion shows its city, falling back to settlementWithType; entries with
                // neither are left out of the displayed list.
                addressSuggestions.mapNotNull { city ->
                    when {
                        !city.city.isNullOrEmpty() -> city.city
                        city.settlementWithType != null -> city.settlementWithType
                        else -> null
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                getView()?.showProgress()
            }
            .subscribe({ cities ->
                getView()?.hideProgress()
                if (cities.isEmpty()) {
                    getView()?.showEmptyState()
                } else {
                    getView()?.showSuggestions(cities)
                }
            }, {
                getView()?.hideProgress()
                getView()?.showError()
            })
        // Also registered with the presenter's disposables so it is cleared along with the others.
        addDisposable(searchDisposable!!)
    }

    /**
     * Unlike the city search there is no minimum length, no progress indicator and no empty state.
     */
    private fun searchAddresses(search: String) {
        searchDisposable?.dispose()
        // Requests at most 25 suggestions of any address type.
        searchDisposable = suggestAddressRepository.suggestAddresses(search, count = 25)
            .doOnSuccess {
                addressSuggestions.clear()
                addressSuggestions.addAll(it)
            }
            .map { list -> list.map { address -> address.addressValue }.filterNotNull() }
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
            .firstElement()
            .subscribe({
                getView()?.showSuggestions(it)
            }, {
                getView()?.showError()
            })
        addDisposable(searchDisposable!!)
    }

    private fun showCountries(countries: List<Country>) {
        // Keeps the shown subset so a tapped index maps to the right country.
        filteredCountries.clear();
        filteredCountries.addAll(countries)
        getView()?.showSuggestions(filteredCountries.map { it.name })
    }

    private fun showRegions(regions: List<PfrRegion>) {
        filteredRegions.clear();
        filteredRegions.addAll(regions)
        getView()?.showSuggestions(filteredRegions.map { it.pfrName })
    }

    fun onItemSelected(idx: Int) {
        when (currentStep) {
            1 -> {
                // Choosing a country resets area, pension-fund code and city, so no Russian region
                // data remains alongside a foreign country.
                esiaRepository.draftResponse?.birthPlace?.countryName = filteredCountries[idx].name
                esiaRepository.draftResponse?.birthPlace?.countryCode = filteredCountries[idx].code
                esiaRepository.draftResponse?.birthPlace?.areaName = ""
                esiaRepository.draftResponse?.birthPlace?.pfrCode = null
                esiaRepository.draftResponse?.birthPlace?.cityName = null
                getView()?.close()
            }
            2 -> {
                // The suggestion's region code decides the path: a numeric code is used to look up
                // the pension-fund region, anything else stores just the city.
                val kladrId = addressSuggestions[idx].regionKladrId
                val cityName = addressSuggestions[idx].city ?: addressSuggestions[idx].settlementWithType
                if (kladrId.toLongOrNull() != null) {
                    addDisposable(esiaRepository.getPfrRegions(kladrId)
                        .doOnSubscribe {
                            getView()?.showProgress()
                        }
                        .subscribe ({ pfrRegions ->
                            getView()?.hideProgress()
                            if (pfrRegions.isEmpty())
                                getView()?.showError()
                            else {
                                // Only the first returned region is used when several match.
                                val pfrRegion = pfrRegions[0]
                                esiaRepository.draftResponse?.birthPlace?.cityName = cityName
                                esiaRepository.draftResponse?.birthPlace?.pfrCode = pfrRegion.pfrCode
                                esiaRepository.draftResponse?.birthPlace?.areaName = pfrRegion.pfrName

                                // A city resolved through the region lookup always sets the
                                // country to the Russian Federation.
                                esiaRepository.draftResponse?.birthPlace?.countryName = "Российская Федерация"
                                esiaRepository.draftResponse?.birthPlace?.countryCode = "RUS"

                                getView()?.close()
                            }
                        }, {
                            getView()?.hideProgress()
                            getView()?.showError()
                        }))
                } else {
                    // Without a numeric region code the city is stored with area and pension-fund
                    // code cleared; the country is left unchanged.
                    esiaRepository.draftResponse?.birthPlace?.cityName = addressSuggestions[idx].city ?: addressSuggestions[idx].settlementWithType
                    esiaRepository.draftResponse?.birthPlace?.areaName = ""
                    esiaRepository.draftResponse?.birthPlace?.pfrCode = null
                    getView()?.close()
                }
            }
            3 -> {
                // A region chosen directly clears the city and sets the country to the Russian
                // Federation.
                esiaRepository.draftResponse?.birthPlace?.areaName = filteredRegions[idx].pfrName
                esiaRepository.draftResponse?.birthPlace?.pfrCode = filteredRegions[idx].pfrCode
                esiaRepository.draftResponse?.birthPlace?.cityName = null
                esiaRepository.draftResponse?.birthPlace?.countryName = "Российская Федерация"
                esiaRepository.draftResponse?.birthPlace?.countryCode = "RUS"
                getView()?.close()
            }
            4 -> {
                val addressItem = addressSuggestions[idx]
                // Complete addresses go to the view as a model; otherwise any partial text is
                // shown together with a prompt to finish it.
                if (isCompleteAddress(addressItem)) {
                    getView()?.showCompleteAddress(addressItem)
                } else {
                    addressItem.addressValue?.let { value -> getView()?.showAddressValue(value) }
                    getView()?.showAddressPrompt()
                }
            }
        }
    }

    /**
     * Requires city or subCity, plus non-blank okato, zipCode, region, street and house; e.g. an
     * address with everything but house returns false.
     */
    private fun isCompleteAddress(address: AddressModel) = with(address) {
        (!city.isNullOrBlank() || !subCity.isNullOrBlank())
            && !okato.isNullOrBlank()
            && !zipCode.isNullOrBlank()
            && !region.isNullOrBlank()
            && !street.isNullOrBlank()
            && !house.isNullOrBlank()
    }

    fun setCurrentStep(currentStep: Int) {
        this.currentStep = currentStep;
    }

    /**
     * Routes the query by the current step; the step's list receives the results that the next
     * onItemSelected call indexes.
     */
    fun onSearchQueryChanged(search: String) {
        when (currentStep) {
            1 -> filterCountries(search)
            2 -> searchCities(search)
            3 -> filterRegions(search)
            4 -> searchAddresses(search)
        }
    }
}
