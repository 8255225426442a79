/*
 * A parcelable pair of strings. writeToParcel writes them as fields 1 and 2 inside one block
 * opened by beginHeader and closed by endHeader. CREATOR is built by ParcelCreatorFactory.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import creators.ParcelCreatorFactory;

import parcelio.ParcelUtil;

import parcelable.BaseParcelable;

public final class NamePair extends BaseParcelable {

    public static final Parcelable.Creator<NamePair> CREATOR = new ParcelCreatorFactory(14);
    /**
     * Both fields are final and set only in the constructor; no null check is made.
     */
    public final String first, second;

    public NamePair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelUtil.beginHeader(parcel, 20293);
        // Field ids 1 and 2 fix which string is first and which is second, so any reader matching
        // by id must use the same numbers.
        ParcelUtil.writeString(parcel, 1, this.first);
        ParcelUtil.writeString(parcel, 2, this.second);
        ParcelUtil.endHeader(parcel, header);
    }
}
