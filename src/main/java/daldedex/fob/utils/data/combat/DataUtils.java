/*
 * Static helpers for keyed custom data on combat entities and on the combat engine. Maps and lists
 * are created on first request and stored under their key, so later calls with the same key share
 * one collection. Creator-based lookups use CustomDataCreator.getKey and call create only when the
 * slot is null. deltaFloatData keeps a positive float counter that removes itself when it reaches
 * zero. The flag helpers store plain Booleans.
 */
package daldedex.fob.utils.data.combat;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.ShipAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DataUtils {
    /**
     * Unchecked cast: if the key already holds a value of another kind, the error shows up at the
     * caller's use, not here. A new map starts with capacity 8.
     */
    public static <K, V> Map<K, V> getOrCreateMap(String key, CombatEngineAPI engine) {
        Map<String, Object> customData = engine.getCustomData();
        Map<K, V> targetMap = (Map<K, V>) customData.get(key);
        if (targetMap == null) {
            targetMap = new HashMap<>(8);
            customData.put(key, targetMap);
        }
        return targetMap;
    }

    public static <T> ArrayList<T> getOrCreateList(String key, CombatEngineAPI engine) {
        Map<String, Object> customData = engine.getCustomData();
        ArrayList<T> targetList = (ArrayList<T>) customData.get(key);
        if (targetList != null)
            return targetList;
        targetList = new ArrayList<T>(8);
        customData.put(key, targetList);
        return targetList;
    }

    /**
     * Uses the current combat engine from Global, so it is only meaningful during combat.
     */
    public static <T> ArrayList<T> getOrCreateList(String key) {
        return getOrCreateList(key, Global.getCombatEngine());
    }

    /**
     * Unlike the engine overloads, this list is kept in the ship's own custom data.
     */
    public static <T> ArrayList<T> getOrCreateList(String key, ShipAPI ship) {
        ArrayList<T> data = getData(key, ship);
        if (data == null) {
            data = new ArrayList<>();
            saveData(key, ship, data);
        }

        return data;
    }

    /**
     * 获取指定了键值的自定义数据
     * @param key 所要获取的自定义数据的键
     * @param entity 支持所有{@link com.fs.starfarer.api.combat.CombatEntityAPI}的子类，但
     *               <ol>
     *               <li>若是在第一次获取自定义数据，获取的数据不一定是自己之前定义的数据，可能会是其他插件存入数据</li>
     *               <li>此方法不会进行空值检测, 需要注意判断无数据可能返回的空值</li>
     *               </ol>
     * @return 对应键值的自定义数据
     */
    public static <T> T getData(String key, CombatEntityAPI entity) {
        return (T) entity.getCustomData().get(key);
    }

    /**
     * 保存自定义数据
     * @param key 所要保存的自定义数据的键
     * @param entity 支持所有{@link com.fs.starfarer.api.combat.CombatEntityAPI}的子类，但
     *               <ol>
     *               <li>若是在第一次存入自定义数据，可能会顶替其他插件的原有数据</li>
     *               </ol>
     * @param data 所要保存的自定义数据
     */
    public static <T> void saveData(String key, CombatEntityAPI entity, T data) {
        entity.setCustomData(key, data);
    }

    public static void removeData(String key, CombatEntityAPI entity) {
        entity.removeCustomData(key);
    }

    /**
     * Trace: with no entry and a negative delta, it returns 0 and stores nothing; with no entry
     * and delta 0, it stores 0. For stored 2 and delta −3, the entry is removed and it returns 2,
     * or −1 without returnUnchangedFloat. For stored 2 and delta 1.5, it stores 3.5 and returns 2
     * or 3.5.
     */
    @SuppressWarnings("ConstantValue")
    public static float deltaFloatData(String key, CombatEntityAPI entity, float delta, boolean returnUnchangedFloat) {
        Float data;
        float originCache;

        data = getData(key, entity);
        if (data == null) {
            if (delta < 0) return 0f;
            originCache = 0;
            data = delta;
        } else {
            originCache = data;
            data += delta;
            if (data <= 0) {
                removeData(key, entity);
                if (returnUnchangedFloat)
                    return originCache;
                return data;
            }
        }

        saveData(key, entity, data);
        if (returnUnchangedFloat)
            return originCache;
        return data;
    }

    /**
     * 获取通过{@link CustomDataCreator}生成的自定义数据，若获取的信息不存在则尝试创建。
     * 该方法支持所有类型的{@link CustomDataCreator}及其子类生成的数据的获取，使用该方法可以另下面这些方法的使用过程简化
     * <ul>
     *     <li>{@link ShipAPI#getCustomData()} <code>->(xxxx)</code> {@link Map#get} + 判断无数据后创建并将数据存入</li>
     *     <li>{@link com.fs.starfarer.api.combat.EveryFrameCombatPlugin#init(CombatEngineAPI)} + 判断无数据后创建并将数据存入</li>
     *     <li>{@link com.fs.starfarer.api.combat.listeners.AdvanceableListener#advance(float)} + 检测新增的舰船后对其创建并存入数据</li>
     * </ul>
     * @param dataCreator 所要获取的自定义数据的生成器
     * @param entity 支持所有{@link com.fs.starfarer.api.combat.CombatEntityAPI}的子类
     * @return 对应键值的相应类型的自定义数据
     */
    public static <T, V extends CombatEntityAPI> T getData(CustomDataCreator<T, V> dataCreator, V entity) {
        // If create returns null, null is stored and create runs again on the next call.
        String key = dataCreator.getKey();
        T data = (T) entity.getCustomData().get(key);
        if (data == null) {
            data = dataCreator.create(entity);
            entity.setCustomData(key, data);
        }

        return data;
    }

    /**
     * 在当前无目标实体相对应的数据后尝试对该实体创建对应的数据信息。
     * @param dataCreator 所要获取的自定义数据的生成器
     * @param entity 支持所有{@link com.fs.starfarer.api.combat.CombatEntityAPI}的子类
     * @param <T> 存放的数据的类型
     * @param <V> 支持的实体类型, 只能为{@link CombatEntityAPI}或其的子类
     */
    public static <T, V extends CombatEntityAPI> void createDataIfPossible(CustomDataCreator<T, V> dataCreator, V entity) {
        // Called only for its side effect, so it is safe to repeat; an existing entry is left
        // untouched.
        getData(dataCreator, entity);
    }

    /**
     * 获取通过{@link CustomDataCreator}生成的自定义数据，若获取的信息不存在<b>不会尝试创建或设置空值到对应的数据表的位置上</b>
     * @param dataCreator 所要获取的自定义数据的生成器
     * @param entity 支持所有{@link com.fs.starfarer.api.combat.CombatEntityAPI}的子类
     * @param <T> 存放的数据的类型
     * @param <V> 支持的实体类型, 只能为{@link CombatEntityAPI}或其的子类
     * @return 可能为空，不会进行空判断，使用时需要注意检查是否可以获取到对应数据
     */
    public static <T, V extends CombatEntityAPI> T getDataWithNull(CustomDataCreator<T, V> dataCreator, V entity) {
        // Unlike getData, a missing entry is neither created nor stored.
        return (T) entity.getCustomData().get(dataCreator.getKey());
    }

    public static boolean createEntityFlagIfNotExists(CombatEntityAPI entity, String flag, boolean value) {
        // Any existing entry under the flag blocks the write, even a null or non-Boolean one. The
        // result is true only when this call inserted the value.
        if (!entity.getCustomData().containsKey(flag)) {
            entity.getCustomData().put(flag, value);
            return true;
        }

        return false;
    }

    /**
     * Always overwrites, whatever value was stored before.
     */
    public static void setEntityFlag(CombatEntityAPI entity, String flag, boolean value) {
        entity.getCustomData().put(flag, value);
    }

    public static boolean checkEntityFlag(CombatEntityAPI entity, String flag) {
        // An absent flag reads as false; a non-Boolean value under this key throws
        // ClassCastException.
        Boolean hasFlag = (Boolean) entity.getCustomData().get(flag);
        if (hasFlag == null)
            return false;

        return hasFlag;
    }
}
