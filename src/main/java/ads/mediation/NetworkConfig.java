package ads.mediation;

/**
 * One network's keys and per-format priorities, as AdConfigManager.applyConfig copies them from
 * the ad config; key is the app id, each key3 a format's unit or zone id, and a priority of 0
 * means the format is not configured for the network.
 */
public class NetworkConfig {
    public String key;
    public String key2;
    public String bannerKey3;
    public String interstitialKey3;
    public String videoKey3;
    public String nativeKey3;
    public String floatKey3;

    /**
     * AdManager picks the supported network with the highest positive priority per format; 0
     * leaves the network out.
     */
    public int bannerPriority;
    public int interstitialPriority;
    public int videoPriority;
    public int nativePriority;
    public int floatPriority;
}
