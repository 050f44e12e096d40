// Stand-in for the game engine's own SettingsAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.ModManagerAPI;
import com.fs.starfarer.api.SettingsAPI;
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
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class StubSettings implements SettingsAPI {
    public Color basePlayerColor;
    public boolean devMode;
    public float screenWidthPixels;
    public float screenHeightPixels;
    public ModManagerAPI modManager;
    public List<WeaponSpecAPI> actuallyAllWeaponSpecs = new ArrayList<>();

    @Override
    public Color getBasePlayerColor() {
        return basePlayerColor;
    }

    @Override
    public CommoditySpecAPI getCommoditySpec(String p0) {
        return null;
    }

    @Override
    public String getSpriteName(String p0, String p1) {
        return null;
    }

    @Override
    public SpriteAPI getSprite(String p0, String p1) {
        return null;
    }

    @Override
    public HullModSpecAPI getHullModSpec(String p0) {
        return null;
    }

    @Override
    public SkillSpecAPI getSkillSpec(String p0) {
        return null;
    }

    @Override
    public boolean isDevMode() {
        return devMode;
    }

    @Override
    public MarketConditionSpecAPI getMarketConditionSpec(String p0) {
        return null;
    }

    @Override
    public CustomPanelAPI createCustom(float p0, float p1, CustomUIPanelPlugin p2) {
        return null;
    }

    @Override
    public CargoStackAPI createCargoStack(CargoAPI.CargoItemType p0, Object p1, CargoAPI p2) {
        return null;
    }

    @Override
    public String getString(String p0, String p1) {
        return null;
    }

    @Override
    public String loadText(String p0) throws java.io.IOException {
        return null;
    }

    @Override
    public float getScreenWidthPixels() {
        return screenWidthPixels;
    }

    @Override
    public float getScreenHeightPixels() {
        return screenHeightPixels;
    }

    @Override
    public ModManagerAPI getModManager() {
        return modManager;
    }

    @Override
    public JSONObject loadJSON(String p0) throws java.io.IOException, JSONException {
        return null;
    }

    @Override
    public WeaponSpecAPI getWeaponSpec(String p0) {
        return null;
    }

    @Override
    public List<WeaponSpecAPI> getActuallyAllWeaponSpecs() {
        return actuallyAllWeaponSpecs;
    }
}
