/*
 * Runs every unpaused campaign frame. Each frame it gives the player fleet a flat 0.15 salvage
 * value bonus while any member has the integrated surveying hullmod, and removes the bonus
 * otherwise. On game-day timers it triggers workshop production once a day. Every one to two days
 * it also adds a mental healer to each market of the "fob" faction that has no person flagged as a
 * doctor.
 */
package daldedex.fob.scripts.campaign.everyframe;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.characters.ImportantPeopleAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.combat.MutableStat;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.impl.campaign.ids.Ranks;
import com.fs.starfarer.api.util.IntervalUtil;

import daldedex.fob.hullmods.FOB_BowlWorkShop;

public class FOB_CampaignPlugin implements EveryFrameScript {
    /**
     * Fires after a random 1 to 2 days each cycle.
     */
    private IntervalUtil trackerShort = new IntervalUtil(1,2);
    private IntervalUtil oneDayTracker = new IntervalUtil(1,1);

    @Override
    public boolean isDone() {
        // Never finishes, so it runs for as long as it is registered.
        return false;
    }

    @Override
    public boolean runWhilePaused() {
        return false;
    }

    @Override
    public void advance(float amount) {
        CampaignFleetAPI playerFleet = Global.getSector().getPlayerFleet();
        if(playerFleet!=null){
            boolean hasSurveyingEquipment = false;
            for (FleetMemberAPI member : playerFleet.getFleetData().getMembersListCopy()) {
                if(member.getVariant().hasHullMod("FOB_integratedsurveyingequipment")){
                    hasSurveyingEquipment=true;
                    break;
                }
            }
            MutableStat salvageStat = playerFleet.getStats().getDynamic().getStat("salvage_value_bonus_fleet");
            // The same source id is used to add and remove, so the bonus is replaced each frame
            // instead of stacking.
            if(hasSurveyingEquipment)salvageStat.modifyFlat("FOB_integratedsurveyingequipment",0.14999999f);
            else salvageStat.unmodify("FOB_integratedsurveyingequipment");
        }

        // The trackers count game days, not real seconds, so they follow the campaign clock.
        float days = Global.getSector().getClock().convertToDays(amount);
        FactionAPI fob = Global.getSector().getFaction("fob");
        oneDayTracker.advance(days);
        if(oneDayTracker.intervalElapsed()){
            FOB_BowlWorkShop.WorkShopData.produce();
        }
        trackerShort.advance(days);
        if(trackerShort.intervalElapsed()){
            for (MarketAPI market : Global.getSector().getEconomy().getMarketsCopy()) {
                // Only markets owned by the "fob" faction are staffed.
                if(market.getFaction()!=fob)continue;
                boolean hasDoctor=false;
                for (PersonAPI person : market.getPeopleCopy()) {
                    // Any flagged person counts; the flag set below makes later checks skip a
                    // market that already received a doctor.
                    if(person.getMemoryWithoutUpdate().contains("$psy_isDoctor")){
                        hasDoctor = true;
                        break;
                    }
                }
                if(!hasDoctor){
                    ImportantPeopleAPI ip = Global.getSector().getImportantPeople();
                    PersonAPI person = market.getFaction().createRandomPerson();
                    String rankId = Ranks.GROUND_MAJOR;
                    // Rank scales with size: 6 or more gives general, 4–5 colonel, below 4 major;
                    // for example, size 5 gives colonel.
                    if(market.getSize()>=6){
                        rankId = Ranks.GROUND_GENERAL;
                    }else if(market.getSize()>=4){
                        rankId=Ranks.GROUND_COLONEL;
                    }
                    person.setPostId("mentalhealer");
                    person.setRankId(rankId);
                    person.getMemoryWithoutUpdate().set("$psy_isDoctor",true);
                    // The person is listed in the comm directory, the market and the important
                    // people registry, with this market as their location, and is checked out as
                    // "permanent_staff".
                    market.getCommDirectory().addPerson(person);
                    market.addPerson(person);
                    ip.addPerson(person);
                    ip.getData(person).getLocation().setMarket(market);
                    ip.checkOutPerson(person, "permanent_staff");
                }
            }
        }
    }
}
