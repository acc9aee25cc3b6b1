/*
 * Resolves a data store file by name under a datastore folder in the app's internal files
 * directory, for example "settings.pb" becomes filesDir/datastore/settings.pb; the application
 * context makes the path the same whichever context is passed.
 */
package app.datastore.file;

import android.content.Context;

import java.io.File;

import jvminternal.Intrinsics;

public abstract class DataStoreFilesKt {
    public static final File getDataStoreFile(Context context, String fileName) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        return new File(context.getApplicationContext().getFilesDir(), Intrinsics.stringPlus("datastore/", fileName));
    }
}
