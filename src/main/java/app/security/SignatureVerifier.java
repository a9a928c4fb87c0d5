/*
 * Verifies Play Billing purchases. isVerified passes a purchase's original JSON and signature,
 * with the key from resources, into verify. verify decodes the key and the signature and checks
 * one against the other, and isVerified turns a bad key specification into false.
 */
package app.security;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.android.billingclient.api.Purchase;
import com.lorretro.Unseen.NoLastSeen.R;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks a purchase: its JSON must carry an RSA (SHA1withRSA) signature made with the key whose
 * Base64 X.509 form is given. An empty key, data or signature never verifies.
 */
public class SignatureVerifier {

    /**
     * The check of every purchase that removes ads: its JSON and signature against the app's key
     * (app_purchase_base_key).
     */
    public static boolean isVerified(Context context, Purchase purchase) {
        try {
            return verify(context.getString(R.string.app_purchase_base_key), purchase.getOriginalJson(), purchase.getSignature());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns false for empty input, an undecodable signature or a mismatch; throws IOException
     * only for a key that is not a valid X.509 RSA public key.
     */
    public static boolean verify(String base64PublicKey, String signedData, String signature) throws IOException {
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            return false;
        }
        PublicKey key;
        try {
            byte[] decodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT);
            // The key must be Base64 of X.509 SubjectPublicKeyInfo bytes, the form
            // X509EncodedKeySpec expects.
            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            throw new IOException("Invalid key specification: " + e);
        }
        byte[] signatureBytes;
        try {
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return false;
        }
        try {
            Signature signatureAlgorithm = Signature.getInstance("SHA1withRSA");
            signatureAlgorithm.initVerify(key);
            // getBytes uses the platform's default charset, which is UTF-8 on Android.
            signatureAlgorithm.update(signedData.getBytes());
            return signatureAlgorithm.verify(signatureBytes);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException | SignatureException e) {
            return false;
        }
    }
}
