/*
 * Builds the CrystalFG33 system, then sets the "fob" faction's starting standing toward the other
 * factions in the sector. An entry in OVERRIDE_MAP is applied first. Other factions that are
 * visible in intel, non-player and non-neutral get a default level from two custom flags. A fixed
 * list of named factions is set after the loop, so those calls replace whatever the loop gave
 * those ids.
 */
package daldedex.fob.scripts.world;

import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.RepLevel;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.SectorGeneratorPlugin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import daldedex.fob.scripts.world.systems.CrystalFG33;

public class FOBModGen implements SectorGeneratorPlugin {

    // 如果与其他势力MOD有兼容性问题可以在这里填写覆写声望值（声望值没写的势力仍然按照一般逻辑走）
    public static final Map<String, Float> OVERRIDE_MAP = new HashMap<>();

    @Override
    public void generate(SectorAPI sector) {
        new CrystalFG33().generate(sector);
        FactionAPI fob = sector.getFaction("fob");
        List<FactionAPI> factions = sector.getAllFactions();

        for (FactionAPI faction : factions) {
            if (OVERRIDE_MAP.containsKey(faction.getId())) {
                fob.setRelationship(faction.getId(), OVERRIDE_MAP.get(faction.getId()));
            } else if (faction != fob && !faction.isPlayerFaction() && !faction.isNeutralFaction() && faction.isShowInIntelTab()) {
                // Starts at 2 and drops by one per flag test. optBoolean gives false for a missing
                // key, so a faction with neither key ends at 1 and gets FAVORABLE. A faction that
                // also allows transponder-off trade ends at 0 and gets no call at all.
                int willing = 2; // 默认是欣欣向荣

                JSONObject factionCustom = faction.getCustom();
                if (!factionCustom.optBoolean("ignoreTradeWithEnemiesForReputation"))
                    willing--;
                if (factionCustom.optBoolean("allowsTransponderOffTrade"))
                    willing--;

                if (willing == 1)
                    fob.setRelationship(faction.getId(), RepLevel.FAVORABLE);
                else if (willing == 2)
                    fob.setRelationship(faction.getId(), RepLevel.WELCOMING);
            }
        }
        FactionAPI approlight = sector.getFaction("approlight");
        FactionAPI immortallight = sector.getFaction("immortallight");
        // Either faction may be absent from the sector, so both are null-checked. These calls set
        // their side of the relationship toward fob, not fob's side.
        if (approlight != null) approlight.setRelationship(fob.getId(), RepLevel.COOPERATIVE);
        if (immortallight != null) immortallight.setRelationship(fob.getId(), RepLevel.HOSTILE);
        // These run after the loop, so they overwrite any override or default set above for these
        // ids.
        fob.setRelationship("pirates", RepLevel.HOSTILE);
        fob.setRelationship("luddic_church", RepLevel.HOSTILE);
        fob.setRelationship("luddic_path", RepLevel.HOSTILE);
        fob.setRelationship("tritachyon", RepLevel.COOPERATIVE);
        fob.setRelationship("hegemony", RepLevel.COOPERATIVE);
        fob.setRelationship("remnant", RepLevel.NEUTRAL);
        fob.setRelationship("derelict", RepLevel.SUSPICIOUS);
    }
}
