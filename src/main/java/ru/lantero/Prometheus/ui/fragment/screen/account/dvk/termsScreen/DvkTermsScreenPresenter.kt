/*
 * Supplies the terms screen with the printed forms from the assignment model it is given, the user
 * id and a tariff label, and downloads a chosen form. Attaching a view logs a load event under
 * that tariff label. openDocument asks the contracts repository for the file and switches the
 * result to the main thread. It then hands the file Uri, or a common error message, to the view
 * only if one is attached. Each download subscription is registered through addDisposable.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.dvk.termsScreen

import android.net.Uri
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lantero.Prometheus.R
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.data.models.CheckAssignDvkModel
import ru.ralveno.data.models.PrintedFormModel
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.base.mvp.RxPresenter

class DvkTermsScreenPresenter(
    private val checkAssignModel: CheckAssignDvkModel,
    private var isUpdateAction: Boolean
) : RxPresenter<IDvkTermsScreenView>(),
    IDvkTermsScreenPresenter, KoinComponent {

    private val appLoggerLazy = inject<IAppLogger>()

    private val contractsRepositoryLazy = inject<ContractsRepository>()

    private val contractsRepository get() = contractsRepositoryLazy.value

    private val userRepositoryLazy = inject<UserRepository>()

    private val userRepository get() = userRepositoryLazy.value

    override val tariffType: String
        get() {
            // The update flag picks the label: true gives "TarifUpgradeDVC" and false gives
            // "TarifNewDVC". The label is used both in the load log and in the view's tap logs.
            return if (isUpdateAction) {
                "TarifUpgradeDVC"
            } else {
                "TarifNewDVC"
            }
        }

    override fun attachView(view: IDvkTermsScreenView) {
        super.attachView(view)
        appLoggerLazy.value.log(
            AppLogMessageBuilder(tariffType, null)
                .setName("Load").setError(false).build()
        )
    }

    override val userId: String get() = userRepository.getUserId()

    /**
     * Reads the model's list on every access and throws if the model carries none.
     */
    override val printedForms: List<PrintedFormModel>
        get() = checkAssignModel.printedForms!!

    override fun openDocument(url: String, name: String) {
        loadDocument(url)
    }

    private fun loadDocument(url: String) {
        // Both the success and the error path run on the main thread because of observeOn, so the
        // callbacks can touch the view directly.
        addDisposable(
            contractsRepository
                .downloadByUrl(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ uri: Uri -> onDocumentLoaded(this, uri) }) { throwable: Throwable ->
                    onDocumentError(
                        this,
                        throwable
                    )
                }
        )
    }

    companion object {
        private fun onDocumentLoaded(presenter: DvkTermsScreenPresenter, uri: Uri) {
            // When no view is attached, the downloaded Uri is dropped and nothing is opened.
            if (presenter.view != null) {
                presenter.view!!.openUri(uri)
            }
        }

        private fun onDocumentError(presenter: DvkTermsScreenPresenter, throwable: Throwable) {
            if (presenter.view != null) {
                presenter.view!!.showMessageRes(R.string.error_common)
            }
        }
    }

}
