/*
 * Builds the profile screen model from four sources: client profile, personal data, ESIA status
 * and energy model. Each source wraps a failure in an OptionalWithError value instead of an error
 * event, so combineLatest keeps running until every source has emitted. The combiner then reads
 * config and settings flags and passes everything to ConfigProfileMapper, and only a failed client
 * profile fails the whole stream.
 */
package ru.ralveno.profile.data.interactor

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import ru.ralveno.data.models.config.profile.ClientProfileRedesign
import ru.ralveno.data.models.tariffActive.EnergyModel
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.SettingsRepository
import ru.ralveno.esia.data.models.response.EsiaAccountStatusResponse
import ru.ralveno.esia.domain.repository.EsiaRepository
import ru.ralveno.profile.data.mapper.ConfigProfileMapper
import ru.ralveno.profile.data.models.OptionalWithError
import ru.ralveno.profile.data.models.ofError
import ru.ralveno.profile.data.models.ofValue
import ru.ralveno.profile.data.models.UserPersonalData
import ru.ralveno.profile.data.repository.ProfileRepository

class AppProfileScreenInteractor(
    private val profileRepository : ProfileRepository,
    private val esiaRepository: EsiaRepository,
    private val configRepository: ConfigRepository,
    private val settingsRepository: SettingsRepository,
    private val contractsRepository: ContractsRepository,
) : ProfileScreenInteractor {

    /**
     * Personal data is optional: a failed request becomes an error value instead of ending the
     * stream.
     */
    private fun personalDataObservable(): Observable<OptionalWithError<UserPersonalData>> {
        return profileRepository.getUserDetails()
            .map { ofValue<UserPersonalData>(it) }
            .onErrorReturn { ofError(it) }
            .subscribeOn(Schedulers.computation())
            .toObservable()
    }

    /**
     * Errors are wrapped here too, but the combiner rethrows them because this value is required
     * to build the model.
     */
    private fun profileScreenObservable(): Observable<OptionalWithError<ClientProfileRedesign>> {
        return profileRepository.getUserData()
            .map { ofValue<ClientProfileRedesign>(it) }
            .onErrorReturn { ofError(it) }
            .toObservable()
    }

    /**
     * Reads the dashboard synchronously at call time. If the dashboard or its energyModel is null,
     * it emits an error value holding a NullPointerException, so combineLatest still gets one item
     * from this source.
     */
    private fun energyModelObservable(): Observable<OptionalWithError<EnergyModel>> {
        return contractsRepository
            .getDashboardModel()
            ?.energyModel
            ?.let { Observable.just(it) }
            ?.subscribeOn(Schedulers.computation())
            ?.map { ofValue<EnergyModel>(it) }
            ?.onErrorReturn { ofError(it) }
            ?: Observable.just(ofError<EnergyModel>(NullPointerException()))
    }

    private fun esiaStatusObservable(): Observable<OptionalWithError<EsiaAccountStatusResponse>> {
        return esiaRepository
            .loadApplicationStatus()
            .subscribeOn(Schedulers.computation())
            .map { model ->
                ofValue<EsiaAccountStatusResponse>(model)
            }
            .onErrorReturn { throwable -> ofError(throwable) }
            .toObservable()
    }

    /**
     * Each source emits exactly one item, so the combiner runs once after all four have emitted,
     * and the stream then completes.
     */
    override fun observeProfileScreen(): Observable<Map<*, *>> {
        return Observable.combineLatest(
            profileScreenObservable(),
            personalDataObservable(),
            esiaStatusObservable(),
            energyModelObservable()
        ) { profileScreen, personalData, esiaStatus, energyModel ->
            if (profileScreen.hasError) {
                // RxJava routes an exception thrown inside the combiner to onError, so a failed
                // profile request fails the whole screen.
                throw Exception(profileScreen.getError())
            }
            // A missing config, profile section or flag counts as disabled; only an explicit true
            // enables ESIA registration.
            val profileScreenConfig = configRepository.getClientConfigProfile()?.profileScreen
            val isEsiaRegistrationAllowed = profileScreenConfig?.ibEsiaEnabled == true
            val locationPermissionGranted = settingsRepository.isLocationGranted()

            // The other three values are passed still wrapped, which leaves it to the mapper to
            // handle each failed source.
            val ClientProfileModel =
                ConfigProfileMapper(
                    userPersonalData = personalData,
                    esiaStatus = esiaStatus,
                    energyModel = energyModel,
                    ibEsiaEnabled = isEsiaRegistrationAllowed,
                    shouldShowRating = locationPermissionGranted
                ).map(profileScreen.requireValue)
            return@combineLatest ClientProfileModel
        }
    }
}
