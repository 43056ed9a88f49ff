package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.phenotype.zzi;

/**
 * Reads the SafeParcel form of zzi. Fields may arrive in any order, and any that are absent keep
 * the defaults set below.
 */
public final class PhenotypeFlagCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel( final Parcel parcel ) {
        final int end = SafeParcelReader.validateObjectHeader( parcel );
        long longValue = 0L;
        double doubleValue = 0.0;
        byte[] bytesValue = null;
        String stringValue = null;
        String name = null;
        boolean booleanValue = false;
        int firstIntValue = 0;
        int secondIntValue = 0;
        while( parcel.dataPosition() < end ) {
            final int header = parcel.readInt();
            // The cast keeps the low 16 bits of the header, which hold the field id. The rest of
            // the header describes the field's length for the reader.
            switch( ( char ) header ) {
                case 2: {
                    name = SafeParcelReader.createString( parcel, header );
                    break;
                }
                case 3: {
                    longValue = SafeParcelReader.readLong( parcel, header );
                    break;
                }
                case 4: {
                    booleanValue = SafeParcelReader.readBoolean( parcel, header );
                    break;
                }
                case 5: {
                    doubleValue = SafeParcelReader.readDouble( parcel, header );
                    break;
                }
                case 6: {
                    stringValue = SafeParcelReader.createString( parcel, header );
                    break;
                }
                case 7: {
                    bytesValue = SafeParcelReader.createByteArray( parcel, header );
                    break;
                }
                case 8: {
                    firstIntValue = SafeParcelReader.readInt( parcel, header );
                    break;
                }
                case 9: {
                    secondIntValue = SafeParcelReader.readInt( parcel, header );
                    break;
                }
                // Unknown ids are skipped by their encoded length, so parcels that carry extra
                // fields still read.
                default: {
                    SafeParcelReader.skipUnknownField( parcel, header );
                    break;
                }
            }
        }
        // Throws if reading did not stop exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd( parcel, end );
        // Argument order follows the field ids, 2 through 9.
        return new zzi( name, longValue, booleanValue, doubleValue, stringValue, bytesValue, firstIntValue, secondIntValue );
    }

    @Override
    public final Object[] newArray( final int n ) {
        return new zzi[n];
    }
}
