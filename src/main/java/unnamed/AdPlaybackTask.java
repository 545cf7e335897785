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
     * Loads the image at the parsed ad address for the ad screen.
     */
    public final void run()
    {
        AdSource.adImage = loader.loadAdImage(AdConfig.adText);
    }
}
