// Stand-in for the game, com.fs.starfarer.api.SettingsAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api;

import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.CargoStackAPI;
import com.fs.starfarer.api.campaign.CustomUIPanelPlugin;
import com.fs.starfarer.api.campaign.econ.CommoditySpecAPI;
import com.fs.starfarer.api.characters.MarketConditionSpecAPI;
import com.fs.starfarer.api.characters.SkillSpecAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.loading.HullModSpecAPI;
import com.fs.starfarer.api.loading.WeaponSpecAPI;
import com.fs.starfarer.api.ui.CustomPanelAPI;
import java.awt.Color;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsAPI {
    com.fs.starfarer.api.loading.AbilitySpecAPI getAbilitySpec(String abilityId);
    com.fs.starfarer.api.campaign.SpecialItemSpecAPI getSpecialItemSpec(String itemId);
    Color getBasePlayerColor();
    CommoditySpecAPI getCommoditySpec(String p0);
    String getSpriteName(String p0, String p1);
    SpriteAPI getSprite(String p0, String p1);
    HullModSpecAPI getHullModSpec(String p0);
    SkillSpecAPI getSkillSpec(String p0);
    boolean isDevMode();
    MarketConditionSpecAPI getMarketConditionSpec(String p0);
    CustomPanelAPI createCustom(float p0, float p1, CustomUIPanelPlugin p2);
    CargoStackAPI createCargoStack(CargoAPI.CargoItemType p0, Object p1, CargoAPI p2);
    String getString(String p0, String p1);
    String loadText(String p0) throws java.io.IOException;
    float getScreenWidthPixels();
    float getScreenHeightPixels();
    ModManagerAPI getModManager();
    JSONObject loadJSON(String p0) throws java.io.IOException, JSONException;
    WeaponSpecAPI getWeaponSpec(String p0);
    List<WeaponSpecAPI> getActuallyAllWeaponSpecs();
}
