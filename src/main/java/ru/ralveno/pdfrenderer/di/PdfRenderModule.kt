/*
 * Registers in Koin the Retrofit-built download service and the repository as singletons, and the
 * viewer model as a factory built anew per request.
 */
package ru.ralveno.pdfrenderer.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.data.api.gateways.IRetrofitHolder
import ru.ralveno.pdfrenderer.data.api.ShowPdfApiService
import ru.ralveno.pdfrenderer.data.repositories.AppPdfRenderRepository
import ru.ralveno.pdfrenderer.data.repositories.contract.PdfRenderRepository
import ru.ralveno.pdfrenderer.ui.PdfRenderViewModel

val pdfModule = module {

    declareDefinitions()
}

private fun Module.declareDefinitions() {

    single { get<IRetrofitHolder>().createService(ShowPdfApiService::class.java) }
    single<PdfRenderRepository> { AppPdfRenderRepository(get(), get(), get()) }

    // Callers pass these four parameters in this order: name, url, extension, source view; the
    // other two arguments resolve from the container.
    factory { (documentName: String,
                  documentUrl: String,
                  fileExt: String,
                  fromView: String) ->
        PdfRenderViewModel(
            get(),
            documentName, documentUrl, fileExt,
            fromView, get())
    }
}
