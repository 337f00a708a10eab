/*
 * Fills a three-slot table at class load: slot 1 holds 1, slot 2 holds 2 and slot 0 holds 3. Each
 * slot is set only if its FilterResult field (BLOCK, ALLOW, NONE) resolves; otherwise it keeps 0.
 */
package br.marcelo.monumentbrowser;

final class RuleTypeMapping {
   static final int[] ruleOrdinals;

   static {
      FilterResult.values();
      ruleOrdinals = new int[3];

      try {
         int block = FilterResult.BLOCK;
         ruleOrdinals[1] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         int allow = FilterResult.ALLOW;
         ruleOrdinals[2] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         int none = FilterResult.NONE;
         ruleOrdinals[0] = 3;
      } catch (NoSuchFieldError e) {
      }

   }
}
