// Stand-in for the game engine's own ButtonAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.ui.ButtonAPI;

public class StubButton extends StubUIComponent implements ButtonAPI {
    public String text;
    /** The id the intel or dialog gets back when the button is pressed. */
    public Object data;
    public boolean enabled = true;


    @Override
    public void setShortcut(int p0, boolean p1) {
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
