/*
 * Registers the intro mappers as Koin singletons. Each one is built on first request by a Scope
 * extension that pulls its collaborators from the container. A single IntroStateToActionTextMapper
 * instance is shared by the intro, detail and download-confirm UI mappers. Only
 * IntroCategoryToIntroPlayMediaMapper needs the Android context, and the two welcome-settings
 * mappers take no dependencies.
 */
package ru.ralveno.intro.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.ralveno.data.repositories.EndpointRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.intro.data.mappers.IntroCategoryResponseToIntroCategoryMapper
import ru.ralveno.intro.domain.models.mappers.IntroCategoryToIntroPlayMediaMapper
import ru.ralveno.intro.presentation.base.mappers.IntroStateToActionTextMapper
import ru.ralveno.intro.presentation.ui.detail.model.IntroToDetailUiModelMapper
import ru.ralveno.intro.presentation.ui.downloadconfirm.models.IntroToDownloadConfirmUiModelMapper
import ru.ralveno.intro.presentation.ui.intros.models.mappers.IntroToIntroUiModelMapper
import ru.ralveno.intro.presentation.ui.intros.models.mappers.WelcomeSettingsToUiModelMapper
import ru.ralveno.intro.presentation.ui.welcomesettings.models.mappers.IntroWelcomeSettingsToSettingsUiModel

val mappersModule = module {
  defineMappers()
}

private fun Module.defineMappers() {
  // Definition order here does not matter. Koin builds a single only when it is first requested,
  // so a mapper may depend on one registered below it.
  single { provideIntroToIntroUiModelMapper() }
  single { provideIntroCategoryResponseToIntroCategoryMapper() }
  single { provideIntroToDetailUiModelMapper() }
  single { provideIntroStateToActionTextMapper() }
  single { provideIntroToDownloadConfirmUiModelMapper() }
  single { provideIntroCategoryToIntroPlayMediaMapper() }
  single { provideWelcomeSettingsToUiModelMapper() }
  single { provideIntroWelcomeSettingsToSettingsUiModel() }
}

private fun Scope.provideIntroToIntroUiModelMapper(): IntroToIntroUiModelMapper {
  return IntroToIntroUiModelMapper(get<IntroStateToActionTextMapper>())
}

private fun Scope.provideIntroCategoryResponseToIntroCategoryMapper(): IntroCategoryResponseToIntroCategoryMapper {
  return IntroCategoryResponseToIntroCategoryMapper(get<EndpointRepository>())
}

private fun Scope.provideIntroToDetailUiModelMapper(): IntroToDetailUiModelMapper {
  return IntroToDetailUiModelMapper(get<IntroStateToActionTextMapper>())
}

/**
 * ResourceRepository is not defined in introKoinModules. Another module loaded into the same Koin
 * application must provide it, or this get fails when the mapper is first built.
 */
private fun Scope.provideIntroStateToActionTextMapper(): IntroStateToActionTextMapper {
  return IntroStateToActionTextMapper(get<ResourceRepository>())
}

private fun Scope.provideIntroToDownloadConfirmUiModelMapper(): IntroToDownloadConfirmUiModelMapper {
  // Named arguments keep this call correct if the constructor parameters are reordered.
  return IntroToDownloadConfirmUiModelMapper(
      introStateToActionTextMapper = get<IntroStateToActionTextMapper>(),
      resourceRepository = get<ResourceRepository>(),
  )
}

private fun Scope.provideIntroCategoryToIntroPlayMediaMapper(): IntroCategoryToIntroPlayMediaMapper {
  // androidContext() throws if the Koin application was started without an Android context.
  return IntroCategoryToIntroPlayMediaMapper(
      context = androidContext(),
      resourceRepository = get<ResourceRepository>()
  )
}

private fun Scope.provideWelcomeSettingsToUiModelMapper(): WelcomeSettingsToUiModelMapper {
  return WelcomeSettingsToUiModelMapper()
}

private fun Scope.provideIntroWelcomeSettingsToSettingsUiModel(): IntroWelcomeSettingsToSettingsUiModel {
  return IntroWelcomeSettingsToSettingsUiModel()
}
