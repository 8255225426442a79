// Stand-in for the parcel library's base class of parcelable values: subclasses write their own
// fields; none carries file descriptors.
package parcelable;

import android.os.Parcelable;

public abstract class BaseParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
