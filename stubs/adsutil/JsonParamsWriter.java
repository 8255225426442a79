// Stand-in for the ad network SDK's writer of a request's JSON params.
package adsutil;

import android.util.JsonWriter;

import java.io.IOException;

public interface JsonParamsWriter {
    void writeParams(JsonWriter writer) throws IOException;
}
