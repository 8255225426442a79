// Stand-in for the parcel library's generated creators: reads back what parcelio.ParcelUtil
// wrote. Kind 14 builds a model.NamePair (tags 1 and 2 are its strings), kind 15 a
// model.NameCount (tag 1 the name, tag 2 the int count). Unknown tags are skipped.
package creators;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import model.NameCount;
import model.NamePair;

public final class ParcelCreatorFactory<T> implements Parcelable.Creator<T> {
    public final int kind;

    public ParcelCreatorFactory(int kind) {
        this.kind = kind;
    }

    private static int readSize(Parcel parcel, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T createFromParcel(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        if ((header & 0xFFFF) != 20293) {
            throw new BadParcelableException("Unexpected object header 0x" + Integer.toHexString(header));
        }
        // The library's SafeParcelReader throws when end falls before the start or past the
        // parcel's data size; this stub checks neither.
        int end = parcel.dataPosition() + size;
        String first = null;
        String second = null;
        int count = 0;
        while (parcel.dataPosition() < end) {
            int field = parcel.readInt();
            int fieldEnd = readSize(parcel, field);
            fieldEnd += parcel.dataPosition();
            switch (field & 0xFFFF) {
                case 1:
                    first = parcel.readString();
                    break;
                case 2:
                    if (this.kind == 15) {
                        count = parcel.readInt();
                    } else {
                        second = parcel.readString();
                    }
                    break;
                default:
                    break;
            }
            parcel.setDataPosition(fieldEnd);
        }
        // Generated library creators throw when reading overran end; this stub just moves to end.
        parcel.setDataPosition(end);
        switch (this.kind) {
            case 14:
                return (T) new NamePair(first, second);
            default:
                return (T) new NameCount(first, count);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public T[] newArray(int size) {
        switch (this.kind) {
            case 14:
                return (T[]) new NamePair[size];
            default:
                return (T[]) new NameCount[size];
        }
    }
}
