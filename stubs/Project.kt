// IDE host stand-in.
package com.intellij.openapi.project

class Project {
  val services = HashMap<Class<*>, Any>()
}
