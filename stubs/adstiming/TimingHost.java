// Stand-in for the ad network SDK's timed component: reporter receives its timings.
package adstiming;

public final class TimingHost {
    public final TimingReporter reporter;

    public TimingHost(TimingReporter reporter) {
        this.reporter = reporter;
    }
}
