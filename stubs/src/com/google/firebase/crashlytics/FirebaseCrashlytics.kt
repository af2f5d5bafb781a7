// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics). The served AAR can't run here: it needs
// the app's Firebase project (the google-services values FirebaseApp.initializeApp reads, which the tree lacks), its
// firebase-sessions runtime and the crash-report service. Nothing is sent; the user id and the recorded exceptions are
// kept in memory.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {

    @Volatile
    var user: String? = null
        private set
    val recorded: MutableList<Throwable> = java.util.Collections.synchronizedList(mutableListOf())

    fun setUserId(identifier: String) {
        user = identifier
    }

    fun recordException(throwable: Throwable) {
        recorded += throwable
    }

    companion object {
        private val shared by lazy { FirebaseCrashlytics() }

        @JvmStatic
        fun getInstance() = shared
    }
}
