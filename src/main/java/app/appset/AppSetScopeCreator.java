/*
 * Rebuilds a zzc from a safe-parcel encoded Parcel: field 1 is read as a string and field 2 as an
 * int, other field ids are skipped, and absent fields stay null and 0.
 */
package app.appset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appset.zzc;

import safeparcel.SafeParcelReader;

public final class AppSetScopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        int i2 = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                str = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                i2 = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzc(str, i2);
    }

    @Override
    public final Object[] newArray(int i2) {
        // Slots of the returned array start out null until the Parcelable machinery fills them.
        return new zzc[i2];
    }
}
