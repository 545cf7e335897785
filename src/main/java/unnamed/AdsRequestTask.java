/*
 * Asks the provider for its ad data by passing fetchAdData the request address with the provider's
 * profileInfo appended as the profile parameter.
 */
package unnamed;

final class AdsRequestTask
implements Runnable
{
    private final AdsProvider ads;

    AdsRequestTask(AdsProvider adsprovider)
    {
        ads = adsprovider;
    }

    public final void run()
    {
        ads.fetchAdData((new StringBuffer()).append("http://www.gamestudio.example/ads/provider.aspx?profile=").append(ads.profileInfo).toString());
    }
}
