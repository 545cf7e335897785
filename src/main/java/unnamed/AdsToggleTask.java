/*
 * Endless loop that flips the provider's adPhase between 1 and 2 every quarter of adInterval.
 */
package unnamed;

final class AdsToggleTask
implements Runnable
{
    private final AdsProvider ads;

    AdsToggleTask(AdsProvider adsprovider)
    {
        ads = adsprovider;
    }

    public final void run()
    {
        while(true) 
        {
            // Division comes first: adInterval 10 gives 2000 ms, and any value below 4 gives no
            // wait.
            GameUtil.sleep(AdConfig.adInterval / 4 * 1000);
            if(ads.adPhase == 1)
            {
                ads.adPhase = 2;
            } else
            {
                ads.adPhase = 1;
            }
            AdsProvider.hasNoCurrentDisplay();
        }
    }
}
