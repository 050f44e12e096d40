/*
 * Player-owned campaign entity that counts down a lifetime in game days, fades out when it reaches
 * zero, and renders a layered, pulsing, rotating portal. createEntity spawns and tags a tunnel,
 * and isPchTunnelNearby finds tagged tunnels within 500 units. The dialog hooks updateTempMemory,
 * reinforce and remove change remainDays and publish it to dialog memory. remainDays is the shared
 * state: advance decrements it, the tooltip rounds it, and render derives every angle and pulse
 * from it, so the animation moves only as remainDays changes.
 */
package daldedex.fob.scripts.campaign.entity;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignEngineLayers;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.CargoStackAPI;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.LocationAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.SpecialItemData;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.combat.ViewportAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.impl.campaign.BaseCustomEntityPlugin;
import com.fs.starfarer.api.impl.campaign.rulecmd.AddRemoveCommodity;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import org.lazywizard.lazylib.FastTrig;
import org.lazywizard.lazylib.MathUtils;

import daldedex.fob.scripts.utils.fobs.Constants;

import java.util.List;

public class FOB_PCHTunnel extends BaseCustomEntityPlugin {
    public static final String ENTITY_TYPE = "FOB_entity_pchtunnel";
    public static final String TAG_TUNNEL = "FOB_tag_pchtunnel";
    /**
     * Units of the evolved-ross special item that a reinforce costs; updateTempMemory checks this
     * amount and reinforce removes it.
     */
    public static final int REINFORCE_QUANTITY = 10000;

    public static SectorEntityToken createEntity(LocationAPI location) {
        String uid = Misc.genUID();
        // The name suffix is the first four characters of the fresh UID, upper-cased, while the
        // full UID becomes the entity id.
        String suffix = uid.substring(0, 4);
        String name = Constants.i18n_campaign.get("entity_name_pchtunnel") + "-" + suffix.toUpperCase();

        SectorEntityToken tunnel = location.addCustomEntity(uid, name, ENTITY_TYPE, "player");
        // isPchTunnelNearby searches for this tag, so a tunnel created without it would never be
        // found.
        tunnel.addTag(TAG_TUNNEL);
        tunnel.setInteractionImage("interactions", "FOB_pch_tunnel");
        tunnel.getMemoryWithoutUpdate().set("$isPchTunnel", true);
        return tunnel;
    }

    public static boolean isPchTunnelNearby(SectorEntityToken entity) {
        LocationAPI location = entity.getContainingLocation();
        List<SectorEntityToken> tunnels = location.getEntitiesWithTag(TAG_TUNNEL);
        for (SectorEntityToken tunnel : tunnels) {
            // The check is strict, so a tunnel exactly 500 units away is not nearby. The entity
            // itself matches at distance 0 if it carries the tag.
            if (Misc.getDistance(entity, tunnel) < 500) {
                return true;
            }
        }
        return false;
    }

    /**
     * The sprites are transient: readResolve reloads them after a save is loaded, and init loads
     * them on creation. render draws nothing while any of them is null.
     */
    transient SpriteAPI ringSprite;
    transient SpriteAPI ringSprite2;
    transient SpriteAPI bgSprite;

    transient float alphaMult = 0;

    // A double, so a frame's few thousandths of a day still count down from 365000 days.
    private double remainDays = 15f;
    /**
     * Set once fadeAndExpire is called, so the fade starts only once; remainDays keeps falling
     * below zero afterwards.
     */
    private boolean isFading = false;

    Object readResolve() {
        ringSprite = Global.getSettings().getSprite("entity", "FOB_pchtunnel_ring");
        ringSprite2 = Global.getSettings().getSprite("entity", "FOB_pchtunnel_ring2");
        bgSprite = Global.getSettings().getSprite("entity", "FOB_pchtunnel_bg");
        alphaMult = 1;
        return this;
    }

    public void updateTempMemory(InteractionDialogAPI dialog, MemoryAPI memory) {
        // The day count is rounded to whole days, so 14.6 shows as 15. Both values are stored with
        // an expiry of 0.
        memory.set("$remainDayStr", String.valueOf(Math.round(this.remainDays)), 0);
        boolean reinforceable = false;
        CampaignFleetAPI fleet = Global.getSector().getPlayerFleet();
        CargoAPI cargo = fleet.getCargo();
        // Reinforcing is offered only when the player fleet holds at least REINFORCE_QUANTITY of
        // the item; 9999 leaves $reinforceable false.
        if (cargo.getQuantity(CargoAPI.CargoItemType.SPECIAL, new SpecialItemData(Constants.SPECIAL_EVOLVEDROSS, null)) >= REINFORCE_QUANTITY) {
            reinforceable = true;
        }
        memory.set("$reinforceable", reinforceable, 0);
    }

    public void reinforce(InteractionDialogAPI dialog, MemoryAPI memory) {
        // Sets the lifetime outright to 365000 days instead of adding to it. The removal below
        // does not recheck the quantity; that check is in updateTempMemory.
        this.remainDays = 365000f;
        CampaignFleetAPI fleet = Global.getSector().getPlayerFleet();
        CargoAPI cargo = fleet.getCargo();
        cargo.removeItems(
                CargoAPI.CargoItemType.SPECIAL,
                new SpecialItemData(Constants.SPECIAL_EVOLVEDROSS, null),
                REINFORCE_QUANTITY);
        // A separate stack of the same size is built only so the dialog text panel can print the
        // loss line.
        CargoStackAPI stack = Global.getSettings().createCargoStack(
                CargoAPI.CargoItemType.SPECIAL,
                new SpecialItemData(Constants.SPECIAL_EVOLVEDROSS, null),
                null);
        stack.setSize(REINFORCE_QUANTITY);
        AddRemoveCommodity.addStackLossText(stack, dialog.getTextPanel());
        // Republishes memory so the dialog shows the new day count and the updated $reinforceable.
        this.updateTempMemory(dialog, memory);
    }

    public void remove(InteractionDialogAPI dialog, MemoryAPI memory) {
        // 0.1 days rather than 0 lets the next advance calls cross zero and reach the normal
        // fade-out path.
        this.remainDays = 0.1f;
        this.updateTempMemory(dialog, memory);
    }

    @Override
    public void init(SectorEntityToken entity, Object pluginParams) {
        super.init(entity, pluginParams);
        // Calling readResolve here loads the sprites for a newly created entity, since readResolve
        // otherwise runs only on deserialization.
        readResolve();
        // Every new tunnel starts with 15 days.
        remainDays = 15f;
    }


    @Override
    public void advance(float amount) {
        // Converts the frame's seconds into game days, so the countdown follows the campaign
        // clock.
        float days = Global.getSector().getClock().convertToDays(amount);
        // The decrement comes before the fading check, so render keeps animating during the fade.
        remainDays -= days;
        if (isFading) return;
        if (remainDays <= 0) {
            Misc.fadeAndExpire(entity);
            isFading = true;
        }
    }

    @Override
    public void appendToCampaignTooltip(TooltipMakerAPI tooltip, SectorEntityToken.VisibilityLevel level) {
        tooltip.addPara(Constants.i18n_campaign.get("entity_desc_remain"), 10f, Misc.getHighlightColor(),
                String.valueOf(Math.round(remainDays)));
    }

    @Override
    public void render(CampaignEngineLayers layer, ViewportAPI viewport) {
        if (ringSprite == null || ringSprite2 == null || bgSprite == null) return;
        ringSprite.setAdditiveBlend();
        ringSprite2.setAdditiveBlend();

        float alpha = entity.getSensorFaderBrightness();

        float baseSize = entity.getRadius() * 2f;
        // pulse factor, scales both size and alpha of each layer
        float pulse;
        // A phase taken from the squared length of the entity's position and clamped to an angle,
        // which gives each position a different starting rotation.
        float baseAngle = MathUtils.clampAngle(entity.getLocation().lengthSquared());

        float angle;
        float size;

        // bg
        pulse = (float) (0.85f + 0.05f * FastTrig.sin(remainDays * 7f));
        // Since sin spans -1 to 1, the background pulse stays between 0.8 and 0.9 of twice the
        // radius.
        size = baseSize * pulse;

        // Angles are driven by remaining days, so rotation speed follows game time; the background
        // turns 30 degrees per day.
        angle = MathUtils.clampAngle((float) ((baseAngle + remainDays * 30f) % 360f));

        bgSprite.setSize(size, size);
        bgSprite.setAngle(angle);
        bgSprite.setAlphaMult(alpha);
        bgSprite.setNormalBlend();
        bgSprite.renderAtCenter(entity.getLocation().x, entity.getLocation().y);

        // ring1, clockwise
        pulse = (float) (0.9f + 0.1f * FastTrig.sin(remainDays * 8f));
        size = baseSize * pulse;

        // At 360 degrees per day, remainDays 14.25 gives baseAngle + 5130, which the modulo
        // reduces to baseAngle + 90, taken modulo 360.
        angle = MathUtils.clampAngle((float) ((baseAngle + remainDays * 360f) % 360f));
        ringSprite.setSize(size, size);
        ringSprite.setAngle(angle);
        // Alpha scales with the pulse, so this ring dims as it shrinks, over a pulse range of 0.8
        // to 1.0.
        ringSprite.setAlphaMult(alpha * pulse);
        ringSprite.renderAtCenter(entity.getLocation().x, entity.getLocation().y);

        // ring2, counter-clockwise
        pulse = (float) (0.85f + 0.15f * FastTrig.cos(remainDays * 12f + 1.5));
        size = baseSize * pulse;

        // Subtracting turns this layer the opposite way. The modulo of a negative value stays
        // negative, and clampAngle folds it back into 0 to 360.
        angle = MathUtils.clampAngle((float) ((baseAngle - remainDays * 450f) % 360f));
        ringSprite.setSize(size, size);
        ringSprite.setAngle(angle);
        ringSprite.setAlphaMult(alpha * pulse);
        ringSprite.renderAtCenter(entity.getLocation().x, entity.getLocation().y);

        // ring3, core
        pulse = (float) (0.8f + 0.2f * FastTrig.sin(remainDays * 4f));
        size = baseSize * pulse;

        angle = MathUtils.clampAngle((float) ((baseAngle + remainDays * 180f) % 360f));
        ringSprite2.setSize(size, size);
        ringSprite2.setAngle(angle);
        // Both core layers use ringSprite2 at 60 percent of the pulsed alpha.
        ringSprite2.setAlphaMult(alpha * pulse * 0.6f);
        ringSprite2.renderAtCenter(entity.getLocation().x, entity.getLocation().y);

        // ring4, core2
        pulse = (float) (0.8f + 0.2f * FastTrig.cos(remainDays * 6f + 3f));
        size = baseSize * pulse;

        // This layer leaves out baseAngle, so its rotation depends only on remainDays and not on
        // position.
        angle = MathUtils.clampAngle((float) ((-remainDays * 225f) % 360f));
        ringSprite2.setSize(size, size);
        ringSprite2.setAngle(angle);
        ringSprite2.setAlphaMult(alpha * pulse * 0.6f);
        ringSprite2.renderAtCenter(entity.getLocation().x, entity.getLocation().y);
    }
}
