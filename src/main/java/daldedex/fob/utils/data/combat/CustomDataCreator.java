package daldedex.fob.utils.data.combat;

import com.fs.starfarer.api.combat.CombatEntityAPI;

/**
 * 该接口用于尽可能统一{@link com.fs.starfarer.api.combat.CombatEntityAPI}的自定义数据的管理。<br>
 * 如果内存数据管理不当可能会导致内存泄露, 请使用{@link DataUtils}管理, 并在对应实体被销毁时, 及时调用{@link #remove}或{@link DataUtils#removeData}等方法.<br>
 * @see DataUtils
 * @see BaseCustomDataCreator
 * @param <T> 数据类型
 * @param <V> 实体类型, 只能是{@link com.fs.starfarer.api.combat.CombatEntityAPI}的子类
 */
public interface CustomDataCreator<T, V extends CombatEntityAPI> {
    /**
     * Called only when the entity holds no value under getKey(); returning null means the next get
     * calls it again.
     */
    T create(V entity);

    /**
     * The full class name, so anonymous creators ("a.b.Outer$1") get keys of their own; it differs
     * from BaseCustomDataCreator's key, which drops the package, so the two key schemes are not
     * interchangeable.
     */
    default String getKey() {
        return getClass().getName();
    }

    default T get(V entity) {
        return DataUtils.getData(this, entity);
    }

    default T getWithNull(V entity) {
        return DataUtils.getDataWithNull(this, entity);
    }

    /**
     * Must be called when the entity is discarded, since the data is held in the entity's own map.
     */
    default void remove(V entity) {
        entity.removeCustomData(getKey());
    }

    default void createIfPossible(V entity) {
        DataUtils.createDataIfPossible(this, entity);
    }
}
