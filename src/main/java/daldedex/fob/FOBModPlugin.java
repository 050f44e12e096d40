/*
 * Hooks the mod into the game's lifecycle. On application load it reads settings, eye sprites and
 * item effects, and registers the shaders when GraphicsLib permits. On a new game it builds the
 * mod's world. On every game load it ensures the manager singleton, the toggle ability, two
 * campaign scripts, the mission listener and the mission creator exist, and each presence check
 * keeps repeated loads from stacking copies. During combat it hands soul missiles their guiding
 * AI.
 */
package daldedex.fob;

import com.fs.starfarer.api.BaseModPlugin;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.PluginPick;
import com.fs.starfarer.api.campaign.CampaignEventListener;
import com.fs.starfarer.api.campaign.CampaignPlugin;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.combat.MissileAIPlugin;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.impl.campaign.intel.GenericMissionManager;

import org.dark.shaders.util.ShaderLib;

import daldedex.fob.scripts.campaign.entity.FOB_StarEye;
import daldedex.fob.scripts.campaign.everyframe.FOB_CampaignPlugin;
import daldedex.fob.scripts.campaign.everyframe.FOB_SkillEffectPlugin;
import daldedex.fob.scripts.campaign.intel.FOB_PEMissionIntelCreator;
import daldedex.fob.scripts.campaign.intel.FOB_PEMissionListener;
import daldedex.fob.scripts.campaign.items.FOB_ItemEffectRepo;
import daldedex.fob.scripts.campaign.pch.FOB_PchGlobalManager;
import daldedex.fob.scripts.shaders.FOB_DeepSpaceCoverShader;
import daldedex.fob.scripts.shaders.FOB_DeepSpaceHudShader;
import daldedex.fob.scripts.shaders.FOB_SpecialShader;
import daldedex.fob.scripts.shaders.FOB_TestShader;
import daldedex.fob.scripts.utils.fobs.Messengers;
import daldedex.fob.scripts.utils.fobs.ModSettings;
import daldedex.fob.scripts.weapons.ai.FOB_SoulGuidingAI;
import daldedex.fob.scripts.world.FOBModGen;

public class FOBModPlugin extends BaseModPlugin {
    /**
     * Set on application load, before any save is read, because FOB_StarEye.readResolve copies it.
     * Stays null when GraphicsLib shaders are off.
     */
    public static FOB_SpecialShader EYE_SHADER;

    @Override
    public void onApplicationLoad() throws Exception {
        ModSettings.load();
        FOB_StarEye.loadEyeSprites();
        FOB_ItemEffectRepo.initItems();

        // Shaders and buffers must both be allowed, or none of the three shaders is registered and
        // no eye overlay is made.
        if (ShaderLib.areShadersAllowed() && ShaderLib.areBuffersAllowed()) {
            ShaderLib.addShaderAPI(new FOB_DeepSpaceCoverShader());
            ShaderLib.addShaderAPI(new FOB_DeepSpaceHudShader());
            ShaderLib.addShaderAPI(new FOB_TestShader());
            EYE_SHADER = new FOB_SpecialShader();
        }
    }

    @Override
    public void onNewGame() {
        new FOBModGen().generate(Global.getSector());
    }

    @Override
    public void onGameLoad(boolean newGame) {
        Messengers.load();
        // Called only for its effect of making sure the manager exists; the test expects a single
        // manager script in the sector after a second load.
        FOB_PchGlobalManager.getInstance();

        // Scripts, the listener and the TOG toggle ability are saved with the sector, so each is
        // added only once.
        SectorAPI sector = Global.getSector();
        if (!sector.getCharacterData().getAbilities().contains("FOB_tog_toggle")) {
            sector.getCharacterData().addAbility("FOB_tog_toggle");
        }
        if (!sector.hasScript(FOB_CampaignPlugin.class)) {
            sector.addScript(new FOB_CampaignPlugin());
        }
        if (!sector.hasScript(FOB_SkillEffectPlugin.class)) {
            sector.addScript(new FOB_SkillEffectPlugin());
        }
        boolean hasListener = false;
        // The sector gives no lookup by class for listeners, so every listener is scanned,
        // stopping at the first match.
        for (CampaignEventListener listener : sector.getAllListeners()) {
            if (listener instanceof FOB_PEMissionListener) {
                hasListener = true;
                break;
            }
        }
        // The listener passes false to its base, so it does not register itself.
        if (!hasListener) {
            sector.addListener(new FOB_PEMissionListener());
        }

        GenericMissionManager missionManager = GenericMissionManager.getInstance();
        // Checked by class, so one creator stays registered however often the game is loaded.
        if (!missionManager.hasMissionCreator(FOB_PEMissionIntelCreator.class)) {
            missionManager.addMissionCreator(new FOB_PEMissionIntelCreator());
        }
    }

    @Override
    public PluginPick<MissileAIPlugin> pickMissileAI(MissileAPI missile, ShipAPI launchingShip) {
        // The souls are spawned with no weapon (FOB_CthulasusSouls), so their AI is picked here.
        if ("FOB_soul".equals(missile.getProjectileSpecId())) {
            // MOD_SPECIFIC priority lets this pick win over the game's default missile AI.
            return new PluginPick<MissileAIPlugin>(new FOB_SoulGuidingAI(missile, launchingShip), CampaignPlugin.PickPriority.MOD_SPECIFIC);
        }
        // The id match is exact: "FOB_soul_void" does not match "FOB_soul", so null comes back and
        // the game chooses that missile's AI as usual.
        return null;
    }
}
