/*
 * Typed handle for one key in the campaign sector memory. get reads the value and, if the value is
 * missing, stores the default and returns it. set writes the value. The memory used is chosen by
 * MemoryType each time the no-argument get or set is called.
 */
package daldedex.fob.utils.data.campaign;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;

public class SectorMemoryItem<T> {
    /**
     * 记忆信息存放位置
     */
    public enum MemoryType {
        /** 存放到控制台指令的{@code $global}位置 */
        GLOBAL,

        /** 存放到控制台指令的{@code $player}位置 */
        PLAYER,

        /** 自定义位置, 目前同样存放到{@code $global}位置 */
        CUSTOM
    }

    private String memKey;
    private T defaultValue;
    private MemoryType memoryType;

    public SectorMemoryItem(String memKey, T defaultValue, MemoryType memoryType) {
        // The key is normalized to begin with "$", so "count" and "$count" address the same memory
        // entry.
        this.memKey = memKey.startsWith("$")? memKey : "$" + memKey;
        this.defaultValue = defaultValue;
        this.memoryType = memoryType;
    }

    public T get() {
        return get(getMemory());
    }

    public T get(MemoryAPI memory) {
        // Unchecked cast: a value of another type under this key only fails, with
        // ClassCastException, where the caller uses it as T.
        T variable = (T) memory.get(memKey);
        // A missing key and a stored null are both replaced by the default, which is written back,
        // so after the first get the key exists in memory.
        if (variable == null) {
            variable = defaultValue;
            set(variable, memory);
        }
        return variable;
    }

    public String getMemKey() {
        return memKey;
    }

    public void set(T variable) {
        set(variable, getMemory());
    }

    public void set(T variable, MemoryAPI memory) {
        memory.set(memKey, variable);
    }

    /**
     * GLOBAL, CUSTOM and any other value resolve to the sector memory, and only PLAYER resolves to
     * the player memory.
     */
    private MemoryAPI getMemory() {
        switch (memoryType) {
            case GLOBAL:
                return Global.getSector().getMemoryWithoutUpdate();
            case PLAYER:
                return Global.getSector().getPlayerMemoryWithoutUpdate();
            case CUSTOM:
                return Global.getSector().getMemoryWithoutUpdate();
            default:
                return Global.getSector().getMemoryWithoutUpdate();
        }
    }
}
