/*
 * Holds five static int arrays that are set once when the class loads: attrGroupB at its
 * declaration and the other four in the static initializer. Both attrGroupA and attrGroupE begin
 * with 16843173.
 */
package app.resources;

public final class StyleableIds {
   public static final int[] attrGroupA;
   public static final int[] attrGroupB = new int[]{2130903504, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509, 2130903510};
   public static final int[] attrGroupC;
   public static final int[] attrGroupD;
   public static final int[] attrGroupE;

   static {
      attrGroupC = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903502, 2130903511, 2130903512, 2130903513, 2130904159};
      attrGroupD = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
      attrGroupE = new int[]{16843173, 16844052};
      attrGroupA = new int[]{16843173, 16843551, 16844359, 2130903086, 2130903599};
   }
}
