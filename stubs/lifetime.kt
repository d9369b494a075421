// IDE host stand-in.
package com.intellij.openapi.rd.util

import com.intellij.openapi.client.ClientAppSession

val ClientAppSession.lifetime get() = lifetimeDefinition
