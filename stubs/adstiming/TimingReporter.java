// Stand-in for the ad network SDK's timing reporter.
package adstiming;

public interface TimingReporter {
    void logElapsed(int id, long elapsedMillis);

    void logEvent(int eventCode, long elapsedMillis, String label, String detail, String eventName);
}
