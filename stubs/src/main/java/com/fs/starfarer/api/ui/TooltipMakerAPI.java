// Stand-in for the game, com.fs.starfarer.api.ui.TooltipMakerAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.ui;

import com.fs.starfarer.api.campaign.CargoAPI;
import java.awt.Color;

public interface TooltipMakerAPI extends UIPanelAPI {
    LabelAPI addSectionHeading(String p0, Alignment p1, float p2);
    TooltipMakerAPI beginImageWithText(String p0, float p1);
    LabelAPI addPara(String p0, float p1, Color p2, String... p3);
    UIPanelAPI addImageWithText(float p0);
    LabelAPI addSectionHeading(String p0, Color p1, Color p2, Alignment p3, float p4);
    void setTitleOrbitronLarge();
    LabelAPI addTitle(String p0, Color p1);
    void setBulletedListMode(String p0);
    LabelAPI addPara(String p0, float p1, Color[] p2, String... p3);
    LabelAPI addPara(String p0, Color p1, float p2);
    LabelAPI addPara(String p0, float p1, Color p2, Color p3, String... p4);
    void addImage(String p0, float p1, float p2, float p3);
    UIPanelAPI beginTable(Color p0, Color p1, Color p2, float p3, Object... p4);
    Object addRow(Object... p0);
    void addTable(String p0, int p1, float p2);
    LabelAPI addPara(String p0, float p1);
    void setParaOrbitronLarge();
    void setParaOrbitronVeryLarge();
    void setParaInsigniaLarge();
    void setParaFontDefault();
    void showCargo(CargoAPI p0, int p1, boolean p2, float p3);
    ButtonAPI addButton(String p0, Object p1, Color p2, Color p3, Alignment p4, CutStyle p5, float p6, float p7, float p8);
    ButtonAPI addButton(String p0, Object p1, float p2, float p3, float p4);
    void addTooltipToPrevious(TooltipMakerAPI.TooltipCreator p0, TooltipMakerAPI.TooltipLocation p1);
    UIComponentAPI addSpacer(float p0);
    void setParaInsigniaVeryLarge();
    UIComponentAPI getPrev();
    LabelAPI addTitle(String p0);
    void setParaSmallInsignia();
    float getWidthSoFar();
    float getHeightSoFar();
    UIComponentAPI addCustomDoNotSetPosition(UIComponentAPI p0);
    void beginGrid(float p0, int p1, Color p2);
    void setGridFontSmallInsignia();
    Object addToGrid(int p0, int p1, String p2, String p3, Color p4);
    void addGrid(float p0);
    void setBulletColor(Color p0);

    public interface TooltipCreator {
        boolean isTooltipExpandable(Object p0);
        float getTooltipWidth(Object p0);
        void createTooltip(TooltipMakerAPI p0, boolean p1, Object p2);
    }

    /**
     * Only LEFT is declared here, while the game's enum has further placements.
     */
    public enum TooltipLocation {
        LEFT;
    }
}
