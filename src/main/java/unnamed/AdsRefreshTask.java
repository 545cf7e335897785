/*
 * Endless loop that asks for new ads whenever the display shows nothing or a request is pending,
 * then waits adInterval seconds.
 */
package unnamed;

final class AdsRefreshTask
implements Runnable
{
    private final AdsProvider ads;

    AdsRefreshTask(AdsProvider adsprovider)
    {
        ads = adsprovider;
    }

    public final void run()
    {
        while(true) 
        {
            if(AdsProvider.isDisplayUnset() || ads.adsPending)
            {
                ads.adsPending = false;
                AdsProvider.requestAdsAsync(ads);
            }
            GameUtil.sleep(AdConfig.adInterval * 1000);
        }
    }
}
