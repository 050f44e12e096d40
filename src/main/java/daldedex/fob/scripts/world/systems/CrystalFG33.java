package daldedex.fob.scripts.world.systems;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.PlanetAPI;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.SectorGeneratorPlugin;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;

import daldedex.fob.scripts.world.FOB_StationAbsorbFleetManager;

/**
 * The "fob" home system: a star, one planet with the "fob" market (spaceport, the Crystal Hole
 * condition and the R'lyeh station, which cannot be built), the Star Eye, and the absorb station
 * whose trade fleets charge that market.
 */
public class CrystalFG33 implements SectorGeneratorPlugin {
    public static final String MARKET_ID = "FOB_crystalFG33_market";
    public static final String CONDITION_CRYSTAL_HOLE = "FOB_crystalhole";
    public static final String INDUSTRY_RLYEH = "FOB_rlyeh";
    public static final String ENTITY_STAR_EYE = "FOB_star_eye";
    public static final String ENTITY_STATION_ABSORB = "FOB_station_absorb";

    @Override
    public void generate(SectorAPI sector) {
        StarSystemAPI system = sector.createStarSystem("Crystal FG33");
        // Position of the system on the sector map.
        system.getLocation().set(-9000f, -12000f);

        // Star radius 800 with a corona of 400.
        PlanetAPI star = system.initStar("FOB_crystalFG33", "star_blue_giant", 800f, 400f);
        // Planet radius 150, orbiting at 4000 units over 180 days, starting at 90 degrees.
        PlanetAPI planet = system.addPlanet("FOB_crystalFG33_1", star, "Crystal FG33 I", "barren", 90f, 150f, 4000f, 180f);

        // Size 6, matching the population_6 condition added below.
        MarketAPI market = Global.getFactory().createMarket(MARKET_ID, planet.getName(), 6);
        market.setFactionId("fob");
        market.setPrimaryEntity(planet);
        market.setSurveyLevel(MarketAPI.SurveyLevel.FULL);
        market.addCondition("population_6");
        market.addCondition(CONDITION_CRYSTAL_HOLE);
        market.addIndustry("population");
        market.addIndustry("spaceport");
        market.addIndustry(INDUSTRY_RLYEH);
        // Market and planet are linked both ways, so the planet reports this market.
        planet.setMarket(market);
        planet.setFaction("fob");
        sector.getEconomy().addMarket(market, true);

        // The eye watches within 2550 units, so it is kept well away from the market.
        SectorEntityToken eye = system.addCustomEntity(ENTITY_STAR_EYE, null, ENTITY_STAR_EYE, "fob");
        // At (-6000, -6000) the eye is about 8485 units from the star. The planet orbits at 4000,
        // so the two are always at least about 4485 apart.
        eye.setLocation(-6000f, -6000f);

        SectorEntityToken station = system.addCustomEntity(ENTITY_STATION_ABSORB, null, ENTITY_STATION_ABSORB, "fob");
        station.setLocation(5000f, 1000f);
        // The script is given this market, which its fleets charge.
        station.addScript(new FOB_StationAbsorbFleetManager(station, market));

        // Called last, after the star and planet exist, because the jump points are placed
        // relative to them.
        system.autogenerateHyperspaceJumpPoints(true, true);
    }
}
