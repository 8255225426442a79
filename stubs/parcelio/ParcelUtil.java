// Stand-in for the parcel library's writer. Layout: an object starts with the int
// (0xFFFF0000 | id) and an int byte count of its fields. Each field starts with one int,
// (size << 16 | tag), or, when the size is 0xFFFF or more or is not known before the data is
// written, with (0xFFFF0000 | tag) and an int byte count. creators.ParcelCreatorFactory reads it.
package parcelio;

import android.os.Parcel;

public final class ParcelUtil {
    private ParcelUtil() {
    }

    /** Writes a header with a byte count still to be filled; returns where the content starts. */
    public static int beginHeader(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Fills in the byte count of the header that beginHeader returned start for. */
    public static void endHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeHeader(Parcel parcel, int tag, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | tag);
            parcel.writeInt(size);
        } else {
            parcel.writeInt(size << 16 | tag);
        }
    }

    /** A null value writes no field, so it reads back as null. */
    public static void writeString(Parcel parcel, int tag, String value) {
        if (value == null) {
            return;
        }
        int start = beginHeader(parcel, tag);
        parcel.writeString(value);
        endHeader(parcel, start);
    }
}
