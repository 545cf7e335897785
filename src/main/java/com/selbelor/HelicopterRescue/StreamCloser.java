/*
 * Action whose execute calls close() on the MIDlet reached through the given main menu canvas.
 */
package com.selbelor.HelicopterRescue;

import unnamed.Action;

final class StreamCloser implements Action {

    private final MainMenuCanvas host;

    StreamCloser(final MainMenuCanvas host) {
        this.host = host;
    }

    @Override
    public final void execute() {
        MainMenuCanvas.getMidlet(host).close();
    }

}
