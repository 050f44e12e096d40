// Stand-in for the game engine's own BuffManagerAPI: keeps the state the mod sets and reads; draws and simulates nothing.
// Holds a fleet member's buffs: addBuff replaces a buff with the same id and applies it to the member; advance(days)
// advances every buff and drops the expired ones (the engine calls it each frame; tests call it by hand).
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.BuffManagerAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import java.util.ArrayList;
import java.util.List;

public class StubBuffManager implements BuffManagerAPI {
    public FleetMemberAPI member;
    public List<BuffManagerAPI.Buff> buffs = new ArrayList<>();

    public StubBuffManager() {
    }

    public StubBuffManager(FleetMemberAPI member) {
        this.member = member;
    }

    @Override
    public BuffManagerAPI.Buff getBuff(String id) {
        for (BuffManagerAPI.Buff buff : buffs) {
            if (buff.getId().equals(id)) return buff;
        }
        return null;
    }

    @Override
    public void addBuff(BuffManagerAPI.Buff buff) {
        buffs.remove(getBuff(buff.getId()));
        buffs.add(buff);
        if (member != null) buff.apply(member);
    }

    public void advance(float days) {
        for (BuffManagerAPI.Buff buff : new ArrayList<>(buffs)) {
            buff.advance(days);
            if (buff.isExpired()) buffs.remove(buff);
        }
    }
}
