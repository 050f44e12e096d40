/*
 * Tracks one ship's armor grid from frame to frame and rewrites it. Each valid cell gets back part
 * of the armor it lost, at a capped rate per second. Every 0.1 s, all valid cells are also pulled
 * toward their shared average, and the floor of that average rises after the ship has taken little
 * damage for a while. Instances come from CREATOR and need advance called each frame; advance
 * compares the grid with the snapshot it saved at the end of its previous call, and that snapshot
 * is what separates outside damage from this class's own edits. The cells that count are found
 * once per hull id by geometry tests against the ship's exact bounds, then cached in static maps.
 * The nested plugin shows the repair state as a hexagon pattern clipped to the ship sprite, with
 * jitter and a sound on each activation.
 */
package daldedex.fob.scripts.utils;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.ArmorGridAPI;
import com.fs.starfarer.api.combat.BaseCombatLayeredRenderingPlugin;
import com.fs.starfarer.api.combat.BoundsAPI;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEngineLayers;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ViewportAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.impl.campaign.DModManager;
import com.fs.starfarer.api.util.FaderUtil;
import com.fs.starfarer.api.util.IntervalUtil;
import com.fs.starfarer.api.util.Misc;
import com.fs.starfarer.api.util.WeightedRandomPicker;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.dark.shaders.light.LightShader;
import org.dark.shaders.light.StandardLight;
import org.lazywizard.lazylib.CollisionUtils;
import org.lazywizard.lazylib.FastTrig;
import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;
import org.lazywizard.lazylib.combat.entities.AnchoredEntity;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.Point;
import org.lwjgl.util.vector.Vector2f;
import org.magiclib.util.MagicAnim;

import daldedex.fob.scripts.plugins.FOB_AimingTrailPlugin;
import daldedex.fob.utils.data.combat.BaseCustomDataCreator;

public class FOB_BorkenArmorData {

    /**
     * Builds an instance bound to the given ship; each call runs the constructor, which also
     * registers a new overlay plugin with the combat engine.
     */
    public static final BaseCustomDataCreator<FOB_BorkenArmorData, ShipAPI> CREATOR = new BaseCustomDataCreator<FOB_BorkenArmorData, ShipAPI>() {
        @Override
        public FOB_BorkenArmorData create(ShipAPI entity) {
            return new FOB_BorkenArmorData(entity);
        }
    };
    /**
     * value change after get armor rating
     */
    public static final String STATS_REACT_REPAIR_RATE = "FOB_dynamicStats_reactRepairRate";
    /**
     * The same key is passed to the player status entry and to the overlay's ship jitter, so each
     * frame refreshes one entry under that key.
     */
    private static final String AUTO_REPAIR_JITTER_KEY = "borkenAutoRepair";
    /**
     * A value of 0.1 with a 50-point cell maximum restores at most 5 armor per second to each
     * cell.
     */
    public static final float REACTION_REPAIR_CELL_FACTOR = 0.1f;
    /**
     * sync with desc & choose & cap
     */
    public static final int CHECK_NO_DAMAGE_SEC = 8;
    /**
     * Each d-mod removes 20 percent of the auto-repair floor fraction; five or more d-mods bring
     * it to zero.
     */
    public static final float ARMOR_THRESHOLD_PENALTY_PER_D = 0.2f;
    private static final Color PARTICLE_COLOR = new Color(100, 100, 255, 255);
    private static final float AVERAGE_CHECK_INTERVAL = 0.1f;
    /**
     * Default fraction of the gap to the target closed per averaging pass, overridable through
     * FOB_aooiFulfillRate: a cell 100 below target gains 0.6 per pass, about 6 per second at ten
     * passes.
     */
    private static final float AVERAGE_FACTOR = 0.006f;
    /**
     * Normal floor for the averaging target; advance drops back to it whenever damage cancels auto
     * repair.
     */
    private static final float MIN_ARMOR_PER_CELL_FACTOR = 0.01f;
    /**
     * Number of 0.1 s buckets kept in autoCheckSecLists, so their sum covers the last second of
     * armor loss.
     */
    private static final int CHECK_AUTO_PER_SEC = 10;

    /**
     * Static caches keyed by hull id, so the geometry tests run once per hull; the same array
     * object is handed to every instance, so nothing may write into it.
     */
    private final static Map<String, boolean[][]> hullIdInBoundArmorMap = new HashMap<>(16);
    private final static Map<String, boolean[][]> hullIdValidArmorMap = new HashMap<>(16);
    private ArmorGridAPI armorGrid;
    private float avgThreshold;     //更平均时给予装甲均化效果的等效防线值
    /**
     * Armor of each cell as left at the end of the previous advance, after repair and averaging;
     * the constructor leaves zeros, so the first frame sees no drop.
     */
    private float[][] gridValue_lastFrame;
    /**
     * Armor still owed to each cell: grows by each drop times curr_repairFactor and shrinks as
     * reactive repair pays it out.
     */
    private float[][] gridValue_needRepair;
    private boolean[][] gridInBound;
    private boolean[][] gridIsValid;    //无效坐标剔除
    private float maxCellValue;
    /**
     * Sum of the valid cells' armor at construction, the denominator of curArmorLevel; if the ship
     * starts damaged, repairs can push the level above 1.
     */
    private float maxCellValueSum;
    private float curArmorLevel;
    private float minCellValue;     //用于限制平均化效果的防线显示值
    /**
     * Number of valid cells; divides the armor sum to get the averaging target.
     */
    private int sumCellQuantity;
    private int gridXLength;
    private int gridYLength;
    private float init_repairFactor;
    /**
     * Share of each drop queued for reactive repair; setRepairFactor changes it and
     * resetRepairFactor restores init_repairFactor.
     */
    private float curr_repairFactor;
    private float reactRepairRate;  // 每秒砖块回复速率，maxarmor的百分比
    private float autoRepairDmgTakenCapacity;  //当DmgTakenInCheckSec大于此值，立刻关闭修复
    /**
     * Averaging floor used while auto repair is on: the cell maximum times autoRepairLevel.
     */
    private float autoRepairMinCellValue;
    /**
     * Armor lost by valid cells since the last 0.1 s check; moved into autoCheckSecLists and
     * zeroed at each check.
     */
    private float totalArmorDecreaseInDur = 0f;
    private boolean autoRepairing = false;    //用于maintainStatus
    /**
     * Fraction from getArmorRepairThreshold; it also sets the armor level at which the overlay
     * fades to zero.
     */
    private float autoRepairLevel;

    private RepairMatrixEffectPlugin repairMatrixVisual;

    //自动修复cd，最近check时间一内的伤害记录，cd状态记录状态，当伤害小于阈值时开始计时，超过cd则提升minArmor
    private LinkedList<Float> autoCheckSecLists = new LinkedList<>();   //record armorDecreaseInCheckSec
    private IntervalUtil autoRepairCheckTimer = new IntervalUtil(0.1f, 0.1f); //and also record sec
    /**
     * Counts low-damage time toward activation; it advances only at checks, by 0.1 s times a
     * dynamic multiplier, and is zeroed when the last second's loss reaches the capacity.
     */
    private IntervalUtil noDamageTimer = new IntervalUtil(CHECK_NO_DAMAGE_SEC, CHECK_NO_DAMAGE_SEC);
    private IntervalUtil avgArmorTimer = new IntervalUtil(AVERAGE_CHECK_INTERVAL, AVERAGE_CHECK_INTERVAL);  //部分效果受此影响


    /**
     * Reads the grid once, so its dimensions, cell cap, ratings and factors are fixed for this
     * instance; only the dynamic stats that advance reads can change them later.
     */
    public FOB_BorkenArmorData(ShipAPI source) {
        armorGrid = source.getArmorGrid();
        float[][] armorCells = armorGrid.getGrid();
        this.gridXLength = armorCells.length;
        // Column count is taken from the first row, so the grid must have at least one row.
        this.gridYLength = armorCells[0].length;
        this.gridValue_lastFrame = new float[gridXLength][gridYLength];
        this.gridValue_needRepair = new float[gridXLength][gridYLength];
        this.maxCellValueSum = 0f;
        this.sumCellQuantity = 0;
        // Auto repair is held off while the loss in the last second reaches 5 percent of the armor
        // rating, e.g. 50 armor for a rating of 1000.
        this.autoRepairDmgTakenCapacity = armorGrid.getArmorRating() * 0.05f;
        this.reactRepairRate = getReactRepairRate(source);
        this.maxCellValue = armorGrid.getMaxArmorInCell();
        this.gridInBound = inBoundArmorCellCheck(source);
        this.gridIsValid = validArmorCellCheck(source);
        this.minCellValue = maxCellValue * MIN_ARMOR_PER_CELL_FACTOR;
        // Computed before autoRepairMinCellValue, which multiplies the cell maximum by it.
        this.autoRepairLevel = getArmorRepairThreshold(source);
        this.autoRepairMinCellValue = maxCellValue * autoRepairLevel;
        // Cells whose averaging step is larger than a tenth of this (0.025 percent of the cell
        // maximum) can become trail endpoints.
        this.avgThreshold = maxCellValue * 0.0025f;
        // Uses the raw rating, not the ShipAPI overload that weights armor above the hull spec.
        this.curr_repairFactor = getAdaptiveArmorRepairFactor(armorGrid.getArmorRating());
        this.init_repairFactor = curr_repairFactor;     //不变的初始值
        for (int i = 0; i < gridXLength; i++) {
            for (int j = 0; j < gridYLength; j++) {
                // A null mask lets every cell through; skipped cells stay out of both the sum and
                // the count.
                if (gridIsValid != null && !gridIsValid[i][j]) continue;
                float armorValue = armorGrid.getArmorValue(i, j);
                maxCellValueSum += armorValue;
                sumCellQuantity++;
                gridValue_lastFrame[i][j] = 0f;
                gridValue_needRepair[i][j] = 0f;
            }
        }
        repairMatrixVisual = new RepairMatrixEffectPlugin(source);

    }


    /**
     * Clamps the rating to 400..3200, takes t = (a − 400) / 2800, and returns 0.7·(1 − t^1.5) with
     * a floor of 0.15. At 1800, t = 0.5, 0.5^1.5 ≈ 0.354, and 0.7 × 0.646 ≈ 0.45. At 400 or below
     * the result is 0.7, and ratings above about 2780 hit the floor.
     */
    public static float getAdaptiveArmorRepairFactor(float armorValue) {
        // 400装甲值 < value < 3200装甲值
        float minValue = 400f;
        float maxValue = 3200f;
        if (armorValue < minValue) armorValue = minValue;
        if (armorValue > maxValue) armorValue = maxValue;
        float factor = (float) Math.pow((armorValue - minValue) / (maxValue - minValue), 1.5);
        factor = 1 - factor;
        factor = factor * 0.7f;
        if (factor < 0.15f) factor = 0.15f;
        return factor;
    }

    /**
     * Armor above the hull spec's base counts 1.5 times, so bonuses lower the factor faster: a
     * base of 1000 with a current rating of 1200 is evaluated as 1300. At or below base, the
     * current rating is used as is.
     */
    public static float getAdaptiveArmorRepairFactor(ShipAPI ship) {
        float baseArmorRating = ship.getHullSpec().getArmorRating();
        float curArmorRating = ship.getArmorGrid().getArmorRating();

        if (curArmorRating > baseArmorRating) {
            float diff = curArmorRating - baseArmorRating;
            diff *= 1.5f;
            return getAdaptiveArmorRepairFactor(baseArmorRating + diff);
        } else {
            return getAdaptiveArmorRepairFactor(curArmorRating);
        }
    }

    /**
     * Divides the rating by 1.5, clamps it to 300..1500, then returns round(130.6 − 12.4·ln v)
     * percent of the cell maximum. A rating of 450 gives v = 300, then 59.87, so 0.60; ratings of
     * 2250 and above give 1500, then 39.92, so 0.40. Lower armor gets the higher floor.
     */
    public static float getArmorRepairThreshold(float armorValue) {
        armorValue /= 1.5f;
        armorValue = (armorValue < 300f) ? 300f : ((armorValue > 1500f) ? 1500f : armorValue);
        return Math.round(-12.4f * Math.log(armorValue) + 130.6f) * 0.01f;
    }

    /**
     * With two d-mods the multiplier is 0.6, so a 0.60 floor becomes 0.36.
     */
    public static float getArmorRepairThreshold(ShipAPI ship) {
        float armorRepairThreshold = getArmorRepairThreshold(ship.getArmorGrid().getArmorRating());
        int dModQuantity = DModManager.getNumDMods(ship.getVariant());
        armorRepairThreshold *= Math.max(1 - dModQuantity * ARMOR_THRESHOLD_PENALTY_PER_D, 0);
        return armorRepairThreshold;
    }

    /**
     * 10% maxArmorPerCell per sec
     */
    public static float getReactRepairRate(ShipAPI ship) {
        return ship.getArmorGrid().getMaxArmorInCell() * REACTION_REPAIR_CELL_FACTOR;
    }

    /**
     * 舍弃无效坐标
     */
    private static boolean[][] validArmorCellCheck(ShipAPI ship) {
        // A cell is valid if any in-bound cell lies within two steps on both axes. The result is
        // cached per hull id, but a null grid returns null without caching.
        String id = ship.getHullSpec().getHullId();
        if (hullIdValidArmorMap.containsKey(id)) {
            return hullIdValidArmorMap.get(id);
        }
        ArmorGridAPI armorGrid = ship.getArmorGrid();
        if (armorGrid.getGrid() == null) {
            return null;
        }

        int x = armorGrid.getGrid().length;
        int y = armorGrid.getGrid()[0].length;
        boolean[][] valid = new boolean[x][y];
        boolean[][] inBounds = inBoundArmorCellCheck(ship);

        for (int i = 0; i < x; i++) {
            for (int j = 0; j < y; j++) {
                // The label lets the inner search leave both neighbour loops at the first in-bound
                // cell found.
                foundCell:
                for (int dx = -2; dx < 3; dx++) {
                    if (i + dx < 0 || i + dx > x - 1) continue;
                    for (int dy = -2; dy < 3; dy++) {
                        // |dx·dy| is 4 only when both offsets are ±2, so the four corners of the
                        // 5×5 window are left out.
                        if (Math.abs(dx * dy) == 4) continue;
                        if (j + dy >= 0 && j + dy <= y - 1 && inBounds != null && inBounds[i + dx][j + dy]) {
                            valid[i][j] = true;
                            break foundCell;
                        }
                    }
                }
            }
        }
        hullIdValidArmorMap.put(id, valid);
        return valid;
    }

    /**
     * Marks cells whose square overlaps the ship's exact bounds. A cell counts if one of its edges
     * crosses a polygon edge or, failing that, its lower-left corner is inside by the even-odd
     * crossing rule. A cell with no corner inside the collision circle is skipped without the
     * polygon test.
     */
    private static boolean[][] inBoundArmorCellCheck(ShipAPI ship) {
        String id = ship.getHullSpec().getHullId();
        if (hullIdInBoundArmorMap.containsKey(id)) {
            return hullIdInBoundArmorMap.get(id);
        }

        ArmorGridAPI armorGrid = ship.getArmorGrid();
        if (armorGrid.getGrid() == null) {
            return null;
        }

        int wLength = armorGrid.getGrid().length;
        int hLength = armorGrid.getGrid()[0].length;
        boolean[][] inBound = new boolean[wLength][hLength];
        float size = armorGrid.getCellSize();
        Vector2f loc = ship.getLocation();
        BoundsAPI bounds = ship.getExactBounds();
        // Places the bounds at the ship's current location and facing, so they share world space
        // with the cell corners built below.
        bounds.update(loc, ship.getFacing());
        List<BoundsAPI.SegmentAPI> segments = bounds.getSegments();
        // Vertices are the first point of each segment, plus the end point of the last segment.
        List<Vector2f> points = new ArrayList<>(segments.size() + 1);
        for (int q = 0; q < segments.size(); q++) {
            BoundsAPI.SegmentAPI seg = segments.get(q);
            Vector2f point = new Vector2f(seg.getP1());
            points.add(point);
            if (q == segments.size() - 1) {
                point = new Vector2f(seg.getP2());
                points.add(point);
            }
        }
        int left = armorGrid.getLeftOf();
        int below = armorGrid.getBelow();
        float theta = (float) ((ship.getFacing() - 90f) / 360f * Math.PI * 2f);

        for (int n = 0; n < wLength; n++) {
            for (int m = 0; m < hLength; m++) {
                // Subtracting leftOf and below makes cell (leftOf, below) start at the ship's
                // location; the four corners then come from rotated steps of one cell size on each
                // axis.
                int x = n - left;
                int y = m - below;
                Vector2f lb = new Vector2f();
                float xCos = (float) FastTrig.cos(theta) * size;
                float xSin = (float) FastTrig.sin(theta) * size;
                float yCos = (float) FastTrig.cos(theta) * size;
                float ySin = (float) FastTrig.sin(theta) * size;
                lb.x = x * xCos - y * ySin + loc.x;
                lb.y = x * xSin + y * yCos + loc.y;
                //计算四个点的位置
                Vector2f rb = new Vector2f(lb.x + xCos, lb.y + xSin);
                Vector2f lu = new Vector2f(lb.x + (-ySin), lb.y + yCos);
                Vector2f ru = new Vector2f(lb.x + xCos - ySin, lb.y + xSin + yCos);
                if (CollisionUtils.isPointWithinCollisionCircle(lb, ship)
                        || CollisionUtils.isPointWithinCollisionCircle(rb, ship)
                        || CollisionUtils.isPointWithinCollisionCircle(lu, ship)
                        || CollisionUtils.isPointWithinCollisionCircle(ru, ship)) {
                    //遍历每个边，判断交点个数
                    boolean result = false;
                    // Visits each polygon edge from point i to the previous point j, wrapping from
                    // the last point back to the first.
                    for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
                        Vector2f seg1 = points.get(i);
                        Vector2f seg2 = points.get(j);
                        if (detectIntersect(lb, rb, seg1, seg2)) {
                            result = true;
                            break;
                        }
                        if (detectIntersect(lb, lu, seg1, seg2)) {
                            result = true;
                            break;
                        }
                        if (detectIntersect(rb, ru, seg1, seg2)) {
                            result = true;
                            break;
                        }
                        if (detectIntersect(lu, ru, seg1, seg2)) {
                            result = true;
                            break;
                        }

                        // The edge straddles lb's y, so the division is by a nonzero height; a
                        // crossing to the right of lb flips result, and an odd count leaves it
                        // true.
                        if (((seg1.y > lb.y) != (seg2.y > lb.y)) && (lb.x < (seg2.x - seg1.x) * (lb.y - seg1.y) / (seg2.y - seg1.y) + seg1.x)) {
                            result = !result;
                        }
                    }
                    if (result) {
                        inBound[n][m] = true;
                    }
                }
            }
        }
        hullIdInBoundArmorMap.put(id, inBound);
        return inBound;
    }


    /**
     * @param ship source
     * @param x    cell x
     * @param y    cell y
     *             获取某个具体砖块位置，x、y为纵横格数
     * @return location
     */

    private static Vector2f getCellLocation(ShipAPI ship, float x, float y) {
        // Same transform as inBoundArmorCellCheck: subtract leftOf and below, rotate by facing
        // minus 90 degrees, scale by cell size and add the ship location; fractional x and y give
        // points inside a cell.
        float left = ship.getArmorGrid().getLeftOf();
        float below = ship.getArmorGrid().getBelow();
        x -= left;
        y -= below;
        float cellSize = ship.getArmorGrid().getCellSize();
        float theta = (ship.getFacing() - 90f) / 360f * (float) Math.PI * 2f;
        double cosTheta = FastTrig.cos(theta);
        double sinTheta = FastTrig.sin(theta);
        return new Vector2f(
                (float) (x * cosTheta - y * sinTheta) * cellSize + ship.getLocation().x,
                (float) (x * sinTheta + y * cosTheta) * cellSize + ship.getLocation().y
        );
    }

    private static Vector2f getCellCenterLocation(ShipAPI ship, float x, float y) {
        // Adding 0.5 on both axes moves from the lower-left corner to the middle of the cell.
        return getCellLocation(ship, x + 0.5f, y + 0.5f);
    }

    /**
     * @param point  circleCenter
     * @param radius circleRadius
     * @return 圆内的随机点
     */
    private static Vector2f getRandomPointInCircle(Vector2f point, float radius) {
        return MathUtils.getRandomPointInCircle(point, radius);
    }

    /**
     * Determinant of the 2×2 matrix with rows (v1, v2) and (v3, v4).
     */
    private static double determinant(double v1, double v2, double v3, double v4)  // 行列式
    {
        return (v1 * v4 - v2 * v3);
    }

    /**
     * Tests whether segment l1a-l1b and segment l2a-l2b cross, using Cramer's rule. lambda and
     * miu are the parameters along each segment, and both must lie in [0, 1].
     */
    private static boolean detectIntersect(Vector2f l1a, Vector2f l1b, Vector2f l2a, Vector2f l2b) {
        double delta = determinant(l1b.x - l1a.x, l2a.x - l2b.x, l1b.y - l1a.y, l2a.y - l2b.y);
        // Overlapping collinear segments also land here, so they never count as crossing.
        if (Math.abs(delta) < 1e-6) {  // delta==0, 两向量共线
            return false;
        }

        double lambda = determinant(l2a.x - l1a.x, l2a.x - l2b.x, l2a.y - l1a.y, l2a.y - l2b.y) / delta;
        // Both ends of the range are included, so a segment that only touches at an endpoint
        // counts as crossing.
        if (lambda > 1 || lambda < 0) {
            return false;
        }

        double miu = determinant(l1b.x - l1a.x, l2a.x - l1a.x, l1b.y - l1a.y, l2a.y - l1a.y) / delta;
        return !(miu > 1 || miu < 0);
    }

    private static String str(String key) {
        // Looks up localized text in the FOB_hullMod settings category.
        return Global.getSettings().getString("FOB_hullMod", key);
    }

    /**
     * Each call does the following in order: reactive repair, the 0.1 s damage check, the status
     * line, averaging, then the sync and snapshot. A dead ship is left alone, and the validity
     * mask must not be null here.
     */
    public void advance(ShipAPI source, float amount) {
        if (!source.isAlive()) return;
        CombatEngineAPI engine = Global.getCombatEngine();

        float curCellValueSum = 0f;
        float lastFrameArmorDrop = 0f;

        MutableShipStatsAPI stats = source.getMutableStats();

        for (int i = 0; i < gridXLength; i++) {
            for (int j = 0; j < gridYLength; j++) {
                if (!gridIsValid[i][j]) continue;
                float cellValue = armorGrid.getArmorValue(i, j);
                float cellValueLastFrame = gridValue_lastFrame[i][j];
                // Only falls count as damage; rises, such as the zero snapshot on the first call,
                // are ignored.
                float drop = cellValueLastFrame - cellValue;
                if (drop > 0) {
                    lastFrameArmorDrop += drop;
                    gridValue_needRepair[i][j] += drop * this.curr_repairFactor;
                }
                // The payout per frame is the remaining debt, capped by rate × amount; the rate
                // comes from the dynamic stat, with reactRepairRate as its default.
                float repairAmount = Math.min(gridValue_needRepair[i][j], amount * stats.getDynamic().getValue(STATS_REACT_REPAIR_RATE, reactRepairRate));
                float cellArmor = Math.min(maxCellValue, cellValue + repairAmount);
                // After clamping to the cell cap, the payout is recomputed so the debt shrinks
                // only by what was added: a cell at 48 of 50 with debt 10 and payout 5 ends at 50
                // with debt 8.
                repairAmount = cellArmor - cellValue;
                armorGrid.setArmorValue(i, j, cellArmor);
                gridValue_needRepair[i][j] -= repairAmount;
                curCellValueSum += cellArmor;
            }
        }
        totalArmorDecreaseInDur += lastFrameArmorDrop;


        autoRepairCheckTimer.advance(amount);
        if (autoRepairCheckTimer.intervalElapsed()) {       //每0.1秒执行一次，log记录每秒伤害
            float damageTakenInTime = 0f;
            // Drops the oldest bucket once ten are held, so the sum covers the last ten checks,
            // one second at 0.1 s each.
            if (autoCheckSecLists.size() >= CHECK_AUTO_PER_SEC) {
                autoCheckSecLists.poll();       //取出一个
            }
            autoCheckSecLists.offer(totalArmorDecreaseInDur);
            totalArmorDecreaseInDur = 0f;
            for (Float damage : autoCheckSecLists) {
                damageTakenInTime += damage;
            }
            // The multiplier scales the wait: at 2, the 8 s interval is reached after 4 s of
            // low-damage checks.
            if (damageTakenInTime < autoRepairDmgTakenCapacity) {
                if (!autoRepairing) {
                    float rate = stats.getDynamic().getValue("FOB_dn_aooi_autoRepairTimeMultiplier");
                    noDamageTimer.advance(autoRepairCheckTimer.getMinInterval() * rate);
                    if (noDamageTimer.intervalElapsed()) {
                        autoRepairing = true;
                        // Raising the floor is what makes auto repair add armor, through the
                        // averaging step below.
                        minCellValue = autoRepairMinCellValue;
                        repairMatrixVisual.glitch();
                    }
                }
            } else {
                // Any second that reaches the capacity ends auto repair and restarts the wait from
                // zero.
                autoRepairing = false;
                noDamageTimer.setElapsed(0f);
                minCellValue = maxCellValue * MIN_ARMOR_PER_CELL_FACTOR;
            }
        }
        this.curArmorLevel = curCellValueSum / maxCellValueSum;
        if (autoRepairing) {
            // Overlay strength is 1 − level / autoRepairLevel, floored at 0: with a 0.6 threshold
            // and an armor level of 0.3 it is 0.5, and at 0.6 or above it is 0.
            repairMatrixVisual.setRepairLevel(Math.max(0f, 1 - curArmorLevel / this.autoRepairLevel));

        } else {
            //  revert
            repairMatrixVisual.setRepairLevel(0f);
        }
        // Only the player's ship gets the status line; while waiting, it shows the seconds left
        // and is marked as a debuff.
        if (engine.getPlayerShip() == source) {
            String statusToShow;
            boolean isDebuff = false;
            if (this.autoRepairing) {
                statusToShow = str("autoRepair_ing");
            } else {
                statusToShow = String.format(str("autoRepair_wait"), noDamageTimer.getMinInterval() - noDamageTimer.getElapsed());
                isDebuff = true;
            }
            engine.maintainStatusForPlayerShip(AUTO_REPAIR_JITTER_KEY,
                    "graphics/icons/hullsys/FOB_aooi.png",
                    str("aooi_title") + ":" + (int) (curArmorLevel * 100f) + "%",
                    statusToShow,
                    isDebuff);

        }
        avgArmorTimer.advance(amount);
        if (avgArmorTimer.intervalElapsed()) {
            // The target is the post-repair average, raised to minCellValue. Without the floor,
            // the steps toward it sum to zero apart from clamping, so armor only moves between
            // cells; with the floor above the average, every cell rises.
            float cellValueAvg = curCellValueSum / sumCellQuantity;
            cellValueAvg = Math.max(cellValueAvg, minCellValue);
            WeightedRandomPicker<Point> hPicker = new WeightedRandomPicker<>();    //用于重选点与切割线
            WeightedRandomPicker<Point> lPicker = new WeightedRandomPicker<>();    //用于重选要捐赠装甲值的位置
            float avgFactorPerDuration = stats.getDynamic().getValue("FOB_aooiFulfillRate", AVERAGE_FACTOR);

            for (int i = 0; i < gridXLength; i++) {
                for (int j = 0; j < gridYLength; j++) {
                    if (!gridIsValid[i][j]) continue;       //跳过无效砖块
                    float cellValue = armorGrid.getArmorValue(i, j);
                    float reduction = cellValueAvg - cellValue;     //锁定平均装甲值
                    // Target 30, cell 80 and rate 0.006 give −0.3; a cell at 10 gets +0.12.
                    reduction = reduction * avgFactorPerDuration;
                    // hPicker takes in-bound cells above the target, weighted by what they lose,
                    // and lPicker takes those below, weighted by what they gain.
                    if (gridInBound[i][j] && Math.abs(reduction) > this.avgThreshold * 0.1) {
                        Point point = new Point(i, j);
                        if (reduction < 0) {
                            hPicker.add(point, -reduction);     //负值
                        } else {
                            lPicker.add(point, reduction);
                        }
                    }
                    cellValue = cellValue + reduction;
                    // Keeps each cell within 0 to the cell maximum.
                    cellValue = Math.max(0, Math.min(maxCellValue, cellValue));
                    armorGrid.setArmorValue(i, j, cellValue);
                }
            }
            // Effects run only when both sides have cells: two trails, each from a random point
            // within half a cell of a donor's middle to a receiver's middle.
            if (!(hPicker.isEmpty()) && !(lPicker.isEmpty())) {
                for (int i = 0; i < 2; i++) {
                    Point point = hPicker.pick();
                    Vector2f start = getRandomPointInCircle(getCellCenterLocation(source, point.getX(), point.getY()), armorGrid.getCellSize() * 0.5f);
                    point = lPicker.pick();
                    Vector2f end = getCellCenterLocation(source, point.getX(), point.getY());
                    float distance = MathUtils.getDistance(start, end);
                    float angle = VectorUtils.getAngle(start, end);
                    float duration = MathUtils.getRandomNumberInRange(0.4f, 0.8f);
                    // Speed is distance over a random 0.4–0.8 s lifetime, so the particle reaches
                    // the receiver as it expires; the ship's velocity is added so it keeps up with
                    // a moving ship.
                    float speed = distance / duration;
                    float size = MathUtils.getRandomNumberInRange(6f, 12f);
                    Vector2f vel = MathUtils.getPointOnCircumference(source.getVelocity(), speed, angle);
                    if (MathUtils.getRandom().nextBoolean()) {
                        engine.addSmoothParticle(start, vel, size, 1f, duration, PARTICLE_COLOR);
                    }
                    size = MathUtils.getRandomNumberInRange(10f, 20f);
                    // The trail's heading is jittered by up to 30 degrees, and its opacity is
                    // scaled by the ship's alpha.
                    angle += MathUtils.getRandomNumberInRange(-30f, 30f);
                    float opacity = MathUtils.getRandomNumberInRange(0.5f, 0.8f) * source.getCombinedAlphaMult();
                    FOB_AimingTrailPlugin.AimingTrail trail = (new FOB_AimingTrailPlugin.AimingTrail(source, start, end, speed, 120f, angle,
                            Global.getSettings().getSprite("trail_fob", "armor_trail"),
                            0f, opacity, duration * 2f, size, size * 0.5f, PARTICLE_COLOR, Color.cyan))
                            .setCheckBounds();
                    trail.setCheckTime();
                    FOB_AimingTrailPlugin.addAimingTrail(trail);
                    //电弧
                    float random = (float) Math.random();
                    // Arcs appear only for trails shorter than half the collision radius, with a
                    // chance of 3 × amount, about 5 percent per pass at 60 frames per second; the
                    // arc deals no damage.
                    if (distance < (source.getCollisionRadius() * 0.5f) && random < 3 * amount) {
                        AnchoredEntity entity = new AnchoredEntity(source, end);
                        float thickness = MathUtils.getRandomNumberInRange(3f, 6f);
                        engine.spawnEmpArc(source, start, source, entity, DamageType.ENERGY, 0f, 0f, 10000f, null, thickness, PARTICLE_COLOR, Color.white);
                    }
                    if (random < 0.4f) {
                        //亮度特效
                        StandardLight light = new StandardLight(1.2f, source.getCollisionRadius() * 0.25f);
                        light.setLocation(end);
                        light.setColor(PARTICLE_COLOR);
                        light.setLifetime(duration * 0.2f);
                        light.setAutoFadeOutTime(duration * 0.2f);
                        light.setColor(1f, 0.3f, 0.1f);
                        LightShader.addLight(light);
                    }
                }
            }
        }

        // Pushes every grid edit made this frame to the ship's visual state.
        source.syncWithArmorGridState(); //同步护甲,
        source.syncWeaponDecalsWithArmorDamage();

        // The snapshot is taken after all edits, so the next frame's drops reflect only changes
        // from outside this method.
        for (int i = 0; i < gridXLength; i++) {
            for (int j = 0; j < gridYLength; j++) {
                if (!gridIsValid[i][j]) continue;
                gridValue_lastFrame[i][j] = armorGrid.getArmorValue(i, j);
            }
        }
    }

    /**
     * Only affects future drops; debt already queued keeps its amount.
     */
    public void setRepairFactor(float factor) {
        this.curr_repairFactor = factor;
    }

    public void resetRepairFactor() {
        this.curr_repairFactor = init_repairFactor;
    }


    /**
     * Set by advance; 0 until its first call.
     */
    public float getCurArmorLevel() {
        return curArmorLevel;
    }






    /**
     * Draws the hex overlay over the ship: it follows the repair level, pulses slowly, flashes on
     * each glitch and expires when the ship dies.
     */
    private static class RepairMatrixEffectPlugin extends BaseCombatLayeredRenderingPlugin {

        private SpriteAPI sprite;
        private ShipAPI ship;
        private FaderUtil glitchFader;
        private float totalAlphaMult = 0f;
        private float repairLevel = 0f;
        private float lerpRepairLevel = 0f;
        private float elapsed;

        /**
         * Registers with the engine at once; advance and render use the sprite and fader set up in
         * init.
         */
        public RepairMatrixEffectPlugin(ShipAPI ship) {
            layer = CombatEngineLayers.ABOVE_SHIPS_LAYER;
            this.ship = ship;
            Global.getCombatEngine().addLayeredRenderingPlugin(this);
        }

        @Override
        public void init(CombatEntityAPI entity) {
            // advance moves the entity received here to the ship each frame.
            super.init(entity);
            this.glitchFader = new FaderUtil(1f, 0.2f, 0.2f);
            // With bounce down, a fade-in falls back by itself, so each glitch is one short flash
            // rather than a lasting glow.
            glitchFader.setBounceDown(true);    //默认bounce up
            // Calling glitch here flashes the overlay and plays the sound once when it is created.
            glitch();
            // A random start phase keeps the pulse of different ships out of step.
            this.elapsed = MathUtils.getRandomNumberInRange(-1000f, 1000f);
            sprite = Global.getSettings().getSprite("fx", "FOB_hexagon_pattern");
            sprite.setColor(Color.cyan);
            sprite.setSize(ship.getCollisionRadius() * 2, ship.getCollisionRadius() * 2);
        }

        @Override
        public void advance(float amount) {
            if (Global.getCombatEngine().isPaused()) return;
            entity.getLocation().set(new Vector2f(ship.getLocation()));
            this.glitchFader.advance(amount);
            this.elapsed += amount;
            // Eases toward the target level at 5 × amount per frame, smoothing jumps from advance.
            this.lerpRepairLevel = Misc.interpolate(lerpRepairLevel, repairLevel, amount * 5f);
            // At full level the repair part swings between 0.24 and 0.48, and the flash adds up to
            // 0.4, for a maximum of 0.88.
            this.totalAlphaMult = (float) (0.6f * this.lerpRepairLevel * (0.6f + 0.2f * FastTrig.cos(this.elapsed * 3f)))
                    + 0.4f * MagicAnim.smooth(glitchFader.getBrightness());

            sprite.setAlphaMult(this.totalAlphaMult);
            sprite.setAngle(ship.getFacing() - 90f);
            sprite.setAdditiveBlend();
            // Jitter strength follows the overlay alpha at 0.4 times.
            ship.setJitter(AUTO_REPAIR_JITTER_KEY, PARTICLE_COLOR, 0.4f * totalAlphaMult, 10, ship.getCollisionRadius() * 0.3f);
        }

        /**
         * 一次和当前帧不同的闪烁
         */
        public void glitch() {
            // Starts the flash and plays the activation sound at the ship, with pitch between 0.9
            // and 1.1.
            this.glitchFader.fadeIn();
            Global.getSoundPlayer().playSound("FOB_aooi_repair_activate",
                    MathUtils.getRandomNumberInRange(0.9f, 1.1f), 1f, ship.getLocation(), ship.getVelocity());
        }

        public void setRepairLevel(float level) {
            repairLevel = level;
        }

        @Override
        public float getRenderRadius() {
            return ship.getCollisionRadius();
        }

        @Override
        public boolean isExpired() {
            return !ship.isAlive();
        }

        @Override
        public void render(CombatEngineLayers layer, ViewportAPI viewport) {
            // Skips the stencil work when the overlay is nearly invisible.
            if (totalAlphaMult < 0.01) return;

            GL11.glPushMatrix();
            GL11.glTranslatef(ship.getLocation().x, ship.getLocation().y, 0);

            GL11.glEnable(GL11.GL_STENCIL_TEST);

            // Clears the stencil to 0, then sets every drawn pixel to write 1.
            GL11.glClearStencil(0);
            GL11.glClear(GL11.GL_STENCIL_BUFFER_BIT);

            GL11.glStencilFunc(GL11.GL_ALWAYS, 1, 255);
            GL11.glStencilOp(GL11.GL_REPLACE, GL11.GL_REPLACE, GL11.GL_REPLACE);
            GL11.glStencilMask(255);

            GL11.glDisable(GL11.GL_DEPTH_TEST);
            GL11.glDisable(GL11.GL_TEXTURE_2D);

            //画一个stencil区域，舰船处为1
            GL11.glColorMask(false, false, false, false);
            GL11.glEnable(GL11.GL_ALPHA_TEST);
            GL11.glAlphaFunc(GL11.GL_GREATER, 0f);
            SpriteAPI mask = ship.getSpriteAPI();
            mask.renderAtCenter(0f, 0f);
            GL11.glDisable(GL11.GL_ALPHA_TEST);

            GL11.glColorMask(true, true, true, true);

            //只显示1的区域，与ship相交的部分
            GL11.glStencilFunc(GL11.GL_EQUAL, 1, 255);
            GL11.glStencilOp(GL11.GL_KEEP, GL11.GL_KEEP, GL11.GL_KEEP);

            sprite.renderAtCenter(0, 0);

            GL11.glDisable(GL11.GL_STENCIL_TEST);
            GL11.glPopMatrix();
        }
    }
}
