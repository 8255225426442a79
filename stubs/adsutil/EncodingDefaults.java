// Stand-in for the ad network SDK's default text encoding.
package adsutil;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class EncodingDefaults {
    public static final Charset charset = StandardCharsets.UTF_8;
}
