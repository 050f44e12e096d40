/*
 * Converts idle crew and evolve-bowl commodities one for one into evolver commodities and
 * evolved-dross special items, then reports the result. evolve caps the request, applies the
 * player's quantity modifier, limits the result by idle crew and by bowls in cargo, moves the
 * items and adds the count to a running player-memory total. showEvolutionMessage posts a campaign
 * message with that count.
 */
package daldedex.fob.scripts.utils.fobs;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.SpecialItemData;
import com.fs.starfarer.api.impl.campaign.intel.MessageIntel;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;

import org.apache.log4j.Logger;

import daldedex.fob.utils.ui.I18nUtils;

/**
 * Utilities for evolution.
 */
public class EvolutionUtil
{
    public static final String QUANTITY_MOD_ID = "FOB_evolution_quantityMod";

    private static final String MESSAGE_ICON_PATH = "graphics/icons/cargo/FOB_evolver.png";
    private static final String MESSAGE_SOUND_ID = "ui_evolver_birth";

    private static final Logger logger = Global.getLogger(EvolutionUtil.class);

    public static float getIdleCrewQuantity(CampaignFleetAPI fleet)
    {
        float curCrew = fleet.getCargo().getCrew();
        float minCrew = fleet.getFleetData().getMinCrew();

        float idleCrew = curCrew - minCrew;
        // Crew above the fleet minimum; anything under one, including a shortfall below the
        // minimum, is reported as 0.
        return idleCrew >= 1 ? idleCrew : 0;
    }

    /**
     * Perform evolution and return the quantity of evolvers.
     * @param fleet The fleet performing the evolution.
     * @param crewToEvolve The requested quantity of crew to evolve.
     * @param showMessage showMessage
     * @return The quantity of evolvers.
     */
    public static int evolve(CampaignFleetAPI fleet, float crewToEvolve, boolean showMessage)
    {
        CargoAPI cargo = fleet.getCargo();

        float crewQuantity = getIdleCrewQuantity(fleet);
        float bowlQuantity = cargo.getCommodityQuantity(Constants.FILE_PREFIX + "_evolvebowl");

        // Requests above 100000 are logged as errors and clamped before modifiers apply.
        if (crewToEvolve > 100000f)
        {
            logger.error("Something wrong with peaceful evolution...You'd better call Vantrell.");
            crewToEvolve = 100000;
        }

        //Adds sect bonus
        if (FOB_Sect.MOTTA.isPlayerSect())
        {
            // The sect id is the modifier source, so repeated calls replace the 1.2 multiplier
            // instead of stacking it.
            Global.getSector().getPlayerStats().getDynamic().getMod(QUANTITY_MOD_ID).modifyMult(FOB_Sect.MOTTA.sectId, 1.2f);
        }

        crewToEvolve = Global.getSector().getPlayerStats().getDynamic().getMod(QUANTITY_MOD_ID).computeEffective(crewToEvolve);

        int result;
        // Example: 50.7 idle crew, 30 bowls and a request of 40 raised to 48 by the multiplier
        // give 30; the cast drops any fraction.
        int resultQuantity = (int) Math.min(Math.min(crewQuantity, bowlQuantity), crewToEvolve);
        if (resultQuantity > 0)
        {
            cargo.removeCrew(resultQuantity);
            cargo.removeCommodity( Constants.FILE_PREFIX + "_evolvebowl", resultQuantity);
            cargo.addCommodity( Constants.FILE_PREFIX + "_evolver", resultQuantity);

            result = resultQuantity;
            cargo.addSpecial(new SpecialItemData(Constants.SPECIAL_EVOLVEDROSS, null), resultQuantity);
            if (showMessage)
                showEvolutionMessage(result);
        }
        else
            result = 0;

        // Runs even when nothing evolved, in which case it adds 0.
        Constants.MemoryItems.PE_CREW_IN_TOTAL.increment(result);
        return result;
    }

    public static void showEvolutionMessage(int evolved)
    {
        // A title plus one line with the evolved count highlighted; the icon and sound are set
        // before the message is posted.
        MessageIntel message = new MessageIntel(I18nUtils.getString("FOB_Intel", "pe_evolution"), Misc.getBasePlayerColor());
        message.addLine(
                I18nUtils.getString("FOB_Intel", "pe_battleResult"), Misc.getTextColor(),
                new String[]{String.valueOf(evolved)}, new Color[]{Misc.getHighlightColor()}
        );
        message.setIcon(MESSAGE_ICON_PATH);
        message.setSound(MESSAGE_SOUND_ID);
        Global.getSector().getCampaignUI().addMessage(message);
    }
}
