/*
 * Keeps ViewModelStores under string keys in insertion order. Clearing the model clears every
 * store before emptying the map, and toString lists the keys in that same order.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Holds view model stores keyed by their string ids.
 */
public final class NavControllerViewModel extends ViewModelBase {

   public final LinkedHashMap stores = new LinkedHashMap<>();

   @Override
   public final void onCleared() {
      for (final ViewModelStore store : (Collection<ViewModelStore>) stores.values()) {
         store.clear();
      }
      stores.clear();
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("NavControllerViewModel{");
      sb.append(Integer.toHexString(System.identityHashCode(this)));
      sb.append("} ViewModelStores (");

      // Keys are joined with a separator only between them, so keys a and b print as "(a, b)" with
      // no trailing comma.
      final Iterator iterator = stores.keySet().iterator();
      while (iterator.hasNext()) {
         sb.append((String) iterator.next());
         if (iterator.hasNext()) {
            sb.append(", ");
         }
      }
      sb.append(')');
      return sb.toString();
   }


}
