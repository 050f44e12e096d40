// Stand-in for the game engine's own TooltipMakerAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.ui.Alignment;
import com.fs.starfarer.api.ui.ButtonAPI;
import com.fs.starfarer.api.ui.CutStyle;
import com.fs.starfarer.api.ui.LabelAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.ui.UIComponentAPI;
import com.fs.starfarer.api.ui.UIPanelAPI;
import java.awt.Color;

public class StubTooltipMaker extends StubUIPanel implements TooltipMakerAPI {
    public UIComponentAPI prev;
    public float widthSoFar;
    public float heightSoFar;

    @Override
    public LabelAPI addSectionHeading(String p0, Alignment p1, float p2) {
        return null;
    }

    @Override
    public TooltipMakerAPI beginImageWithText(String p0, float p1) {
        return null;
    }

    @Override
    public LabelAPI addPara(String p0, float p1, Color p2, String... p3) {
        return null;
    }

    @Override
    public UIPanelAPI addImageWithText(float p0) {
        return null;
    }

    @Override
    public LabelAPI addSectionHeading(String p0, Color p1, Color p2, Alignment p3, float p4) {
        return null;
    }

    @Override
    public void setTitleOrbitronLarge() {
    }

    @Override
    public LabelAPI addTitle(String p0, Color p1) {
        return null;
    }

    @Override
    public void setBulletedListMode(String p0) {
    }

    @Override
    public LabelAPI addPara(String p0, float p1, Color[] p2, String... p3) {
        return null;
    }

    @Override
    public LabelAPI addPara(String p0, Color p1, float p2) {
        return null;
    }

    @Override
    public LabelAPI addPara(String p0, float p1, Color p2, Color p3, String... p4) {
        return null;
    }

    @Override
    public void addImage(String p0, float p1, float p2, float p3) {
    }

    @Override
    public UIPanelAPI beginTable(Color p0, Color p1, Color p2, float p3, Object... p4) {
        return null;
    }

    @Override
    public Object addRow(Object... p0) {
        return null;
    }

    @Override
    public void addTable(String p0, int p1, float p2) {
    }

    @Override
    public LabelAPI addPara(String p0, float p1) {
        return null;
    }

    @Override
    public void setParaOrbitronLarge() {
    }

    @Override
    public void setParaOrbitronVeryLarge() {
    }

    @Override
    public void setParaInsigniaLarge() {
    }

    @Override
    public void setParaFontDefault() {
    }

    @Override
    public void showCargo(CargoAPI p0, int p1, boolean p2, float p3) {
    }

    @Override
    public ButtonAPI addButton(String p0, Object p1, Color p2, Color p3, Alignment p4, CutStyle p5, float p6, float p7, float p8) {
        return null;
    }

    @Override
    public ButtonAPI addButton(String p0, Object p1, float p2, float p3, float p4) {
        return null;
    }

    @Override
    public void addTooltipToPrevious(TooltipMakerAPI.TooltipCreator p0, TooltipMakerAPI.TooltipLocation p1) {
    }

    @Override
    public UIComponentAPI addSpacer(float p0) {
        return null;
    }

    @Override
    public void setParaInsigniaVeryLarge() {
    }

    @Override
    public UIComponentAPI getPrev() {
        return prev;
    }

    @Override
    public LabelAPI addTitle(String p0) {
        return null;
    }

    @Override
    public void setParaSmallInsignia() {
    }

    @Override
    public float getWidthSoFar() {
        return widthSoFar;
    }

    @Override
    public float getHeightSoFar() {
        return heightSoFar;
    }

    @Override
    public UIComponentAPI addCustomDoNotSetPosition(UIComponentAPI p0) {
        return null;
    }

    @Override
    public void beginGrid(float p0, int p1, Color p2) {
    }

    @Override
    public void setGridFontSmallInsignia() {
    }

    @Override
    public Object addToGrid(int p0, int p1, String p2, String p3, Color p4) {
        return null;
    }

    @Override
    public void addGrid(float p0) {
    }

    @Override
    public void setBulletColor(Color p0) {
    }
}
