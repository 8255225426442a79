/*
 * A parcelable pair of a name and a count. writeToParcel opens a header block, writes the name as
 * field 1, writes field 2's header and then the count, and closes the block. CREATOR is built by
 * ParcelCreatorFactory.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import creators.ParcelCreatorFactory;

import parcelio.ParcelUtil;

import parcelable.BaseParcelable;

public final class NameCount extends BaseParcelable {

    public static final Parcelable.Creator<NameCount> CREATOR = new ParcelCreatorFactory(15);
    public final int count;
    public final String name;

    public NameCount(String name, int count) {
        this.name = name;
        this.count = count;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelUtil.beginHeader(parcel, 20293);
        ParcelUtil.writeString(parcel, 1, this.name);
        // Field 2's header is written by hand with size 4, the byte size of the single int written
        // next.
        ParcelUtil.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.count);
        // endHeader takes the value beginHeader returned, so the two calls must pair up around
        // every field.
        ParcelUtil.endHeader(parcel, header);
    }
}
