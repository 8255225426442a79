// Stand-in for the ad network SDK's initialisation-complete callback: registered with the
// settings client, it completes its manager (e3.i2_2).
package e3;

public final class h2_2 {
    public final i2_2 manager;

    public h2_2(i2_2 manager) {
        this.manager = manager;
    }

    public final void a() {
        this.manager.complete();
    }
}
