// IDE host stand-in.
package com.intellij.openapi.editor

import com.intellij.openapi.project.Project

class Editor(val project: Project?) {
  companion object {
    val open = HashMap<String, Editor>()
  }
}
