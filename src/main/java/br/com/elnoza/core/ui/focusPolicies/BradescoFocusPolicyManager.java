/*
 * Maps policy names to focus policy classes, loaded by name once at class initialization. A lookup
 * returns null for an unknown name or for a class that failed to load.
 */
package br.com.elnoza.core.ui.focusPolicies;

import java.util.HashMap;
import java.util.Map;

public final class BradescoFocusPolicyManager
{
  private static Map<String, Class> policies = new HashMap<String, Class>(2);
  
  static
  {
    setFocusPolicies();
  }
  
  private BradescoFocusPolicyManager()
  {
    super();
  }
  
  /**
   * Classes load in order, and the first missing one ends the block, leaving it and every name
   * after it unmapped.
   */
  private static void setFocusPolicies()
  {
    try {
      policies.put("BradescoDefaultTraversalPolicy", Class.forName("br.com.elnoza.core.ui.focusPolicies.BradescoFocusPolicy"));
	  policies.put("SortedFocusPolicy", Class.forName("br.com.elnoza.core.ui.focusPolicies.SortedFocusPolicy"));
      policies.put("SortedNoLastFocusPolicy", Class.forName("br.com.elnoza.core.ui.focusPolicies.SortedNoLastFocusPolicy"));
      policies.put("SortedWithoutCyclesFocusPolicy", Class.forName("br.com.elnoza.core.ui.focusPolicies.SortedDefaultFocusPolicy"));
    } catch (ClassNotFoundException e) {
      
    }
  }
  
  public static Class getFocusPolicy(String policy)
  {
    return policies.get(policy);
  }

}
