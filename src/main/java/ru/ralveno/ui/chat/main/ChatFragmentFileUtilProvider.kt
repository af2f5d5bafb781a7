/*
 * Resolves an IRequestFileUtil from the Koin scope of the given ComponentCallbacks each time it is
 * invoked, passing the optional qualifier and parameter producer through unchanged, so it can
 * serve as a lazy producer.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package ru.ralveno.ui.chat.main

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ralveno.utils.system_requests.request_image.IRequestFileUtil

class ChatFragmentFileUtilProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<IRequestFileUtil> {

    override fun invoke(): IRequestFileUtil =
        callbacks.getKoinScope().get(IRequestFileUtil::class, qualifier, function)
}
