package com.selbelor.HelicopterRescue;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import unnamed.GameUtil;

public class StartTest extends GameTest {

    @Test
    public void splashLeadsToTheSoundPopupAfterThreeSeconds() throws Exception {
        startGame();
        assertEquals("png jpg m", GameUtil.fileTypeInfo);
        waitFor(MenuCanvas.class);
    }
}
