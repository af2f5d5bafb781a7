package app.signing;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Signs push server requests with a device key pair kept per subscriber id (SHA256withRSA, Base64);
 * the public key goes to the server with the subscription.
 */
public class RequestSigner {
    public static volatile RequestSigner cached;

    private final String id;
    private PrivateKey privateKey;
    private String publicKey;

    private RequestSigner(String id) {
        this.id = id;
    }

    public static synchronized RequestSigner getInstance(Context context, String id) {
        if (cached == null || !String.valueOf(id).equals(String.valueOf(cached.id))) {
            cached = new RequestSigner(id);
        }
        return cached;
    }

    private void load(Context context) throws Exception {
      synchronized (RequestSigner.class) {
        if (privateKey != null) return;
        SharedPreferences prefs = context.getSharedPreferences("push_sdk_keys", Context.MODE_PRIVATE);
        String priv = prefs.getString("private", null);
        publicKey = prefs.getString("public", null);
        if (priv == null || publicKey == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            priv = Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP);
            publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
            prefs.edit().putString("private", priv).putString("public", publicKey).apply();
        }
        privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(priv, Base64.NO_WRAP)));
      }
    }

    public String getPublicKey(Context context) {
        try {
            load(context);
            return publicKey;
        } catch (Exception e) {
            return null;
        }
    }

    /** Signs method + data; null when signing fails. */
    public String sign(Context context, String method, String data) {
        try {
            load(context);
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(privateKey);
            signature.update((method + data).getBytes("UTF-8"));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
