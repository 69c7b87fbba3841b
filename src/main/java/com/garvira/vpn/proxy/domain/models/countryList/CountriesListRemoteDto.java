/*
 * List of CountriesListRemoteDtoItem that narrows the Object-taking ArrayList queries to the item
 * type. Each Object overload checks instanceof first. A non-item, including null, gives false from
 * contains and remove and -1 from indexOf and lastIndexOf without reaching ArrayList. Otherwise it
 * forwards to the typed overload, which calls super. size and remove(int) route through getSize
 * and removeAt.
 */
package com.garvira.vpn.proxy.domain.models.countryList;

import java.util.ArrayList;

public final class CountriesListRemoteDto extends ArrayList<CountriesListRemoteDtoItem> {
   public boolean contains(CountriesListRemoteDtoItem item) {
      return super.contains(item);
   }

   public int getSize() {
      return super.size();
   }

   public int indexOf(CountriesListRemoteDtoItem item) {
      return super.indexOf(item);
   }

   public int lastIndexOf(CountriesListRemoteDtoItem item) {
      return super.lastIndexOf(item);
   }

   @Override
   public final CountriesListRemoteDtoItem remove(int index) {
      return this.removeAt(index);
   }

   public CountriesListRemoteDtoItem removeAt(int index) {
      return super.remove(index);
   }

   @Override
   public final int size() {
      return this.getSize();
   }

   @Override
   public final boolean contains(Object item) {
      // Null fails instanceof too, so contains(null) is false even if a null element was added.
      if (!(item instanceof CountriesListRemoteDtoItem)) {
         return false;
      } else {
         return this.contains((CountriesListRemoteDtoItem)item);
      }
   }

   @Override
   public final int indexOf(Object item) {
      if (!(item instanceof CountriesListRemoteDtoItem)) {
         return -1;
      } else {
         return this.indexOf((CountriesListRemoteDtoItem)item);
      }
   }

   @Override
   public final int lastIndexOf(Object item) {
      if (!(item instanceof CountriesListRemoteDtoItem)) {
         return -1;
      } else {
         return this.lastIndexOf((CountriesListRemoteDtoItem)item);
      }
   }

   /**
    * Calls super.remove(Object) directly, so it does not loop back through the Object override
    * below.
    */
   public boolean remove(CountriesListRemoteDtoItem item) {
      return super.remove(item);
   }

   @Override
   public final boolean remove(Object item) {
      if (!(item instanceof CountriesListRemoteDtoItem)) {
         return false;
      } else {
         return this.remove((CountriesListRemoteDtoItem)item);
      }
   }
}
