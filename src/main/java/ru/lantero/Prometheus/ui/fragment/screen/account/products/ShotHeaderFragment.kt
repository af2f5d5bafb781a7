/*
 * Base screen for a product header layout. In onCreate it looks up the account's contract
 * container from the fragment arguments, and it closes the host activity when none is found. Once
 * the view exists, it finds the toolbar, main container, header image and header video by id. The
 * toolbar's back arrow finishes the activity. The header video is paused in onPause and reloaded
 * on resume, but only while it is visible.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.ui.fragment.BaseAuthorizedFragment
import ru.lantero.Prometheus.ui.widget.video.VideoView
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.setFragmentStatusBar

@Deprecated("")
abstract class ShotHeaderFragment<VB : ViewBinding>
    protected constructor(inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) : BaseAuthorizedFragment<VB>(inflate) {
    private val contractsRepository: ContractsRepository by inject()
    private var toolbar: Toolbar? = null
    private var container: ViewGroup? = null
    private var headerImage: ImageView? = null
    private var videoView: VideoView? = null

    private var contractContainer: BaseContractContainer<*>? = null

    /**
     * Any lookup returns null if the subclass layout lacks that id, so every later use goes
     * through a safe call.
     */
    private fun bindViews(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        container = view.findViewById(R.id.mainContainer)
        headerImage = view.findViewById(R.id.headerImage)
        videoView = view.findViewById(R.id.headerVideo)
    }

    private fun bindNavigationClick() {
        // Finishes the whole host activity, not just this fragment.
        toolbar?.setNavigationOnClickListener { requireActivity().finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // A missing arguments bundle or key leaves contractContainer null, which leads to the
            // finish below.
            val accountKey: AccountKey? = it.getParcelable(ARG_ACCOUNT_KEY)
            contractContainer = accountKey?.let { key -> contractsRepository.getContractContainer(key) }
        }

        // Without a contract for the passed account the screen cannot be shown
        if (contractContainer == null) {
            setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
            requireActivity().finish()
        }
    }

    override fun onPause() {
        super.onPause()

        videoView?.pause()
    }

    override fun onResume() {
        super.onResume()

        // A hidden video view is skipped; posting runs the reload later on the UI thread instead
        // of inside onResume.
        videoView?.takeIf { it.visibility == View.VISIBLE }?.post { playVideo() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews(view)
        toolbar?.setNavigationIcon(R.drawable.ic_24_arrow)
        bindNavigationClick()
    }

    private fun playVideo() {
        videoView?.reload()
    }

    companion object {
        private const val ARG_ACCOUNT_KEY = "ACCOUNT_KEY"
    }
}
