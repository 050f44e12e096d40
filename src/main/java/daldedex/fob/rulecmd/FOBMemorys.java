/*
 * Memory key constants under the "$pch." prefix, shared by rule commands.
 */
package daldedex.fob.rulecmd;

public class FOBMemorys {
    public static final String HAS_CH = "$pch.hasCh";
    public static final String CUR_TYPE = "$pch.currentType";
}
