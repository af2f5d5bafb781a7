/*
 * Builds a Koin module that binds each utility interface to its Android implementation, exposed
 * through getUtilsModule. The module is created once when the file loads, by handing the DSL
 * receiver to defineModule, which registers one definition per interface. Each definition
 * delegates to a create function that receives the resolving scope and the caller's parameters.
 * Only the notification utility is a singleton; the others are rebuilt on every request.
 */
package ru.ralveno.utils.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.ralveno.utils.file.loader.AndroidFileLoader
import ru.ralveno.utils.file.loader.FileLoader
import ru.ralveno.utils.notification.INotificationUtil
import ru.ralveno.utils.notification.NotificationUtil
import ru.ralveno.utils.permission.IPermissionUtil
import ru.ralveno.utils.permission.PermissionUtilImpl
import ru.ralveno.utils.system_requests.ISystemRequestUtil
import ru.ralveno.utils.system_requests.SystemRequestUtilImpl
import ru.ralveno.utils.system_requests.request_image.IRequestFileUtil
import ru.ralveno.utils.system_requests.request_image.RequestFileUtilImpl

private val utilsModule = module {
    defineModule(this)
}

fun getUtilsModule(): Module = utilsModule

private fun defineModule(module: Module) {
    // factory gives a new instance per injection, so callers never share permission, file-request,
    // system-request or loader objects.
    module.factory<IPermissionUtil> { createPermissionUtil(this, it) }
    module.single<INotificationUtil> { createNotificationUtil(this, it) }
    module.factory<IRequestFileUtil> { createRequestFileUtil(this, it) }
    module.factory<ISystemRequestUtil> { createSystemRequestUtil(this, it) }
    module.factory<FileLoader> { createFileLoader(this, it) }
}

private fun createPermissionUtil(scope: Scope, holder: ParametersHolder): IPermissionUtil {
    return PermissionUtilImpl()
}

private fun createNotificationUtil(scope: Scope, holder: ParametersHolder): INotificationUtil {
    // scope.get() resolves the constructor argument from the Koin graph when the singleton is
    // first requested.
    return NotificationUtil(scope.get())
}

private fun createRequestFileUtil(scope: Scope, holder: ParametersHolder): IRequestFileUtil {
    // Each scope.get() resolves its argument by type from the Koin graph, so all three must be
    // bound in some loaded module or resolution throws.
    return RequestFileUtilImpl(
        scope.get(),
        scope.get(),
        scope.get()
    )
}

private fun createSystemRequestUtil(scope: Scope, holder: ParametersHolder): ISystemRequestUtil {
    return SystemRequestUtilImpl()
}

private fun createFileLoader(scope: Scope, holder: ParametersHolder): FileLoader {
    // androidContext() needs the Android context registered when Koin starts, otherwise it throws.
    return AndroidFileLoader(scope.androidContext())
}
