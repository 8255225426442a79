// Stand-in for the ad network SDK's client singleton: d is the instance, c its flag reader.
package e3;

public final class q_2 {
    public static final q_2 d = new q_2();

    public final FlagReader c = new FlagReader();
}
