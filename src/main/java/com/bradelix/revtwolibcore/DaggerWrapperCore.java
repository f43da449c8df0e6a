/*
 * Process-wide holder of the Dagger components. One CommonComponent is built when the singleton is
 * first used. Each getCoreComponent call builds a new CoreComponent on the given Context, backed
 * by that shared CommonComponent.
 */
package com.bradelix.revtwolibcore;

import android.content.Context;

import com.bradelix.revtwolibcore.components.CommonComponent;
import com.bradelix.revtwolibcore.components.CoreComponent;
import com.bradelix.revtwolibcore.components.DaggerCommonComponent;
import com.bradelix.revtwolibcore.components.DaggerCoreComponent;
import com.bradelix.revtwolibcore.modules.CommonModule;
import com.bradelix.revtwolibcore.modules.CoreModule;

public class DaggerWrapperCore {

  private CommonComponent commonComponent;

  /**
   * With the holder-class idiom, the JVM creates INSTANCE once, thread-safely and without locking,
   * on the first getInstance call.
   */
  private static class DaggerWrapperCoreHolder {
    private static final DaggerWrapperCore INSTANCE = new DaggerWrapperCore();
  }

  public static DaggerWrapperCore getInstance() {
    return DaggerWrapperCoreHolder.INSTANCE;
  }

  private DaggerWrapperCore() {
    commonComponent = DaggerCommonComponent.builder()
        .commonModule(new CommonModule())
        .build();
  }

  public CommonComponent getCommonComponent() {
    return commonComponent;
  }

  /**
   * Every call builds a new component and CoreModule, so objects scoped to CoreComponent are not
   * shared between callers; only commonComponent's bindings are.
   */
  public CoreComponent getCoreComponent(Context context) {
    return DaggerCoreComponent.builder()
        .coreModule(new CoreModule(context))
        .commonComponent(commonComponent)
        .build();
  }
}
