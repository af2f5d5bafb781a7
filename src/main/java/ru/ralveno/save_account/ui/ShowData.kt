package ru.ralveno.save_account.ui

import ru.ralveno.data.models.postbankdbo.model.products_showcase.SafeAccountModel

/**
 * The safe account to show; used by SaveAccountFragmentViewModel and SaveAccountFragment.
 */
data class ShowData(val data: SafeAccountModel) : SaveAccountViewState()
