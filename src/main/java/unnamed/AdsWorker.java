package unnamed;

final class AdsWorker
implements Runnable
{
    private final AdsProvider ads;

    AdsWorker(AdsProvider adsprovider)
    {
        ads = adsprovider;
    }

    /**
     * Hands the provider's header and footer to the ad screen.
     */
    public final void run()
    {
        AdSource.adHeaderText = ads.adHeader;
        AdSource.adFooterText = ads.adFooter;
    }
}
