// Stand-in for androidx.navigation:navigation-ui-ktx (not served by Maven Central): its extensions over NavigationUI.
@file:JvmName("NavigationUiKt")

package androidx.navigation.ui

import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController

fun NavController.navigateUp(configuration: AppBarConfiguration): Boolean = NavigationUI.navigateUp(this, configuration)

fun Toolbar.setupWithNavController(navController: NavController, configuration: AppBarConfiguration) =
    NavigationUI.setupWithNavController(this, navController, configuration)
