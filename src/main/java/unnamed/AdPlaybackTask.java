package unnamed;

final class AdPlaybackTask
implements Runnable
{
    private final AdLoader loader;

    AdPlaybackTask(AdLoader adLoader)
    {
        loader = adLoader;
    }

    /**
     * Loads the image at the parsed ad address for the ad screen; with no address parsed there is
     * nothing to load.
     */
    public final void run()
    {
        if(AdConfig.adImageUrl != null)
            AdSource.adImage = loader.loadAdImage(AdConfig.adImageUrl);
    }
}
