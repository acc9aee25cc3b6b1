/*
 * Factory function that returns a new DataStoreProviderImpl for the given context on every call.
 */
package app.appset;

import android.content.Context;

import appsetinternal.DataStoreProviderImpl;

public abstract class DataStoreKt {
    public static DataStoreProvider createDataStore(Context context) {
        return new DataStoreProviderImpl(context);
    }
}
