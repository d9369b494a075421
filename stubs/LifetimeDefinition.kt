// IDE host stand-in.
package com.jetbrains.rd.util.lifetime

class LifetimeDefinition {
  private var actions: MutableList<() -> Unit>? = ArrayList()

  fun createNested() = LifetimeDefinition().also { onTermination(it::terminate) }

  fun onTermination(action: () -> Unit) = actions?.add(action)

  /**
   * Runs actions in registration order; rd runs termination actions in reverse.
   */
  fun terminate() = actions?.also { actions = null }?.forEach { it() }
}
