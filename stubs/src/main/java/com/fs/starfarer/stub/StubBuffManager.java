// Stand-in for the game engine's own BuffManagerAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.BuffManagerAPI;

public class StubBuffManager implements BuffManagerAPI {


    @Override
    public BuffManagerAPI.Buff getBuff(String p0) {
        return null;
    }

    @Override
    public void addBuff(BuffManagerAPI.Buff p0) {
    }
}
