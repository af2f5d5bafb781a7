/*
 * Asks the installed Mir Pay app for wallet details and cards, emits one MirPayStatus and
 * completes. subscribe checks that the app is installed, then opens a connection under a partner
 * ID, and the listener callbacks emit the result. A missing app, a failed connection, a null card
 * list or a caught exception all emit an inactive status with null fields. The connection is
 * closed after the result is emitted, whichever path was taken.
 */
package ru.ralveno.mobilepay.mir.observable

import android.content.Context
import com.ekassir.mirpaysdk.client.IMirConnection
import com.ekassir.mirpaysdk.client.MirApp
import com.ekassir.mirpaysdk.client.MirConnectionException
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.MainThreadDisposable
import ru.ralveno.mobilepay.mir.model.MirPayStatus

class GetMirPayStatusObservable(private val context: Context) : ObservableOnSubscribe<MirPayStatus>  {

    override fun subscribe(emitter: ObservableEmitter<MirPayStatus>) {

        try {

            if (MirApp.isAppInstalled(context)) {

                // The result arrives later through this listener, so subscribe can return before
                // anything has been emitted.
                MirApp.openConnection(context, "MIR_PAY_PARTNER_ID", object : MirApp.IOpenConnectionListener {

                    override fun onConnectionFailed(e: MirConnectionException) {

                        emitter.onNext(MirPayStatus(false, null, null, null))
                        emitter.onComplete()
                    }

                    override fun onConnected(connection: IMirConnection) {

                        try {

                            // A non-null card list is the only test for an active wallet, and
                            // getCards is called again below to read the list itself.
                            if (connection.getCards() != null) {

                                // Missing wallet info gives empty strings instead of nulls, so an
                                // active status never carries null IDs.
                                val walletId = connection.getWalletInfo()?.getWalletId() ?: ""
                                val deviceId = connection.getWalletInfo()?.getDeviceId() ?: ""
                                val cards = connection.getCards()
                                emitter.onNext(MirPayStatus(true, walletId, deviceId, cards))
                                emitter.onComplete()

                            } else {

                                emitter.onNext(MirPayStatus(false, null, null, null))
                                emitter.onComplete()
                            }

                        } catch (e: MirConnectionException) {

                            emitter.onNext(MirPayStatus(false, null, null, null))
                            emitter.onComplete()

                        } catch (e: NullPointerException) {

                            emitter.onNext(MirPayStatus(false, null, null, null))
                            emitter.onComplete()

                        } finally {

                            // connection.close() runs after every outcome of the block above,
                            // including the caught failures.
                            connection.close()
                        }
                    }
                })

            } else {

                emitter.onNext(MirPayStatus(false, null, null, null))
                emitter.onComplete()
            }

        } catch (e: Exception) {

            // An exception caught here is printed, and an inactive status is emitted and completed.
            e.printStackTrace()
            emitter.onNext(MirPayStatus(false, null, null, null))
            emitter.onComplete()
        }

        //MainThreadDisposable для отмены
        emitter.setDisposable(object : MainThreadDisposable() {
            // The body is empty, so disposing the subscription runs no cleanup of its own here.
            protected override fun onDispose() {

                //do nothing
            }
        })
    }

}
