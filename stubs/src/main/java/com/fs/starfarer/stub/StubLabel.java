// Stand-in for the game engine's own LabelAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.ui.Alignment;
import com.fs.starfarer.api.ui.LabelAPI;

public class StubLabel extends StubUIComponent implements LabelAPI {
    public String text;


    /**
     * Empty: the alignment is not kept, while the game's label realigns its text.
     */
    @Override
    public void setAlignment(Alignment p0) {
    }

    @Override
    public void italicize() {
    }
}
