// Stand-in for the consent platform's update request parameters.
package requests;

public final class ConsentRequestSettings {
    public boolean tagged;
    public String appId;
    public Object debugConfig;
}
