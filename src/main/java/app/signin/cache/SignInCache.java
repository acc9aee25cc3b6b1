/*
 * Process-wide reader over a fixed private preferences file, created lazily by getInstance and
 * bound there to the application context. getSavedSignInAccount reads the default account key,
 * then reads the account entry stored under that key, and parses it with GoogleSignInAccount.k; a
 * missing key, a missing entry or a JSONException yields null. Each preference read holds the
 * instance's own lock.
 */
package app.signin.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import preconditions.Preconditions;

import org.json.JSONException;

public class SignInCache {
    private static SignInCache instance;
    private static final Lock instanceLock = new ReentrantLock();
    private final Lock lock = new ReentrantLock();
    private final SharedPreferences preferences;

    SignInCache(Context context) {
        this.preferences = context.getSharedPreferences("com.google.android.gms.signin",
                Context.MODE_PRIVATE);
    }

    public static SignInCache getInstance(Context context) {
        Preconditions.checkNotNull(context);
        // instanceLock makes concurrent first calls build only one instance; unlock is called on
        // both the normal and the exception path.
        instanceLock.lock();
        try {
            if (instance == null) {
                instance = new SignInCache(context.getApplicationContext());
            }
            SignInCache signInCache = instance;
            instanceLock.unlock();
            return signInCache;
        } catch (Throwable th) {
            instanceLock.unlock();
            throw th;
        }
    }

    /**
     * Joins prefix and suffix with a colon, for example "googleSignInAccount" and "abc" give
     * "googleSignInAccount:abc"; a null suffix is written as "null".
     */
    private static final String createKey(String str, String str2) {
        int length = String.valueOf(str2).length();
        StringBuilder sb = new StringBuilder(str.length() + 1 + length);
        sb.append(str);
        sb.append(":");
        sb.append(str2);
        return sb.toString();
    }

    public GoogleSignInAccount getSavedSignInAccount() {
        String string = getString("defaultGoogleSignInAccount");
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        String string2 = getString(createKey("googleSignInAccount", string));
        if (string2 != null) {
            try {
                return GoogleSignInAccount.k(string2);
            } catch (JSONException unused) {
                return null;
            }
        } else {
            return null;
        }
    }

    protected final String getString(String str) {
        this.lock.lock();
        try {
            return this.preferences.getString(str, null);
        } finally {
            this.lock.unlock();
        }
    }
}
