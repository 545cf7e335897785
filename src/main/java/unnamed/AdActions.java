/*
 * Starts the ad subsystem once per run. It records a space-free device description on the shared
 * GameConfig provider, then launches one thread that requests ads and one that flips the ad phase.
 * Any exception during this setup is swallowed.
 */
package unnamed;

public final class AdActions
{
    private static boolean started = false;

    public AdActions(byte b)
    {
    }

    public AdActions()
    {
    }

    public static void start()
    {
        // The flag is set before the mode check, so a call with adMode 0 still blocks all later
        // calls.
        if(!started)
        {
            started = true;
            AdsProvider adProvider = GameConfig.adsProvider;
            try
            {
                if(AdConfig.adMode == 0)
                    return;
                String profiles = System.getProperty("microedition.profiles");
                String configuration = System.getProperty("microedition.configuration");
                String platform = System.getProperty("microedition.platform");
                // Example: platform X, profiles MIDP-2.0 and configuration CLDC-1.1 become
                // XProfile/MIDP-2.0Configuration/CLDC-1.1 once spaces are removed; a missing
                // property appends null.
                String deviceInfo = (new StringBuffer()).append("").append(platform).append("Profile/").append(profiles).append("  Configuration/").append(configuration).toString();
                deviceInfo = AdsProvider.replaceAll(deviceInfo, " ", "");
                adProvider.profileInfo = deviceInfo;
                Thread adsRefresh = new Thread(new AdsRefreshTask(adProvider));
                adsRefresh.start();
                Thread adsToggle = new Thread(new AdsToggleTask(adProvider));
                adsToggle.start();
            }
            catch(Exception exception) { }
        }
    }
}
