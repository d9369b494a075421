// IDE host stand-in.
package com.intellij.openapi.components

import com.intellij.openapi.project.Project

annotation class Service(val value: Level) { enum class Level { PROJECT } }

/**
 * Builds any class by its no-argument constructor and caches it per project, unlike IntelliJ,
 * which resolves services through its container.
 */
inline fun <reified T : Any> Project.service() =
  services.getOrPut(T::class.java) { T::class.java.getConstructor().newInstance() } as T
