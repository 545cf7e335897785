/*
 * Passes AdLoader.parseAdResponse the ad text address with GameConfig.appId appended as its id.
 */
package unnamed;

final class FetchTask
implements Runnable
{
    private final AdLoader loader;

    FetchTask(AdLoader adLoader)
    {
        loader = adLoader;
    }

    public final void run()
    {
        loader.parseAdResponse((new StringBuffer()).append("http://www.gamestudio.example/ads/adtext.aspx?id=").append(GameConfig.appId).toString());
    }
}
