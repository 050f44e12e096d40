package daldedex.fob.utils.data.combat;

import com.fs.starfarer.api.combat.CombatEntityAPI;

/**
 * 该类实现了部分基本的功能, 请根据实际需求选择使用继承自该类或自己编写的子类
 * @param <T> 存储的数据的类型
 * @param <V> 实体的类型, 请使用{@link CombatEntityAPI}或其的子类
 */
public abstract class BaseCustomDataCreator<T, V extends CombatEntityAPI> implements CustomDataCreator<T, V> {
    protected String key;

    /**
     * The key is the runtime subclass name without package, e.g. "a.b.Foo" gives "Foo"; nested
     * classes keep their "Outer$Inner" form.
     */
    public BaseCustomDataCreator() {
        /*
         * 使用实际子类的类名(不含包名)作为数据的键,
         * 不同包中同名的子类会共用同一个键, 需要注意数据覆盖问题
         */
        String className = getClass().getName();
        key = className.substring(className.lastIndexOf(".") + 1);
    }

    @Override
    public String getKey() {
        return key;
    }
}
