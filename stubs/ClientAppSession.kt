// IDE host stand-in.
package com.intellij.openapi.client

import com.jetbrains.rd.util.lifetime.LifetimeDefinition

class ClientAppSession {
  val lifetimeDefinition = LifetimeDefinition()
}
