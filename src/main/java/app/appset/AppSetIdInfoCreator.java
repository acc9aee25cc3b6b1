/*
 * Rebuilds a zza from a safe-parcel encoded Parcel by walking its fields up to the end given by
 * the header. Field 1 and field 2 are each read as strings, any other field id is skipped, and a
 * field absent from the parcel leaves its value null.
 */
package app.appset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appset.zza;

import safeparcel.SafeParcelReader;

public final class AppSetIdInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                str = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                str2 = SafeParcelReader.createString(parcel, header);
            }
        }
        // Checks that the read position matches the end taken from the object header before the
        // object is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zza(str, str2);
    }

    @Override
    public final Object[] newArray(int i2) {
        return new zza[i2];
    }
}
