/*
 * Immutable value holding three int fields (icon, title, iconColor) and two boolean flags (isFire,
 * isInfo). toString, equals and hashCode all cover the same five fields, so instances built from
 * equal values match each other and work as map keys or set members.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.models;

public final class ModulesModel {
   public final int icon;
   public final int title;
   public final boolean isFire;
   public final int iconColor;
   public final boolean isInfo;

   /**
    * iconColor is the third argument, ahead of isFire and isInfo, which differs from the order the
    * fields are declared in.
    */
   public ModulesModel(int icon, int title, int iconColor, boolean isFire, boolean isInfo) {
      this.icon = icon;
      this.title = title;
      this.isFire = isFire;
      this.iconColor = iconColor;
      this.isInfo = isInfo;
   }

   @Override
   public String toString() {
      return "ModulesModel(icon=" + this.icon + ", title=" + this.title + ", isFire=" + this.isFire + ", iconColor=" + this.iconColor + ", isInfo=" + this.isInfo + ")";
   }

   @Override
   public int hashCode() {
      // Folds the fields in declaration order with the usual multiplier of 31; Boolean.hashCode
      // contributes 1231 for true and 1237 for false.
      int result = Integer.hashCode(this.icon);
      result = result * 31 + Integer.hashCode(this.title);
      result = result * 31 + Boolean.hashCode(this.isFire);
      result = result * 31 + Integer.hashCode(this.iconColor);
      result = result * 31 + Boolean.hashCode(this.isInfo);
      return result;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) return true;
      // A null argument fails this instanceof check and returns false; because the class is final,
      // no subclass can break symmetry.
      if (!(other instanceof ModulesModel)) return false;
      ModulesModel that = (ModulesModel) other;
      if (this.icon != that.icon) return false;
      if (this.title != that.title) return false;
      if (this.isFire != that.isFire) return false;
      if (this.iconColor != that.iconColor) return false;
      return this.isInfo == that.isInfo;
   }

}
