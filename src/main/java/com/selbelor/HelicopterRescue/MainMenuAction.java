/*
 * Action that, once executed, passes the main menu held by MainMIDlet's static instance to
 * BannerStore.showBanner.
 */
package com.selbelor.HelicopterRescue;

import unnamed.Action;
import unnamed.BannerStore;

final class MainMenuAction
implements Action
{

    MainMenuAction(LevelSelectCanvas levelselectcanvas)
    {
    }

    public final void execute()
    {
        BannerStore.showBanner(MainMIDlet.mMaintMidletS.mMainMenu);
    }
}
